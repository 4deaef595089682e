package com.dorrafen.psa.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.tool.AmountUtils;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {

    private TestServer app;

    @Before
    public void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty("psa.location.latitude", "22.3193");
        System.setProperty("psa.location.longitude", "114.1694");
        System.setProperty("psa.location.address", "8 Harbour Road");
    }

    @After
    public void stop() throws Exception {
        app.stop();
        System.clearProperty("psa.location.latitude");
        System.clearProperty("psa.location.longitude");
        System.clearProperty("psa.location.address");
    }

    private static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private static String rows(MainActivity1 main) {
        LinearLayout list = (LinearLayout) main.findViewById(R.id.calendar_schedules);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            sb.append(((TextView) list.getChildAt(i)).getText()).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void theCalendarTabShowsTodaysItemsAndItsClockInSendsTheFix() throws Exception {
        app = new TestServer().reply("/app/ca/personalschedulelist",
                "{\"code\":\"2\",\"datas\":[{\"btime\":\"09:00\",\"etime\":\"10:00\",\"desc\":\"Site visit\"}]}",
                "{\"code\":\"2\",\"datas\":[{\"btime\":\"08:55\",\"desc\":\"Clock-in\"},{\"btime\":\"09:00\",\"etime\":\"10:00\",\"desc\":\"Site visit\"}]}")
                .reply("/app/tc/save", "{\"code\":\"2\",\"datas\":[]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();

        assertEquals(AmountUtils.getToday(), app.fields(app.await("/app/ca/personalschedulelist", 1)).get("date"));
        assertEquals("09:00 - 10:00  Site visit\n", rows(main));

        main.findViewById(R.id.calendar_clock).performClick();
        run(1500);
        Map<String, String> sent = app.fields(app.await("/app/tc/save", 1));
        assertEquals("8 Harbour Road", sent.get("location"));
        assertEquals("22.3193", sent.get("latitude"));
        assertEquals("114.1694", sent.get("longitude"));
        assertEquals(AmountUtils.getToday(), sent.get("date"));

        app.await("/app/ca/personalschedulelist", 2);
        assertEquals("08:55  Clock-in\n09:00 - 10:00  Site visit\n", rows(main));
    }
}
