// Stand-in for lzyzsd JsBridge's BridgeHandler (com.github.lzyzsd:jsbridge is not served).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
