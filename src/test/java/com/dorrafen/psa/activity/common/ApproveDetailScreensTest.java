/*
 * Tests the approval screens that an approver's push opens, against canned server replies. The
 * approve and reject endpoints are stubbed once in start, and each test stubs its own detail path.
 * In each test the push intent is routed, the screen is opened, the detail request it sends is
 * checked, and the rendered field lines are compared with the reply. The test then taps a bar
 * action and checks the approve or reject request it sends. The helpers run in a fixed order:
 * pushed opens the screen, shown waits for the bar before reading the fields, and act taps an
 * action then reads the request.
 */
package com.dorrafen.psa.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.archiveapps.activity.ArchiveappsDetailActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeMainActivity;
import com.dorrafen.psa.activity.empquitapps.activity.EmpquitappsDetailActivity;
import com.dorrafen.psa.activity.expenseapprove.ExpenseApproveDocActivity;
import com.dorrafen.psa.activity.paymentapps.activity.PaymentDetailActivity;
import com.dorrafen.psa.activity.procurement.AppealPlanDetailActivity;
import com.dorrafen.psa.activity.procurement.AppealTaxInfoActivity;
import com.dorrafen.psa.activity.procurement.ProcurementApproveDocActivity;
import com.dorrafen.psa.activity.undoarchiveapps.activity.UndoarchiveappsDetailActivity;
import com.dorrafen.psa.activity.undoarchiveapps.model.UndoarchiveappsMainModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The approval screens a push for the approver opens (PushIntentRouter), each showing its document and approving it. */
@RunWith(RobolectricTestRunner.class)
public class ApproveDetailScreensTest {

    private TestServer app;

    @Before
    public void start() throws Exception {
        // Every test gets the approve and reject endpoints answering with code "0". Each detail
        // reply instead carries code "2" with a datas array, which is the shape the screens read.
        app = new TestServer().storeSession().reply("/app/tdl/appdocs", "{\"code\":\"0\"}").reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The screen the approver's push of the type opens for the id. */
    private Activity pushed(String type, String id, Class<? extends Activity> expected) {
        // The intent comes from the same router that real pushes use, with the approver-reminder
        // kind and the document type. The assertion checks which screen the router chose before
        // anything opens, so a routing change fails here rather than inside a screen.
        Intent push = PushIntentRouter.getInstance().createIntent(RuntimeEnvironment.getApplication(), id, "TODOAPPROVEREMIND", type, "", true, null);
        assertEquals(expected.getName(), push.getComponent().getClassName());
        return app.open(expected, push);
    }

    /** The screen's text lines once its bar offers the actions. */
    private static List<String> shown(Activity screen) throws InterruptedException {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // The bar's first child is taken as the sign that the reply has been rendered. Reading the
        // fields before then could give an empty or partial list.
        TestServer.until(() -> bar.getChildCount() > 0);
        ViewGroup fields = (ViewGroup) screen.findViewById(R.id.other_plain_fields);
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < fields.getChildCount(); i++) {
            // Every child of the field group is cast to TextView, so any other view placed there
            // would throw ClassCastException.
            lines.add(((TextView) fields.getChildAt(i)).getText().toString());
        }
        return lines;
    }

    /** Taps the bar's action labelled so and confirms with the comment; gives the request sent. */
    private Map<String, String> act(Activity screen, int label, String path, String comment) throws InterruptedException {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // The label is looked up through ResourceCache, so the match is made against the text
        // ResourceCache gives for that string id.
        String text = ResourceCache.getInstance(screen).getLabel(label);
        // The loop does not stop at the first match, so each child whose subtree holds the label
        // is clicked. If none matches, nothing is clicked and no request reaches the path awaited
        // below.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (!TestServer.withText(bar.getChildAt(i), text).isEmpty()) {
                bar.getChildAt(i).performClick();
            }
        }
        // This has to follow the click, because the confirm step only exists once an action has
        // been tapped.
        TestServer.comment(comment);
        // The form fields of the awaited request are returned as a map. The tests read memo,
        // docids, tids and approver from it.
        return app.form(app.await(path, 1));
    }

    @Test
    public void anArchiveRequestShowsItsFieldsAndDocumentsAndIsApproved() throws Exception {
        app.reply("/app/tdl/archivedetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"tid\":\"T1\",\"showtransfer\":\"1\","
                + "\"empname\":\"Ann Lee\",\"reqdate\":\"2026-12-01\",\"archivenum\":\"A-7\",\"archivename\":\"Site files\","
                + "\"archivetype\":\"Paper\",\"archiveaddress\":\"Shelf 3\",\"docsModelList\":[{\"docnum\":\"D-1\",\"docname\":\"Drawings\","
                + "\"type\":\"Plan\",\"booknum\":\"2\",\"volumenum\":\"V1\"}]}]}");
        Activity screen = pushed("DCARCHIVE", "R1", ArchiveappsDetailActivity.class);
        // The push id is sent as reqid in the detail query, so the screen loads exactly the
        // document named by the push.
        assertEquals("R1", app.query(app.await("/app/tdl/archivedetail", 1)).get("reqid"));
        List<String> lines = shown(screen);
        assertTrue(lines.toString(), lines.containsAll(List.of("Employee: Ann Lee", "Archive No.: A-7", "Archive Name: Site files",
                "Type: Paper", "Archive Location: Shelf 3", "Document No.: D-1", "Document Name: Drawings", "Book No.: 2", "Volume No.: V1")));
        // This archive screen offers three bar actions. The purchase order screen is checked for
        // the same count.
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.ll_bottombutton)).getChildCount());

        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "fine");
        assertEquals("fine", approve.get("memo"));
        // docids is a JSON array string, and its first object carries the reply's tid T1, not the
        // reqid R1. Approval is addressed by tid.
        assertEquals("T1", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
        // The screen closes itself once the approval has gone through.
        TestServer.until(screen::isFinishing);
    }

    @Test
    public void aBankReceiptNoticeShowsItsFieldsAndLinesAndIsApproved() throws Exception {
        app.reply("/app/tdl/bkrecnoticedetail", "{\"code\":\"2\",\"datas\":[{\"docid\":\"N1\",\"tid\":\"T2\",\"empname\":\"Ann Lee\","
                + "\"bkrecnoticepayname\":\"Acme\",\"bkrecnoticeamt\":\"500.00\",\"bkrecnoticeconfamt\":\"200.00\",\"bkrecnoticebank\":\"City Bank\","
                + "\"detaillist\":[{\"bkrecnoticeteam\":\"East\",\"listItem\":[{\"empname\":\"Bo Chen\",\"money\":\"120.00\"}]}]}]}");
        Activity screen = pushed("CMRECEIPTCONFIRM", "N1", BkrecnoticeMainActivity.class);
        Map<String, String> query = app.query(app.await("/app/tdl/bkrecnoticedetail", 1));
        assertEquals("N1", query.get("docid"));
        // Besides the docid, this screen also sends source "1" with its detail query.
        assertEquals("1", query.get("source"));
        List<String> lines = shown(screen);
        // The team line and the nested member lines appear in the same field group as the header
        // lines. That is why "Employee:" occurs twice, once for the header and once for Bo Chen.
        assertTrue(lines.toString(), lines.containsAll(List.of("Employee: Ann Lee", "Payer: Acme", "Amount: 500.00",
                "Confirmed Amount: 200.00", "Bank: City Bank", "Team: East", "Employee: Bo Chen", "Amount: 120.00")));

        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "fine");
        assertEquals("T2", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
        TestServer.until(screen::isFinishing);
    }

    @Test
    public void anExpenseReportShowsItsFieldsAndIsApprovedOrRejectedAsTheExpenseListRejects() throws Exception {
        // The expense screen rejects through /app/tdl/rejexp rather than the shared
        // /app/tdl/rejdocs, so that path needs its own reply.
        app.reply("/app/tdl/rejexp", "{\"code\":\"0\"}");
        app.reply("/app/exp/finddoc", "{\"code\":\"2\",\"datas\":[{\"docid\":\"E7\",\"tid\":\"T3\",\"empname\":\"Ann Lee\","
                + "\"docdesc\":\"Site visit\",\"date\":\"2026-12-02\",\"amount\":\"80.00\",\"exppurpose\":\"Travel\","
                + "\"accountname\":\"Ann Lee\",\"accountno\":\"6222\"}]}");
        Activity screen = pushed("EXPAPP", "E7", ExpenseApproveDocActivity.class);
        assertEquals("E7", app.query(app.await("/app/exp/finddoc", 1)).get("docid"));
        List<String> lines = shown(screen);
        assertTrue(lines.toString(), lines.containsAll(List.of("Document No.: E7", "Employee: Ann Lee", "Document Description: Site visit",
                "Date: 2026-12-02", "Total: 80.00", "Expense Purpose: Travel", "Beneficiary Account: 6222")));

        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "ok");
        assertEquals("T3", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
        // The approve entry also carries a message equal to the reply's empname, Ann Lee.
        assertEquals("Ann Lee", new JSONArray(approve.get("docids")).getJSONObject(0).getString("message"));
        TestServer.until(screen::isFinishing);

        // The same push is opened a second time, and it is answered with the same finddoc body as
        // the first load.
        screen = pushed("EXPAPP", "E7", ExpenseApproveDocActivity.class);
        shown(screen);
        Map<String, String> reject = act(screen, R.string.to_Reject, "/app/tdl/rejexp", "no receipt");
        assertEquals("no receipt", reject.get("memo"));
        // Unlike approval, the expense reject sends a plain JSON array of the docid E7, not of the
        // tid. The approver value E01 appears nowhere in the reply.
        assertEquals("[\"E7\"]", reject.get("docids"));
        assertEquals("E01", reject.get("approver"));
        TestServer.until(screen::isFinishing);
    }

    @Test
    public void anArchiveWithdrawalShowsItsDocumentsAndFromTheListIsApprovedThenTheNextLoads() throws Exception {
        // This body is served twice: once to the pushed screen and once to the screen launched
        // from the list. Both load R1.
        String first = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"tid\":\"T1\",\"empname\":\"Ann Lee\",\"reqdate\":\"2026-12-01\","
                + "\"archivename\":\"Site files\",\"docsModelList\":[{\"docnum\":\"D-1\",\"docname\":\"Drawings\",\"archivebooknum\":\"4\","
                + "\"onbooknum\":\"3\",\"archiveemp\":\"Bo Chen\"}]}]}";
        // The three bodies line up with the three loads awaited below as counts 1, 2 and 3. The
        // last load is R2, reached through approve-next.
        app.reply("/app/tdl/undoarchivedetail", first, first, "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"tid\":\"T2\","
                + "\"empname\":\"Cy Park\",\"archivename\":\"Tunnel files\"}]}");
        Activity pushed = pushed("DCARVCANCEL", "R1", UndoarchiveappsDetailActivity.class);
        assertEquals("R1", app.query(app.await("/app/tdl/undoarchivedetail", 1)).get("reqid"));
        List<String> lines = shown(pushed);
        assertTrue(lines.toString(), lines.containsAll(List.of("Employee: Ann Lee", "Request Date: 2026-12-01", "Archive Name: Site files",
                "Document No.: D-1", "Document Name: Drawings", "Archived Copies: 4", "Copies on Shelf: 3", "Archived By: Bo Chen")));

        // Here the screen is started as if from a list holding R1 then R2, rather than from a
        // push. The intent it starts is read back through the shadow and then opened.
        UndoarchiveappsDetailActivity.launch(pushed, "R1", List.of(row("R1", "T1"), row("R2", "T2")), 0, 0);
        Activity screen = app.open(UndoarchiveappsDetailActivity.class, shadowOf(pushed).getNextStartedActivity());
        assertEquals("R1", app.query(app.await("/app/tdl/undoarchivedetail", 2)).get("reqid"));
        shown(screen);
        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "fine");
        assertEquals("T1", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        String next = ResourceCache.getInstance(screen).getLabel(R.string.approve_next);
        // After approving, the bar is replaced by a single approve-next button. Both conditions
        // are waited on, because the bar can still hold its old buttons for a moment.
        TestServer.until(() -> bar.getChildCount() == 1 && !TestServer.withText(bar.getChildAt(0), next).isEmpty());
        bar.getChildAt(0).performClick();
        // Tapping approve-next loads the following row's reqid, R2, as the third request to the
        // same path.
        assertEquals("R2", app.query(app.await("/app/tdl/undoarchivedetail", 3)).get("reqid"));
        TestServer.until(() -> !TestServer.withText(screen.findViewById(R.id.other_plain_fields), "Archive Name: Tunnel files").isEmpty());
    }

    private static UndoarchiveappsMainModel row(String reqid, String tid) {
        // Only the two ids are set, because the test needs nothing else from these rows.
        UndoarchiveappsMainModel row = new UndoarchiveappsMainModel();
        row.setReqid(reqid);
        row.setTid(tid);
        return row;
    }

    @Test
    public void aPaymentRequestShowsItsFieldsAndPaymentLinesAndIsApproved() throws Exception {
        app.reply("/app/tdl/paymentdetail", "{\"code\":\"2\",\"datas\":[{\"tid\":\"T5\",\"empname\":\"Ann Lee\",\"desc\":\"Steel\","
                + "\"vendordesc\":\"Acme\",\"order\":\"PO-9\",\"totalamt\":\"500\",\"vendorcurr\":\"USD\",\"enddate\":\"2026-12-20\","
                + "\"paylist\":[{\"duedate\":\"2026-12-31\",\"dueamt\":\"800\",\"payamt\":\"500\",\"balanceamt\":\"300\"}]}]}");
        Activity screen = pushed("PAYMENTREQ", "P5", PaymentDetailActivity.class);
        // The push id P5 is sent as reqid even though this reply carries no reqid of its own.
        assertEquals("P5", app.query(app.await("/app/tdl/paymentdetail", 1)).get("reqid"));
        List<String> lines = shown(screen);
        assertTrue(lines.toString(), lines.containsAll(List.of("Employee: Ann Lee", "Description: Steel", "Vendor: Acme", "Order No.: PO-9",
                "Requested Amount: 500", "Currency: USD", "Requested Payment Date: 2026-12-20", "Due Date: 2026-12-31",
                "Amount Due: 800", "Payment Amount: 500", "Remaining Amount: 300")));

        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "fine");
        assertEquals("T5", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
    }

    @Test
    public void aResignationShowsItsFieldsAndIsApproved() throws Exception {
        // The name field is shown under the "Employee" label.
        app.reply("/app/tdl/empquitdetail", "{\"code\":\"2\",\"datas\":[{\"tid\":\"T8\",\"name\":\"Bo Chen\",\"quitdate\":\"2027-01-15\","
                + "\"quitreason\":\"Moving\",\"notes\":\"Handover done\"}]}");
        Activity screen = pushed("TERMINATION", "Q8", EmpquitappsDetailActivity.class);
        assertEquals("Q8", app.query(app.await("/app/tdl/empquitdetail", 1)).get("reqid"));
        List<String> lines = shown(screen);
        assertTrue(lines.toString(), lines.containsAll(List.of("Employee: Bo Chen", "Resignation Date: 2027-01-15", "Reason: Moving",
                "Notes: Handover done")));

        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "ok");
        assertEquals("T8", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
        TestServer.until(screen::isFinishing);
    }

    /**
     * The purchase order reply is shared by both order tests. Its numbers agree with each other:
     * net 1000 plus tax 130 gives the line amount and totalamt of 1130. The planned amount of 339
     * is 30 percent of 1130, and the agreed amount of 330 is 339 minus the discount of 9. The
     * line's reqid L1 is what the tax lookup later sends.
     */
    private static final String ORDER = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"docid\":\"PO-5\",\"tid\":\"T2\","
            + "\"docdesc\":\"Steel for site B\",\"empname\":\"Ann Lee\",\"date\":\"2026-12-02\",\"vendordesc\":\"Acme\","
            + "\"vendorcurr\":\"USD\",\"totalamt\":\"1130\",\"vendorplan\":[{\"plandate\":\"2026-12-20\",\"percentage\":\"30\","
            + "\"planamt\":\"339\",\"discountamt\":\"9\",\"dealamt\":\"330\",\"notes\":\"Deposit\"}],"
            + "\"details\":[{\"reqid\":\"L1\",\"projdesc\":\"Site B\",\"matdesc\":\"Rebar\",\"uom\":\"t\",\"unitcost\":\"100\","
            + "\"count\":\"10\",\"amount\":\"1130\",\"netamt\":\"1000\",\"taxamt\":\"130\"}]}]}";

    @Test
    public void aPurchaseOrderShowsItsFieldsAndLinesAndIsRejected() throws Exception {
        app.reply("/app/tdl/purchasedocdetail", ORDER);
        Activity screen = pushed("PURCHASE", "R2", ProcurementApproveDocActivity.class);
        assertEquals("R2", app.query(app.await("/app/tdl/purchasedocdetail", 1)).get("reqid"));
        List<String> lines = shown(screen);
        assertTrue(lines.toString(), lines.containsAll(List.of("Document No.: PO-5", "Description: Steel for site B", "Vendor: Acme",
                "Currency: USD", "Total: 1130", "Payment Term: 2026-12-20", "Project: Site B", "Material Name: Rebar", "Price: 100",
                "Quantity: 10", "Net Amount: 1000", "Tax Amount: 130")));
        assertEquals(3, ((ViewGroup) screen.findViewById(R.id.ll_bottombutton)).getChildCount());

        Map<String, String> reject = act(screen, R.string.to_Reject, "/app/tdl/rejdocs", "too dear");
        // Rejecting an order sends tids, a JSON array of the tid T2, together with the memo. It
        // does not send docids.
        assertEquals("[\"T2\"]", reject.get("tids"));
        assertEquals("too dear", reject.get("memo"));
        TestServer.until(screen::isFinishing);
    }

    @Test
    public void aPurchaseOrderOpensItsPlanAndALineItsTaxesAndIsApproved() throws Exception {
        app.reply("/app/tdl/purchasedocdetail", ORDER);
        app.reply("/app/tdl/appealtaxinfo", "{\"code\":\"2\",\"datas\":[{\"tax\":\"13%\",\"include\":\"0\",\"class\":\"VAT\","
                + "\"basicamt\":\"1000\",\"taxamt\":\"130\",\"recordamt\":\"130\"}]}");
        Activity screen = pushed("PURCHASE", "R2", ProcurementApproveDocActivity.class);
        shown(screen);
        View fields = screen.findViewById(R.id.other_plain_fields);

        // Tapping the plan line opens the plan screen, and TestServer.next hands over the intent
        // that the order screen started.
        TestServer.withText(fields, "Planned Amount: 339").get(0).performClick();
        Activity plan = app.open(AppealPlanDetailActivity.class, TestServer.next(screen));
        View planRoot = plan.findViewById(android.R.id.content);
        for (String text : List.of("Payment Term", "2026-12-20", "Percentage", "30", "Planned Amount", "339", "Discount Amount", "9",
                "Agreed Amount", "330", "Deposit")) {
            // Each label and value must appear exactly once on the plan screen. A duplicated or
            // missing text would fail this check.
            assertEquals(text, 1, TestServer.withText(planRoot, text).size());
        }

        TestServer.withText(fields, "Material Name: Rebar").get(0).performClick();
        Activity taxes = app.open(AppealTaxInfoActivity.class, TestServer.next(screen));
        Map<String, String> query = app.query(app.await("/app/tdl/appealtaxinfo", 1));
        assertEquals("PO-5", query.get("docid"));
        // The tax query pairs the order's docid PO-5 with the tapped line's reqid L1, not the
        // order's reqid R2.
        assertEquals("L1", query.get("reqid"));
        View list = taxes.findViewById(R.id.listview);
        // The tax class and rate are joined with two spaces. The basic, tax and record amounts are
        // joined with " / ".
        TestServer.until(() -> !TestServer.withText(list, "VAT  13%").isEmpty());
        assertEquals(1, TestServer.withText(list, "1000 / 130 / 130").size());

        // The approval is made from the original order screen, which stays open underneath the
        // plan and tax screens.
        Map<String, String> approve = act(screen, R.string.to_approve, "/app/tdl/appdocs", "ok");
        assertEquals("T2", new JSONArray(approve.get("docids")).getJSONObject(0).getString("tid"));
    }
}
