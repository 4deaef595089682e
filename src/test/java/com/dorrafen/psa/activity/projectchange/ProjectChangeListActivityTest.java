/*
 * Checks that a project change opened from the to-do list reaches its gross margin change by WBS,
 * and that the requisition id (reqid) R5 from the list row is carried all the way to the WBS
 * request. The flow goes list row, then the generic detail screen, then the label tap that opens
 * the WBS screen. Each screen is built by hand from the intent the one before it recorded. The
 * stub server's replies are registered before the first screen is built, so every request finds
 * its body ready.
 */
package com.dorrafen.psa.activity.projectchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.app.ResourceCache;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProjectChangeListActivityTest {

    /**
     * Shared stub server and session for one test; it is rebuilt in start() and shut down in
     * stop(), so no replies or recorded requests carry over between tests.
     */
    private TestServer app;

    @Before
    public void start() throws Exception {
        // The session is stored before any activity is built, because each screen reads it when it
        // sends its first request.
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A project change of the to-do list opens as its detail, whose title bar lists its gross margin change by WBS. */
    @Test
    public void aProjectChangeShowsItsGrossMarginChangeByWbs() throws Exception {
        // One list row whose reqid R5 is the value asserted later in the WBS query, which shows
        // the id survives two screen hops.
        app.reply(ProjectChangeListActivity.LIST_PATH, "{\"code\":\"2\",\"total\":1,\"datas\":[{\"tid\":\"T5\",\"reqid\":\"R5\","
                + "\"empname\":\"Ann Lee\",\"reqdate\":\"2024-05-02\",\"docdesc\":\"Harbour scope\"}]}");
        // One WBS line with income 100, cost 40 and profit 60, which appear further down as "100 /
        // 40 / 60", plus the responsible name shown in the header.
        app.reply(ProjChangeProfitChangeWbslistPresenter.LIST_PATH, "{\"code\":\"2\",\"total\":1,\"datas\":[{\"orgname\":\"North\","
                + "\"responsible\":\"Bo Chan\",\"details\":[{\"wbsid\":\"W1\",\"wbsdesc\":\"Civil works\",\"haschild\":\"0\","
                + "\"incomechange\":\"100\",\"costchange\":\"40\",\"profitchange\":\"60\"}]}]}");
        Activity list = Robolectric.buildActivity(ProjectChangeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectChangeListActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The adapter is set only once the list reply arrives off the main thread, so it is
        // checked for null before its count is read.
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // these two calls findViewHolderForAdapterPosition(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric only records a started intent and does not launch it, so the next screen is
        // built from this intent by hand.
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(UserDefinedDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity change = Robolectric.buildActivity(UserDefinedDetailActivity.class, detail).setup().get();
        // The label is looked up by its localized text, because the clickable row carries that
        // text rather than a known view id.
        label(change, R.string.grossmarginchange).performClick();
        Intent open = shadowOf(change).getNextStartedActivity();
        assertEquals(ProjChangeProfitChangeWbslistActivity.class.getName(), open.getComponent().getClassName());
        Activity wbs = Robolectric.buildActivity(ProjChangeProfitChangeWbslistActivity.class, open).setup().get();
        // Waits for the first WBS request, which is only sent after the WBS screen is set up on
        // the line above.
        Map<String, String> query = app.query(app.await(ProjChangeProfitChangeWbslistPresenter.LIST_PATH, 1));
        assertEquals("R5", query.get("reqid"));
        assertEquals("", query.get("parentid"));
        ListView lines = (ListView) wbs.findViewById(R.id.lvincomechange);
        TestServer.until(() -> lines.getAdapter().getCount() == 1);
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("Civil works", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Income, cost and profit change are joined in that order with " / " in the row's second
        // line.
        assertEquals("100 / 40 / 60", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        assertEquals("Bo Chan", ((TextView) wbs.findViewById(R.id.tvprojincomechangecharge)).getText().toString());
    }

    /**
     * Returns the first view under the decor view whose text equals the localized label for res,
     * and fails with that text as the message if no view matches.
     */
    private static View label(Activity activity, int res) {
        String text = ResourceCache.getInstance(activity).getLabel(res);
        List<View> found = TestServer.withText(activity.getWindow().getDecorView(), text);
        assertTrue(text, !found.isEmpty());
        return found.get(0);
    }

}
