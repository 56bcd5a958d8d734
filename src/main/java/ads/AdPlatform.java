package ads;

import android.content.Context;

import com.cymelix.kika.ads.AdPLatformData;
import com.cymelix.kika.ads.AdSpaceList;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

import app.support.LogUtils;
import codec.StringDecoder;

/**
 * The parent class for the ad platforms. Sub-classes extend the methods here as needed.
 */

public class AdPlatform
{
    private static final String TAG = "";
    protected AdPLatformData platformData;
    protected Context context;
    protected AdListener2 listener;
	/**
	 * False by default. Sub-classes switch it to true when the platform has an ad ready to be shown.
	 */
    protected boolean loaded = false;
    protected boolean loading = false;
    protected long lastRequestTime = 0;
    protected long lastLoadTime = 0;
    protected String platformId;
    protected int platformType = 0;
    protected int layoutCode;

    public AdPlatform(Context context, AdPLatformData platformData, String platformId, int layoutCode, AdListener2 listener)
    {
        this.context = context;
        this.platformData = platformData;
        this.listener = listener;
        this.layoutCode = layoutCode;
        this.platformId = platformId;
    }

	/**
	 * Picks the platform to use for the given ad space and instantiates it. Returns null when no
	 * platform applies.
	 */
    static public AdPlatform createPlatform(Context context, AdSpaceList adSpace, AdListener2 listener)
    {
        AdPlatform platform = null;

        if (adSpace == null)
        {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
            return null;
        }

        if (context == null)
        {
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));
            return null;
        }

        List<AdPLatformData> platformDataList = adSpace.getAdPlatforms();
        if (platformDataList == null)
            return null;

        if (platformDataList.size() == 2)
        {
            Random random = new Random();
            int randomProportion = random.nextInt(100);
            AdPLatformData firstPlatformData = platformDataList.get(0);
            int proportion = firstPlatformData.getPlatformProportion();
            LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", "") + randomProportion + StringDecoder.decode("", "") + proportion);

            if (((randomProportion >= proportion) && (proportion != 100)) || (proportion == 0))
            {
                AdPLatformData platformData = platformDataList.get(1);
                String platformId = platformData.getPlatformId();

                if (platformDataList.get(1).getPlatformProportion() == 0)
                {
                    return null;
                }

                int layoutCode = getLayoutCode(adSpace, 1);
                LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));

                if (layoutCode == 0)
                {
                    platform = new InterstitialAdProvider(context, platformDataList.get(1), platformId, layoutCode, listener);
                }
                else if (layoutCode == 1)
                {
                    platform = new RewardedAdProvider(context, platformDataList.get(1), platformId, layoutCode, listener);
                }
            }
            else
            {
                AdPLatformData platformData = platformDataList.get(0);
                String platformId = platformData.getPlatformId();
                AdPLatformData fallbackPlatformData = platformDataList.get(1);

                int layoutCode = getLayoutCode(adSpace, 0);

                if (layoutCode == 0)
                {
                    platform = new FacebookInterstitialPlatform(context, platformDataList.get(0), fallbackPlatformData, platformId, layoutCode, listener);
                }
                else if (layoutCode == 1)
                {
                    platform = new FacebookAdProvider(context, platformDataList.get(0), fallbackPlatformData, platformId, layoutCode, listener);
                }
                LogUtils.logVerboseWithTag(TAG, StringDecoder.decode("", ""));

            }
        }
        else if (platformDataList.size() == 1)
        {
            int platformProportion = platformDataList.get(0).getPlatformProportion();
            int layoutType = getLayoutCode(adSpace, 0);
            if(platformProportion == 0)
                return null;

            int adTypeCode = getAdTypeCode(adSpace, 0);
            if(adTypeCode == 1)
            {
                String platformId = platformDataList.get(0).getPlatformId();
                if(layoutType == 0)
                {
                    platform = new FacebookInterstitialPlatform(context, platformDataList.get(0), null, platformId, 0, listener);
                }
                else if(layoutType == 1)
                {
                    platform = new FacebookAdProvider(context, platformDataList.get(0), null, platformId, layoutType, listener);
                }
            }
            else if(adTypeCode == 3)
            {
                String platformId = platformDataList.get(0).getPlatformId();
                if(layoutType == 0)
                {
                    platform = new InterstitialAdProvider(context, platformDataList.get(0), platformId, 0, listener);
                }
                else if(layoutType == 1)
                {
                    platform = new RewardedAdProvider(context, platformDataList.get(0), platformId, layoutType, listener);
                }
            }
        }

        return platform;
    }

    static public int getAdTypeCode(AdSpaceList adSpace, int index)
    {
		/*
		 * Maps the ad type of the platform data to a code; 0 when no known type matches.
		 */
        AdPLatformData platformData = adSpace.getAdPlatforms().get(index);
        String adType = platformData.getAdType();

        int code = 0;
        if(adType.equalsIgnoreCase(StringDecoder.decode("", "")))
            code = 1;
        else if(adType.equalsIgnoreCase(StringDecoder.decode("", "")))
            code = 2;
        else if(adType.equalsIgnoreCase(StringDecoder.decode("", "")))
            code = 3;
        return code;
    }

    static public int getLayoutCode(AdSpaceList adSpace, int index)
    {
		/*
		 * Maps the layout type of the platform data to a code; 0 unless the first layout type matches.
		 */

        AdPLatformData platformData = adSpace.getAdPlatforms().get(index);
        String layoutType = platformData.getLayoutType();

        int layoutCode = 0;

        if (layoutType.equalsIgnoreCase(StringDecoder.decode("", "")))
            layoutCode = 1;
        else if (layoutType.equalsIgnoreCase(StringDecoder.decode("", "")))
            layoutCode = 0;

        return layoutCode;
    }

    /**
     * The platform interval in milliseconds.
     */
    public long getPlatformInterval()
    {
        return platformData.getPlatformIntervals() * 1000L;
    }

    public long getLastRequestTime()
    {
        return lastRequestTime;
    }

	/**
	 * The isIntervalElapsed() method checks if a new ad request can be made, based on the current clock
	 * time, the platform interval, and the last load time.
	 *
	 */
    public boolean isIntervalElapsed(long adResourceIntervals)
    {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        long minIntervalMs = getPlatformInterval();
        if(adResourceIntervals > 0)
            minIntervalMs = adResourceIntervals * 1000;

        long elapsed = currentTimeMillis - lastLoadTime;
        return elapsed > minIntervalMs;
    }

    /**
     * Moves the last load time back so that, with the platform interval, a new request becomes
     * possible about ten seconds from now. Used when an ad load request fails.
     */
    public void backOff()
    {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        long intervalMs = getPlatformInterval();
        lastLoadTime = currentTimeMillis - (intervalMs - 10 * 1000);
    }

    public boolean isLoaded()
    {
        return loaded;
    }

	/**
	 * Checks whether a new ad may be requested; the given interval is in seconds.
	 */
    public boolean canRequest(long intervalSeconds)
    {
        return isIntervalElapsed(intervalSeconds);
    }
	/**
	 *  Stores the current clock time as the last request time.
	 */
    public void request()
    {
        lastRequestTime = System.currentTimeMillis();
    }

    public void prepare(Context context)
    {

    }

    public void show()
    {

    }

    public void destroy()
    {

    }
}
