package com.dorrafen.psa;

import android.app.Activity;
import android.content.Intent;

import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * TestServer for the UI-base tests in other packages: replies queued per path (the last one
 * repeats), every request but the login kept in order with its url-encoded form fields.
 */
public class UiBaseServer extends TestServer {
    private final Map<String, Queue<MockResponse>> replies = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final Map<RecordedRequest, String> bodies = new HashMap<>();

    public UiBaseServer() throws Exception {
        super();
    }

    /** Replies, in order, to a path under /psa such as "/app/ts/findproject". */
    public synchronized UiBaseServer reply(String path, String... bodies) {
        Queue<MockResponse> queue = new ArrayDeque<>();
        for (String body : bodies) {
            queue.add(new MockResponse().setBody(body));
        }
        replies.put("/psa" + path, queue);
        return this;
    }

    /** Answers a path under /psa with an HTTP error. */
    public synchronized UiBaseServer fail(String path, int status) {
        replies.put("/psa" + path, new ArrayDeque<>(Arrays.asList(new MockResponse().setResponseCode(status))));
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (path.startsWith("/psa/app/sys/login")) {
            return super.dispatch(request);
        }
        bodies.put(request, request.getBody().readUtf8());
        requests.add(request);
        Queue<MockResponse> queue = replies.get(path.contains("?") ? path.substring(0, path.indexOf('?')) : path);
        if (queue != null && !queue.isEmpty()) {
            return queue.size() > 1 ? queue.poll() : queue.peek();
        }
        return super.dispatch(request);
    }

    /** The requests sent so far to a path under /psa. */
    public synchronized List<RecordedRequest> sent(String path) {
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : requests) {
            String p = r.getPath();
            if (p.equals("/psa" + path) || p.startsWith("/psa" + path + "?")) {
                out.add(r);
            }
        }
        return out;
    }

    /** Idles the main looper (bounded) until count requests went to path; gives them. */
    public List<RecordedRequest> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 400 && sent(path).size() < count; i++) {
            idle(25);
        }
        List<RecordedRequest> out = sent(path);
        if (out.size() < count) {
            throw new AssertionError(count + " request(s) to " + path + " expected, sent: " + requests);
        }
        idle(150);
        return out;
    }

    /** Query parameters and url-encoded form fields of a request. */
    public synchronized Map<String, String> fields(RecordedRequest request) throws Exception {
        Map<String, String> out = new HashMap<>();
        for (String name : request.getRequestUrl().queryParameterNames()) {
            out.put(name, request.getRequestUrl().queryParameter(name));
        }
        String body = bodies.get(request);
        if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return out;
    }

    @Override
    public Intent logIn() throws Exception {
        return super.logIn();
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    public static Intent started(Activity activity) throws InterruptedException {
        return next(activity);
    }

    public static void idle(long ms) throws InterruptedException {
        TestServer.idle(ms);
    }
}
