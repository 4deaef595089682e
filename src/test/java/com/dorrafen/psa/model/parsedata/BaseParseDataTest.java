/*
 * Tests BaseParseData.requestTrailData against a MockWebServer whose URL is stored as the app's
 * login URL. Each call queues one reply, starts the request and waits for the Message it posts to
 * a main-looper Handler. The tests check the request path and docid, then the what/obj/arg1 the
 * code gives for a data reply, an error reply and an HTTP failure.
 */
package com.dorrafen.psa.model.parsedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.Approve_TrailBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseParseDataTest {

    private final MockWebServer server = new MockWebServer();
    private final List<Message> received = new ArrayList<>();
    /**
     * Each message is copied with Message.obtain because the Looper recycles the original once
     * handleMessage returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            received.add(Message.obtain(msg));
        }
    };
    private Context context;

    @Before
    public void pointTheAppAtTheServer() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        String key = CookieTool.LoginKeys.loginUrlKey;
        // The same key serves as both the preference name and the entry. The base ends in "/psa",
        // so the request path should start with it.
        CookieTool.putString(context, key, key, server.url("/psa").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Waits at most 200 × 25 ms. If no message came, remove(0) throws and the test fails there.
     */
    private Message trail(MockResponse reply) throws Exception {
        server.enqueue(reply);
        new BaseParseData().requestTrailData(handler, "D 7", context);
        for (int i = 0; i < 200 && received.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return received.remove(0);
    }

    @Test
    public void dataReplyGivesTheTrail() throws Exception {
        Message msg = trail(new MockResponse().setBody(
                "{\"code\":\"2\",\"datas\":[{\"action\":\"Approve\",\"empname\":\"Ann\",\"memo\":\"ok\"}]}"));
        RecordedRequest request = server.takeRequest();
        // The request path is the stored base plus "/app/comm/trail". The space in "D 7" is
        // encoded and decodes back to the same docid.
        assertEquals("/psa/app/comm/trail", request.getRequestUrl().encodedPath());
        assertEquals("D 7", request.getRequestUrl().queryParameter("docid"));
        // A code "2" reply gives what 1028, with the parsed trail list in obj.
        assertEquals(1028, msg.what);
        Approve_TrailBean step = ((List<Approve_TrailBean>) msg.obj).get(0);
        assertEquals("Ann", step.getEmpname());
        assertEquals("Approve", step.getAction());
    }

    @Test
    public void errorReplyGivesEveryMessageAndNoReplyGivesTheStatus() throws Exception {
        Message error = trail(new MockResponse().setBody(
                "{\"code\":\"1\",\"msg\":[{\"desc\":\"No access\"},{\"desc\":\"Closed\"}]}"));
        assertEquals(1029, error.what);
        // Every desc is kept, each followed by ";": "No access" and "Closed" give "No
        // access;Closed;".
        assertEquals("No access;Closed;", error.obj);

        // An HTTP 500 gives what 1285, with the status code in arg1.
        Message failed = trail(new MockResponse().setResponseCode(500));
        assertEquals(1285, failed.what);
        assertEquals(500, failed.arg1);
    }
}
