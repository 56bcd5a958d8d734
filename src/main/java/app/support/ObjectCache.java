/*
 * Keeps one instance per cache name in a static map, so all callers of a name share one directory
 * and one lock. put serializes a value to a temporary file and renames it over the key's file, and
 * get reads it back. put with null deletes the entry, and clear empties the directory. Every file
 * method synchronizes on the instance.
 */
package app.support;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import constants.IntentKeys;

/**
 * A named disk cache of serializable objects: one directory under the app's cache directory,
 * one file per key.
 */
public class ObjectCache {
    /**
     * Guarded by the class lock through getCache. Entries are never removed.
     */
    private static final Map<String, ObjectCache> caches = new HashMap<>();
    private final File dir;

    private ObjectCache(File dir) {
        this.dir = dir;
    }

    public static synchronized ObjectCache getCache(String name) {
        ObjectCache cache = caches.get(name);
        if (cache == null) {
            // The directory is not created here; put creates it on the first write.
            cache = new ObjectCache(new File(IntentKeys.CACHE_DIR, name));
            caches.put(name, cache);
        }
        return cache;
    }

    /**
     * For example, a key whose hashCode is -1 is stored in the file "ffffffff".
     */
    private File file(String key) {
        // the key may be any text; the file name is its hash
        return new File(dir, Integer.toHexString(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            // A null value removes the entry. A file that is already missing is not an error.
            file(key).delete();
            return;
        }
        dir.mkdirs();
        // Writing to a sibling .tmp file first means that a failed write leaves the earlier value
        // in place.
        File tmp = new File(dir, file(key).getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (Exception e) {
            LogUtils.error(e.toString());
            tmp.delete();
            return;
        }
        // Only a completely written file takes the key's name, so get never reads half an object
        // written here.
        tmp.renameTo(file(key));
    }

    /** The object stored under the key, or null if there is none or it cannot be read. */
    public synchronized Serializable get(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            // A failed read or cast, for example a stored class that has since changed, is logged
            // and returned as null, the same as a missing entry.
            return (Serializable) in.readObject();
        } catch (Exception e) {
            LogUtils.error(e.toString());
            return null;
        }
    }

    public synchronized void clear() {
        // listFiles returns null when the directory does not exist yet, so clearing an unused
        // cache does nothing. Leftover .tmp files are deleted too.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
