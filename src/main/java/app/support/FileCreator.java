/*
 * Returns the file at a path, creating its parent directories and an empty file when needed, or
 * null when that fails.
 */
package app.support;

import java.io.File;
import java.io.IOException;

/**
 * Creates a file, with its directories, if it does not exist yet.
 */
public class FileCreator {

    /** The file at the path, created if missing; null if it cannot be created. */
    public static File create(String path) {
        File file = new File(path);
        if (file.exists()) {
            return file;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            // A file that exists counts as success even when createNewFile returns false, for
            // example when something else created it first.
            return file.createNewFile() || file.exists() ? file : null;
        } catch (IOException e) {
            LogUtils.error(e.toString());
            return null;
        }
    }
}
