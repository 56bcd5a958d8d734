// Stand-in for lzyzsd JsBridge's DefaultHandler (jsbridge is not served): answers a message that names
// no handler with an empty response.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
