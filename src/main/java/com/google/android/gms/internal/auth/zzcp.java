/*
 * Loads a flag file once per process into a map of package name to flag name to value, and caches
 * the outcome in zza as a zzdh. The file is read only when Build.TYPE equals one of two values and
 * Build.TAGS contains one of two substrings. Otherwise, or when the file is missing or its
 * directory cannot be obtained, an empty zzdh is cached. Each line holds a package, a flag name
 * and a value separated by spaces; the flag name and value are URI-decoded before storing. An
 * IOException becomes a RuntimeException and leaves nothing cached.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

import codec.StringDecoder;

public final class zzcp {
    @GuardedBy("CachingReader.class")
    private static volatile zzdh zza;

    private zzcp() {
    }

    public static zzdh zza(Context context) {
        synchronized(zzcp.class) {
            zzdh cached = zza;
            if (cached == null) {
                String type = Build.TYPE;
                String tags = Build.TAGS;
                if ((type.equals(StringDecoder.decode("", ""))
                        || type.equals(StringDecoder.decode("", "")))
                        && (tags.contains(StringDecoder.decode("", ""))
                        || tags.contains(StringDecoder.decode("", "")))) {
                    // When zzcc.zzb() is true and the context does not already use
                    // device-protected storage, the file is looked up through a device-protected
                    // storage context instead.
                    if (zzcc.zzb() && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }

                    // getDir may create the directory, so disk reads and writes are both allowed
                    // here, and the finally block restores the earlier policy.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        StrictMode.allowThreadDiskWrites();

                        File configFile;
                        try {
                            configFile = new File(context.getDir(StringDecoder.decode("", ""), 0),
                                    StringDecoder.decode("", ""));
                        } catch (RuntimeException e) {
                            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
                            configFile = null;
                        }

                        zzdh configResult;
                        if (configFile != null && configFile.exists()) {
                            configResult = zzdh.zzd(configFile);
                        } else {
                            configResult = zzdh.zzc();
                        }

                        // zzb() on the result says whether a file was found; when none was, an
                        // empty zzdh is cached.
                        if (!configResult.zzb()) {
                            cached = zzdh.zzc();
                        } else {
                            File flagFile = (File)configResult.zza();

                            try {
                                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(flagFile)));

                                zzci result;
                                try {
                                    SimpleArrayMap<String, SimpleArrayMap<String, String>> simpleArrayMap = new SimpleArrayMap<>();
                                    Map<String, String> stringQuotedDecoderMap = new HashMap<>();

                                    String line;
                                    while((line = br.readLine()) != null) {
                                        // With limit 3, the value keeps any inner spaces: "pkg
                                        // flag a b" splits into ["pkg", "flag", "a b"]. A line
                                        // with fewer than three parts is logged and skipped.
                                        String[] pieces = line.split(" ", 3);
                                        if (pieces.length != 3) {
                                            String message = StringDecoder.decode("", "");
                                            Log.e(StringDecoder.decode("", ""), message + line);
                                        } else {
                                            String packageNameX = new String(pieces[0]);
                                            String flagNameX = Uri.decode(new String(pieces[1]));
                                            // This map caches decoded values by their raw text, so
                                            // a repeated raw value is decoded once and its entries
                                            // share one String.
                                            String valKeyStoredVal = stringQuotedDecoderMap.get(pieces[2]);
                                            if (valKeyStoredVal == null) {
                                                String valP = new String(pieces[2]);
                                                valKeyStoredVal = Uri.decode(valP);
                                                // identity check: also keep values that decoding left unchanged
                                                if (valKeyStoredVal.length() < 1024 || valKeyStoredVal == valP) {
                                                    stringQuotedDecoderMap.put(valP, valKeyStoredVal);
                                                }
                                            }

                                            // The inner map for a package is created on that
                                            // package's first line; a repeated package and flag
                                            // pair keeps the value from the last line.
                                            if (!simpleArrayMap.containsKey(packageNameX)) {
                                                simpleArrayMap.put(packageNameX, new SimpleArrayMap<>());
                                            }

                                            simpleArrayMap.get(packageNameX).put(flagNameX, valKeyStoredVal);
                                        }
                                    }

                                    String filePath = flagFile.toString();
                                    String packageName = context.getPackageName();
                                    String prefix = StringDecoder.decode("", "");
                                    String fmt = StringDecoder.decode("", "");
                                    Log.w(StringDecoder.decode("", ""), prefix + filePath + fmt + packageName);
                                    result = new zzci(simpleArrayMap);
                                } catch (Throwable t) {
                                    try {
                                        br.close();
                                    } catch (Throwable closeError) {
                                        try {
                                            Throwable.class.getDeclaredMethod(StringDecoder.decode("", ""), Throwable.class).invoke(t, closeError);
                                        } catch (Exception ignored) {
                                        }
                                    }

                                    throw t;
                                }

                                br.close();
                                cached = zzdh.zzd(result);
                            } catch (IOException e) {
                                // Because this throws before zza is set, the next call reads the
                                // file again.
                                throw new RuntimeException(e);
                            }
                        }
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }
                } else {
                    cached = zzdh.zzc();
                }

                zza = cached;
            }

            return cached;
        }
    }
}
