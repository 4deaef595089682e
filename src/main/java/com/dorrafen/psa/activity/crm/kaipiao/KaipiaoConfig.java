package com.dorrafen.psa.activity.crm.kaipiao;

import android.content.Context;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.parsedata.BaseParseData;

/**
 * Requests of the invoice screens (the approval trail comes from BaseParseData), and the
 * multi-currency flag their lists read: "0" shows amounts without the currency.
 */
public class KaipiaoConfig extends BaseParseData {

    /** the login's multi-currency switch (swmultcurn), read when a KaipiaoConfig is made */
    public static String currencyFlag = "0";

    public KaipiaoConfig(Context context) {
        // the screens make this as a field, before their context is attached: read through the application
        String flag = CookieTool.getString(PSAApplication.getInstance(), CookieTool.LoginDataKeys.loginDataKey,
                CookieTool.LoginDataKeys.swMultCurrKey, Context.MODE_MULTI_PROCESS);
        // A null or empty stored value keeps the previous flag ("0" at first). The field is
        // static, so the last non-empty read is shared by every screen.
        if (flag != null && flag.length() > 0) {
            currencyFlag = flag;
        }
    }
}
