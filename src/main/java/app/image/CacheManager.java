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
        long allCache = 0;
        try {
            allCache += FileUtils.getFolderSize(IntentKeys.CACHE_DIR);
            // 外部缓存
            if (FileUtils.isExternalStorageMounted()) {
                String packageCodePath = AdNetworkChecker.getContext()
                        .getExternalCacheDir().getPath();
                allCache += FileUtils.getFolderSize(packageCodePath);
            }
        } catch (Exception ex) {
            LogUtils.logVerbose(ex.toString());
        }
        return FileUtils.formatFileSize(allCache);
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
        return PrefsManager.getInstance().getObject(cacheKey(),List.class);
    }

    public void put(Object o){
        PrefsManager.getInstance().putObject(cacheKey(), o);
    }
}
