/*
 * Stand-in for TUIKit's FileUtil: initPath makes the kit's file folder, "tuikit" under the app's
 * files folder of the context given to TUIKit.init (nothing before init).
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.qcloud.tim.uikit.TUIKit;

import java.io.File;

public class FileUtil {

    public static void initPath() {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "tuikit");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("FileUtil", "cannot make " + dir);
        }
    }
}
