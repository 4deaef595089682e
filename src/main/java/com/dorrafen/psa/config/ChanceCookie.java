/*
 * Reads and writes the single autoassign string in Chance_Sp; the getter returns an empty string
 * when nothing is stored.
 */
package com.dorrafen.psa.config;

import android.content.Context;

public class ChanceCookie {

    public static String getAutoAssign(Context context) {
        String autoassign = "";
        autoassign = CookieTool.getString(context, "Chance_Sp", "autoassign", Context.MODE_PRIVATE);
        return autoassign;
    }

    public static void setAutoAssign(Context context, String autoassign) {
        CookieTool.putString(context, "Chance_Sp", "autoassign", autoassign);
    }
}
