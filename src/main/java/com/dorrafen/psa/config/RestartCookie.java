/*
 * Keeps one integer, restart, in RestartApp_Sp. The getter returns 0 when nothing is stored, and
 * the setter overwrites the value with a synchronous commit.
 */
package com.dorrafen.psa.config;

import android.content.Context;
import android.content.SharedPreferences;

public class RestartCookie {

    public static int getRestartCount(Context context) {
        return context.getSharedPreferences("RestartApp_Sp",Context.MODE_MULTI_PROCESS).getInt("restart",0);
    }

    public static void setRestartCount(Context context,int count) {
        SharedPreferences.Editor editor =context.getSharedPreferences("RestartApp_Sp",Context.MODE_MULTI_PROCESS).edit();
        editor.putInt("restart", count);
        editor.commit();

    }
}
