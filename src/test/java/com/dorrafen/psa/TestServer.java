package com.dorrafen.psa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.activity.SiteActivity;
import com.dorrafen.psa.activity.launcherActivity;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tests' server on 127.0.0.1. Paths are those under /psa, without the query. A path answers
 * with the replies set for it, in turn (the last one repeats); else the login path with the login
 * reply and any other path with an empty list. Every request is kept: sent/await/take find them,
 * query/form/fields read them. logIn() signs in the user's way (launcher, site and login screens);
 * storeSession() stores what those screens store, without them.
 */
public class TestServer extends Dispatcher {

    /**
     * One record with code "2". Token T-1, employee E01 and entity HQ are what the tests check
     * afterwards. Every display flag is "1" except bi.
     */
    public static final String LOGIN = "{\"code\":\"2\",\"datas\":[{\"token\":\"T-1\",\"empid\":\"E01\",\"empname\":\"Ann Lee\",\"entity\":\"HQ\",\"fundecimal\":\"2\","
            + "\"lstres\":\"1900-01-01\",\"timesheet\":{\"timeeach\":\"0.5\",\"maxworktm\":\"24\",\"worktime\":\"8\",\"btime\":\"09:00\","
            + "\"etime\":\"18:00\",\"tmformat\":\"0\",\"swtmholidy\":\"0\",\"mulentry\":\"0\",\"isshowsettlement\":\"0\",\"isenabledoc\":\"0\","
            + "\"tssrctype\":\"0\",\"blunch\":\"12:00\",\"elunch\":\"13:00\",\"optfld\":\"0\",\"notesreq\":\"0\",\"allowminus\":\"0\"},"
            + "\"expense\":{\"swreimable\":\"1\",\"optfld\":\"0\",\"notesreq\":\"0\",\"swunitcost\":\"0\",\"swquantity\":\"0\","
            + "\"expaccount\":\"0\"},\"overtime\":{\"calmethod\":\"0\",\"refproj\":\"0\",\"tsmethod\":\"0\",\"otblunch\":\"12:00\","
            + "\"otelunch\":\"13:00\",\"isshowot\":\"1\",\"iseditot\":\"1\",\"clockshow\":\"0\"},\"outwork\":{\"swdetail\":\"0\"},"
            + "\"display\":{\"ot\":\"1\",\"lv\":\"1\",\"ts\":\"1\",\"tc\":\"1\",\"ow\":\"1\",\"exp\":\"1\",\"ca\":\"1\",\"com\":\"1\",\"bk\":\"1\","
            + "\"bu\":\"1\",\"tdl\":\"1\",\"bi\":\"0\",\"doc\":\"1\",\"cus\":\"1\",\"con\":\"1\",\"opp\":\"1\",\"log\":\"1\",\"cont\":\"1\",\"eqpuse\":\"1\","
            + "\"mat\":\"1\",\"outproj\":\"1\",\"inv\":\"1\",\"poc\":\"1\",\"cash\":\"1\",\"appeal\":\"1\",\"taskcoop\":\"1\",\"erout\":\"1\","
            + "\"matdelivery\":\"1\",\"projmanage\":\"1\",\"payment\":\"1\",\"conrenewal\":\"1\",\"busdocument\":\"1\",\"setproj\":\"1\","
            + "\"teamts\":\"1\",\"tcsummary\":\"1\",\"tclocation\":\"1\"},\"attendance\":{\"standardworkingtime\":\"09:00\","
            + "\"standardclosingtime\":\"18:00\",\"noonbreakbtime\":\"12:00\",\"noonbreaketime\":\"13:00\",\"noonbreakhours\":\"1\","
            + "\"firstworkingtime\":\"07:00\",\"lastworkingtime\":\"10:00\",\"firstclosingtime\":\"17:00\",\"lastclosingtime\":\"23:00\","
            + "\"standardworkinghours\":\"8\",\"isovernightwork\":\"0\",\"islatethenextday\":\"0\",\"isattendancereq\":\"0\","
            + "\"attendsupperlimit\":\"0\"},\"calendar\":{\"refproj\":\"0\",\"editother\":\"0\",\"editsalecommu\":\"0\",\"editbizcommu\":\"0\"},"
            + "\"contract\":{\"editable\":\"0\",\"checkconprice\":\"0\"},\"chance\":{\"autoassign\":\"0\"},\"customer\":{\"custreq\":\"0\"},"
            + "\"materials\":{\"eqwfbase\":\"0\"}}]}";

    /**
     * A reply with code "2" and no records. It is the default for every path that has no replies
     * of its own.
     */
    public static final String EMPTY = "{\"code\":\"2\",\"datas\":[]}";

    public final MockWebServer server = new MockWebServer();
    private final String login;
    private final Map<String, Deque<MockResponse>> replies = new HashMap<>();
    private final List<RecordedRequest> received = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Like replies, received and taken, this is read and written only under the lock on this
     * object, because dispatch runs on the server's threads.
     */
    private String otherwise = EMPTY;
    /**
     * Index into received of the next request take looks at. It only ever moves forward.
     */
    private int taken;

    public TestServer() throws Exception {
        this(LOGIN);
    }

    /** With another login reply, e.g. other display settings or login(...). */
    public TestServer(String login) throws Exception {
        this.login = login;
        // The dispatcher is set before start, so no request can reach MockWebServer's default
        // queue.
        server.setDispatcher(this);
        server.start();
    }

    /** LOGIN with more fields in its datas[0], e.g. login("\"isenablenewattend\":\"1\""). */
    public static String login(String moreFields) {
        // The fields go right after the token, so moreFields must be whole JSON members with no
        // trailing comma. For example, login("\"a\":\"1\"") gives
        // ...\"token\":\"T-1\",\"a\":\"1\",\"empid\"...
        return LOGIN.replace("\"token\":\"T-1\",", "\"token\":\"T-1\"," + moreFields + ",");
    }

    /** The replies for a path such as "/app/ts/detailsave", one per request in turn; the last one repeats. */
    public synchronized TestServer reply(String path, String... bodies) {
        // With no bodies the queue is empty, and dispatch falls back to the login or otherwise
        // reply for the path.
        Deque<MockResponse> queue = new ArrayDeque<>();
        for (String body : bodies) {
            queue.add(new MockResponse().setBody(body));
        }
        // Replaces any earlier replies for the same path instead of adding to them.
        replies.put(path, queue);
        return this;
    }

    /** Like reply, each body coming ms late, e.g. for a screen that needs its layout before the reply. */
    public synchronized TestServer replyAfter(long ms, String path, String... bodies) {
        reply(path, bodies);
        for (MockResponse response : replies.get(path)) {
            // Only the body is delayed. The status line and headers go out at once.
            response.setBodyDelay(ms, TimeUnit.MILLISECONDS);
        }
        return this;
    }

    /** Answers a path with an HTTP error. */
    public synchronized TestServer fail(String path, int status) {
        // A one-element queue, so every request to the path gets the error.
        replies.put(path, new ArrayDeque<>(List.of(new MockResponse().setResponseCode(status))));
        return this;
    }

    /** The reply for every path without replies of its own (at first EMPTY). */
    public synchronized TestServer otherwise(String body) {
        otherwise = body;
        return this;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        // Recorded before the reply is chosen, so a request counts as sent even when its reply is
        // delayed or is an error.
        received.add(request);
        Deque<MockResponse> queue = replies.get(path(request));
        if (queue != null && !queue.isEmpty()) {
            // The last reply stays in the queue. Bodies A and B answer A, then B, B, B and so on,
            // with the same MockResponse object each time.
            return queue.size() > 1 ? queue.poll() : queue.peek();
        }
        // This test uses the full path, /psa prefix included, and ignores the query, so only
        // /psa/app/sys/login... gets the login reply.
        return new MockResponse().setBody(request.getPath().startsWith("/psa/app/sys/login") ? login : otherwise);
    }

    private static String path(RecordedRequest request) {
        // Drops the query and the /psa prefix. For example, /psa/app/me/info?token=T-1 becomes
        // /app/me/info. A path without /psa stays whole.
        String path = request.getPath().split("\\?", 2)[0];
        return path.startsWith("/psa") ? path.substring(4) : path;
    }

    /** The requests sent so far to a path, in order. */
    public synchronized List<RecordedRequest> sent(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : received) {
            // Exact match: /app/me/info does not match /app/me/info/list.
            if (path(r).equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    /** Waits (main looper idling, about 10 s at most) until the n-th request to path came; gives it. */
    public RecordedRequest await(String path, int n) throws InterruptedException {
        return await(path, null, null, n);
    }

    /** The requests sent so far to a path whose query or form gives field the value, in order. */
    public synchronized List<RecordedRequest> sent(String path, String field, String value) {
        List<RecordedRequest> found = new ArrayList<>();
        for (RecordedRequest r : sent(path)) {
            // A null field matches every request. With a field given, value must not be null, and
            // a request without that field never matches.
            if (field == null || value.equals(fields(r).get(field))) {
                found.add(r);
            }
        }
        return found;
    }

    /**
     * Like await(path, n), counting only requests whose field has the value: the request a screen
     * means when its pages send the same path at once, in no fixed order.
     */
    public RecordedRequest await(String path, String field, String value, int n) throws InterruptedException {
        // 400 rounds of idle(25), each taking at least 25 ms, so the wait is about 10 s.
        for (int i = 0; i < 400 && sent(path, field, value).size() < n; i++) {
            idle(25);
        }
        List<RecordedRequest> found = sent(path, field, value);
        if (found.size() < n) {
            throw new AssertionError(n + " request(s) to " + path + (field == null ? "" : " with " + field + "=" + value)
                    + " expected, " + found.size() + " sent");
        }
        // Lets the app handle the reply on the main thread before the caller looks at the screen.
        idle(150);
        // n counts from 1.
        return found.get(n - 1);
    }

    /**
     * The next request to path after the last one take gave (those between are passed over);
     * waits about 5 s idling the main looper, null if none came.
     */
    public RecordedRequest take(String path) throws InterruptedException {
        // 200 rounds of 25 ms, about 5 s. The looper idles before each look, so the request a
        // click has just caused can be sent.
        for (int i = 0; i < 200; i++) {
            idle(25);
            // The lock is held only for the scan, so dispatch can record new requests while this
            // idles.
            synchronized (this) {
                // Requests to other paths are used up as well. A later take for those paths will
                // not find them.
                while (taken < received.size()) {
                    RecordedRequest r = received.get(taken++);
                    if (path(r).equals(path)) {
                        return r;
                    }
                }
            }
        }
        return null;
    }

    /** A request's query parameters. */
    public Map<String, String> query(RecordedRequest request) {
        Map<String, String> out = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        // For a repeated parameter, queryParameter gives only the first value.
        for (String name : url.queryParameterNames()) {
            out.put(name, url.queryParameter(name));
        }
        return out;
    }

    /** A request's form fields, url-encoded or multipart. */
    public Map<String, String> form(RecordedRequest request) {
        Map<String, String> out = new HashMap<>();
        // Reads a copy, so the recorded body stays unread and form can be called on the same
        // request again.
        String body = request.getBody().clone().readUtf8();
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart")) {
            // Per part: the name, an optional filename, any further header lines up to the blank
            // line, and then the content up to the next boundary. For example, name="signature"
            // with content Hello gives signature=Hello. File parts are read as UTF-8 too.
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(?:; filename=\"[^\"]*\")?\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n--",
                    Pattern.DOTALL).matcher(body);
            while (m.find()) {
                out.put(m.group(1), m.group(2));
            }
        } else if (!body.isEmpty()) {
            // A pair without '=' gets an empty value. A repeated field keeps its last value.
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    // URLDecoder also turns '+' into a space.
                    out.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    // UTF-8 is always supported by Java, so this is not expected to happen.
                    throw new AssertionError(e);
                }
            }
        }
        return out;
    }

    /** Query parameters and form fields together. */
    public Map<String, String> fields(RecordedRequest request) {
        Map<String, String> out = query(request);
        // A form field wins over a query parameter of the same name.
        out.putAll(form(request));
        return out;
    }

    /** Launcher -> site -> login; gives the intent of the main screen the login opens. */
    public Intent logIn() throws Exception {
        launcherActivity launcher = Robolectric.buildActivity(launcherActivity.class).setup().get();
        launcher.findViewById(R.id.before_oneLogin).performClick();
        // next waits for the intent each click starts. Robolectric does not open it, so each
        // screen is built from that intent.
        SiteActivity site = Robolectric.buildActivity(SiteActivity.class, next(launcher)).setup().get();
        ((EditText) site.findViewById(R.id.site_url)).setText(server.url("/psa").toString());
        site.findViewById(R.id.site_next).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(site)).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("ann");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        // The login reply arrives on a pool thread, and next waits for it for up to about 10 s.
        return next(login);
    }

    /** Stores "LoginUrl" and the session (token T-1, employee E01, entity HQ) as the site and login screens do. */
    public TestServer storeSession() {
        Context context = RuntimeEnvironment.getApplication();
        String key = CookieTool.LoginKeys.loginUrlKey;
        CookieTool.putString(context, key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        info.setEntity("HQ");
        // Only the token, employee and entity are set. The other LoginInfo fields are stored at
        // their defaults.
        info.writeCooki(context, info, "0");
        return this;
    }

    /** Opens the screen of type with intent (created, started, resumed); stop() closes it again. */
    public Activity open(Class<? extends Activity> type, Intent intent) {
        // The intent's component is set to type, whatever it named before.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // setup() takes the screen through create, start, resume and making it visible.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the screens open() opened, then the server. */
    public void stop() throws Exception {
        for (ActivityController<?> c : opened) {
            // Each screen is closed on its own. One that is already gone throws, and that must not
            // stop the rest or the server shutdown.
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        server.shutdown();
    }

    /** Runs the main looper until the activity starts another (replies come on a pool thread). */
    public static Intent next(Activity activity) throws InterruptedException {
        // 400 rounds with 25 ms sleeps, about 10 s plus the looper's own time.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        // Fails with the name of the screen that started nothing, rather than returning null.
        throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
    }

    /** Idles the main looper until the condition holds, at most about 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                // Idles once more, so work posted while the condition became true runs before the
                // caller goes on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Idles the main looper for about ms milliseconds. */
    public static void idle(long ms) throws InterruptedException {
        // With ms of zero or less the looper does not idle at all.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** A phone at a fixed place: phone and fine-location permissions granted, location on, the location stand-in's fix set. */
    public static void locatedDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // These are system properties, so they stay set for later tests in the same JVM until
        // clearFix.
        fixAt("39.9087", "116.3975", "1 Main Street");
    }

    /** The fix the location stand-in gives (its settings). */
    public static void fixAt(String latitude, String longitude, String address) {
        System.setProperty("psa.location.latitude", latitude);
        System.setProperty("psa.location.longitude", longitude);
        System.setProperty("psa.location.address", address);
    }

    /** Takes the location stand-in's fix away again. */
    public static void clearFix() {
        System.clearProperty("psa.location.latitude");
        System.clearProperty("psa.location.longitude");
        System.clearProperty("psa.location.address");
    }

    /** Runs the main looper with the clock moving, so timed messages (the location stand-in's fixes) arrive. */
    public static void run(long ms) throws InterruptedException {
        // Each round moves Robolectric's clock by 50 ms, so ms is rounded up to a multiple of 50:
        // run(120) moves it 150 ms. The 10 ms sleep gives pool threads time to post their results.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Types the text into the app's comment dialog shown last (DialogHelper.showCommentDialog) and confirms it. */
    public static void comment(String text) {
        // Only the dialog shown last is used. An earlier comment dialog that is still open is not
        // touched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.write_docdes)).setText(text);
        dialog.findViewById(R.id.btn_docdescOk).performClick();
    }

    /** The text views under root that show text, in layout order. */
    public static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        // A whole-text match. The search does not go into a matching view's children, and the
        // results come in depth-first order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }
}
