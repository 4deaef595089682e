package com.dorrafen.psa;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * TestServer for the leave/outwork/expense tests, which live in other packages: the same login,
 * plus replies the test sets per path (path after "/psa", without the query); any other path
 * gets TestServer's empty list.
 */
public class LeaveAreaServer extends TestServer {

    private final Map<String, Deque<String>> replies = new ConcurrentHashMap<>();

    /** TestServer's login with the currency fields the outwork and expense forms read (decimals). */
    public LeaveAreaServer() throws Exception {
        super(LOGIN.replace("\"fundecimal\"", "\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\",\"fundecimal\""));
    }

    /** The reply bodies for a path such as "/app/lv/submitdetail", one per request in turn; the last one stays. */
    public void reply(String path, String... bodies) {
        replies.put(path, new ConcurrentLinkedDeque<>(Arrays.asList(bodies)));
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        int query = path.indexOf('?');
        Deque<String> bodies = replies.get((query < 0 ? path : path.substring(0, query)).replaceFirst("^/psa", ""));
        String body = bodies == null ? null : bodies.size() > 1 ? bodies.poll() : bodies.peek();
        return body != null ? new MockResponse().setBody(body) : super.dispatch(request);
    }

    /** Signs in the user's way (launcher, site, login); the session is then stored. */
    public void signIn() throws Exception {
        logIn();
    }

    /** The next request whose path (after "/psa") starts with prefix, waiting on the main looper; null if none came. */
    public RecordedRequest request(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TestServer.idle(25);
            for (RecordedRequest r; (r = server.takeRequest(1, TimeUnit.MILLISECONDS)) != null; ) {
                if (r.getPath().startsWith("/psa" + prefix)) {
                    return r;
                }
            }
        }
        return null;
    }

    public static Intent started(Activity activity) throws InterruptedException {
        return TestServer.next(activity);
    }

    public static void idle(long ms) throws InterruptedException {
        TestServer.idle(ms);
    }

    public void stop() throws Exception {
        server.shutdown();
    }
}
