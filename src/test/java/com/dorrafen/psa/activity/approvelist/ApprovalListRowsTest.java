/*
 * Robolectric tests that open the approval hub, start a document type's list through
 * ApproveAllHelper and follow one tapped row into its detail screen against a scripted TestServer.
 * approveRowThenNext approves the first row there and then uses the bar's single "next" button to
 * load the second row in that same screen. The reload tests check that the list fetches again
 * after its detail handled a row. TWO_ROWS and ONE_ROW are queued so the second list load sees the
 * first row gone.
 */
package com.dorrafen.psa.activity.approvelist;

import static com.dorrafen.psa.activity.approvelist.DocApproveListActivityTest.row;
import static com.dorrafen.psa.activity.approvelist.DocApproveListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.archiveapps.activity.ArchiveappsDetailActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeMainActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.crm.invoice.activity.InvoiceDetailActivity;
import com.dorrafen.psa.activity.empquitapps.activity.EmpquitappsDetailActivity;
import com.dorrafen.psa.activity.paymentapps.activity.PaymentDetailActivity;
import com.dorrafen.psa.activity.procurement.ProcurementApproveDocActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsDetailActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsMainActivity;
import com.dorrafen.psa.app.ResourceCache;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The approval hub's lists open a tapped row in the document's own screen, which offers the
 * list's next row once the row is approved; a list reloads once its detail handled a row.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalListRowsTest {

    /**
     * Row n carries tid Tn, reqid Rn and docid Dn, so whichever key a detail screen loads by, the
     * two rows stay distinct.
     */
    private static final String TWO_ROWS = "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
            + "{\"tid\":\"T1\",\"reqid\":\"R1\",\"docid\":\"D1\",\"empname\":\"Ann Lee\",\"name\":\"Ann Lee\"},"
            + "{\"tid\":\"T2\",\"reqid\":\"R2\",\"docid\":\"D2\",\"empname\":\"Bo Chen\",\"name\":\"Bo Chen\"}]}";
    /**
     * Only the second row of TWO_ROWS, as the list should read once the first was approved.
     */
    private static final String ONE_ROW = "{\"code\":\"2\",\"total\":\"1\",\"datas\":["
            + "{\"tid\":\"T2\",\"reqid\":\"R2\",\"docid\":\"D2\",\"empname\":\"Bo Chen\",\"name\":\"Bo Chen\"}]}";

    /**
     * Scripted server for one test; start creates it and stop shuts it down.
     */
    private TestServer app;
    /**
     * A fresh hub from start; list() starts every type list from it.
     */
    private Activity hub;

    @Before
    public void start() throws Exception {
        // Every approval post in this class gets a code 0 reply, which the approval flows below
        // treat as accepted.
        app = new TestServer().storeSession().reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        hub = app.open(ApproveAllListActivity.class, new Intent());
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aPurchaseOrderRowOpensTheOrderWithTheListsNext() throws Exception {
        approveRowThenNext("PURCHASE", "/app/tdl/purchaselist", "/app/tdl/purchasedocdetail", ProcurementApproveDocActivity.class, "reqid");
    }

    @Test
    public void aBankReceiptNoticeRowOpensTheApproversNoticeWithTheListsNext() throws Exception {
        approveRowThenNext("CMRECEIPTCONFIRM", "/app/tdl/bkrecnoticeapps", "/app/tdl/bkrecnoticedetail",
                BkrecnoticeMainActivity.class, "docid");
        // The second row's detail load must also carry source=1, the extra the bank receipt list
        // puts on its detail intent.
        assertEquals("1", app.query(app.await("/app/tdl/bkrecnoticedetail", "docid", "D2", 1)).get("source"));
    }

    @Test
    public void anArchiveFilingRowOpensTheRequestWithTheListsNext() throws Exception {
        approveRowThenNext("DCARCHIVE", "/app/tdl/archiveapps", "/app/tdl/archivedetail", ArchiveappsDetailActivity.class, "reqid");
    }

    @Test
    public void aPaymentRequestRowOpensTheRequestWithTheListsNext() throws Exception {
        approveRowThenNext("PAYMENTREQ", "/app/tdl/paymentapps", "/app/tdl/paymentdetail", PaymentDetailActivity.class, "reqid");
    }

    @Test
    public void aResignationRowOpensTheRequestWithTheListsNext() throws Exception {
        approveRowThenNext("TERMINATION", "/app/tdl/empquitapps", "/app/tdl/empquitdetail", EmpquitappsDetailActivity.class, "reqid");
    }

    /** An archive filing approved in its detail leaves the list, which reloads. */
    @Test
    public void aListReloadsOnceItsDetailApprovedARow() throws Exception {
        // The list's first load gets two rows and its reload gets one.
        app.reply("/app/tdl/archiveapps", TWO_ROWS, ONE_ROW);
        app.reply("/app/tdl/archivedetail", doc("T1", "Ann Lee"));
        Activity list = list("DCARCHIVE");
        row(rows(list, 2), 0).performClick();
        Activity screen = app.open(ArchiveappsDetailActivity.class, shadowOf(list).getNextStartedActivity());
        approve(screen, "Employee: Ann Lee");
        // Waits for the list's second request, the reload set off by the approval in the detail.
        app.await("/app/tdl/archiveapps", 2);
        // rows(list, 1) waits until the reloaded adapter holds one row; the assert then restates
        // it.
        assertEquals(1, rows(list, 1).getAdapter().getItemCount());
    }

    /** A sign request approved in its detail, the list's last, closes it; the list hears it and reloads. */
    @Test
    public void theSignListReloadsOnceItsDetailApprovedARow() throws Exception {
        // Only one row first and an empty page on reload, so approving that row leaves the list
        // empty.
        app.reply(SignAppsMainActivity.LIST_URL, ONE_ROW, TestServer.EMPTY);
        app.reply("/app/tdl/signdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"tid\":\"T2\",\"empname\":\"Bo Chen\","
                + "\"usetype\":\"0\",\"gainsname\":\"Bridge report\"}]}");
        Activity list = list("PRJDSIGN");
        row(rows(list, 1), 0).performClick();
        Activity detail = app.open(SignAppsDetailActivity.class, shadowOf(list).getNextStartedActivity());
        ViewGroup bar = (ViewGroup) detail.findViewById(R.id.ll_bottombutton);
        TestServer.until(() -> bar.getChildCount() > 0);
        bar.getChildAt(0).performClick();
        TestServer.comment("sealed");
        // The approval post must name the second row's task, the only row in this list.
        assertEquals("T2", new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids")).getJSONObject(0).getString("tid"));
        // With no further row to offer, the detail is expected to close itself.
        TestServer.until(detail::isFinishing);
        app.await(SignAppsMainActivity.LIST_URL, 2);
        // The reload after the detail closed leaves zero rows.
        assertEquals(0, rows(list, 0).getAdapter().getItemCount());
    }

    /**
     * An invoice request approved from the invoice approval list offers the list's next request,
     * and the list reloads.
     */
    @Test
    public void anInvoiceRequestApprovedFromItsListOffersTheNextAndTheListReloads() throws Exception {
        app.reply("/app/tdl/invoiceapps", TWO_ROWS, ONE_ROW);
        app.reply("/app/tdl/appinvoice", "{\"code\":\"0\"}");
        // Invoice detail for the first request with one term; the invoice screen's approval goes
        // to /app/tdl/appinvoice, not to appdocs.
        app.reply("/app/invoice/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"status\":\"0\",\"showflow\":\"0\","
                + "\"tid\":\"T1\",\"custom\":\"C1\",\"customname\":\"Acme Co\",\"currency\":\"USD\",\"desc\":\"March works\","
                + "\"terms\":[{\"uuid\":\"U1\",\"termdesc\":\"Milestone 1\",\"reqcash\":\"300\"}]}]}");
        Activity list = list("INVCREQ");
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        // Taps position 0 with no view, which is enough for the list's item click handler.
        rows.performItemClick(null, 0, 0);
        Activity editor = app.open(InvoiceDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail load must ask for R1 with type=1.
        assertEquals("1", app.query(app.await("/app/invoice/finddetail", "reqid", "R1", 1)).get("type"));

        // Mark 5 is the approve action; it appears once the detail has loaded.
        TestServer.until(() -> mark(editor, 5) != null);
        mark(editor, 5).performClick();
        TestServer.comment("Fine");
        assertEquals("R1", app.form(app.await("/app/tdl/appinvoice", 1)).get("reqid"));
        // The approval must set off a list reload, the second invoiceapps request, with limit=50.
        app.await("/app/tdl/invoiceapps", "limit", "50", 2);
        // The reload answers ONE_ROW, so the list drops to one row.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);

        // Mark 7 is the "next" action; tapping it makes the screen load the second request, R2.
        TestServer.until(() -> mark(editor, 7) != null);
        mark(editor, 7).performClick();
        app.await("/app/invoice/finddetail", "reqid", "R2", 1);
    }

    /**
     * Opens the type's list as the hub does, taps its first row, approves it in the screen that
     * opens and takes the next row; gives the screen.
     */
    private Activity approveRowThenNext(String code, String listPath, String detailPath, Class<? extends Activity> type, String key)
            throws Exception {
        // The list answers two rows; the detail answers the first document, then the second.
        app.reply(listPath, TWO_ROWS);
        app.reply(detailPath, doc("T1", "Ann Lee"), doc("T2", "Bo Chen"));
        Activity list = list(code);
        row(rows(list, 2), 0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The row must open the given screen class, not some other screen for the type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity screen = app.open(type, intent);
        // The bank receipt detail loads by docid (D1, D2); the other types load by reqid (R1, R2).
        String first = key.equals("docid") ? "D1" : "R1";
        app.await(detailPath, key, first, 1);
        approve(screen, "Employee: Ann Lee");

        // After the approval the bar should hold exactly one button, labelled with the app's
        // approve_next text.
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // The label is read through ResourceCache so the check uses the same text the screen
        // shows.
        String next = ResourceCache.getInstance(screen).getLabel(R.string.approve_next);
        TestServer.until(() -> bar.getChildCount() == 1 && !TestServer.withText(bar.getChildAt(0), next).isEmpty());
        bar.getChildAt(0).performClick();
        // Tapping "next" must load the second document in the same detail path and key.
        app.await(detailPath, key, key.equals("docid") ? "D2" : "R2", 1);
        // The same screen object must then show the second employee, so the next row replaces the
        // shown document in place.
        TestServer.until(() -> !TestServer.withText(screen.findViewById(R.id.other_plain_fields), "Employee: Bo Chen").isEmpty());
        return screen;
    }

    /**
     * One-row detail response that puts the given name under both empname and name.
     */
    private static String doc(String tid, String name) {
        return "{\"code\":\"2\",\"datas\":[{\"tid\":\"" + tid + "\",\"empname\":\"" + name + "\",\"name\":\"" + name + "\"}]}";
    }

    /** Waits for the line, approves with a comment and checks the task sent. */
    private void approve(Activity screen, String line) throws Exception {
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // Waits for both a button and the expected field line, so the tap happens after the
        // document is shown.
        TestServer.until(() -> bar.getChildCount() > 0
                && !TestServer.withText(screen.findViewById(R.id.other_plain_fields), line).isEmpty());
        bar.getChildAt(0).performClick();
        // TestServer.comment fills in the comment the approve button asks for and confirms it.
        TestServer.comment("fine");
        JSONArray docs = new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids"));
        // Every caller approves the first row, so the first appdocs post must carry T1.
        assertEquals("T1", docs.getJSONObject(0).getString("tid"));
    }

    /** The list of the type, as the hub opens it. */
    private Activity list(String code) throws Exception {
        // Passes the code as both the type and the title; the hub's helper chooses which list
        // class to start.
        new ApproveAllHelper().openApproveActivity(hub, code, code, "1");
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The class is read from the started intent, so each test runs whatever list the hub
        // routes the code to.
        return app.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** The invoice screen's bottom-bar action with the mark (5 approve, 7 next), or null. */
    private static View mark(Activity editor, int mark) {
        // Each bar child's tag is a SpinnerPopTypeBean; the first child whose mark id matches is
        // returned, or null when none does, so callers poll until the action appears.
        ViewGroup bar = (ViewGroup) editor.findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == mark) {
                return bar.getChildAt(i);
            }
        }
        return null;
    }
}
