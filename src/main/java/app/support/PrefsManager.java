/*
 * Wraps one SharedPreferences file in a process-wide instance that stores booleans, ints, longs,
 * strings and serialized objects, plus per-user variants. initialize must run before getInstance,
 * which returns null until then; calling initialize again replaces the instance. All reads go
 * through typed, so a value stored under another type yields the default instead of a
 * ClassCastException. Every put uses one shared editor and commits before returning. The per-user
 * methods build their key by formatting the given key together with the current user's id.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import app.image.UserManager2;
import codec.StringDecoder;

/**
 * Saját singleton SharedPreferences-manager
 */
public class PrefsManager {
    /**
     * Assigned only in initialize; getInstance is synchronized, but initialize is not.
     */
    private static PrefsManager instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Context context;

    public static synchronized PrefsManager getInstance() {
        return instance;
    }

    public static void initialize(final Context context, final String preferencesName, final int mode) {
        instance = new PrefsManager();
        instance.context = context;
        instance.prefs = context.getSharedPreferences(preferencesName, mode);
        // One editor serves the instance for its whole lifetime; each put commits right away, so
        // no change waits for a later call.
        instance.editor = instance.prefs.edit();
    }

    private PrefsManager() {
    }

    /** The stored value if it is of the type asked for, else the default, as Bundle's getters do: the hidden keys are empty here, so one key holds values of several types. */
    private <T> T typed(final String key, final Class<T> type, final T defaultValue) {
        // A missing key gives null, which fails isInstance, so it returns the default just as a
        // type mismatch does.
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defaultValue;
    }

    public boolean contains(final String key) {
        return prefs.contains(key);
    }

    public boolean getBoolean(final String key) {
        return typed(key, Boolean.class, false);
    }

    public boolean getBooleanOrDefault(final String key, final boolean defaultValue) {
        return typed(key, Boolean.class, defaultValue);
    }

    public boolean getUserBoolean(final String key, final boolean defaultValue) {
        String prefsKey = UserManager2.getInstance().getUid();
        // A null or empty user id is replaced by a fixed fallback, so the key can still be
        // formatted.
        if (TextUtils.isEmpty(prefsKey)) {
            prefsKey = StringDecoder.decode("", "");
        }
        // The format receives the key first and the user id second; the matching put methods use
        // the same pattern, so each get and put pair resolves to the same key.
        prefsKey = String.format(StringDecoder.decode("", ""), key, prefsKey);
        return typed(prefsKey, Boolean.class, defaultValue);
    }

    public int getInt(final String key) {
        // Only an Integer matches; a Long stored under the key returns 0 instead of being
        // narrowed.
        return typed(key, Integer.class, 0);
    }

    public int getIntOrDefault(final String key, final int defaultValue) {
        return typed(key, Integer.class, defaultValue);
    }

    public long getLongOrDefault(final String key, final long defaultValue) {
        // An Integer stored under the key is not widened; the default comes back instead.
        return typed(key, Long.class, defaultValue);
    }

    public <T> T getObject(final String key, final Class<T> clazz) {
        String stored = getString(key);
        if (stored != null) {
            // Malformed Base64 throws IllegalArgumentException, which is not among the caught
            // exceptions and so reaches the caller.
            byte[] bytes = Base64.decode(stored, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                // The cast is unchecked and clazz is never consulted, so an object of another
                // class only fails where the caller uses the result.
                return (T) ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public String getString(final String key) {
        // The null default lets callers tell a missing key from an empty string.
        return typed(key, String.class, null);
    }

    public String getStringOrDefault(final String key, final String defaultValue) {
        return typed(key, String.class, defaultValue);
    }

    public String getUserString(final String key, final String defaultValue) {
        String prefsKey = UserManager2.getInstance().getUid();
        if (TextUtils.isEmpty(prefsKey)) {
            prefsKey = StringDecoder.decode("", "");
        }
        prefsKey = String.format(StringDecoder.decode("", ""), key, prefsKey);
        return typed(prefsKey, String.class, defaultValue);
    }

    public PrefsManager putBoolean(final String key, final boolean value) {
        editor.putBoolean(key, value);
        // commit writes on the calling thread, and its success result is ignored.
        editor.commit();
        return this;
    }

    public PrefsManager putUserBoolean(final String key, final boolean value) {
        String prefsKey = UserManager2.getInstance().getUid();
        if (TextUtils.isEmpty(prefsKey)) {
            prefsKey = StringDecoder.decode("", "");
        }
        prefsKey = String.format(StringDecoder.decode("", ""), key, prefsKey);
        editor.putBoolean(prefsKey, value);
        editor.commit();
        return this;
    }

    public PrefsManager putInt(final String key, final int value) {
        editor.putInt(key, value);
        editor.commit();
        return this;
    }

    public PrefsManager putLong(final String key, final long value) {
        editor.putLong(key, value);
        editor.commit();
        return this;
    }

    public void putObject(final String key, final Object value) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // A value that is not Serializable throws NotSerializableException, an IOException, so
            // the error is logged and nothing is stored.
            oos.writeObject(value);
            // Encoded with Base64.DEFAULT, the same flag getObject uses to decode.
            String encodedString = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            editor.putString(key, encodedString);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public PrefsManager putString(final String key, final String value) {
        editor.putString(key, value);
        editor.commit();
        return this;
    }

    public PrefsManager putUserString(final String key, final String value) {
        String prefsKey = UserManager2.getInstance().getUid();
        if (TextUtils.isEmpty(prefsKey)) {
            prefsKey = StringDecoder.decode("", "");
        }
        prefsKey = String.format(StringDecoder.decode("", ""), key, prefsKey);
        editor.putString(prefsKey, value);
        editor.commit();
        return this;
    }

    public PrefsManager remove(final String key) {
        // Commits at once, so the key is gone before the method returns.
        editor.remove(key);
        editor.commit();
        return this;
    }
}
