/*
 * Robolectric tests that drive the expense screens against the local TestServer and check both the
 * requests the screens send and what they show. A new server is made and logged in before each
 * test and stopped after it, and each test queues the replies it needs before it builds the first
 * activity. The page and doc helpers build those reply bodies. The other helpers act as the user:
 * pullUp drags a list, longPress opens a row's menu, and pick answers a picker that a screen
 * started for a result. openDocument goes from the main screen to the expense list and opens the
 * single document there, so both document tests begin with a loaded document screen.
 */
package com.dorrafen.psa.activity.expenses.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.expenses.ExpenseDetailFragment;
import com.dorrafen.psa.activity.expenses.ExpenseSubmitListActivity;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExpenseDocListTest {

    /**
     * Shared by the helpers and tests of one run; signIn replaces it for every test, so replies
     * queued in one test do not reach the next.
     */
    private TestServer app;

    @Before
    public void signIn() throws Exception {
        // The login reply carries the account settings the screens read; logIn runs before any
        // activity is built, so each screen starts signed in.
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
    }

    @After
    public void stop() throws Exception {
        // Pairs with signIn: each test's server is stopped once the test ends.
        app.stop();
    }

    /**
     * Builds a listinfo reply with count rows whose ids and descriptions count up from "from", and
     * with total as the number the server claims to hold; for example page(8, 2, 10) gives rows D8
     * and D9 of 10.
     */
    private static String page(int from, int count, int total) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            // A comma goes before every row but the first, because rows is still empty only while
            // the first row is appended.
            rows.append(rows.length() == 0 ? "" : ",").append("{\"docid\":\"D").append(i).append("\",\"date\":\"2026-12-01\",\"amount\":\"10\","
                    + "\"docdesc\":\"Taxi ").append(i).append("\",\"currency\":\"USD\",\"status\":\"0\"}");
        }
        // total is sent as a string next to the rows in datas, which is what the list compares
        // against to decide whether more pages remain.
        return "{\"code\":\"2\",\"total\":\"" + total + "\",\"datas\":[" + rows + "]}";
    }

    /** The user drags the list up and lets go. */
    private static void pullUp(View layout) {
        // All four events share the down time t and step 10 ms apart, so they read as one gesture.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 700 and is lifted at y 100, a 600-pixel upward drag, which is
        // the pull-up that asks for the next page.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void theListShowsTheFirstPageAndAPullUpAppendsTheNextUntilAllAreLoaded() throws Exception {
        // The first reply holds 8 of 10 documents, so one more page is left after it.
        app.reply("/app/exp/listinfo", page(0, 8, 10));
        ExpenseDocListActivity list = Robolectric.buildActivity(ExpenseDocListActivity.class).setup().get();
        RecordedRequest first = app.take("/app/exp/listinfo");
        assertNotNull(first);
        // The first request starts at offset 0 with a page size of 8; status 99 is the filter
        // value the list sends.
        assertEquals("0", first.getRequestUrl().queryParameter("start"));
        assertEquals("8", first.getRequestUrl().queryParameter("limit"));
        assertEquals("99", first.getRequestUrl().queryParameter("status"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The reply is parsed off the test thread, so this polls for up to 200 rounds of 25 ms (5
        // s) until rows show up.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 0; i++) {
            TestServer.idle(25);
        }
        assertEquals(8, rows.getAdapter().getItemCount());

        ViewGroup refresh = (ViewGroup) list.findViewById(R.id.refreshView);
        // Robolectric does not lay views out here, so the refresh view is measured and placed by
        // hand at 480 by 8000 to give the touch events a sized view to act on.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 8000);
        // The second page is queued before the gesture, so the request the pull-up sends finds its
        // reply waiting.
        app.reply("/app/exp/listinfo", page(8, 2, 10));
        pullUp(refresh);
        RecordedRequest next = app.take("/app/exp/listinfo");
        assertNotNull("the pull-up asked for nothing", next);
        // The next request starts at 8, the number of rows already loaded.
        assertEquals("8", next.getRequestUrl().queryParameter("start"));
        // This waits while the count is still the 8 of the first page.
        for (int i = 0; i < 200 && rows.getAdapter().getItemCount() == 8; i++) {
            TestServer.idle(25);
        }
        assertEquals(10, rows.getAdapter().getItemCount());

        // Once 10 of the 10 in total are loaded, a further pull must send nothing, so take finds
        // no request.
        pullUp(refresh);
        assertNull("all 10 are loaded: no further page", app.take("/app/exp/listinfo"));
    }

    /** The user long-presses a row: the labels of the context menu shown. */
    private static ListView longPress(RecyclerView rows, int position) throws InterruptedException {
        // position is a child index, so the rows must already be laid out; the callers lay them
        // out before this is called.
        rows.getChildAt(position).performLongClick();
        TestServer.idle(50);
        // The menu is read from the newest dialog, which the cast expects to be an AlertDialog
        // with a list.
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    @Test
    public void aDocumentIsSubmittedFromItsMenuAndABudgetWarningCanBeOverridden() throws Exception {
        // D0 has status 0 and D1 has status 1; the menu checks below tell them apart as a draft
        // and a pending document.
        app.reply("/app/exp/listinfo", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"docid\":\"D0\",\"date\":\"2026-12-01\",\"amount\":\"10\","
                + "\"docdesc\":\"Taxi\",\"currency\":\"USD\",\"status\":\"0\"},{\"docid\":\"D1\",\"date\":\"2026-12-02\",\"amount\":\"20\","
                + "\"docdesc\":\"Hotel\",\"currency\":\"USD\",\"status\":\"1\"}]}");
        // Two bodies for the two submits: the first returns code 8 with an "Over budget" message,
        // which brings up the warning, and the second returns code 0.
        app.reply("/app/exp/submitdocs", "{\"code\":\"8\",\"msg\":[{\"type\":\"1\",\"desc\":\"Over budget\"}]}", "{\"code\":\"0\"}");
        ExpenseDocListActivity list = Robolectric.buildActivity(ExpenseDocListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Each round measures and lays the list out again so that the RecyclerView creates its
        // child views once the adapter has data, and the loop stops at two rows.
        for (int i = 0; i < 200 && rows.getChildCount() < 2; i++) {
            TestServer.idle(25);
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 2000);
        }
        assertNotNull(app.take("/app/exp/listinfo"));

        // Row 1 is D1, the pending document, whose menu has a single entry.
        ListView pending = longPress(rows, 1);
        assertEquals("a pending document can only be unsubmitted", 1, pending.getAdapter().getCount());
        // The menu is dismissed so the next getLatestDialog returns the draft's menu and not this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        ListView draft = longPress(rows, 0);
        assertEquals("a draft can be submitted or deleted", 2, draft.getAdapter().getCount());
        // Entry 0 of the draft's menu is the submit.
        draft.performItemClick(draft.getAdapter().getView(0, null, draft), 0, 0);

        RecordedRequest submit = app.take("/app/exp/submitdocs");
        assertNotNull("the document was not submitted", submit);
        String sent = submit.getBody().readUtf8();
        // The body is form-encoded, so the id list travels as %5B%22D0%22%5D; validbudget=1 on
        // this first submit lets the server report the budget check.
        assertTrue(sent, sent.contains("docemp=E01") && sent.contains("docids=%5B%22D0%22%5D") && sent.contains("validbudget=1"));
        // The session token goes in the query string, not in the form body.
        assertEquals("T-1", submit.getRequestUrl().queryParameter("token"));

        // This gives the code 8 reply time to arrive and open the warning.
        TestServer.idle(200);
        Dialog warning = ShadowDialog.getLatestDialog();
        // The buttons are reached only by child positions in the content view, so any change to
        // the message dialog's layout breaks this path.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) warning.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        buttons.getChildAt(1).performClick(); // the message dialog has no ids: cancel, then continue
        RecordedRequest again = app.take("/app/exp/submitdocs");
        assertNotNull("continue did not submit again", again);
        sent = again.getBody().readUtf8();
        // The override resends the same document with validbudget=0, so the server skips the
        // budget check.
        assertTrue(sent, sent.contains("docids=%5B%22D0%22%5D") && sent.contains("validbudget=0"));
        // A successful submit makes the list load again, which sends a new listinfo request.
        assertNotNull("the list reloads after the submit", app.take("/app/exp/listinfo"));
    }

    /** A document of D1 with these lines, as /app/exp/finddoc gives it. */
    private static String doc(String details) {
        // Wraps the given lines into the single finddoc record for D1, a document with docstatus 0
        // and exptype 0; doc("") gives a document with no lines.
        return "{\"code\":\"2\",\"datas\":[{\"docid\":\"D1\",\"docdesc\":\"Trip\",\"date\":\"2026-12-01\",\"totalamt\":\"10\","
                + "\"reimbcurr\":\"USD\",\"docstatus\":\"0\",\"showflow\":\"0\",\"exptype\":\"0\",\"isrelatecash\":\"0\",\"details\":[" + details + "]}]}";
    }

    /** The user taps a row of a picker the line screen opened; the line screen gets what it gives back. */
    private static void pick(Activity caller, Class<? extends Activity> picker, int listId, int row) throws InterruptedException {
        // This consumes the caller's next for-result start, so each pick must follow exactly one
        // such start from that caller.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        // The picker is built with the caller's own intent, so it sees the extras the caller put
        // in.
        Activity screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        ListView list = (ListView) screen.findViewById(listId);
        // This waits until the picker's list holds the wanted row, since the list may be filled
        // from a server reply.
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The picker's result code and intent are handed back to the caller, as the system would
        // do when the picker finishes.
        shadowOf(caller).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The lines tab the document shows now: the latest (the pager keeps the earlier tabs beneath it). */
    private static ListView lines(ExpenseSubmitListActivity doc) {
        // Every matching tab with a view overwrites shown, so the last one in the manager's list
        // wins; the result is null if none has a view yet.
        ListView shown = null;
        for (Fragment tab : doc.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ExpenseDetailFragment && tab.getView() != null) {
                shown = (ListView) tab.getView();
            }
        }
        return shown;
    }

    /** The expenses module from the main screen, and its first document tapped. */
    private ExpenseSubmitListActivity openDocument() throws Exception {
        // The main screen is built with the intent logIn returns, and the first lookup request is
        // awaited before navigating.
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        app.await("/app/comm/lookup", 1);
        // The navigator is given the wok prefix joined to the expenses resource id, and it starts
        // the expense list from the main screen.
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdLowerH);
        ExpenseDocListActivity list = Robolectric.buildActivity(ExpenseDocListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Each round lays the list out again until the single row that page(1, 1, 1) returns has
        // become a child view.
        TestServer.until(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 2000);
            return rows.getChildCount() == 1;
        });
        // Tapping the row starts the document screen, which is built from the intent the list
        // recorded.
        rows.getChildAt(0).performClick();
        ExpenseSubmitListActivity doc = Robolectric.buildActivity(ExpenseSubmitListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The first finddoc is awaited, so callers get a document screen that has already asked
        // for its document.
        app.await("/app/exp/finddoc", 1);
        return doc;
    }

    @Test
    public void aLineAddedToADocumentCarriesThePickedProjectTaskAndTypeAndTheDocumentReloadsWithIt() throws Exception {
        // A single line, L1, used as the content of both finddoc replies.
        String taxi = "{\"reqid\":\"L1\",\"typedesc\":\"Taxi\",\"date\":\"2026-12-01\",\"amount\":\"10\",\"currency\":\"USD\",\"status\":\"0\"}";
        // The lookup gives two expense types, 0 and 3; the first finddoc returns one line, and the
        // second (the reload after saving) returns two, the copy renamed to L2 "Course fee".
        app.reply("/app/comm/lookup", "{\"code\":\"2\",\"datas\":[{\"erexphExptype\":[{\"0\":\"General\"},{\"3\":\"Training\"}]}]}")
                .reply("/app/exp/listinfo", page(1, 1, 1))
                .reply("/app/exp/finddoc", doc(taxi), doc(taxi + "," + taxi.replace("L1", "L2").replace("Taxi", "Course fee")))
                .reply("/app/exp/findproject", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"proj\":\"P7\",\"projdesc\":\"Bridge\"}]}")
                .reply("/app/exp/findwbs", "{\"code\":\"2\",\"datas\":[{\"wbs\":\"W3\",\"wbsdesc\":\"Survey\"}]}")
                .reply("/app/exp/savedetail", "{\"code\":\"0\"}");
        ExpenseSubmitListActivity doc = openDocument();
        // The first finddoc asks for D1, the document of the tapped row.
        assertEquals("D1", app.query(app.await("/app/exp/finddoc", 1)).get("docid"));

        doc.findViewById(R.id.expense_insert).performClick();
        ProjectWbsTaskActivity line = Robolectric.buildActivity(ProjectWbsTaskActivity.class, shadowOf(doc).getNextStartedActivity()).setup().get();
        TextView type = (TextView) line.findViewById(R.id.area_leave_exp_type);
        // With no type picked yet, the line shows the first type of the lookup.
        assertEquals("the document's type comes first", "General", type.getText().toString());
        line.findViewById(R.id.area_leave_exp_proj).performClick();
        // Row 0 of the project picker is P7 "Bridge", the only project in the findproject reply.
        pick(line, ProjectSearchActivity.class, R.id.content_listview, 0);
        line.findViewById(R.id.area_leave_exp_wbs).performClick();
        pick(line, FindTaskActvitiy.class, R.id.findtask_list, 0);
        // The task search asks with the project picked a step earlier, so the project has to be
        // picked before the task.
        assertEquals("P7", app.query(app.await("/app/exp/findwbs", 1)).get("proj"));
        type.performClick();
        // Row 1 of the type picker is the second lookup type, whose key 3 is checked in the save
        // below.
        pick(line, SelectCustomerLookupActivity.class, R.id.select_list, 1);
        assertEquals("Bridge", ((TextView) line.findViewById(R.id.area_leave_exp_proj)).getText().toString());
        assertEquals("Survey", ((TextView) line.findViewById(R.id.area_leave_exp_wbs)).getText().toString());
        assertEquals("Training", type.getText().toString());
        ((EditText) line.findViewById(R.id.area_leave_exp_date)).setText("2026-12-02");
        ((EditText) line.findViewById(R.id.area_leave_exp_amount)).setText("25");
        line.findViewById(R.id.area_leave_exp_save).performClick();

        // fields reads the form body of the savedetail request.
        Map<String, String> saved = app.fields(app.await("/app/exp/savedetail", 1));
        assertEquals("D1", saved.get("docid"));
        assertEquals("P7", saved.get("proj"));
        assertEquals("W3", saved.get("wbs"));
        // The picked type is saved by its key, 3, not by its label.
        assertEquals("3", saved.get("exptype"));
        assertEquals("25", saved.get("amount"));
        // Saving closes the line screen.
        assertTrue(line.isFinishing());
        // The second finddoc is the document reloading after the save, answered with the two-line
        // body.
        app.await("/app/exp/finddoc", 2);
        // The tab shows the new line once the reload has rebuilt the list to two entries.
        TestServer.until(() -> lines(doc) != null && lines(doc).getAdapter().getCount() == 2);
        assertTrue(lines(doc).getAdapter().getItem(1).toString().startsWith("Course fee"));
    }

    @Test
    public void theDocumentsPickedCurrencyIsSavedAndItsAttachmentsOpenEditable() throws Exception {
        // Two currencies for the picker, a savedoc success and one attachment for the attachment
        // tab.
        app.reply("/app/exp/listinfo", page(1, 1, 1))
                .reply("/app/exp/finddoc", doc(""))
                .reply("/app/exp/findreimbursecurrency", "{\"code\":\"2\",\"datas\":[{\"currency\":\"USD\",\"currdec\":\"2\"},{\"currency\":\"EUR\",\"currdec\":\"2\"}]}")
                .reply("/app/exp/savedoc", "{\"code\":\"0\"}")
                .reply("/app/exp/attachlist", "{\"code\":\"2\",\"datas\":[{\"attachid\":\"A1\",\"attachname\":\"ticket.jpg\",\"filedesc\":\"Ticket\"}]}");
        ExpenseSubmitListActivity doc = openDocument();
        doc.findViewById(R.id.tv_exp_currency).performClick();
        app.await("/app/exp/findreimbursecurrency", 1);
        // The picker is started only after the currency reply comes back, so this waits for that
        // start before answering it.
        TestServer.until(() -> shadowOf(doc).peekNextStartedActivityForResult() != null);
        // Row 1 of the picker is EUR, the second currency in the reply.
        pick(doc, com.dorrafen.psa.activity.expenses.ExpenseCoinActivity.class, R.id.select_list, 1);
        assertEquals("EUR", ((TextView) doc.findViewById(R.id.tv_exp_currency)).getText().toString());

        ViewGroup bar = (ViewGroup) doc.findViewById(R.id.ll_bottombutton);
        TestServer.until(() -> bar.getChildCount() > 0);
        // The bottom bar's buttons are created after the document loads and carry their bean as a
        // tag; each one with mark id 28 is pressed, and the savedoc request awaited below comes
        // from that press.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == 28) {
                bar.getChildAt(i).performClick();
            }
        }
        Map<String, String> saved = app.fields(app.await("/app/exp/savedoc", 1));
        assertEquals("D1", saved.get("docid"));
        // The picked currency is sent as reimcurr.
        assertEquals("EUR", saved.get("reimcurr"));

        ((android.widget.RadioButton) doc.findViewById(R.id.rb_attachement)).setChecked(true);
        // Checking the attachment button loads the list of attachments for D1.
        assertEquals("D1", app.query(app.await("/app/exp/attachlist", 1)).get("docid"));
        ListView attachments = null;
        // The attachment tab is found among the fragments by type and its view is taken as the
        // list.
        for (Fragment tab : doc.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.dorrafen.psa.activity.expenses.ExpenseAttachmentFragment) {
                attachments = (ListView) tab.getView();
            }
        }
        // Copied to a variable that is never reassigned so the lambda below can use it.
        ListView shown = attachments;
        TestServer.until(() -> shown.getAdapter().getCount() == 1);
        // Each entry reads as the file's description, a newline and then its file name.
        assertEquals("Ticket\nticket.jpg", shown.getAdapter().getItem(0));
        // Tapping entry 0 starts the attachment detail screen.
        shown.performItemClick(null, 0, 0);
        Intent opened = shadowOf(doc).getNextStartedActivity();
        assertEquals(com.dorrafen.psa.activity.expenses.AttachmentDetailActivity.class.getName(), opened.getComponent().getClassName());
        // the document is a draft, so its attachment opens editable
        Activity attachment = Robolectric.buildActivity(com.dorrafen.psa.activity.expenses.AttachmentDetailActivity.class, opened).setup().get();
        // The notes field is enabled because the document's docstatus is 0.
        assertTrue("a draft's attachment is view-only", attachment.findViewById(R.id.et_notes).isEnabled());
    }
}
