/*
 * Drives the project search screen under Robolectric against a TestServer that scripts the replies
 * for the find-project path. Each test logs in first and stops the server afterwards. Replies
 * queued with reply() answer the screen's requests in the order they arrive, and await() returns a
 * request by its count so its fields can be checked. The tests cover the first load and a tap that
 * hands a row back to the caller, paging by pulling up with the footer's loading and failed
 * states, and a reply that is not JSON. pullUp is public and static so other screens' tests can
 * trigger load-more on a PullToRefreshLayout that wraps a ListView.
 */
package com.dorrafen.psa.activity.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetEntryActivity;
import com.dorrafen.psa.activity.timesheet.activity.TimeSheetFindprojectActivity;
import com.dorrafen.psa.dialog.MessageDialog;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The project picker: the caller's type names the list, pull-up pages it, a tap returns the row. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSearchActivityTest {

    /**
     * Every request in these tests goes to this path, and reply, fail, await and sent are all
     * keyed on it.
     */
    private static final String FIND = "/app/ts/findproject";
    private TestServer app;

    @Before
    public void logIn() throws Exception {
        // Each test gets a fresh server and a logged-in session; the first test expects the token
        // "T-1" from this login in the list request.
        app = new TestServer();
        app.logIn();
    }

    @After
    public void stop() throws Exception {
        // Stopping the server after each test keeps scripted replies from carrying over into the
        // next test.
        app.stop();
    }

    /** A reply of rows P{from}..P{from+count-1} with the server's total. */
    private static String page(int from, int count, int total) {
        // Code "2" marks a list reply here, and total is sent as a string. Example: page(0, 100,
        // 150) builds rows P0 to P99 with total 150, so the screen knows 50 rows remain.
        StringBuilder sb = new StringBuilder("{\"code\":\"2\",\"total\":\"" + total + "\",\"datas\":[");
        for (int i = from; i < from + count; i++) {
            // The comma goes before every row except the first, so the array stays valid JSON; a
            // count of 0 gives an empty datas array.
            sb.append(i == from ? "" : ",").append("{\"proj\":\"P").append(i).append("\",\"projdesc\":\"Project ")
                    .append(i).append("\",\"managername\":\"Bo\",\"status\":\"A\",\"sdate\":\"2026-01-01\"}");
        }
        return sb.append("]}").toString();
    }

    @Test
    public void theTimesheetEntryOpensForTheProjectTheUserTaps() throws Exception {
        app.reply(FIND, page(1, 2, 2));
        // The search screen is built from the exact intent the caller started for result, so the
        // caller's extras reach it unchanged.
        Activity caller = Robolectric.buildActivity(TimeSheetFindprojectActivity.class).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        ProjectSearchActivity search = Robolectric.buildActivity(ProjectSearchActivity.class, pick.intent).setup().get();

        Map<String, String> asked = app.fields(app.await(FIND, 1));
        assertEquals("T-1", asked.get("token"));
        // The first page starts at 0 and asks for 100 rows, which is the page size the paging test
        // relies on; the filter is empty because nothing has been typed.
        assertEquals("0", asked.get("start"));
        assertEquals("100", asked.get("limit"));
        assertEquals("", asked.get("filter"));
        ListView list = search.findViewById(R.id.content_listview);
        assertEquals(2, list.getAdapter().getCount());

        // Position 1 is the second row, P2, because page(1, 2, 2) produced P1 and P2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertTrue(search.isFinishing());

        // The search screen's result is fed back to the caller, which reacts by starting the entry
        // screen with a TimeSheetDetail built from the picked row.
        shadowOf(caller).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent entry = shadowOf(caller).getNextStartedActivity();
        assertEquals(TimeSheetEntryActivity.class.getName(), entry.getComponent().getClassName());
        TimeSheetDetail detail = (TimeSheetDetail) entry.getSerializableExtra("data");
        assertEquals("P2", detail.getProj());
        assertEquals("Project 2", detail.getProjdesc());
    }

    @Test
    public void pullingUpLoadsTheNextPageAndTheFooterGoesBackToIdle() throws Exception {
        // The two replies are used in order: first 100 of 150 rows, then the last 50, starting at
        // P100.
        app.reply(FIND, page(0, 100, 150), page(100, 50, 150));
        ProjectSearchActivity search = Robolectric.buildActivity(ProjectSearchActivity.class,
                new Intent().putExtra("UriType", "ts")).setup().get();
        app.await(FIND, 1);
        ListView list = search.findViewById(R.id.content_listview);
        PullToRefreshLayout layout = search.findViewById(R.id.refresh_view);
        // The footer is taken as the layout's last child and must be a TextView for this cast to
        // work.
        TextView footer = (TextView) layout.getChildAt(layout.getChildCount() - 1);

        pullUp(layout, list);
        // The footer shows the loading text as soon as the pull ends, before the second request
        // has been awaited.
        assertEquals(View.VISIBLE, footer.getVisibility());
        assertEquals(search.getString(R.string.uib1_loading_more), footer.getText().toString());
        Map<String, String> asked = app.fields(app.await(FIND, 2));
        // The next page starts at 100, which is the number of rows already loaded.
        assertEquals("100", asked.get("start"));

        // 100 + 50 rows; index 149 is P149, the last row of page(100, 50, 150).
        assertEquals(150, list.getAdapter().getCount());
        assertEquals("P149", ((com.dorrafen.psa.model.Project) list.getAdapter().getItem(149)).getProj());
        assertEquals(View.GONE, footer.getVisibility());

        // The server has no more rows: a further pull asks nothing.
        pullUp(layout, list);
        // Waiting gives the screen time to send a request if it were going to; the count staying
        // at 2 shows that paging stops once the loaded rows reach the total.
        TestServer.idle(300);
        assertEquals(2, app.sent(FIND).size());
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void aFailedLoadShowsOnTheFooterUntilItHidesAndAPullAsksForThatPageAgain() throws Exception {
        app.reply(FIND, page(0, 100, 300));
        ProjectSearchActivity search = Robolectric.buildActivity(ProjectSearchActivity.class,
                new Intent().putExtra("UriType", "ts")).setup().get();
        app.await(FIND, 1);
        ListView list = search.findViewById(R.id.content_listview);
        PullToRefreshLayout layout = search.findViewById(R.id.refresh_view);
        TextView footer = (TextView) layout.getChildAt(layout.getChildCount() - 1);

        // The next request to FIND is answered with status 500.
        app.fail(FIND, 500);
        pullUp(layout, list);
        app.await(FIND, 2);
        assertEquals(search.getString(R.string.uib1_load_failed), footer.getText().toString());
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Advancing the main looper by a second is enough for the failed text to hide, and the
        // list still holds its 100 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, footer.getVisibility());
        assertEquals(100, list.getAdapter().getCount());

        app.reply(FIND, page(100, 100, 300));
        pullUp(layout, list);
        // The retry asks for start 100 again because the failed page added no rows; after it
        // succeeds the list holds 200.
        assertEquals("100", app.fields(app.await(FIND, 3)).get("start"));
        assertEquals(200, list.getAdapter().getCount());
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** A reply that is not the list (the server's HTML error page) closes the loading dialog and shows an error. */
    @Test
    public void aReplyThatIsNotTheListClosesTheLoadingDialogAndShowsAnError() throws Exception {
        app.reply(FIND, "<html><body>Service Unavailable</body></html>");
        ProjectSearchActivity search = Robolectric.buildActivity(ProjectSearchActivity.class,
                new Intent().putExtra("UriType", "ts")).setup().get();
        app.await(FIND, 1);
        TestServer.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
        // pDialog is read directly from the activity because the test is in the same package.
        assertFalse(search.pDialog.isShowing());
    }

    /** Scrolls the list to its end and drags the layout up far enough to load more, then lets go. */
    public static void pullUp(PullToRefreshLayout layout, ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        // Running the main looper lets the selection take effect before the touches are sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Drag distances are in dp scaled by density, so the gesture covers the same physical
        // length on any screen. It starts 10 px above the bottom and moves up by 20, 80 and 160
        // dp.
        float density = layout.getResources().getDisplayMetrics().density;
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 20 * density, y - 80 * density, y - 160 * density};
        for (int i = 0; i < ys.length; i++) {
            // The first event is DOWN and the rest are MOVE, 10 ms apart, all sharing the down
            // time t.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, ys[i], 0));
        }
        // UP comes at the last position at t + 50, after the last MOVE at t + 30.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }
}
