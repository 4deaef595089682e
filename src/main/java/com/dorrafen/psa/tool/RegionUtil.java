/*
 * Reports whether the stored login data marks a special region, returning true only when the
 * region value read through CookieTool is "1".
 */
package com.dorrafen.psa.tool;

import com.dorrafen.psa.app.PSAApplication;
import com.dorrafen.psa.config.CookieTool;

import java.util.Map;

public class RegionUtil {

    public static boolean isSpecialRegion() {

        boolean result = false;

        // A missing application instance, a null map or an absent region each leave the result
        // false.
        if (PSAApplication.getInstance() != null) {

            Map<String, String> map = CookieTool.getStrings(
                    PSAApplication.getInstance(),
                    CookieTool.LoginDataKeys.loginDataKey,
                    new String[]{CookieTool.LoginDataKeys.regionKey}
            );

            if (map != null) {
                String region = map.get("region") == null ? "" : map.get("region");

                if ("1".equals(region)) {
                    result = true;
                }
            }
        }

        return result;
    }
}
