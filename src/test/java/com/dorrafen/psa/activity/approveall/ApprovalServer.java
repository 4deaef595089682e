package com.dorrafen.psa.activity.approveall;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;

import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The approval tests' server on 127.0.0.1: replies set per path (the last one repeats, an unset
 * path gets an empty list), every request kept with its query and form fields. start() stores the
 * session the way the site and login screens do: "LoginUrl" and the login's token and employee.
 */
public class ApprovalServer extends Dispatcher {

    public static final class Req {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;

        Req(String path, Map<String, String> query, Map<String, String> form) {
            this.path = path;
            this.query = query;
            this.form = form;
        }
    }

    public final MockWebServer server = new MockWebServer();
    private final Map<String, Deque<String>> replies = new HashMap<>();
    private final List<Req> requests = new ArrayList<>();

    public ApprovalServer start(Context context) throws Exception {
        server.setDispatcher(this);
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        CookieTool.putString(context, key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        info.setEntity("HQ");
        info.writeCooki(context, info, "0");
        return this;
    }

    /** Replies for a path under /psa, given in turn; the last one repeats. */
    public synchronized ApprovalServer reply(String path, String... bodies) {
        Deque<String> queue = new ArrayDeque<>();
        for (String body : bodies) {
            queue.add(body);
        }
        replies.put(path, queue);
        return this;
    }

    private String otherwise = "{\"code\":\"2\",\"total\":\"0\",\"datas\":[]}";

    /** The reply for every path without replies of its own (at first an empty list). */
    public synchronized ApprovalServer otherwise(String body) {
        otherwise = body;
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String[] parts = request.getPath().split("\\?", 2);
        String path = parts[0].startsWith("/psa") ? parts[0].substring(4) : parts[0];
        Req req = new Req(path, decode(parts.length > 1 ? parts[1] : ""), decode(request.getBody().readUtf8()));
        String body;
        synchronized (this) {
            requests.add(req);
            Deque<String> queue = replies.get(path);
            body = queue == null ? otherwise : queue.size() > 1 ? queue.poll() : queue.peek();
        }
        return new MockResponse().setBody(body);
    }

    /** The requests to a path so far, in order. */
    public synchronized List<Req> to(String path) {
        List<Req> found = new ArrayList<>();
        for (Req req : requests) {
            if (req.path.equals(path)) {
                found.add(req);
            }
        }
        return found;
    }

    /** Waits (main looper idling, bounded) until the n-th request to the path came; gives it. */
    public Req await(String path, int n) throws InterruptedException {
        until(() -> to(path).size() >= n);
        return to(path).get(n - 1);
    }

    /** Idles the main looper until the condition holds, at most 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Idles the main looper for about ms milliseconds (replies come on a pool thread). */
    public static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return map;
    }
}
