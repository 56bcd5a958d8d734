package app.resolve;

import encoding.f_2;

import w4.d_2;

public class Resolver {
    /**
     * Tries four lookups in a fixed order and stops at the first non-null entry. Returns null if
     * all four miss.
     */
    public static z4.a_2 resolve(String url) {
        d_2 entry = x4.a_2.h(url);
        if (entry == null) {
            try {
                // An IllegalArgumentException from building f_2 or from the lookup is ignored, so
                // the next lookup still runs.
                entry = x4.a_2.i(new f_2(url));
            }
            catch (IllegalArgumentException e) {}
            if (entry == null) {
                entry = w4.a_2.a(url);
                if (entry == null) {
                    try {
                        entry = w4.a_2.b(new f_2(url));
                    }
                    catch (IllegalArgumentException expected) {}
                }
            }
        }

        return entry == null ? null :
                new z4.a_2(
                        url,
                        entry.b(),
                        entry.c(),
                        entry.e(),
                        entry.d(),
                        entry.f()
                );
    }

}
