/*
 * Keeps a map of label overrides loaded from a local table and returns an override when one
 * exists, otherwise the Android string resource. getInstance must run first, since it sets the
 * static context that every DAO and resource lookup uses. getCache loads the map lazily and hands
 * it to StringResolver, updateCache merges new entries and rewrites the table, and clearCache
 * empties both.
 */
package com.dorrafen.psa.app;

import android.content.Context;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.cache.StringResolver;
import com.dorrafen.psa.dao.ResourceCacheDao;
import com.dorrafen.psa.tool.Logger;

import java.util.Map;

/**
 * App字符文本缓存
 */

public class ResourceCache {

    private static ResourceCache instance;

    private Map<String, String> cache;

    private String tag = "ResourceCache";

    private ResourceCacheDao dataStore;

    private static Context context;

    private ResourceCache() {
    }

    public static ResourceCache getInstance(Context context1) {
        if (instance == null) {
            instance = new ResourceCache();
        }
        // The context is replaced on every call, even when the instance already exists, so the
        // last caller's context is the one used.
        context = context1;
        return instance;
    }

    public void clearCache() {
        // Setting the map to null makes the next getCache reload it from the table.
        cache = null;
        ResourceCacheDao dataStore = new ResourceCacheDao(context);
        dataStore.clearAll();
        Logger.getLogger(tag).info("clearRsCache=");
    }

    public Map<String, String> getCache() {
        if (cache == null) {
            ResourceCacheDao dataStore = new ResourceCacheDao(context);
            cache = dataStore.getAll();
        }
        // The overrides are handed to StringResolver on every call, not only on the first load.
        StringResolver.getInstance().setOverrides(cache);
        return cache;
    }


    public void updateCache(Map<String, String> newResourceMap) {
        dataStore = new ResourceCacheDao(context);
        // Reloads the stored map, so new entries are merged over what is persisted; for example,
        // stored {A:1} plus new {A:2,B:3} gives {A:2,B:3}.
        cache = dataStore.getAll();
        if (newResourceMap != null) {
            if (!newResourceMap.isEmpty()) {
                cache.putAll(newResourceMap);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // Clearing first makes the table hold exactly the merged map.
                        dataStore.clearTable();
                        dataStore.replaceAll(cache);
                    }
                };
                thread.start();
            }
        }

    }

    public String getLabel(int labelKeyID) {
        StringResolver keyRegistry = StringResolver.getInstance();
        try {
            // Looks up the override key registered for this resource id.
            String key = keyRegistry.getKeyMap().get(labelKeyID);
            Logger.getLogger(tag).info("key=" + key);
            return getCache().get(key) == null ? context.getResources().getString(labelKeyID) : getCache().get(key);
        } catch (Exception e) {
            // On any exception, the plain resource string is returned.
            return context.getResources().getString(labelKeyID);
        }
    }


    /*Project*/
    public String getProjectLabel() {
        // Each fixed-key getter uses the same override-or-resource fallback.
        return getCache().get("MOBILE/APP/PROJECT") == null ? context.getResources().getString(R.string.Project) : getCache().get("MOBILE/APP/PROJECT");
    }

    public String getWbsLabel() {
        return getCache().get("MOBILE/APP/WBS") == null ? context.getResources().getString(R.string.WBS) : getCache().get("MOBILE/APP/WBS");
    }

    public String getProjectManagerLabel() {
        return getCache().get("MOBILE/APP/SHOWPROJECT_MANAGER") == null ? context.getResources().getString(R.string.proj_manager) : getCache().get("MOBILE/APP/SHOWPROJECT_MANAGER");
    }

    public String getStartDateLabel() {
        return getCache().get("MOBILE/APP/SHOWPROJECT_STARTDATE") == null ? context.getResources().getString(R.string.proj_start_time) : getCache().get("MOBILE/APP/SHOWPROJECT_STARTDATE");
    }
}
