/*
 * Two lookups in ContractLiscense_sp, each returning a map that holds its one key only when that
 * key's stored value is non-empty.
 */
package com.dorrafen.psa.config;

import android.content.Context;

import java.util.Map;

public class ContractLicense2 {

    public static Map<String, String> getEditableContract(Context context) {
        return CookieTool.getStrings(context, "ContractLiscense_sp", "editable");
    }

    public static Map<String, String> getCheckConPrice(Context context) {
        return CookieTool.getStrings(context, "ContractLiscense_sp", "checkconprice");
    }
}
