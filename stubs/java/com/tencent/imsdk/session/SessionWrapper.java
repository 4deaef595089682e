/*
 * Stand-in for the Tencent IM SDK's SessionWrapper: tells whether this is the app's main process
 * (the process named as the package), reading the name of the running process from the
 * ActivityManager; an unknown name counts as the main process.
 */
package com.tencent.imsdk.session;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SessionWrapper {

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid && info.processName != null) {
                    return info.processName.equals(context.getPackageName());
                }
            }
        }
        return true;
    }
}
