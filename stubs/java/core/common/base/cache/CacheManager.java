/*
 * Stand-in for the core.common.base library's in-memory CacheManager. The process-wide cache is a
 * synchronized map; the project only ever empties it (clear), before reloading a user's data.
 */
package core.common.base.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final Map<String, Object> CACHE = Collections.synchronizedMap(new HashMap<String, Object>());

    private CacheManager() {
    }

    /** Drops every cached entry. */
    public static void clear() {
        CACHE.clear();
    }
}
