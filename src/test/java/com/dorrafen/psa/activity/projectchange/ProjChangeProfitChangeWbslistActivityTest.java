/*
 * Robolectric tests cover the gross-margin WBS list of a project change, paged by 10, against a
 * MockWebServer whose dispatcher builds rows from each request's query. The @Before hook starts
 * the server, stores its URL and a login in the cookie store, opens the top level of change R9,
 * and checks the first request and first page. One test drills into W1 and backs out twice. The
 * other loads the second page and then drills down. Requests are consumed in order by
 * assertRequest, so each call checks the next one sent.
 */
package com.dorrafen.psa.activity.projectchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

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

/** The gross-margin WBS rows of a project change: a level of 12 rows paged by 10, W1 with one child. */
@RunWith(RobolectricTestRunner.class)
public class ProjChangeProfitChangeWbslistActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh server.
     */
    private final MockWebServer server = new MockWebServer();
    private ProjChangeProfitChangeWbslistActivity screen;

    @Before
    public void logIn() throws Exception {
        // parentid W1 yields one child, W1.1. Any other parent yields 12 rows, W1 to W12. start
        // selects a window of at most 10, so start 10 runs i from 10 to 11 and gives W11 and W12.
        // Only W1 has haschild "1", and every row has income 100, cost 40 and profit 60.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String parent = url.queryParameter("parentid");
                // Each request must carry start, because parseInt fails on a missing value.
                int start = Integer.parseInt(url.queryParameter("start"));
                StringBuilder rows = new StringBuilder();
                int total = "W1".equals(parent) ? 1 : 12;
                for (int i = start; i < Math.min(total, start + 10); i++) {
                    // Ids count from 1, so i = 0 gives W1.
                    String id = "W1".equals(parent) ? "W1." + (i + 1) : "W" + (i + 1);
                    // A comma goes before every row except the first of the window.
                    rows.append(i > start ? "," : "").append("{\"wbsid\":\"").append(id).append("\",\"wbsdesc\":\"").append(id)
                            .append(" desc\",\"haschild\":\"").append("W1".equals(id) ? "1" : "0")
                            .append("\",\"incomechange\":\"100\",\"costchange\":\"40\",\"profitchange\":\"60\"}");
                }
                // The header fields are the same on every page, and orgname "North" is the value
                // the setup reads back.
                return new MockResponse().setBody("{\"code\":\"2\",\"total\":" + total + ",\"datas\":[{\"orgname\":\"North\","
                        + "\"sdate\":\"\",\"edate\":\"\",\"responsible\":\"Ann Lee\",\"details\":[" + rows + "]}]}");
            }
        });
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        // Stores the login URL, with the key used as both name and entry, as the server's /psa
        // path. assertRequest therefore expects paths to start with /psa.
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        // Writes token T-1 and empid E01 as the logged-in user before the screen opens.
        info.writeCooki(RuntimeEnvironment.getApplication(), info, "0");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjChangeProfitChangeWbslistActivity.class);
        intent.putExtra("reqid", "R9");
        // An empty parentid opens the top level.
        intent.putExtra("parentid", "");
        intent.putExtra("projdesc", "Harbour");
        screen = Robolectric.buildActivity(ProjChangeProfitChangeWbslistActivity.class, intent).setup().get();
        assertRequest("", "0");
        // The first page holds 10 of the 12 top-level rows.
        waitForRows(10);
        assertEquals("North", ((TextView) screen.findViewById(R.id.tvprojincomechangenuit)).getText().toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aRowWithChildrenOpensItsLevelAndBackRestoresTheLevelBeforeThenCloses() throws Exception {
        // Row 0 is W1, the only row with children. Clicking it requests W1's level from start 0.
        row(0).performClick();
        assertRequest("W1", "0");
        waitForRows(1);
        assertEquals("W1.1 desc", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());

        // The first back is checked at once, with no wait, so the top level's 10 rows must come
        // back without a new fetch.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10, list().getCount());
        assertEquals("W1 desc", ((TextView) row(0).findViewById(android.R.id.text1)).getText().toString());
        assertFalse(screen.isFinishing());
        // A back at the top level finishes the screen.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndALaterDrillDownStartsItsLevelAtTheTop() throws Exception {
        // Calls onLoadMore directly with the refresh layout, and this must request start 10.
        screen.onLoadMore((PullToRefreshLayout) screen.findViewById(R.id.refresh_view));
        assertRequest("", "10");
        waitForRows(12);
        // Position 10 is W11, appended after W1 to W10.
        assertEquals("W11 desc", ((TextView) row(10).findViewById(android.R.id.text1)).getText().toString());

        // Drilling down after paging must still request the child level from start 0.
        row(0).performClick();
        assertRequest("W1", "0");
        waitForRows(1);
    }

    private void assertRequest(String parent, String start) throws InterruptedException {
        // If no request arrives within 10 seconds, takeRequest gives null and the test fails on
        // this line.
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + ProjChangeProfitChangeWbslistPresenter.LIST_PATH, url.encodedPath());
        assertEquals("R9", url.queryParameter("reqid"));
        assertEquals(parent, url.queryParameter("parentid"));
        assertEquals(start, url.queryParameter("start"));
        // The page size is sent as limit 10.
        assertEquals("10", url.queryParameter("limit"));
    }

    private ListAdapter list() {
        return ((ListView) screen.findViewById(R.id.lvincomechange)).getAdapter();
    }

    /**
     * Each call builds a fresh row view through getView with no view to reuse.
     */
    private View row(int position) {
        ListView listView = (ListView) screen.findViewById(R.id.lvincomechange);
        return list().getView(position, null, listView);
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 seconds, idling the main looper so posted callbacks
     * run, then asserts the count.
     */
    private void waitForRows(int count) throws InterruptedException {
        for (int i = 0; i < 400 && list().getCount() != count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(count, list().getCount());
    }
}
