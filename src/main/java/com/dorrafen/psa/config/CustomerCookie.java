/*
 * Reads and writes the custreq string in Customer_Sp. The getter returns an empty string when
 * nothing is stored, and the setter commits synchronously.
 */
package com.dorrafen.psa.config;

import android.content.Context;

public class CustomerCookie {

    public static String getCustReq(Context context) {
        String custreq = "";
        custreq = CookieTool.getString(context, "Customer_Sp", "custreq", Context.MODE_PRIVATE);
        return custreq;
    }

    public static void setCustReq(Context context, String str) {
        CookieTool.putString(context, "Customer_Sp", "custreq", str);
    }
}
