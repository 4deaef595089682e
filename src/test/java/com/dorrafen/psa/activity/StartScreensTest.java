/*
 * Drives the login, launcher and reset screens under Robolectric against a TestServer, and checks
 * both what the screens show or open and which form fields reach the server. Each test builds its
 * own server, then stores a session or logs in, builds an activity, clicks its views and reads the
 * recorded requests. The remember-me test needs the preference written by the first launcher to be
 * read by a second launcher built later in the same test.
 */
package com.dorrafen.psa.activity;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start screens past the site: a refused login, remember me with the auto login it gives, reset password. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Each test assigns this itself because each one builds the server with its own replies.
     * stop() runs after every test, so the field must be set before anything in the test can fail.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndOpensNothing() throws Exception {
        // The server gets only one reply here, a login refusal, and its desc is the text the
        // screen is expected to show.
        app = new TestServer("{\"code\":\"1\",\"msg\":[{\"type\":\"1\",\"desc\":\"Wrong password\"}]}");
        app.storeSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("ann");
        ((EditText) login.findViewById(R.id.login_password)).setText("bad");
        login.findViewById(R.id.login_button).performClick();
        // The first login request must have arrived before the message is checked, so the check
        // cannot run before the click reaches the server.
        app.await("/app/sys/login", 1);
        TextView message = (TextView) login.findViewById(R.id.login_message);
        TestServer.until(() -> message.getText().toString().contains("Wrong password"));
        // Since no activity was started, the refusal kept the user on the login screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberMeIsKeptSoTheNextStartLogsInByItself() throws Exception {
        app = new TestServer();
        app.logIn();
        launcherActivity launcher = Robolectric.buildActivity(launcherActivity.class).setup().get();
        // Ticking before_oneLinear is what the next assertion sees as skip=true in memory_skip.
        launcher.findViewById(R.id.before_oneLinear).performClick();
        launcher.finish();
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("memory_skip", Context.MODE_MULTI_PROCESS).getString("skip", ""));

        // The logins sent so far are counted first, so the entry at that index is the one the
        // second launcher sends. With one earlier login the count is 1, and get(1) is the
        // automatic login.
        int logins = app.sent("/app/sys/login").size();
        launcherActivity next = Robolectric.buildActivity(launcherActivity.class).setup().get();
        Intent main = TestServer.next(next);
        assertEquals(MainActivity1.class.getName(), main.getComponent().getClassName());
        Map<String, String> form = app.form(app.sent("/app/sys/login").get(logins));
        assertEquals("ann", form.get("userid"));
    }

    @Test
    public void resetPasswordSendsTheUserAndEmailAsTyped() throws Exception {
        app = new TestServer().reply("/app/sys/resetpwd", "{\"code\":\"0\"}");
        app.storeSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_forgot).performClick();
        // The reset screen is built from the intent the forgot link started, so it gets whatever
        // extras the login screen put on it.
        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, TestServer.next(login)).setup().get();
        ((EditText) reset.findViewById(R.id.ed_reset_userId)).setText("ann");
        ((EditText) reset.findViewById(R.id.ed_reset_email)).setText("ann+lee@example.com");
        reset.findViewById(R.id.layout_reset_send).performClick();
        // Both fields must arrive exactly as typed, including the plus sign in the email.
        Map<String, String> fields = app.fields(app.await("/app/sys/resetpwd", 1));
        assertEquals("ann", fields.get("userid"));
        assertEquals("ann+lee@example.com", fields.get("email"));
    }
}
