/*
 * Robolectric tests that send GET requests through AsyncHttpController.doGet to a MockWebServer
 * and record each handler callback, in arrival order, in the shared calls list. Each get queues
 * one reply, fires the request from a plain Activity, and then pumps the main looper until the
 * reply has had time to reach a callback. The first test checks which callback each reply code
 * reaches. The session test stores a username first and expects a dialog instead of any callback.
 * It then clicks the dialog's first visible button, expects the login screen to start with a
 * session flag, and expects the stored username to be gone.
 */
package com.dorrafen.psa.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.callback.HaiResponseHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpControllerTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own server and an empty
     * reply queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Accumulates across several get calls within one test, so later asserts can check the order
     * of callbacks.
     */
    private final List<String> calls = new ArrayList<>();
    private Activity screen;

    @Before
    public void start() throws Exception {
        server.start();
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void get(String reply) throws Exception {
        server.enqueue(new MockResponse().setBody(reply));
        // The request count before the call lets the wait loop tell when this request, not an
        // earlier one, has reached the server.
        int before = server.getRequestCount();
        AsyncHttpController.getInstance(screen).doGet(screen, server.url("/app/x").toString(), 1, false, false,
                new HaiResponseHandler() {
                    @Override
                    public void onHaiSuccess(Object json) {
                        calls.add("success " + ((JSONObject) json).optString("code"));
                    }

                    @Override
                    public void onHaiSuccessOther(Object json) {
                        calls.add("other " + ((JSONObject) json).optString("code"));
                    }
                });
        // The loop waits up to 200 rounds of 25 ms (5 s) for the request to arrive. While no
        // callback has come yet, it also waits for one, but only during the first 40 rounds. On
        // the second and third get, calls is already non-empty, so the loop ends as soon as the
        // request arrives.
        for (int i = 0; i < 200 && (server.getRequestCount() == before || calls.isEmpty() && i < 40); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The extra pause and idle let a callback that is posted after the request was seen run
        // before the next get or assert.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesGoToTheHandlerByCode() throws Exception {
        get("{\"code\":\"2\",\"datas\":[]}");
        get("{\"code\":\"6\"}");
        get("{\"code\":\"1\",\"msg\":[{\"desc\":\"Closed\"}]}");
        // Code "2" and code "1" go to onHaiSuccess, and code "6" goes to onHaiSuccessOther, in the
        // order the replies were queued.
        assertEquals(List.of("success 2", "other 6", "success 1"), calls);
        // None of these codes opens another screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionSignsOutToTheLoginScreen() throws Exception {
        // A username is stored first, so the end of the test can show that signing out removes it.
        screen.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("username", "Ann").commit();
        get("{\"code\":\"4\",\"msg\":[{\"desc\":\"Session ended\",\"type\":\"1\"}]}");
        // A code "4" reply reaches neither handler method.
        assertTrue(calls.isEmpty());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is closed through the first visible Button found in its window's view tree.
        buttonOf(dialog.getWindow().getDecorView()).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("The_session_outtime", false));
        assertNull(screen.getSharedPreferences("config", Context.MODE_PRIVATE).getString("username", null));
    }

    /**
     * Depth-first, pre-order search that returns the first visible Button, or null. Only the
     * Button itself is checked for visibility, so children of a hidden ViewGroup are still
     * searched.
     */
    private static Button buttonOf(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = buttonOf(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
