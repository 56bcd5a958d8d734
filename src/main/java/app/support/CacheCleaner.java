/*
 * Lazily created singleton that deletes everything inside the book directory and the external
 * cache directory. The two directories themselves are kept.
 */
package app.support;

import android.content.Context;

import java.io.File;

import constants.IntentKeys;

/**
 * Empties what the settings screen shows as the cache: the downloaded chapters and the
 * external cache directory.
 */
public class CacheCleaner {
    private static CacheCleaner instance;

    public static synchronized CacheCleaner getInstance() {
        if (instance == null) {
            instance = new CacheCleaner();
        }
        return instance;
    }

    public void clear() {
        deleteContents(new File(IntentKeys.BOOK_DIR));
        Context context = AppContextHolder.getContext();
        if (context != null && context.getExternalCacheDir() != null) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which ends the walk there.
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            // Runs after the recursive call, so a directory is emptied before its own delete is
            // tried. A failed delete just returns false and is ignored.
            f.delete();
        }
    }
}
