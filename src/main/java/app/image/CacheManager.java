/*
 * Reports the total size of the app's cache folders and stores one object in PrefsManager.
 * getCacheSize adds the size of the internal CACHE_DIR and, when external storage is mounted, the
 * external cache directory, then formats the sum. put and getStringList write and read the same
 * decoded key.
 */
package app.image;

import java.util.List;

import app.support.AdNetworkChecker;
import app.support.FileUtils;
import app.support.LogUtils;
import app.support.PrefsManager;
import constants.IntentKeys;
import codec.StringDecoder;

public class CacheManager {
    private static CacheManager instance;

    public synchronized String getCacheSize() {
        long totalSize = 0;
        try {
            totalSize += FileUtils.getFolderSize(IntentKeys.CACHE_DIR);
            // 外部缓存
            if (FileUtils.isExternalStorageMounted()) {
                String externalCacheDir = AdNetworkChecker.getContext()
                        .getExternalCacheDir().getPath();
                totalSize += FileUtils.getFolderSize(externalCacheDir);
            }
        } catch (Exception ex) {
            // A failure, for example when no external cache directory is available, is logged, and
            // the size summed up to that point is still formatted.
            LogUtils.logVerbose(ex.toString());
        }
        return FileUtils.formatFileSize(totalSize);
    }

    private String cacheKey(){
        return StringDecoder.decode("", "");
    }

    public static CacheManager getInstance() {
        if(instance==null){
            instance=new CacheManager();
        }
        return instance;
    }

    public List<String> getStringList(){
        // The stored object is read back as a raw List, so its element type is whatever put
        // stored.
        return PrefsManager.getInstance().getObject(cacheKey(),List.class);
    }

    public void put(Object history){
        PrefsManager.getInstance().putObject(cacheKey(), history);
    }
}
