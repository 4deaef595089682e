package com.dorrafen.psa.activity.crm;

import android.content.Context;

import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.config.DisplaySettingKeys;

import java.util.Map;

/**
 * The user's right on customers, read from the display setting "cus" that the login stores:
 * "0" or none no right, "1" look only, "2" edit, any other value every right.
 */
public class CrmPrivilegeCache {

    public enum PrivilegeMode {
        none, check, edit, all
    }

    private final Context context;

    private CrmPrivilegeCache(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CrmPrivilegeCache getInstance(Context context) {
        return new CrmPrivilegeCache(context);
    }

    public PrivilegeMode getPrivilegeMode() {
        Map<String, String> map = CookieTool.getStrings(context, DisplaySettingKeys.displaySettingSpName,
                new String[]{DisplaySettingKeys.cusTypeKey});
        String value = map == null ? null : map.get(DisplaySettingKeys.cusTypeKey);
        if (value == null || value.length() == 0 || "0".equals(value)) {
            return PrivilegeMode.none;
        } else if ("1".equals(value)) {
            return PrivilegeMode.check;
        } else if ("2".equals(value)) {
            return PrivilegeMode.edit;
        }
        return PrivilegeMode.all;
    }
}
