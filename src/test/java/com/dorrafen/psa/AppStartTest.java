/*
 * Runs the real sign-in path (launcher, site screen, login screen) against a TestServer on
 * localhost. It then checks that the main screen opens, that the login form carries the user and a
 * password that is not sent as typed, and that the token from the login reply is stored.
 */
package com.dorrafen.psa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.config.CookieTool;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        // Shuts the server down after each test so its port and threads do not carry over.
        app.server.shutdown();
    }

    @Test
    public void siteAndLoginLeadToTheMainScreenWithTheSessionStored() throws Exception {
        app = new TestServer();
        Intent main = app.logIn();
        assertEquals(MainActivity1.class.getName(), main.getComponent().getClassName());

        RecordedRequest login = null;
        // Drains every recorded request, waiting up to 1 s for each, and ends when none arrives
        // within that second; if several login requests are recorded, the last one is kept.
        for (RecordedRequest r; (r = app.server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/psa/app/sys/login")) {
                login = r;
            }
        }
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("userid=ann"));
        assertNotEquals(-1, form.indexOf("pwd="));
        // logIn types "secret", so this only checks that the plain password never appears in the
        // form.
        assertTrue("the password is not sent in clear", !form.contains("pwd=secret"));
        // "T-1" is the token in TestServer.LOGIN, read back from where the login screen stores it.
        assertEquals("T-1", CookieTool.getString(RuntimeEnvironment.getApplication(),
                CookieTool.LoginKeys.loginKey, CookieTool.LoginKeys.tokenKey, 4));
    }
}
