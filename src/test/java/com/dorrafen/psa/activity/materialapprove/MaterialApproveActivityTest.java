/*
 * Robolectric test that follows material use approval from the approval hub, through the approval
 * list, into the request screen and on to the next request. The TestServer is given canned replies
 * for the list, the two detail loads, approve and reject. The test taps through the screens and
 * checks each request's fields, the buttons shown after each step, and that the list is fetched
 * again after each decision.
 */
package com.dorrafen.psa.activity.materialapprove;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.mtuse.activity.MtuseDetailActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Material use requests to approve: a row opens the request as the approver's, approved, then the next rejected. */
@RunWith(RobolectricTestRunner.class)
public class MaterialApproveActivityTest {

    /**
     * One detail reply; the second request's reply is made from it by swapping the ids and the
     * description.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"M1\",\"tid\":\"T1\",\"desc\":\"Cement for pier 3\",\"status\":\"1\","
            + "\"proj\":\"P1\",\"projdesc\":\"Harbour pier\",\"attach\":[],\"details\":[]}]}";

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aRowIsApprovedInItsRequestThenTheNextIsRejectedAndTheListReloads() throws Exception {
        app = new TestServer().storeSession()
                .reply("/app/tdl/mtapps", "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                        + "{\"tid\":\"T1\",\"reqid\":\"M1\",\"empname\":\"Ann Lee\",\"desc\":\"Cement for pier 3\"},"
                        + "{\"tid\":\"T2\",\"reqid\":\"M2\",\"empname\":\"Bo Chen\",\"desc\":\"Rebar for the deck\"}]}")
                .reply("/app/mtuse/finddetail", DETAIL, DETAIL.replace("M1", "M2").replace("T1", "T2").replace("Cement for pier 3", "Rebar for the deck"))
                .reply("/app/tdl/appmt", "{\"code\":\"0\"}")
                .reply("/app/tdl/rejmt", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // The helper starts the approval list from the hub; the Intent it started is read from the
        // hub's shadow and opened as the list.
        new ApproveAllHelper().openApproveActivity(hub, "EQMATAPP", "Material use", "2");
        Activity list = app.open(MaterialApproveActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Laying the list out at an exact 480 by 1600 makes the RecyclerView create a view holder
        // for position 0 before it is clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MtuseDetailActivity.class.getName(), open.getComponent().getClassName());
        Activity doc = app.open(MtuseDetailActivity.class, open);
        Map<String, String> load = app.query(app.await("/app/mtuse/finddetail", 1));
        assertEquals("M1", load.get("reqid"));
        // A request opened from this list is loaded with type "1".
        assertEquals("1", load.get("type"));
        EditText desc = (EditText) doc.findViewById(R.id.mtuse_desc);
        TestServer.until(() -> "Cement for pier 3".equals(desc.getText().toString()));
        // Opened for approval, the request screen shows reject and hides save.
        assertEquals(View.VISIBLE, doc.findViewById(R.id.mtuse_reject).getVisibility());
        assertEquals(View.GONE, doc.findViewById(R.id.mtuse_save).getVisibility());

        doc.findViewById(R.id.mtuse_approve).performClick();
        // comment answers the comment prompt with "ok", which the approve call sends as memo.
        TestServer.comment("ok");
        Map<String, String> approve = app.fields(app.await("/app/tdl/appmt", 1));
        assertEquals("M1", approve.get("reqid"));
        assertEquals("ok", approve.get("memo"));
        // After approval the list is fetched again, and the request screen swaps approve for next.
        app.await("/app/tdl/mtapps", 2); // the list reloads
        TestServer.until(() -> doc.findViewById(R.id.mtuse_next).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, doc.findViewById(R.id.mtuse_approve).getVisibility());

        doc.findViewById(R.id.mtuse_next).performClick();
        // Next loads the second request, M2, through the second finddetail call.
        assertEquals("M2", app.query(app.await("/app/mtuse/finddetail", 2)).get("reqid"));
        TestServer.until(() -> "Rebar for the deck".equals(desc.getText().toString()));
        doc.findViewById(R.id.mtuse_reject).performClick();
        TestServer.comment("not now");
        Map<String, String> reject = app.fields(app.await("/app/tdl/rejmt", 1));
        // Reject sends reqids as a JSON array even for a single request, along with the memo.
        assertEquals("[\"M2\"]", reject.get("reqids"));
        assertEquals("not now", reject.get("memo"));
        // After rejecting, the screen finishes and the list is fetched a third time.
        TestServer.until(doc::isFinishing);
        app.await("/app/tdl/mtapps", 3);
    }
}
