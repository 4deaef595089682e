/*
 * Drives the timesheet approval screens under Robolectric against a TestServer that answers each
 * endpoint with canned JSON and records the requests it receives. One test goes from the document
 * list to a document's lines and checks which display settings reach the line screen through its
 * intent. The others open a line through openFirstLine, then read and tap the bottom bar through
 * buttons, labels and press, and check the fields of the approve, reject and save requests. Every
 * test assigns app first, and the After method stops it.
 */
package com.dorrafen.psa.activity.timesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Timesheet approval: a document's lines, and a line's detail with the document's display settings. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTsActivityTest {

    /**
     * Read by openFirstLine, so a test must create it before calling that helper.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aDocumentsLineOpensWithTheDocumentsTimeFormatAndOvertimeSettings() throws Exception {
        // The list reply carries the time format, overtime and transfer flags that the test later
        // expects in the line's intent. The detail reply gives the document one line, L1.
        app = new TestServer().storeSession()
                .reply("/app/tdl/tsapps", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TS1\",\"docemp\":\"E07\",\"empname\":\"Bo Chen\","
                        + "\"bdate\":\"2026-12-01\",\"edate\":\"2026-12-07\",\"worktime\":\"40\",\"tmformat\":\"1\",\"showot\":\"1\",\"isot\":\"0\",\"showtransfer\":\"1\"}]}")
                .reply("/app/tdl/tsdocdetail", "{\"code\":\"2\",\"datas\":[{\"tid\":\"T1\",\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"worktime\":\"8\",\"projdesc\":\"Bridge\"}]}");
        // The adapter fills only when the list reply has been handled, hence the wait below.
        ApproveTsActivity list = Robolectric.buildActivity(ApproveTsActivity.class).setup().get();
        ListView docs = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> docs.getAdapter().getCount() == 1);
        // The row title is the employee name and document id separated by two spaces, then a
        // newline, then begin date, " - ", end date, two spaces and the document's work time.
        assertEquals("Bo Chen  TS1\n2026-12-01 - 2026-12-07  40",
                ((TextView) docs.getAdapter().getView(0, null, docs).findViewById(R.id.other_row_title)).getText().toString());
        // Robolectric only records the intent a click starts, so the test builds the document
        // screen from that intent itself.
        docs.performItemClick(null, 0, 0);

        ApproveTsDocInfoActivity doc = Robolectric.buildActivity(ApproveTsDocInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail request must name the tapped document by its id.
        assertEquals("TS1", app.query(app.await("/app/tdl/tsdocdetail", 1)).get("docid"));
        ListView lines = (ListView) doc.findViewById(R.id.other_plain_list);
        TestServer.until(() -> lines.getAdapter().getCount() == 1);
        lines.performItemClick(null, 0, 0);
        // The line's intent takes reqid from the line row, but docemp and the three display flags
        // from the document row, because those values appear only in the list reply.
        Intent line = shadowOf(doc).getNextStartedActivity();
        assertEquals(ApproveTsDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("L1", line.getStringExtra("reqid"));
        assertEquals("E07", line.getStringExtra("docemp"));
        assertEquals("1", line.getStringExtra("tmformat"));
        assertEquals("1", line.getStringExtra("showot"));
        assertEquals("1", line.getStringExtra("showtransfer"));
    }

    /**
     * Builds a one-line detail reply for the given reqid and tid. The uuid is "A" followed by
     * reqid, so L1 gives AL1. With ismodify "0" the hours field opens disabled; with "1" it
     * becomes enabled. All display flags are "0", and the line belongs to document TS1 of employee
     * E07.
     */
    private static String line(String reqid, String tid, String ismodify) {
        return "{\"code\":\"2\",\"datas\":[{\"reqid\":\"" + reqid + "\",\"tid\":\"" + tid + "\",\"uuid\":\"A" + reqid + "\",\"docid\":\"TS1\","
                + "\"docemp\":\"E07\",\"date\":\"2026-12-01\",\"proj\":\"P1\",\"projdesc\":\"Bridge\",\"wbs\":\"W1\",\"wbsdesc\":\"Drawings\","
                + "\"worktime\":\"8\",\"notes\":\"Site survey\",\"isot\":\"0\",\"issettlement\":\"0\",\"tmformat\":\"0\",\"showot\":\"0\","
                + "\"showtransfer\":\"0\",\"ismodify\":\"" + ismodify + "\",\"isapprover\":\"1\",\"showpunchcard\":\"0\"}]}";
    }

    /** Bo Chen's timesheet TS1 as the approval list opens it; its first line is tapped and opened. */
    private ApproveTsDetailActivity openFirstLine(String lines) throws Exception {
        // The document's line-list reply must be in place before the screen built below asks for
        // it.
        app.reply("/app/tdl/tsdocdetail", lines);
        app.logIn();
        // Built by hand with the extras the approval list would pass, with every display flag set
        // to "0".
        Intent doc = new Intent().putExtra("docid", "TS1").putExtra("docemp", "E07").putExtra("tmformat", "0")
                .putExtra("showot", "0").putExtra("isot", "0").putExtra("showtransfer", "0");
        ApproveTsDocInfoActivity list = Robolectric.buildActivity(ApproveTsDocInfoActivity.class, doc).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() > 0);
        rows.performItemClick(null, 0, 0);
        ApproveTsDetailActivity line = Robolectric.buildActivity(ApproveTsDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The line screen fetches the full line; the query must name the line, its employee and
        // its document, with source "1".
        Map<String, String> read = app.query(app.await("/app/ts/detail", 1));
        assertEquals("L1", read.get("reqid"));
        assertEquals("E07", read.get("docemp"));
        assertEquals("TS1", read.get("docid"));
        assertEquals("1", read.get("source"));
        // Waiting on the task description makes sure the detail reply is on screen before callers
        // read fields or tap buttons.
        TestServer.until(() -> "Drawings".equals(text(line, R.id.timesheet_add_tvWbs)));
        return line;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Each child of the bar must be a group whose first child is the label's TextView; otherwise
     * the casts fail. Labels come back in bar order.
     */
    private static List<String> buttons(Activity screen) {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return labels;
    }

    /**
     * Resolves each string id through ResourceCache, in the order given, so the result can be
     * compared with the text buttons() reads.
     */
    private static List<String> labels(Activity screen, int... ids) {
        List<String> labels = new ArrayList<>();
        for (int id : ids) {
            labels.add(ResourceCache.getInstance(screen).getLabel(id));
        }
        return labels;
    }

    /** Taps the bottom bar's button of that label; if it asks for a comment, writes it and confirms. */
    private static void press(Activity screen, int label, String comment) throws InterruptedException {
        // Idles for 1100 ms before every tap, spacing out consecutive presses within one test.
        TestServer.idle(1100);
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // The button is found by the position of its label. A label not on the bar makes indexOf
        // return -1, getChildAt(-1) returns null, and the click then throws a
        // NullPointerException.
        bar.getChildAt(buttons(screen).indexOf(ResourceCache.getInstance(screen).getLabel(label))).performClick();
        // Null means the button is expected to act without asking for a comment.
        if (comment != null) {
            TestServer.comment(comment);
        }
    }

    /** The approver sees a read-only line, approves it by its tid, goes on to the next line and rejects it; the last one closes. */
    @Test
    public void theApproverApprovesALineThenRejectsTheNext() throws Exception {
        // The first detail request is expected to get L1 and the second L2, as the reqid asserts
        // below check. Both lines have ismodify "0", so both open read-only.
        app = new TestServer().reply("/app/ts/detail", line("L1", "T1", "0"), line("L2", "T2", "0"))
                .reply("/app/tdl/appdocs", "{\"code\":\"0\"}").reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        ApproveTsDetailActivity line = openFirstLine("{\"code\":\"2\",\"datas\":[{\"tid\":\"T1\",\"reqid\":\"L1\",\"date\":\"2026-12-01\"},"
                + "{\"tid\":\"T2\",\"reqid\":\"L2\",\"date\":\"2026-12-02\"}]}");
        assertEquals("Bridge", text(line, R.id.timesheet_add_tvproject));
        // Hours "8" in the reply are shown with two decimals.
        assertEquals("8.00", text(line, R.id.timesheet_add_tvhour));
        assertEquals("Site survey", text(line, R.id.timesheet_add_tvNote));
        assertFalse(line.findViewById(R.id.timesheet_add_tvhour).isEnabled());
        // A read-only line offers approve, reject and trail, in that order.
        assertEquals(labels(line, R.string.to_approve, R.string.to_Reject, R.string.trail_title), buttons(line));

        press(line, R.string.to_approve, "Fine");
        Map<String, String> approve = app.fields(app.await("/app/tdl/appdocs", 1));
        // Approval sends a JSON array that pairs each tid (not reqid) with the document's employee
        // under "message", and sends the comment as memo.
        assertEquals("[{\"tid\":\"T1\",\"message\":\"E07\"}]", approve.get("docids"));
        assertEquals("Fine", approve.get("memo"));
        // After an approval the bar holds a single approve_next button.
        TestServer.until(() -> buttons(line).equals(labels(line, R.string.approve_next)));

        press(line, R.string.approve_next, null);
        // approve_next makes a second detail request, this time for L2.
        assertEquals("L2", app.query(app.await("/app/ts/detail", 2)).get("reqid"));
        TestServer.until(() -> buttons(line).contains(ResourceCache.getInstance(line).getLabel(R.string.to_Reject)));
        press(line, R.string.to_Reject, "Wrong task");
        Map<String, String> reject = app.fields(app.await("/app/tdl/rejdocs", 1));
        // Rejection sends a plain JSON array of tids, with the comment in its own memo.
        assertEquals("[\"T2\"]", reject.get("tids"));
        assertEquals("Wrong task", reject.get("memo"));
        // Polls because finishing follows the reject reply, not the tap itself.
        TestServer.until(line::isFinishing);
    }

    /** An approver who may modify changes hours and notes; approving sends the changed line with the comment, and the screen closes. */
    @Test
    public void theApproverEditsALineAndApprovesItWithTheChanges() throws Exception {
        // Only detailsaveapp gets a reply here, since an approval that includes edits is expected
        // to go there rather than to appdocs.
        app = new TestServer().reply("/app/ts/detail", line("L1", "T1", "1")).reply("/app/ts/detailsaveapp", "{\"code\":\"0\"}");
        ApproveTsDetailActivity line = openFirstLine("{\"code\":\"2\",\"datas\":[{\"tid\":\"T1\",\"reqid\":\"L1\",\"date\":\"2026-12-01\"}]}");
        // Waits for the hours field to become enabled, the sign that the editable line has loaded.
        TestServer.until(() -> line.findViewById(R.id.timesheet_add_tvhour).isEnabled());
        ((EditText) line.findViewById(R.id.timesheet_add_tvhour)).setText("7.5");
        ((EditText) line.findViewById(R.id.timesheet_add_tvNote)).setText("Survey only");

        press(line, R.string.to_approve, "Hours corrected");
        Map<String, String> sent = app.fields(app.await("/app/ts/detailsaveapp", 1));
        assertEquals("L1", sent.get("reqid"));
        // The uuid AL1 comes from line(), "A" plus reqid, and must be sent back unchanged.
        assertEquals("AL1", sent.get("uuid"));
        assertEquals("TS1", sent.get("docid"));
        // Edited hours are sent exactly as typed, "7.5", not reformatted to two decimals.
        assertEquals("7.5", sent.get("worktime"));
        assertEquals("Survey only", sent.get("notes"));
        assertEquals("Hours corrected", sent.get("memo"));
        // Fields that were not edited, such as the task and the date, are sent with the values
        // from the detail reply.
        assertEquals("W1", sent.get("wbs"));
        assertEquals("2026-12-01", sent.get("date"));
        TestServer.until(line::isFinishing);
    }

    /** In single-document mode an approver who may modify saves a line over budget and continues: the save is not turned into an approval. */
    @Test
    public void continuingAnOverBudgetSaveDoesNotApproveTheLine() throws Exception {
        // The default login reply is copied with isenabledoc switched to "1".
        app = new TestServer(TestServer.LOGIN.replace("\"isenabledoc\":\"0\"", "\"isenabledoc\":\"1\""))
                .reply("/app/ts/detail", line("L1", "T1", "1"))
                .reply("/app/ts/detailsave", "{\"code\":\"8\",\"msg\":[{\"desc\":\"over budget\"}]}")
                .reply("/app/ts/detailsaveapp", "{\"code\":\"0\"}");
        ApproveTsDetailActivity line = openFirstLine("{\"code\":\"2\",\"datas\":[{\"tid\":\"T1\",\"reqid\":\"L1\",\"date\":\"2026-12-01\"}]}");
        TestServer.until(() -> line.findViewById(R.id.timesheet_add_tvhour).isEnabled());

        // A modifying approver gets a save button in this mode, and its request goes to
        // detailsave.
        press(line, R.string.save, null);
        assertEquals("L1", app.fields(app.await("/app/ts/detailsave", 1)).get("reqid"));
        String goOn = ResourceCache.getInstance(line).getLabel(R.string.Public_Continue);
        // The over-budget reply must bring up a dialog with a Continue button; the poll searches
        // the latest dialog's view tree for that label.
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null
                && !TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), goOn).isEmpty());
        TestServer.idle(1100);
        // Taps Continue after the same 1100 ms spacing that press() uses.
        TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), goOn).get(0).performClick();
        TestServer.idle(1000);
        // After another second of idle time, no request may have reached detailsaveapp.
        assertEquals("Continue after Save approved the line", 0, app.sent("/app/ts/detailsaveapp").size());
    }
}
