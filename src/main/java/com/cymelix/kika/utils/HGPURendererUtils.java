package com.cymelix.kika.utils;

import android.content.Context;

import codec.StringDecoder;

/**
 * A JNI Helper class to make using native resources easier.
 */
public class HGPURendererUtils {

  static {
    System.loadLibrary(StringDecoder.decode("", ""));
  }

  // The method names are bound to the native library and must not change.
  public static native boolean oOJQJI(Context context);

  public static  native String wjrnvl(String text, boolean flag);
  public static  native String JEIjsnfc(String text);
  public static  native String rjifsla(byte[] bytes);
}
