/*
 * Robolectric tests drive the overtime screens against a TestServer that answers each path with
 * scripted JSON. The first test goes from the list to an opened row, creates a new document and
 * submits it through an approver pick. The second adds lines to a new document, has the first save
 * refused, and then reopens the saved line to read its fields. Each test builds the next activity
 * from the intent the screen before it started, so the steps depend on the order they are written
 * in. The @After hook stops whatever server the test assigned.
 */
package com.dorrafen.psa.activity.overtime_application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Overtime documents: the list, a new one from it, and a submit that needs an approver. */
@RunWith(RobolectricTestRunner.class)
public class OvertimeDocumentTest {

    /**
     * Each test assigns this first, with its own replies, so that stop() always has a server to
     * stop.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theListCreatesANewDocumentWhoseSubmitNeedingAnApproverGoesAgainUnderTheGivenIdAndTheListReloads() throws Exception {
        // The first submitdoc body has code "2" and an appgroups list, and the test expects it to
        // lead to an approver pick. The second body, code "0", answers the resubmit. The finddoc
        // body with an empty docid serves the blank new document.
        app = new TestServer()
                .reply("/app/ot/listinfo", "{\"code\":\"2\",\"datas\":[{\"docid\":\"OT1\",\"desc\":\"Weekend works\",\"date\":\"2026-12-01\",\"hours\":\"6\",\"status\":\"0\"}]}")
                .reply("/app/ot/finddoc", "{\"code\":\"2\",\"docid\":\"\",\"desc\":\"\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\",\"datas\":[]}")
                .reply("/app/ot/submitdoc",
                        "{\"code\":\"2\",\"datas\":[{\"docid\":\"D7\",\"appgroupcode\":\"G1\",\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                        "{\"code\":\"0\"}");
        app.logIn();
        // setup() runs create, start and resume, and the listinfo request that fills the rows
        // follows from it.
        OvertimeApplicationActivity list = Robolectric.buildActivity(OvertimeApplicationActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        // The rows arrive asynchronously, so until polls until the adapter holds the one listed
        // document.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        // The title joins desc, date, hours and status with two spaces each: "Weekend works",
        // "2026-12-01", "6" and "0".
        assertEquals("Weekend works  2026-12-01  6  0",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.other_row_title)).getText().toString());
        // Clicking position 0 with a null view must start the detail screen for that row's docid,
        // OT1.
        rows.performItemClick(null, 0, 0);
        assertEquals("OT1", shadowOf(list).getNextStartedActivity().getStringExtra("docid"));

        // The create button is found by its localized label through ResourceCache, not by a view
        // id.
        String create = ResourceCache.getInstance(list).getLabel(R.string.Public_CreatDoc);
        TestServer.withText(list.getWindow().getDecorView(), create).get(0).performClick();
        Intent created = shadowOf(list).getNextStartedActivity();
        assertEquals(OvertimeAppliDetailActivity.class.getName(), created.getComponent().getClassName());
        // A new document is started with no docid extra at all.
        assertNull(created.getStringExtra("docid"));
        Activity doc = Robolectric.buildActivity(OvertimeAppliDetailActivity.class, created).setup().get();
        // Waits for the first finddoc request so the description typed next lands on a screen that
        // has loaded.
        app.await("/app/ot/finddoc", 1);
        ((TextView) doc.findViewById(R.id.expesne_doc_describess)).setText("Weekend works");
        ViewGroup bar = (ViewGroup) doc.findViewById(R.id.ll_bottombutton);
        // The bottom bar gets its buttons only after the load, and its first child is clicked as
        // the submit.
        TestServer.until(() -> bar.getChildCount() > 0);
        bar.getChildAt(0).performClick();
        // The first submit sends an empty docid because the document has no id yet.
        assertEquals("", app.form(app.await("/app/ot/submitdoc", 1)).get("docid"));

        // A one-element array lets the lambda keep the intent it finds. until retries until the
        // document has started the approver picker for a result.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(doc).getNextStartedActivityForResult()) != null);
        // The approvers from the reply's appgroups reach the picker under "data". The first one,
        // E08, is handed back under "approverInfo" with RESULT_OK.
        ArrayList<ApproverInfo> offered = pick[0].intent.getExtras().getParcelableArrayList("data");
        Bundle chosen = new Bundle();
        chosen.putParcelable("approverInfo", offered.get(0));
        shadowOf(doc).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtras(chosen));
        // The second submit must carry D7, the id the first reply assigned, and E08 as nextapp.
        Map<String, String> again = app.form(app.await("/app/ot/submitdoc", 2));
        assertEquals("D7", again.get("docid"));
        assertEquals("E08", again.get("nextapp"));
        // A second listinfo request shows that the list reloads after the accepted submit.
        app.await("/app/ot/listinfo", 2);
    }

    /** A line added to a new document gives it its id; a refused line stays open; a saved line shows its fields. */
    @Test
    public void aLineIsAddedToANewDocumentWhichReloadsUnderItsIdAndARefusedLineStaysOpen() throws Exception {
        // Replies come in pairs per path. finddoc gives an empty new document, then D7 holding
        // line L1. savedetail first refuses with code "1" and a message, then accepts with D7/L1.
        // finddetail returns the full line with its times, project, task and one attachment.
        app = new TestServer()
                .reply("/app/ot/finddoc", "{\"code\":\"2\",\"docid\":\"\",\"desc\":\"\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\",\"datas\":[]}",
                        "{\"code\":\"2\",\"docid\":\"D7\",\"desc\":\"\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\","
                                + "\"datas\":[{\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"hours\":\"3\",\"desc\":\"Server move\"}]}")
                .reply("/app/ot/savedetail", "{\"code\":\"1\",\"msg\":[{\"desc\":\"Description is required\"}]}",
                        "{\"code\":\"0\",\"datas\":[{\"docid\":\"D7\",\"reqid\":\"L1\"}]}")
                .reply("/app/ot/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"hours\":\"3\","
                        + "\"notes\":\"Server move\",\"btime\":\"2200\",\"etime\":\"0100\",\"isnextday\":\"1\",\"projdesc\":\"Data centre\","
                        + "\"wbsdesc\":\"Racking\",\"attach\":[{\"attachname\":\"plan.pdf\"}]}]}");
        app.logIn();
        // An intent without a docid opens the detail screen as a new document.
        Activity doc = Robolectric.buildActivity(OvertimeAppliDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OvertimeAppliDetailActivity.class)).setup().get();
        app.await("/app/ot/finddoc", 1);
        // expense_insert1 starts the line editor, which is then built from that started intent.
        doc.findViewById(R.id.expense_insert1).performClick();
        Activity line = Robolectric.buildActivity(OvertimeAppliDetailListActivity.class, shadowOf(doc).getNextStartedActivity()).setup().get();
        ((TextView) line.findViewById(R.id.area_leave_ot_hours)).setText("3");
        line.findViewById(R.id.area_leave_ot_save).performClick();
        // The first save goes out with empty notes, and that is the save the first reply refuses.
        assertEquals("", app.form(app.await("/app/ot/savedetail", 1)).get("notes"));
        // The idle gives the refusal time to be handled. A code "1" reply must leave the editor
        // open.
        TestServer.idle(200);
        assertFalse("a refused line stays open", line.isFinishing());

        ((TextView) line.findViewById(R.id.area_leave_ot_desc)).setText("Server move");
        line.findViewById(R.id.area_leave_ot_save).performClick();
        Map<String, String> saved = app.form(app.await("/app/ot/savedetail", 2));
        // The accepted save still carries an empty docid, because the document only receives D7 in
        // this reply.
        assertEquals("", saved.get("docid"));
        assertEquals("3", saved.get("hours"));
        assertEquals("Server move", saved.get("notes"));
        // The accepted save closes the editor. The document then reloads, and its second finddoc
        // query names D7.
        TestServer.until(line::isFinishing);
        assertEquals("D7", app.query(app.await("/app/ot/finddoc", 2)).get("docid"));

        ListView lines = (ListView) doc.findViewById(R.id.lv_documentdetails);
        TestServer.until(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        TestServer.idle(1100);
        lines.performItemClick(null, 0, 0);
        Activity opened = Robolectric.buildActivity(OvertimeAppliDetailListActivity.class, shadowOf(doc).getNextStartedActivity()).setup().get();
        // Opening the saved row asks finddetail for reqid L1.
        assertEquals("L1", app.query(app.await("/app/ot/finddetail", 1)).get("reqid"));
        TextView more = (TextView) opened.findViewById(R.id.area_leave_ot_more);
        // area_leave_ot_more is filled from the finddetail reply, so waiting for it waits for the
        // whole line.
        TestServer.until(() -> more.getText().length() > 0);
        // btime "2200" is shown as "22:00".
        assertEquals("22:00", ((TextView) opened.findViewById(R.id.area_leave_ot_btime)).getText().toString());
        assertEquals("Data centre", ((TextView) opened.findViewById(R.id.area_leave_ot_project)).getText().toString());
        // The reply has no clock-in or clock-out fields, so both labels stay blank, followed by
        // the attachment name plan.pdf.
        assertEquals("Clock In: \nClock Out: \nAttachments: plan.pdf",
                more.getText().toString());
        assertEquals("Server move", ((TextView) opened.findViewById(R.id.area_leave_ot_desc)).getText().toString());
    }

}
