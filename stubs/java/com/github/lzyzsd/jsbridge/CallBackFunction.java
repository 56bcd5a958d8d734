// Stand-in for lzyzsd JsBridge's CallBackFunction (jsbridge is not served).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
