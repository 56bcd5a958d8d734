/*
 * Stores a book's data under a per-book directory below IntentKeys.BOOK_DIR: chapter text files, a
 * serialized chapter table and a saved reading history. A chapter can exist under three file-name
 * forms, built through buildPath from the chapter id and name. Readers and existence checks try
 * these forms in the order encoded, legacy, plain. The encoded form holds Base64 text, which is
 * decoded and passed through HGPURendererUtils, then returned as an in-memory reader. Table and
 * history writes delete the old file and ensure the directory before writing, and most failures
 * are caught and logged, so callers see null or false instead.
 */
package app.image;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymelix.kika.bean.bookDetail.HChaptersBean;
import com.cymelix.kika.bean.bookDetail.HTableBean;
import com.cymelix.kika.bean.bookDetail.HistorySaveBean;
import com.cymelix.kika.utils.HGPURendererUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

import app.support.FileCreator;
import app.support.FileUtils;
import app.support.LogUtils;
import constants.IntentKeys;
import codec.StringDecoder;

public class BookFileStore{
    private static volatile BookFileStore instance;

    private BookFileStore(){
    }

    public static BookFileStore getInstance() {
        if (instance == null) {
            synchronized (BookFileStore.class){
                if(instance == null){
                    instance = new BookFileStore();
                }
            }
        }
        return instance;
    }

    @NonNull
    private static File getEncodedFile(String bookId, String chapterId, String chapterName) {
        // Each of the three name builders fills its own pattern with chapterId and then
        // chapterName and hands the result to buildPath, so all forms for a chapter sit in the
        // same book directory.
        String encodedFileName = String.format(StringDecoder.decode("", ""), chapterId, chapterName);
        return new File(buildPath(bookId, encodedFileName));
    }

    @NonNull
    private static File getLegacyFile(String bookId, String chapterId, String chapterName) {
        String legacyFileName = String.format(StringDecoder.decode("", ""), chapterId, chapterName);
        return new File(buildPath(bookId, legacyFileName));
    }

    @NonNull
    private static File getPlainFile(String bookId, String chapterId, String chapterName) {
        String plainFileName = String.format(StringDecoder.decode("", ""), chapterId, chapterName);
        return new File(buildPath(bookId, plainFileName));
    }

    /**
     * The encoded or legacy file is tried first, and the plain file only when that attempt returns
     * null; a null result means no readable file of any form exists. The caller must close the
     * returned reader.
     */
    public static BufferedReader openReader(String bookId, String chapterId, String chapterName){
        BufferedReader reader = openEncodedReader(bookId, chapterId, chapterName);
        if (reader != null) {
            return reader;
        } else {
            return openPlainReader(bookId, chapterId, chapterName);
        }
    }

    @Nullable
    private static BufferedReader openPlainReader(String bookId, String chapterId, String chapterName) {
        File plainFile = getPlainFile(bookId, chapterId, chapterName);
        // Returning null here lets openReader report absence instead of letting FileReader throw
        // FileNotFoundException.
        if (!plainFile.exists()) {
            return null;
        }
        try {
            return new BufferedReader(new FileReader(plainFile));
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
            return null;
        }
    }

    @Nullable
    private static BufferedReader openEncodedReader(String bookId, String chapterId, String chapterName) {
        try {
            File encodedFile = getEncodedFile(bookId, chapterId, chapterName);
            if (encodedFile.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(encodedFile));
                StringBuilder stringBuilder = new StringBuilder();
                String str;
                // Lines are joined without separators, so any line breaks inside the Base64 text
                // are dropped before decoding.
                while ((str = reader.readLine()) != null) {
                    stringBuilder.append(str);
                }
                reader.close();
                // The whole chapter is decoded in memory: Base64 to bytes, HGPURendererUtils turns
                // those bytes into a String, and the String is re-encoded as UTF-8 so the returned
                // reader yields the decoded text line by line.
                String result = HGPURendererUtils.rjifsla(Base64.decode(stringBuilder.toString(), Base64.DEFAULT));
                InputStream inputStream = new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8));
                return new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            }

            // This is reached only when no encoded file exists; the legacy file is returned as it
            // is, with no decoding.
            File legacyFile = getLegacyFile(bookId, chapterId, chapterName);
            if (legacyFile.exists()) {
                return new BufferedReader(new FileReader(legacyFile));
            }
            return null;
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
            return null;
        }
    }

    /**
     * Deserializes the chapter table with Java serialization. It returns null when the file is
     * missing, unreadable or holds something other than an HTableBean, since the
     * ClassCastException is caught as well.
     */
    public HTableBean readTable(String bookId) {
        HTableBean catalogBean = null;
        String tableFile = IntentKeys.BOOK_DIR + bookId +
                File.separator + StringDecoder.decode("", "");
        try {
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(tableFile));
            catalogBean = (HTableBean) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catalogBean;
    }

    public HistorySaveBean readHistory(String bookId) {
        String historyFile = IntentKeys.BOOK_DIR + bookId +
                File.separator + StringDecoder.decode("", "");
        File f = new File(historyFile);
        // The existence check keeps HistorySaveBean.read from being called for a book that has no
        // history file.
        if (!f.exists()) return null;
        return HistorySaveBean.read(historyFile);
    }

    public void writeTable(HTableBean data, String bookId) {
        String s = IntentKeys.BOOK_DIR + bookId +
                File.separator + StringDecoder.decode("", "");
        // The old table is deleted before writing, so if the write then fails no table is left and
        // readTable returns null.
        FileUtils.deleteFile(s);
        FileUtils.ensureDirectory(IntentKeys.BOOK_DIR + bookId);
        try {
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(s));
            oos.writeObject(data);
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeHistory(HistorySaveBean data) {
        String s = IntentKeys.BOOK_DIR + data.getBookId() +
                File.separator + StringDecoder.decode("", "");
        FileUtils.deleteFile(s);
        FileUtils.ensureDirectory(IntentKeys.BOOK_DIR + data.getBookId());
        HistorySaveBean.save(s, data);
    }

    /**
     * Returns true if any of the three name forms exists, checked in the order encoded, legacy,
     * plain. An exception while building or checking a path is logged and counted as not stored.
     */
    public static boolean hasStoredFile(String bookId, String chapterId, String chapterName) {
        try {
            if (getEncodedFile(bookId, chapterId, chapterName).exists()) {
                return true;
            }
            if (getLegacyFile(bookId, chapterId, chapterName).exists()) {
                return true;
            }
            return getPlainFile(bookId, chapterId, chapterName).exists();
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        return false;
    }

    /**
     * Exact negation of hasStoredFile, including the exception case, where it answers true.
     */
    public static boolean isNotStored(String bookId, String chapterId, String chapterName) {
        try {
            if (getEncodedFile(bookId, chapterId, chapterName).exists()) {
                return false;
            }
            if (getLegacyFile(bookId, chapterId, chapterName).exists()) {
                return false;
            }
            return !getPlainFile(bookId, chapterId, chapterName).exists();
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        return true;
    }

    /**
     * The file name depends on type. With 0 it uses only chapterId and chapterName; any other
     * value also adds a part chosen by needPay and the type number itself. The method is
     * synchronized, so writes through this store never interleave. It returns true after the
     * content is written and false on an IOException.
     */
    public synchronized boolean writeChapterFile(String bookId, String chapterId, String content, boolean needPay, int type, String chapterName) {
        String fileName;
        BufferedWriter writer = null;
        try {
            if (type == 0) {
                fileName = String.format(Locale.getDefault(), StringDecoder.decode("", ""), chapterId, chapterName);
            } else {
                fileName = String.format(Locale.getDefault(), StringDecoder.decode("", ""), chapterId, chapterName, (needPay
                        ?StringDecoder.decode("", "")
                        :StringDecoder.decode("", "")), type);
            }
            // An existing regular file at that path is deleted before the new writer opens it.
            File chapterFile = ensureFile(bookId,fileName);
            if (chapterFile.exists() && chapterFile.isFile()) {
                LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                chapterFile.delete();
            }
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fileName);
            writer = new BufferedWriter(new FileWriter(chapterFile));
            writer.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logVerboseWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        } finally {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * Replaces the stored history with a new HistorySaveBean built from these values, with a fixed
     * 0 passed between lastChapter and name.
     */
    public void recordHistory(int lastChapter, String id, long date, String name, String cover) {
        writeHistory(new HistorySaveBean(id, date, lastChapter, 0, name, cover));
    }

    /**
     * Marks table entries start through start+num-1 as PAID_CHAPTER and writes the whole table
     * back; for example, start 3 with num 2 marks indices 3 and 4. If no table or chapter list is
     * stored, nothing is written.
     */
    public void setChaptersPaid(String bookId,int start, int num) {
        HTableBean data = readTable(bookId);
        if (data == null) return;
        List<HChaptersBean> chapters = data.getChapters();
        if (chapters == null) return;
        for (int index = start; index < start + num; index ++) {
            chapters.get(index).setPayState(HChaptersBean.PAID_CHAPTER);
        }
        writeTable(data,bookId);
    }

    /**
     * 创建章节文件
     *
     * @param fileName 文件名
     * @return 返回File对象
     */
    private static File ensureFile(String bookId,String fileName) {
        return FileCreator.create(buildPath(bookId, fileName));
    }

    /**
     * Every chapter path is BOOK_DIR + bookId + separator + fileName + a decoded suffix, so all
     * files of one book share its directory.
     */
    private static String buildPath(String bookId,String fileName) {
        return IntentKeys.BOOK_DIR + bookId
                + File.separator + fileName + StringDecoder.decode("", "");
    }

    /**
     * Answers true for any bookId.
     */
    public static boolean isAvailable(String bookId) {
        return true;
    }
}
