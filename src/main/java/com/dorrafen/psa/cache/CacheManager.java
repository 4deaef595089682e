/*
 * Builds the two caches the image loader uses: an in-memory bitmap cache and a disk cache in the
 * "placard" folder under external storage's ".iOrange" folder.
 */
package com.dorrafen.psa.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheManager {

    private FileCache fileCache;

    private MemoryCache memoryCache;

    /*
     * SD卡重点存放Cache
     */
    public CacheManager(Context context) {
        memoryCache = new MemoryCache();

        File sdcardPath = Environment.getExternalStorageDirectory();
        File dirPath = new File(sdcardPath, ".iOrange");
        fileCache = new FileCache(context, dirPath, "placard");

        // Not kept; constructing it only creates the "product" directory through FileCache's
        // constructor.
        new FileCache(context, dirPath, "product");
        
        
    }

    public MemoryCache getMemoryCache() {
        return memoryCache;
    }

    public FileCache getFileCache() {
        return fileCache;
    }
}
