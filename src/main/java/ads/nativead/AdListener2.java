/*
 * Callbacks an ad platform uses to report clicks, loads, failures with error codes, and closes.
 */
package ads.nativead;

public interface AdListener2 {
    void onClicked(BaseAdPlatform baseAdPlatform);

    void onLoaded(BaseAdPlatform baseAdPlatform);

    void onFailed(BaseAdPlatform baseAdPlatform, int errorCode);

    void onClosed(BaseAdPlatform baseAdPlatform);
}
