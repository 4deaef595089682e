package com.dorrafen.psa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.LoginActivity;
import com.dorrafen.psa.activity.SiteActivity;
import com.dorrafen.psa.activity.launcherActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;

/**
 * A server on this machine for the app's tests: the login reply the tests need, and an empty list
 * for every other path. logIn() goes the user's way: launcher, site screen, login screen.
 */
public class TestServer extends Dispatcher {

    static final String LOGIN = "{\"code\":\"2\",\"datas\":[{\"token\":\"T-1\",\"empid\":\"E01\",\"empname\":\"Ann Lee\",\"entity\":\"HQ\",\"fundecimal\":\"2\","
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

    final MockWebServer server = new MockWebServer();
    private final String login;

    TestServer() throws Exception {
        this(LOGIN);
    }

    /** With another login reply, e.g. other display settings. */
    TestServer(String login) throws Exception {
        this.login = login;
        server.setDispatcher(this);
        server.start();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getPath().startsWith("/psa/app/sys/login")) {
            return new MockResponse().setBody(login);
        }
        return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[]}");
    }

    /** Launcher -> site -> login; gives the intent of the main screen the login opens. */
    Intent logIn() throws Exception {
        launcherActivity launcher = Robolectric.buildActivity(launcherActivity.class).setup().get();
        launcher.findViewById(R.id.before_oneLogin).performClick();
        SiteActivity site = Robolectric.buildActivity(SiteActivity.class, next(launcher)).setup().get();
        ((EditText) site.findViewById(R.id.site_url)).setText(server.url("/psa").toString());
        site.findViewById(R.id.site_next).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next(site)).setup().get();
        ((EditText) login.findViewById(R.id.login_user_id)).setText("ann");
        ((EditText) login.findViewById(R.id.login_password)).setText("secret");
        login.findViewById(R.id.login_button).performClick();
        return next(login);
    }

    /** Runs the main looper until the activity starts another (replies come on a pool thread). */
    static Intent next(Activity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(25);
        }
        throw new AssertionError(activity.getClass().getSimpleName() + " opened nothing");
    }

    static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
