/*
 * A Robolectric test covers the approval list for staffing needs, reached from the approve-all hub
 * through ApproveAllHelper with the code SXDPMNEEDREQD. The @Before hook creates a TestServer with
 * a stored session, and the test then adds the replies it needs. The test lays out the
 * RecyclerView so view holders exist, unticks the first need and approves with a comment. It
 * checks that only the second need is sent, and that clicking the second row opens that need's
 * detail.
 */
package com.dorrafen.psa.activity.pmproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.pmproject.activity.PmprojectApproveListActivity;
import com.dorrafen.psa.activity.pmproject.activity.PmprojectDetailActivity;


import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Project staffing needs to approve, drawn by their own rows: a check box leaves one out, a row opens its need. */
@RunWith(RobolectricTestRunner.class)
public class PmprojectApproveListTest {

    /**
     * Created in start() with a stored session. Each test registers its own replies before opening
     * screens.
     */
    private TestServer app;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void anUncheckedNeedIsLeftOutOfTheApprovalAndARowOpensItsNeed() throws Exception {
        // Two needs, T1/D1 and T2/D2, are served on the activity's own LIST_PATH.
        app.reply(PmprojectApproveListActivity.LIST_PATH, "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"tid\":\"T1\",\"docid\":\"D1\",\"empname\":\"Ann Lee\",\"manager\":\"Ken Ho\",\"customer\":\"Acme\",\"project\":\"Harbour bridge\"},"
                + "{\"tid\":\"T2\",\"docid\":\"D2\",\"empname\":\"Bo Chen\",\"manager\":\"Di Ng\",\"customer\":\"Bolt\",\"project\":\"Tunnel\"}]}");
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // The helper starts the list from the hub, and the list is built from that intent so it
        // receives the helper's extras.
        new ApproveAllHelper().openApproveActivity(hub, "SXDPMNEEDREQD", "Staffing need", "1");
        Activity list = app.open(PmprojectApproveListActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates view holders only after measure and layout. At 480 by 1600
        // pixels, position 1 has a holder to read.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        View second = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tunnel", ((TextView) second.findViewById(R.id.tv_project)).getText().toString());
        assertEquals("Di Ng", ((TextView) second.findViewById(R.id.tv_manager)).getText().toString());

        // Rows start ticked, as the single docid sent shows, so clicking linear_check on row 0
        // leaves T1 out.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_check).performClick();
        ((ViewGroup) list.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();
        // Supplies "ok" as the approval comment before the appdocs request is awaited.
        TestServer.comment("ok");
        // docids is a JSON array of tid/docid objects, and only T2/D2 remains in it.
        JSONArray docs = new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids"));
        assertEquals(1, docs.length());
        assertEquals("T2", docs.getJSONObject(0).getString("tid"));
        assertEquals("D2", docs.getJSONObject(0).getString("docid"));

        // rll_click on the second row must start PmprojectDetailActivity with that need's docid,
        // D2.
        second.findViewById(R.id.rll_click).performClick();
        Intent need = shadowOf(list).getNextStartedActivity();
        assertEquals(PmprojectDetailActivity.class.getName(), need.getComponent().getClassName());
        assertEquals("D2", need.getStringExtra("docid"));
    }

}
