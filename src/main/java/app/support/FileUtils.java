/*
 * Helpers for the app's file storage: creating directories and files along with missing parents,
 * and choosing the external or internal files directory. They also delete trees, sum folder sizes
 * and format byte counts with a decoded pattern and unit suffixes. Several methods catch
 * exceptions and return a fallback value ("", false or 0) instead of throwing.
 */
package app.support;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import codec.StringDecoder;

public class FileUtils {
    /**
     * 确保目录存在，如果不存在则创建
     *
     * @param filePath 文件路径
     * @return 文件路径
     */
    public static String ensureDirectory(String filePath) {
        try {
            File file = new File(filePath);
            // When the parent is missing, the else branch first recurses up to an existing
            // ancestor and creates each level on the way back. For a/b/c with only a present, b is
            // made, then c. A bare relative name has a null parent; the resulting exception
            // returns filePath unchanged.
            if (file.getParentFile().exists()) {
                LogUtils.logInfo(StringDecoder.decode("", "") + file.getAbsolutePath());
                file.mkdir();
                return file.getAbsolutePath();
            } else {
                ensureDirectory(file.getParentFile().getAbsolutePath());
                LogUtils.logInfo(StringDecoder.decode("", "") + file.getAbsolutePath());
                file.mkdir();
                // This branch returns the path as it was passed in, while the first branch returns
                // the absolute path.
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return filePath;
        }
    }

    /**
     * 确保文件存在，如果不存在则创建
     *
     * @param file 文件对象
     * @return 文件路径
     */
    public static String ensureFile(File file) {
        try {
            // The parent is created with the same recursion as ensureDirectory; createNewFile
            // leaves an existing file untouched.
            if (file.getParentFile().exists()) {
                LogUtils.logInfo(StringDecoder.decode("", "") + file.getAbsolutePath());
                file.createNewFile();
                return file.getAbsolutePath();
            } else {
                ensureDirectory(file.getParentFile().getAbsolutePath());
                file.createNewFile();
                LogUtils.logInfo(StringDecoder.decode("", "") + file.getAbsolutePath());
                // An empty string is returned whenever the parent had to be created or an
                // exception occurred, even if the file now exists.
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取存储路径
     *
     * @param context 上下文
     * @return 存储路径
     */
    public static String getStoragePath(Context context) {
        String path = "";

        try {
            // getExternalFilesDir can return null; the exception that follows is caught and the
            // empty string is returned.
            path = isExternalStorageMounted() ? context.getExternalFilesDir(null).getPath() : context.getFilesDir().getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    /**
     * 删除文件或文件夹
     *
     * @param fileOrDirectory 文件或文件夹
     * @return 是否删除成功
     * @throws IOException IO异常
     */
    public static boolean deleteRecursively(File fileOrDirectory) throws IOException {
        try {
            if (fileOrDirectory != null && fileOrDirectory.isFile()) {
                return fileOrDirectory.delete();
            }

            if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                // Children go first because File.delete fails on a non-empty directory. Their
                // results are ignored, and the return value is that of deleting the directory
                // itself. A null or nonexistent argument returns false.
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; ++i) {
                        deleteRecursively(files[i]);
                    }

                    return fileOrDirectory.delete();
                }

                return fileOrDirectory.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 删除文件
     *
     * @param filePath 文件路径
     * @return 是否删除成功
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // The checks short-circuit, so a missing path or a directory returns false without any
        // deletion attempt.
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * 格式化文件大小
     *
     * @param size 文件大小
     * @return 格式化后的文件大小
     */
    public static String formatFileSize(long size) {
        NumberFormat fmt = new DecimalFormat(StringDecoder.decode("", ""));
        // Each branch up divides by another 1024. For example, 1536 bytes falls in the second
        // branch and formats 1.5 with the pattern, plus that branch's suffix.
        if (size < 1024L) {
            return fmt.format((double) size) + StringDecoder.decode("", "");
        } else if (size < 1048576L) {
            return fmt.format((double) size / 1024.0) + StringDecoder.decode("", "");
        } else {
            return size < 1073741824L ? fmt.format((double) size / 1048576.0) + StringDecoder.decode("", "") : fmt.format((double) size / 1.073741824E9) + StringDecoder.decode("", "");
        }
    }

    /**
     * 获取文件夹大小
     *
     * @param filePath 文件路径
     * @return 文件夹大小
     * @throws Exception 异常
     */
    public static long getFolderSize(String filePath) throws Exception {
        long size = 0L;
        File folder = new File(filePath);

        try {
            File[] files = folder.listFiles();

            // If filePath is not a directory, listFiles returns null and the exception leaves size
            // at 0. An exception partway through keeps the sizes already summed.
            for (int i = 0; i < files.length; ++i) {
                if (files[i].isDirectory()) {
                    size += getFolderSize(files[i].getAbsolutePath());
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    public static boolean fileExists(String filePath) {
        return (new File(filePath)).exists();
    }

    public static boolean isExternalStorageMounted() {
        return StringDecoder.decode("", "").equals(Environment.getExternalStorageState());
    }

    public static String getInternalFilesPath(Context context) {
        return context.getFilesDir().getPath();
    }
}
