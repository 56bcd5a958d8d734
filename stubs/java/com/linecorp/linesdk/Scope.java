// Stand-in for the LINE SDK's Scope (com.linecorp.linesdk:linesdk is not served).
package com.linecorp.linesdk;

public class Scope {
    /**
     * The only scope here; LINE also defines OPENID_CONNECT and others.
     */
    public static final Scope PROFILE = new Scope("profile");
    private final String code;

    private Scope(String code) {
        this.code = code;
    }
}
