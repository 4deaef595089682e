/*
 * Two Robolectric tests of OverTime_applyActivity against a TestServer that answers
 * /app/tdl/otapps. The first opens the list the way the approvals hub does, through
 * ApproveAllHelper. It checks the approver and token sent, the text of the single row, and the
 * detail screen a tap starts. The second feeds an entry with no notes and waits for a
 * MessageDialog. @After stops the server each test created.
 */
package com.dorrafen.psa.activity.apply_overtime;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.dialog.MessageDialog;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The overtime documents an approver has to approve, opened from the approvals. */
@RunWith(RobolectricTestRunner.class)
public class OverTimeApproveListTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theApproversOvertimeDocumentsAreListedAndATappedOneOpens() throws Exception {
        // One document with its ids, notes, employee, date, hours and detail count; total "1".
        app = new TestServer().reply("/app/tdl/otapps", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"docid\":\"OT4\",\"reqid\":\"R4\","
                + "\"notes\":\"Server move\",\"empname\":\"Bo Chen\",\"date\":\"2026-12-05\",\"hours\":\"3\",\"detailcount\":\"1\"}]}");
        app.logIn();
        Activity hub = Robolectric.buildActivity(ApproveAllListActivity.class).setup().get();
        // The "OTAPP" code makes the helper start the overtime list from the hub, instead of the
        // test building it directly.
        new ApproveAllHelper().openApproveActivity(hub, "OTAPP", "", "1");
        // The list is built from the intent the hub started, so it receives the same extras as in
        // the app.
        OverTime_applyActivity list = Robolectric.buildActivity(OverTime_applyActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();

        Map<String, String> asked = app.query(app.await("/app/tdl/otapps", 1));
        // The approver parameter carries the logged-in employee's id.
        assertEquals("E01", asked.get("approver"));
        assertEquals("T-1", asked.get("token"));
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        // Polls because the rows are filled in after the reply arrives.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        // The title is the employee name, a newline, then notes, date and hours joined by two
        // spaces.
        assertEquals("Bo Chen\nServer move  2026-12-05  3",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.other_row_title)).getText().toString());

        // A null view is passed; only the position 0 matters to the click.
        rows.performItemClick(null, 0, 0);
        Intent doc = shadowOf(list).getNextStartedActivity();
        assertEquals(OvertimeAppliDetailActivity.class.getName(), doc.getComponent().getClassName());
        // The detail screen receives the document id from the row as the "docid" extra.
        assertEquals("OT4", doc.getStringExtra("docid"));
    }

    /** A row the list cannot be read from (here without its notes) shows an error instead of nothing. */
    @Test
    public void aRowWithoutNotesShowsAnError() throws Exception {
        // The same row but without the notes and reqid keys.
        app = new TestServer().reply("/app/tdl/otapps", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"docid\":\"OT4\","
                + "\"empname\":\"Bo Chen\",\"date\":\"2026-12-05\",\"hours\":\"3\",\"detailcount\":\"1\"}]}");
        app.logIn();
        // Built with no intent, so the list starts without extras from the hub.
        Robolectric.buildActivity(OverTime_applyActivity.class).setup();
        app.await("/app/tdl/otapps", 1);
        // Polls until the latest dialog is a MessageDialog that is showing.
        TestServer.until(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
