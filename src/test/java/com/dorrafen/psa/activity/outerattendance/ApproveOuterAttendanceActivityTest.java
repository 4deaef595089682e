/*
 * Robolectric test that approves another employee's field work request in two rounds. The first
 * approve call gets back an approver group, the test picks an approver in the picker, and the
 * second call carries that approver. The test signs in, opens the approval hub, the field work
 * approval list and the request behind its first row. It checks reqid, memo and nextapp in each
 * call, and that the screen finishes and the list is fetched again.
 */
package com.dorrafen.psa.activity.outerattendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.dialog.SelectApproverActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Field work requests to approve: a row opens another employee's request read-only, approved with a comment and the next approver. */
@RunWith(RobolectricTestRunner.class)
public class ApproveOuterAttendanceActivityTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aRowOpensItsRequestWhichIsApprovedToTheNextApproverAndTheListReloads() throws Exception {
        // Signs in with a login reply carrying these settings before the approval screens are
        // opened.
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
        app.reply("/app/tdl/owapps", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"tid\":\"T5\",\"reqid\":\"W5\",\"empname\":\"Bo Chen\",\"reason\":\"Client visit\"}]}");
        app.reply("/app/ow/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"W5\",\"tid\":\"T5\",\"status\":\"1\",\"docemp\":\"E02\","
                + "\"empname\":\"Bo Chen\",\"reason\":\"Client visit\",\"reqdate\":\"2026-12-01\",\"bdate\":\"2026-12-02\",\"edate\":\"2026-12-02\","
                + "\"btime\":\"09000000\",\"etime\":\"18000000\",\"ebtime\":\"09000000\",\"eetime\":\"18000000\",\"extcost\":\"25\","
                + "\"showflow\":\"0\",\"relateproj\":\"0\",\"attach\":[]}]}");
        // appow answers first with one approver group, which leads to the picker, and then with
        // code "0" for the second call.
        app.reply("/app/tdl/appow", "{\"code\":\"2\",\"datas\":[{\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        new ApproveAllHelper().openApproveActivity(hub, "ERRANDS", "Field work", "1");
        Activity list = app.open(ApproveOuterAttendanceActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Laying the list out at an exact size makes the RecyclerView create the view holder for
        // position 0 before it is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Apply_Errand_DetailActivity.class.getName(), open.getComponent().getClassName());
        Activity doc = app.open(Apply_Errand_DetailActivity.class, open);
        assertEquals("W5", app.query(app.await("/app/ow/finddetail", 1)).get("reqid"));
        ViewGroup bar = (ViewGroup) doc.findViewById(R.id.ll_bottombutton);
        View[] approve = new View[1];
        // The bar is filled only after the detail loads, so the test polls until approve, mark 5,
        // is present.
        TestServer.until(() -> (approve[0] = button(bar, 5)) != null);
        assertNull(button(bar, 4)); // E02's request: no Unsubmit for the approver
        approve[0].performClick();
        TestServer.comment("fine");
        Map<String, String> first = app.fields(app.await("/app/tdl/appow", 1));
        assertEquals("W5", first.get("reqid"));
        assertEquals("fine", first.get("memo"));
        // The first approve goes out with an empty nextapp.
        assertEquals("", first.get("nextapp"));

        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(doc).getNextStartedActivityForResult()) != null);
        // The approver picker must be started with request code 6.
        assertEquals(6, pick[0].requestCode);
        SelectApproverActivity picker = Robolectric.buildActivity(SelectApproverActivity.class, pick[0].intent).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 0, 0);
        // The picker's own result Intent, produced by tapping its first row, is handed back to the
        // request screen with RESULT_OK.
        shadowOf(doc).receiveResult(pick[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Map<String, String> again = app.fields(app.await("/app/tdl/appow", 2));
        assertEquals("W5", again.get("reqid"));
        assertEquals("fine", again.get("memo"));
        // The second call repeats the reqid and memo and adds the picked approver E08.
        assertEquals("E08", again.get("nextapp"));
        TestServer.until(doc::isFinishing);
        app.await("/app/tdl/owapps", 2); // the list reloads
    }

    /** The bar's button of the mark, null while it has none. */
    private static View button(ViewGroup bar, int mark) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child of the bar must carry a SpinnerPopTypeBean tag, because the cast and
            // getMarkId run on each child until one matches.
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == mark) {
                return bar.getChildAt(i);
            }
        }
        // Returning null rather than throwing lets until poll for a button that has yet to appear,
        // and lets the test assert that one is absent.
        return null;
    }
}
