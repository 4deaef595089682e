/* Stand-in for Tencent XG push's XGPushConfig. There is no push service: no badge is ever set, so
 * resetting it has nothing to do. */
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Empty body. The real XG push SDK clears the launcher badge count here.
 */
public class XGPushConfig {

    public static void resetBadgeNum(Context context) {
    }
}
