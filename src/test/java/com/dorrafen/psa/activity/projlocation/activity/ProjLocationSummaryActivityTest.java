/*
 * Checks that the clock-in summary screen asks the server for the month it shows, lists that
 * month's days with their clock times, refuses to step past the current month, and steps back one
 * month on the left arrow. A plain MockWebServer answers every request with the same two days. So
 * each request is checked only by its path, token and date parameter. The login URL and token are
 * stored through CookieTool before the screen is built, which is how its requests reach this
 * server.
 */
package com.dorrafen.psa.activity.projlocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjLocationSummaryActivityTest {

    /**
     * Plain MockWebServer, so each request can be taken in order with takeRequest and a timeout.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void logIn() throws Exception {
        // Every request gets the same body whatever its month, so only the request's date
        // parameter shows which month was asked for.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"date\":\"2026-11-30\",\"item\":[{\"proj\":\"P1\","
                        + "\"projdesc\":\"Bridge works\",\"clockin\":\"0830\",\"clockout\":\"1745\"}]},{\"date\":\"2026-11-29\",\"item\":[]}]}");
            }
        });
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        // Points the app's login URL at this server under "/psa", which is why date() expects that
        // prefix on the path.
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        // Stores token T-1 and the employee id, and date() checks that the token is echoed on
        // every request.
        info.writeCooki(RuntimeEnvironment.getApplication(), info, "0");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void asksForTheShownMonthShowsItsDaysAndStepsBackButNotPastThisMonth() throws Exception {
        Activity screen = Robolectric.buildActivity(ProjLocationSummaryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjLocationSummaryActivity.class)).setup().visible().get();
        Calendar month = Calendar.getInstance();
        SimpleDateFormat ym = new SimpleDateFormat("yyyy-MM", Locale.US);
        String thisMonth = ym.format(month.getTime());

        // The first load asks for the first day of the current month, e.g. the current "yyyy-MM"
        // followed by "-01".
        assertEquals(thisMonth + "-01", date(server.takeRequest(10, TimeUnit.SECONDS)));
        List<String> texts = waitForText(screen, "Bridge works");
        // Clock-in "0830" and clock-out "1745" are shown as "08:30 - 17:45", and the day with no
        // items is still listed.
        assertTrue(texts.toString(), texts.contains("2026-11-30") && texts.contains("2026-11-29") && texts.contains("08:30 - 17:45"));

        screen.findViewById(R.id.ll_right).performClick();
        idle(200);
        // takeRequest returns null when nothing arrives within 300 ms, so a null here proves the
        // right arrow sent no request for a later month.
        assertNull("no month after this one is asked for", server.takeRequest(300, TimeUnit.MILLISECONDS));
        assertEquals(thisMonth, ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());

        screen.findViewById(R.id.ll_left).performClick();
        // Calendar.add rolls the year as well, so in January this expects December of the previous
        // year.
        month.add(Calendar.MONTH, -1);
        assertEquals(ym.format(month.getTime()) + "-01", date(server.takeRequest(10, TimeUnit.SECONDS)));
        assertEquals(ym.format(month.getTime()), ((TextView) screen.findViewById(R.id.tv_date)).getText().toString());
    }

    private static String date(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        // Fails the test unless the request went to the summary path under "/psa" with the stored
        // token.
        assertEquals("/psa" + ProjLocationSummaryActivity.SUMMARY_PATH, url.encodedPath());
        assertEquals("T-1", url.queryParameter("token"));
        return url.queryParameter("date");
    }

    /**
     * Polls up to 400 times about 25 ms apart, roughly ten seconds in all, re-reading every text
     * under the list until the wanted text appears; it returns the last reading either way.
     */
    private static List<String> waitForText(Activity screen, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 400 && !texts.contains(text); i++) {
            idle(25);
            // The list is cleared before each pass, so texts removed by a redraw do not linger.
            texts.clear();
            collect(screen.findViewById(R.id.mRecyclerView), texts);
        }
        return texts;
    }

    /**
     * Walks the view tree depth first and adds each TextView's text, including empty texts.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The main looper is drained repeatedly while real time passes, because network replies are
     * handled on other threads and post their results to the main thread.
     */
    private static void idle(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
