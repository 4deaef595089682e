/* Stand-in for the Baidu map SDK's SDKInitializer. There is no map service behind it, so there is
 * nothing to initialise. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    /**
     * Does nothing here, unlike Baidu's, which sets up the map SDK.
     */
    public static void initialize(Context context) {
    }
}
