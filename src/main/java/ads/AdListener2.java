/*
 * Callbacks through which the ad providers report load, load failure, reward, showing and
 * dismissal, with load results naming the reporting platform.
 */
package ads;

public interface AdListener2
{

    void onAdStarted();

    void onAdLoaded(AdPlatform platform);

    void onAdFailedToLoad(int errorCode, AdPlatform platform);

    void onAdRewarded(AdPlatform platform);
    
    void onAdShown();
 
    void onAdDismissed();

}
