package app.share.platform;

import codec.StringDecoder;

import app.codec.e_2;

import java.util.Hashtable;

import encoding.f_2;

import w4.d_2;

public class PlatformRegistry {

    static final Hashtable nameToPlatform = new Hashtable();
    static final Hashtable platformToName = new Hashtable();

    static { //注册
        register(StringDecoder.a("", ""), u4.b_2.F);
        register(StringDecoder.a("", ""), u4.b_2.D);
        register(StringDecoder.a("", ""), u4.b_2.n);
        register(StringDecoder.a("", ""), u4.b_2.t);
        register(StringDecoder.a("", ""), u4.b_2.l);
        register(StringDecoder.a("", ""), u4.b_2.E);
        register(StringDecoder.a("", ""), u4.b_2.C);
        register(StringDecoder.a("", ""), u4.b_2.m);
        register(StringDecoder.a("", ""), u4.b_2.s);
        register(StringDecoder.a("", ""), u4.b_2.b);
        register(StringDecoder.a("", ""), u4.b_2.B);
        register(StringDecoder.a("", ""), u4.b_2.A);
        register(StringDecoder.a("", ""), u4.b_2.H);
        register(StringDecoder.a("", ""), u4.b_2.z);
        register(StringDecoder.a("", ""), u4.b_2.G);
    }

    static void register(String platformName, f_2 platform) {
        nameToPlatform.put(platformName, platform);
        platformToName.put(platform, platformName);
    }

    public static d_2 findByName(String name) {
        f_2 platform = (f_2) nameToPlatform.get(e_2.d(name));
        if (platform != null) {
            return findByPlatform(platform);
        }
        return null;
    }

    public static d_2 findByPlatform(f_2 platform) {
        return u4.a_2.i(platform);
    }
}
