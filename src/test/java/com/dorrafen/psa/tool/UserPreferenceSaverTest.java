/*
 * Checks that UserPreferenceSaver.saveUserInfo writes a user's profile into the "config"
 * preferences and fills in a default date format when the given one is empty.
 */
package com.dorrafen.psa.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrafen.psa.model.MeGetUserMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPreferenceSaverTest {

    /**
     * Saves a profile with a fixed name and project and the given date format, then returns the
     * "config" preferences it should have written.
     */
    private SharedPreferences save(String dateformat) {
        Context context = RuntimeEnvironment.getApplication();
        MeGetUserMessage detail = new MeGetUserMessage();
        detail.setUsername("Ann Lee");
        detail.setProj("P-01");
        detail.setDateformat(dateformat);
        new UserPreferenceSaver().saveUserInfo(detail, context);
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void storesProfileInConfigAndDefaultsAnEmptyDateFormat() {
        SharedPreferences config = save("");
        assertEquals("Ann Lee", config.getString("username", null));
        assertEquals("P-01", config.getString("proj", null));
        // An empty date format is stored as "yyyy-MM-dd".
        assertEquals("yyyy-MM-dd", config.getString("dateformat", null));

        // A non-empty date format is stored unchanged.
        assertEquals("dd/MM/yyyy", save("dd/MM/yyyy").getString("dateformat", null));
    }
}
