package com.dorrafen.psa;

import android.app.Activity;
import android.content.Intent;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * TestServer for the timesheet and attendance tests in other packages: replies queued per path
 * (the last one repeats), every request other than the login kept in order, form fields read from
 * a url-encoded or multipart body.
 */
public class TsAreaServer extends TestServer {
    private final Map<String, Queue<String>> replies = new HashMap<>();
    public final List<RecordedRequest> requests = new ArrayList<>();
    private final Map<RecordedRequest, String> bodies = new HashMap<>();

    public TsAreaServer() throws Exception {
        super();
    }

    /** With more fields in the login reply's datas[0], e.g. "\"isenablenewattend\":\"1\"". */
    public TsAreaServer(String moreLoginFields) throws Exception {
        super(LOGIN.replace("\"token\":\"T-1\",", "\"token\":\"T-1\"," + moreLoginFields + ","));
    }

    /** Replies for a path under /psa, e.g. "/app/ts/detailsave", given in the order they are sent. */
    public TsAreaServer reply(String path, String... bodies) {
        replies.put("/psa" + path, new ArrayDeque<>(java.util.Arrays.asList(bodies)));
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        if (!path.startsWith("/psa/app/sys/login")) {
            bodies.put(request, request.getBody().readUtf8());
            requests.add(request);
        }
        String bare = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
        Queue<String> queue = replies.get(bare);
        if (queue != null && !queue.isEmpty()) {
            return new MockResponse().setBody(queue.size() > 1 ? queue.poll() : queue.peek());
        }
        return super.dispatch(request);
    }

    /** The requests sent to a path under /psa, in order. */
    public synchronized List<RecordedRequest> sent(String path) {
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith("/psa" + path) && (r.getPath().length() == path.length() + 4
                    || r.getPath().charAt(path.length() + 4) == '?')) {
                out.add(r);
            }
        }
        return out;
    }

    /** Form fields of a request (multipart parts or url-encoded pairs; query parameters too). */
    public synchronized Map<String, String> fields(RecordedRequest request) {
        Map<String, String> out = new HashMap<>();
        if (request.getRequestUrl() != null) {
            for (String name : request.getRequestUrl().queryParameterNames()) {
                out.put(name, request.getRequestUrl().queryParameter(name));
            }
        }
        String body = bodies.get(request);
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart")) {
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--", Pattern.DOTALL).matcher(body);
            while (m.find()) {
                out.put(m.group(1), m.group(2));
            }
        } else if (body != null && !body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    out.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return out;
    }

    /** Waits (bounded, idling the main looper) until a request to path has been sent count times. */
    public List<RecordedRequest> await(String path, int count) throws InterruptedException {
        for (int i = 0; i < 400 && sent(path).size() < count; i++) {
            idle(25);
        }
        List<RecordedRequest> out = sent(path);
        if (out.size() < count) {
            throw new AssertionError(count + " request(s) to " + path + " expected, sent: " + requests);
        }
        idle(100);
        return out;
    }

    @Override
    public Intent logIn() throws Exception {
        return super.logIn();
    }

    public void stop() throws Exception {
        server.shutdown();
    }

    public static Intent nextStarted(Activity activity) throws InterruptedException {
        return next(activity);
    }

    public static void idle(long ms) throws InterruptedException {
        TestServer.idle(ms);
    }
}
