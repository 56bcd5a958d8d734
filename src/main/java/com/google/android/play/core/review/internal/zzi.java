/*
 * A logging helper that puts a fixed prefix on every message: the process uid and pid plus the
 * name the caller passes in. It formats printf-style arguments and writes through android.util.Log
 * at error, info, debug or warning level. Each public method first asks Log.isLoggable about its
 * level and returns 0 without formatting if that level is off. Otherwise it returns the value that
 * Log gives back.
 */
package com.google.android.play.core.review.internal;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import java.util.IllegalFormatException;
import java.util.Locale;

import codec.StringDecoder;

/**
 * logging class
 *
 *
 */
public final class zzi {

    /** The tag name to prepend before every logging message. */
    private final String zza;

    /**
     * The uid and pid are read once here, so the prefix stays the same for the whole life of this
     * logger.
     */
    public zzi(String name) {
        int uid = Process.myUid();
        int pid = Process.myPid();
        StringBuilder sb = new StringBuilder(55);
        sb.append(StringDecoder.decode("", ""));
        sb.append(uid);
        sb.append(StringDecoder.decode("", ""));
        sb.append(pid);
        sb.append(StringDecoder.decode("", ""));
        this.zza = sb.toString().concat(name);
    }

    /**
     * Builds the line as the prefix, a separator and then the message. With arguments it formats
     * using Locale.US, so numbers look the same on every device. With no arguments the text is
     * used unchanged, so a stray percent sign in the message does no harm.
     */
    private static String zzf(String prefix, String format, Object... args) {
        if (args.length > 0) {
            try {
                format = String.format(Locale.US, format, args);
            } catch (IllegalFormatException e) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(format), e);
                String joined = TextUtils.join(StringDecoder.decode("", ""), args);
                StringBuilder stringBuilder = new StringBuilder((format.length() + 4) + joined.length());
                stringBuilder.append(format);
                stringBuilder.append(StringDecoder.decode("", ""));
                stringBuilder.append(joined);
                stringBuilder.append(StringDecoder.decode("", ""));
                format = stringBuilder.toString();
            }
        }
        StringBuilder stringBuilder2 = new StringBuilder((String.valueOf(prefix).length() + 7) + String.valueOf(format).length());
        stringBuilder2.append(prefix);
        stringBuilder2.append(StringDecoder.decode("", ""));
        stringBuilder2.append(format);
        return stringBuilder2.toString();
    }

    /**
     * Logs at level 6 (ERROR) and attaches the throwable, so Log also prints its stack trace.
     */
    public final int zzc(Throwable throwable, String message, @Nullable Object... args) {
        if (!Log.isLoggable(StringDecoder.decode("", ""), 6)) {
            return 0;
        }
        return Log.e(StringDecoder.decode("", ""), zzf(this.zza, message, args), throwable);
    }

    public final int zzb(String message, @Nullable Object... args) {
        if (!Log.isLoggable(StringDecoder.decode("", ""), 6)) {
            return 0;
        }
        return Log.e(StringDecoder.decode("", ""), zzf(this.zza, StringDecoder.decode("", ""), args));
    }

    /**
     * Logs at level 4 (INFO). The other levels in this class are 3 (DEBUG) and 5 (WARN).
     */
    public final int zzd(String message, @Nullable Object... args) {
        if (!Log.isLoggable(StringDecoder.decode("", ""), 4)) {
            return 0;
        }
        return Log.i(StringDecoder.decode("", ""), zzf(this.zza, message, args));
    }

    public final int zza(String message, @Nullable Object... args) {
        if (!Log.isLoggable(StringDecoder.decode("", ""), 3)) {
            return 0;
        }
        return Log.d(StringDecoder.decode("", ""), zzf(this.zza, StringDecoder.decode("", ""), args));
    }

    public final int zze(String message, @Nullable Object... args) {
        if (!Log.isLoggable(StringDecoder.decode("", ""), 5)) {
            return 0;
        }
        return Log.w(StringDecoder.decode("", ""), zzf(this.zza, StringDecoder.decode("", ""), args));
    }
}
