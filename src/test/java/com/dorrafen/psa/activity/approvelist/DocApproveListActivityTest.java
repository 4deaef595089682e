/*
 * Robolectric tests for the lists the approval hub opens and the screens they lead to, run against
 * a scripted TestServer. Most tests drive a DocApproveListActivity subclass: the first page
 * request, the rows it draws, the row checkboxes, and the approve and reject buttons, whose form
 * fields are checked on the /app/tdl/appdocs and /app/tdl/rejdocs posts. Others follow types that
 * use their own screens (sign, borrow, cash, repayment, archive cancellation, quotation, contract)
 * into their lists and details. The package-visible statics rows and row are shared with
 * ApprovalListRowsTest; rows must run first, because it lays the RecyclerView out so that row can
 * find view holders.
 */
package com.dorrafen.psa.activity.approvelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.archivebwapps.activity.ArchivebwappsDeatilDocsActivity;
import com.dorrafen.psa.activity.archivebwapps.activity.ArchivebwappsDetailActivity;
import com.dorrafen.psa.activity.archivebwapps.activity.ArchivebwappsMainActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeMainActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.BkrecnoticeappsActivity;
import com.dorrafen.psa.activity.cash.activity.CashApproveMainActivity;
import com.dorrafen.psa.activity.crm.approvechancequotation.ApproveChanceQuotationDetailActivity;
import com.dorrafen.psa.activity.crm.approvechancequotation.ChanceQuptationApproveActivity;
import com.dorrafen.psa.activity.cash.activity.CashDeatilActivity;
import com.dorrafen.psa.activity.cash.activity.ErrepayreqApproveListActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsDetailActivity;
import com.dorrafen.psa.activity.signapps.activity.SignAppsMainActivity;
import com.dorrafen.psa.activity.undoarchiveapps.activity.UndoarchiveappsMainActivity;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedMainActivity;
import com.dorrafen.psa.activity.customerapproval.CustomerappsConstants;
import com.dorrafen.psa.activity.customersapps.activity.CustomerappsActivity;
import com.dorrafen.psa.activity.mvvm_util.MvvmApplicationActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each test gets its own server in start, which stop shuts down, so replies queued in one test
 * never reach another.
 */
@RunWith(RobolectricTestRunner.class)
public class DocApproveListActivityTest {

    /**
     * Bank receipt list path, answered for BkrecnoticeappsActivity in the first three tests.
     */
    private static final String LIST = "/app/tdl/bkrecnoticeapps";
    /**
     * Each row's docdesc is the text the list shows as its description; the sign test renames that
     * key to gainsname.
     */
    private static final String TWO_ROWS = "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
            + "{\"tid\":\"T1\",\"reqid\":\"R1\",\"empname\":\"Ann Lee\",\"reqdate\":\"2026-12-01\",\"docdesc\":\"Deposit 500\"},"
            + "{\"tid\":\"T2\",\"reqid\":\"R2\",\"empname\":\"Bo Chen\",\"reqdate\":\"2026-12-02\",\"docdesc\":\"Deposit 700\"}]}";
    /**
     * A page with no rows; a list reloading to it has nothing left.
     */
    private static final String EMPTY = "{\"code\":\"2\",\"total\":\"0\",\"datas\":[]}";

    private TestServer app;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A type's list as the hub opens it: its documents awaiting approval; a row opens its document. */
    @Test
    public void listShowsTheDocumentsAndARowOpensItsDocumentByType() throws Exception {
        app.reply(LIST, TWO_ROWS);
        Activity list = app.open(BkrecnoticeappsActivity.class, new Intent());
        // The first request to the list path is the opening page load.
        RecordedRequest load = app.await(LIST, 1);
        // The first page starts at offset 0 and carries the session token.
        assertEquals("0", app.query(load).get("start"));
        assertEquals("T-1", app.query(load).get("token"));
        // Waits for both rows and lays them out so their views can be read.
        RecyclerView rows = rows(list, 2);
        assertEquals("Bo Chen", text(rows, 1, R.id.tv_approve_name));
        assertEquals("Deposit 700", text(rows, 1, R.id.tv_approve_desc));

        // The second row opens the bank receipt screen with source=1.
        row(rows, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(BkrecnoticeMainActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("source"));
    }

    /** Approve posts the checked documents; when none is left the list closes and the hub reloads. */
    @Test
    public void approvePostsTheCheckedDocumentsAndAnEmptiedListClosesAndRefreshesTheHub() throws Exception {
        // The first load shows two rows; the reload after approval is empty.
        app.reply(LIST, TWO_ROWS, EMPTY);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        Activity list = app.open(BkrecnoticeappsActivity.class, new Intent());
        RecyclerView rows = rows(list, 2);
        row(rows, 1).findViewById(R.id.cb_approve_select).performClick(); // all start checked: uncheck Bo
        assertTrue(!((CheckBox) row(rows, 1).findViewById(R.id.cb_approve_select)).isChecked());

        // Index 0 is the approve button.
        button(list, 0).performClick();
        TestServer.comment("fine");
        RecordedRequest post = app.await("/app/tdl/appdocs", 1);
        // memo carries the typed comment; docids is a JSON array holding only the rows still
        // checked.
        assertEquals("fine", app.form(post).get("memo"));
        JSONArray docs = new JSONArray(app.form(post).get("docids"));
        assertEquals(1, docs.length());
        assertEquals("T1", docs.getJSONObject(0).getString("tid"));
        // Each docids entry carries the row's tid and the employee name as message.
        assertEquals("Ann Lee", docs.getJSONObject(0).getString("message"));
        // The first send names no next approver and asks for the budget check (validbudget 1).
        assertEquals("", app.form(post).get("nextapp"));
        assertEquals("1", app.form(post).get("validbudget"));

        // The reload empties the list, so it finishes and sends the APPROVE_ALL_LIST broadcast the
        // hub reloads on.
        TestServer.until(list::isFinishing);
        assertTrue(broadcast("APPROVE_ALL_LIST"));
    }

    /**
     * Code 2 asks for the next approver (picker for result 6), the pick is sent as nextapp; code 8
     * resends once with validbudget 0; reject posts tids and the comment to the reject path.
     */
    @Test
    public void approveAsksTheNextApproverResendsWithoutBudgetCheckAndRejectPostsTids() throws Exception {
        app.reply(LIST, TWO_ROWS);
        // Three successive approval replies: code 2 with two candidate approvers, then code 8,
        // then code 0.
        app.reply("/app/tdl/appdocs",
                "{\"code\":\"2\",\"datas\":[{\"appgroups\":[{\"approver\":\"E07\",\"name\":\"Cy Wu\"},{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                "{\"code\":\"8\"}", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        Activity list = app.open(BkrecnoticeappsActivity.class, new Intent());
        // Waits for both rows; all start checked, so both go out.
        rows(list, 2);
        button(list, 0).performClick();
        TestServer.comment("ok");
        app.await("/app/tdl/appdocs", 1);
        // The code 2 reply must start SelectApproverActivity for a result with request code 6.
        ShadowActivity.IntentForResult pick = awaitPicker(list);
        assertEquals(6, pick.requestCode);
        // The candidates arrive as ApproverInfo parcelables under "data", in reply order.
        ArrayList<ApproverInfo> offered = pick.intent.getExtras().getParcelableArrayList("data");
        assertEquals(2, offered.size());
        assertEquals("E08", offered.get(1).getApprover());

        // Builds the result the picker would return, with the second candidate under approverInfo.
        Intent chosen = new Intent();
        Bundle extras = new Bundle();
        extras.putParcelable("approverInfo", offered.get(1));
        chosen.putExtras(extras);
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // The second send repeats memo and both docids and adds the picked approver as nextapp.
        RecordedRequest withApprover = app.await("/app/tdl/appdocs", 2);
        assertEquals("E08", app.form(withApprover).get("nextapp"));
        assertEquals("ok", app.form(withApprover).get("memo"));
        assertEquals(2, new JSONArray(app.form(withApprover).get("docids")).length());
        // The code 8 reply makes the list resend once with validbudget 0, keeping nextapp.
        RecordedRequest retry = app.await("/app/tdl/appdocs", 3);
        assertEquals("0", app.form(retry).get("validbudget"));
        assertEquals("E08", app.form(retry).get("nextapp"));
        // The code 0 reply is followed by a reload of the list.
        app.await(LIST, 2); // reloaded after the approval

        rows(list, 2);
        // Index 1 is reject, offered by this list.
        button(list, 1).performClick();
        TestServer.comment("no");
        RecordedRequest reject = app.await("/app/tdl/rejdocs", 1);
        // Reject sends tids as a JSON array of plain tid strings, here both rows, plus the comment
        // as memo.
        assertEquals("[\"T1\",\"T2\"]", app.form(reject).get("tids"));
        assertEquals("no", app.form(reject).get("memo"));
    }

    /**
     * Every list the hub opens sends the row it shows: rejected when it offers reject, approved
     * otherwise (each type casts the rows to its own model and collects their ids its own way).
     */
    @Test
    public void everyListTheHubOpensSendsTheRowItShows() throws Exception {
        // 48 type codes routed through the hub; each must reach a DocApproveListActivity subclass.
        String[] codes = {"ATTENDANCE", "ERRANDS", "EQMATAPP", "EQUUSEAPP", "OSRECAPP", "PURCHASE", "CHECKPROJECT",
                "EQUASSIGNAPP", "PRJREQSETUP", "PRJREQCHANGE", "PMBUDGETCHANGE", "PUREQ", "BUSTRIP", "DOCAPP",
                "PROJECTSEC", "PRJDCREATE", "PRJDSIGN", "DCARCHIVE", "DCBORROW", "PAYMENTREQ",
                "CLOSEPROJECT", "ADDEMP", "EQMATRECAPP", "TERMINATION", "PRCSTM", "CMRECEIPTCONFIRM", "CONTCHANGE",
                "CMCONTSIGN", "TNPURREQ", "TNREQ", "TNDOCREQ", "FTCON", "FTCONCHG", "EMPTRANSFER", "HREXTEMPREQD",
                "HREXTEXPH", "PMDISPATCH", "REVENUEACTREQ", "SXDPMNEEDREQD", "PMDELIVCUSTREQ", "BULLETIN",
                "TNFILEREQ", "EMPCONTRACT", "REFUNDINVOICEREQ", "REFUNDRECEIPTREQ", "TRAPPLY", "TNWIN", "OA_TRIP"};
        // One row with tid, reqid, docid, both name keys and desc, so any type's model can read
        // its fields from it.
        String row = "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"tid\":\"T9\",\"reqid\":\"R9\",\"docid\":\"D9\","
                + "\"empname\":\"Ann Lee\",\"name\":\"Ann Lee\",\"reqdate\":\"2026-12-01\",\"desc\":\"Doc 9\"}]}";
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        // Any path with no reply of its own gets this row, so every list's load is answered
        // without naming its path.
        app.otherwise(row); // each list's own path
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        List<String> failed = new ArrayList<>();
        // Running counts of each endpoint's posts; they give which request to await, since posts
        // pile up across codes.
        int approved = 0;
        int rejected = 0;
        for (String code : codes) {
            try {
                // The same title is passed for every code; only the routing by code matters here.
                new ApproveAllHelper().openApproveActivity(hub, code, "Trip form", "1");
                Intent intent = shadowOf(hub).getNextStartedActivity();
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // A code routed to any other screen is recorded as a failure and skipped.
                if (!DocApproveListActivity.class.isAssignableFrom(type)) {
                    failed.add(code + ": opens " + type.getSimpleName());
                    continue;
                }
                Activity list = app.open(type, intent);
                rows(list, 1);
                ViewGroup buttons = (ViewGroup) list.findViewById(R.id.ll_bottombutton);
                // More than one bottom button means reject is offered, and reject is then the
                // action tested.
                boolean reject = buttons.getChildCount() > 1;
                button(list, reject ? 1 : 0).performClick();
                TestServer.comment("c");
                if (reject) {
                    RecordedRequest post = app.await("/app/tdl/rejdocs", ++rejected);
                    // The one row's tid must be the only one rejected.
                    if (!"[\"T9\"]".equals(app.form(post).get("tids"))) {
                        failed.add(code + ": rejects tids " + app.form(post).get("tids"));
                    }
                } else {
                    RecordedRequest post = app.await("/app/tdl/appdocs", ++approved);
                    JSONArray docs = new JSONArray(app.form(post).get("docids"));
                    // optString gives "" when a type's entry has no tid, so that type is reported
                    // instead of the test stopping.
                    if (docs.length() != 1 || !"T9".equals(docs.getJSONObject(0).optString("tid"))) {
                        failed.add(code + ": approves docids " + docs);
                    }
                }
            } catch (Throwable e) {
                failed.add(code + ": " + e);
            }
        }
        // The message lists every failed code with its reason, all at once.
        assertEquals(String.join("\n", failed), 0, failed.size());
        // More than 30 of the 48 codes must have taken the reject path.
        assertTrue(rejected > 30);
    }

    /**
     * A sign/seal request, its row describing what is signed, opens from its list in the paged
     * detail: it shows the request and its seals, transfer
     * opens the name picker for its task, the trail shows who acted, and approve sends its task.
     */
    @Test
    public void aSignRequestOpensInItsDetailWithTransferTrailAndApprove() throws Exception {
        // The sign list shows gainsname as its description, so the same rows carry their text
        // under that key.
        app.reply(SignAppsMainActivity.LIST_URL, TWO_ROWS.replace("docdesc", "gainsname"));
        app.reply("/app/tdl/signdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"tid\":\"T2\",\"empname\":\"Bo Chen\","
                + "\"usetype\":\"0\",\"gainsnum\":\"G-12\",\"gainsname\":\"Bridge report\",\"signcount\":\"3\",\"showtransfer\":\"1\"}]}");
        app.reply("/app/comm/trail", "{\"code\":\"2\",\"datas\":[{\"empname\":\"Cy Wu\",\"action\":\"Submitted\",\"memo\":\"please\"}]}");
        app.reply("/app/tdl/signseallist", "{\"code\":\"2\",\"datas\":[{\"order\":\"1\",\"name\":\"Company seal\",\"orgname\":\"HQ\",\"manager\":\"Di Ng\"}]}");
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        Activity list = app.open(SignAppsMainActivity.class, new Intent());
        assertEquals("Deposit 700", text(rows(list, 2), 1, R.id.tv_approve_desc));
        row(rows(list, 2), 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SignAppsDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = app.open(SignAppsDetailActivity.class, intent);
        // The second row opens the detail, which loads by that row's reqid.
        assertEquals("R2", app.query(app.await("/app/tdl/signdetail", 1)).get("reqid"));
        TestServer.until(() -> "Bridge report".equals(((TextView) detail.findViewById(R.id.tv_gainsname)).getText().toString()));
        assertEquals("3", ((TextView) detail.findViewById(R.id.tv_signcount)).getText().toString());
        // The seal list is loaded separately, by the same reqid.
        assertEquals("R2", app.query(app.await("/app/tdl/signseallist", 1)).get("reqid"));
        List<View> seal = new ArrayList<>();
        // Polls until a view shows the seal line built from order, name, organisation and manager.
        TestServer.until(() -> {
            seal.clear();
            seal.addAll(TestServer.withText(detail.getWindow().getDecorView(), "1. Company seal  HQ\nDi Ng"));
            return !seal.isEmpty();
        });

        // With showtransfer 1 the bar's third button is transfer; it opens the name picker with
        // the task's tid.
        button(detail, 2).performClick();
        Intent transfer = shadowOf(detail).getNextStartedActivity();
        assertEquals(TransferChooseNameActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("T2", transfer.getStringExtra("tid"));

        // Tapping the trail item loads the trail by the request's id, sent as docid, and shows it
        // in a dialog.
        navDone(detail).performClick();
        assertEquals("R2", app.query(app.await("/app/comm/trail", 1)).get("docid"));
        TestServer.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> trail = new ArrayList<>();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), trail);
        // Each trail entry shows name and action joined by two spaces.
        assertTrue(trail.toString(), trail.toString().contains("Cy Wu  Submitted"));
        // The dialog is dismissed so the bar can be tapped next.
        ShadowDialog.getLatestDialog().dismiss();

        // Index 0 is approve; its post must name the detail's task, T2.
        button(detail, 0).performClick();
        TestServer.comment("sealed");
        RecordedRequest post = app.await("/app/tdl/appdocs", 1);
        assertEquals("sealed", app.form(post).get("memo"));
        assertEquals("T2", new JSONArray(app.form(post).get("docids")).getJSONObject(0).getString("tid"));
    }

    /** A custom document type's row opens its document under the type's name. */
    @Test
    public void aCustomDocumentOpensUnderItsTypesName() throws Exception {
        app.reply(UserDefinedMainActivity.LIST_PATH, TWO_ROWS);
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // OA_TRIP lists are user-defined types; the title passed here must reach the detail as
        // titleDesc.
        new ApproveAllHelper().openApproveActivity(hub, "OA_TRIP", "Trip form", "1");
        Intent intent = shadowOf(hub).getNextStartedActivity();
        Activity list = app.open(UserDefinedMainActivity.class, intent);
        row(rows(list, 2), 0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(UserDefinedDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Trip form", detail.getStringExtra("titleDesc"));
    }

    /** A report list (project start) loads its page; a tapped report is the one approved. */
    @Test
    public void aTappedReportIsTheOneApproved() throws Exception {
        app.reply("/app/tdl/projstartapps", TWO_ROWS);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        new ApproveAllHelper().openApproveActivity(hub, "OPENPROJECT", "Project start", "1");
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // This type opens in the generic MVVM screen, whose list is a ListView in bottomLayout
        // rather than the shared RecyclerView.
        assertEquals(MvvmApplicationActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = app.open(MvvmApplicationActivity.class, intent);
        assertEquals("0", app.query(app.await("/app/tdl/projstartapps", 1)).get("start"));
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.listView);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        // Tapping position 1 makes the second report the one selected.
        rows.performItemClick(null, 1, 1);
        ViewGroup bar = (ViewGroup) list.findViewById(R.id.bottomLayout);
        bar.getChildAt(0).performClick();
        TestServer.comment("go");
        RecordedRequest post = app.await("/app/tdl/appdocs", 1);
        JSONArray docs = new JSONArray(app.form(post).get("docids"));
        // Only the tapped report is approved, not the whole page.
        assertEquals(1, docs.length());
        assertEquals("T2", docs.getJSONObject(0).getString("tid"));
    }

    /** Customer-archive changes: the checked change requests are approved from their list. */
    @Test
    public void customerArchiveChangesAreApprovedFromTheirList() throws Exception {
        app.reply(CustomerappsConstants.LIST_PATH, TWO_ROWS);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // Customer archive changes open in CustomerappsActivity, which reads the shared row views.
        new ApproveAllHelper().openApproveActivity(hub, "CUSTREQ", "Customer archive", "1");
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(CustomerappsActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = app.open(CustomerappsActivity.class, intent);
        RecyclerView rows = rows(list, 2);
        assertEquals("Ann Lee", text(rows, 0, R.id.tv_approve_name));
        // Rows start checked, so this tap unchecks the first and only T2 is sent.
        row(rows, 0).findViewById(R.id.cb_approve_select).performClick();
        button(list, 0).performClick();
        TestServer.comment("ok");
        JSONArray docs = new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids"));
        assertEquals(1, docs.length());
        assertEquals("T2", docs.getJSONObject(0).getString("tid"));
    }

    /** An archive-borrow request opens with its fields and documents; a document opens its borrowing details; the request is approved. */
    @Test
    public void aBorrowRequestListsItsDocumentsAndADocumentOpensItsBorrowingAndItIsApproved() throws Exception {
        app.reply("/app/tdl/archivebwapps", TWO_ROWS);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        // Detail with showtransfer 1 and two documents, each with uuid, number, name and count.
        app.reply("/app/tdl/archivebwdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"tid\":\"T2\",\"showtransfer\":\"1\",\"empname\":\"Bo Chen\","
                + "\"archivename\":\"Bridge files\",\"docsModelList\":[{\"uuid\":\"U1\",\"docnum\":\"D-1\",\"docname\":\"Drawings\",\"count\":\"2\"},"
                + "{\"uuid\":\"U2\",\"docnum\":\"D-2\",\"docname\":\"Permits\",\"count\":\"1\"}]}]}");
        app.reply("/app/tdl/archivebwdocdetail", "{\"code\":\"2\",\"datas\":[{\"docnum\":\"D-2\",\"docname\":\"Permits\",\"bwbooknum\":\"1\"}]}");
        Activity list = app.open(ArchivebwappsMainActivity.class, new Intent());
        row(rows(list, 2), 1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ArchivebwappsDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = app.open(ArchivebwappsDetailActivity.class, intent);
        assertEquals("R2", app.query(app.await("/app/tdl/archivebwdetail", 1)).get("reqid"));
        List<View> doc = new ArrayList<>();
        TestServer.until(() -> {
            doc.clear();
            // Each document row joins number, name and count with two spaces.
            doc.addAll(TestServer.withText(detail.getWindow().getDecorView(), "D-2  Permits  1"));
            return !doc.isEmpty();
        });
        // Tapping a document opens its borrowing screen, which loads by the request's reqid and
        // the document's uuid.
        doc.get(0).performClick();
        Intent docs = shadowOf(detail).getNextStartedActivity();
        Activity borrowing = app.open(ArchivebwappsDeatilDocsActivity.class, docs);
        RecordedRequest load = app.await("/app/tdl/archivebwdocdetail", 1);
        assertEquals("R2", app.query(load).get("reqid"));
        assertEquals("U2", app.query(load).get("uuid"));
        TestServer.until(() -> "Permits".equals(((TextView) borrowing.findViewById(R.id.tv_docname)).getText().toString()));

        List<String> shown = new ArrayList<>();
        texts(detail.findViewById(R.id.other_plain_fields), shown);
        // The fields panel shows labelled values but not the raw tid key.
        assertTrue(shown.toString(), shown.contains("Archive Name: Bridge files") && !shown.contains("tid: T2"));
        ViewGroup bar = (ViewGroup) detail.findViewById(R.id.ll_bottombutton);
        // With showtransfer 1 the bar holds approve, reject and transfer.
        assertEquals(3, bar.getChildCount()); // approve, reject, transfer
        bar.getChildAt(0).performClick();
        TestServer.comment("ok");
        assertEquals("T2", new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids")).getJSONObject(0).getString("tid"));
        // After approval the detail closes itself.
        TestServer.until(detail::isFinishing);
    }

    /**
     * Cash requests and repayments are drawn by their own row adapters: nothing starts checked,
     * a tapped check sends that row (approve for cash, reject for repayments), a tapped row opens it.
     */
    @Test
    public void cashAndRepaymentListsSendTheRowsTheUserChecks() throws Exception {
        // Cash and repayment rows carry docid, amount, currency and notes instead of reqid and
        // docdesc.
        String rows = "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"tid\":\"T1\",\"docid\":\"D1\",\"empname\":\"Ann Lee\",\"reqdate\":\"2026-12-01\",\"amount\":\"500.00\",\"currency\":\"USD\",\"notes\":\"Taxi\"},"
                + "{\"tid\":\"T2\",\"docid\":\"D2\",\"empname\":\"Bo Chen\",\"reqdate\":\"2026-12-02\",\"amount\":\"70.00\",\"currency\":\"USD\",\"notes\":\"Hotel\"}]}";
        app.reply("/app/tdl/cashapps", rows);
        app.reply("/app/tdl/errepayreqapps", rows);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());

        new ApproveAllHelper().openApproveActivity(hub, "CASH", "Cash", "1");
        Activity cash = app.open(CashApproveMainActivity.class, shadowOf(hub).getNextStartedActivity());
        // The cash list's load sends the session's approver id.
        assertEquals("E01", app.query(app.await("/app/tdl/cashapps", 1)).get("approver"));
        RecyclerView cashRows = rows(cash, 2);
        // Amount and currency are shown joined by a space.
        assertEquals("70.00 USD", text(cashRows, 1, R.id.tv_amount));
        // The cash list offers approve only.
        assertEquals(1, ((ViewGroup) cash.findViewById(R.id.ll_bottombutton)).getChildCount());
        // Rows here start unchecked; the check area must be tapped to pick a row.
        row(cashRows, 1).findViewById(R.id.linear_check).performClick();
        button(cash, 0).performClick();
        TestServer.comment("paid");
        JSONArray docs = new JSONArray(app.form(app.await("/app/tdl/appdocs", 1)).get("docids"));
        assertEquals(1, docs.length());
        assertEquals("T2", docs.getJSONObject(0).getString("tid"));
        // Tapping a row itself opens the cash request by its docid.
        row(cashRows, 0).performClick();
        Intent request = shadowOf(cash).getNextStartedActivity();
        assertEquals(CashDeatilActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("D1", request.getStringExtra("docid"));

        new ApproveAllHelper().openApproveActivity(hub, "ERREPAYREQ", "Repayment", "1");
        Activity repay = app.open(ErrepayreqApproveListActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView repayRows = rows(repay, 2);
        row(repayRows, 0).findViewById(R.id.linear_check).performClick();
        // Repayments offer reject at index 1; only the tapped row's tid goes out.
        button(repay, 1).performClick();
        TestServer.comment("no");
        assertEquals("[\"T1\"]", app.form(app.await("/app/tdl/rejdocs", 1)).get("tids"));
    }

    /** Archive cancellations are drawn by their own list adapter: the checked one is rejected. */
    @Test
    public void anArchiveCancellationTheUserChecksIsRejected() throws Exception {
        app.reply("/app/tdl/undoarchiveapps", "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"tid\":\"T1\",\"reqid\":\"R1\",\"empname\":\"Ann Lee\",\"archivename\":\"Bridge files\"},"
                + "{\"tid\":\"T2\",\"reqid\":\"R2\",\"empname\":\"Bo Chen\",\"archivename\":\"Tunnel files\"}]}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        new ApproveAllHelper().openApproveActivity(hub, "DCARVCANCEL", "Archive cancellation", "1");
        Activity list = app.open(UndoarchiveappsMainActivity.class, shadowOf(hub).getNextStartedActivity());
        // Archive cancellations use a ListView with its own adapter, not the shared RecyclerView.
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.lv_importantcustomer);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        // Builds the second row's view straight from the adapter; tapping its check must pick that
        // row for the reject that follows.
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("Tunnel files", ((TextView) second.findViewById(R.id.tv_archivename)).getText().toString());
        second.findViewById(R.id.linear_check).performClick();
        button(list, 1).performClick();
        TestServer.comment("keep");
        assertEquals("[\"T2\"]", app.form(app.await("/app/tdl/rejdocs", 1)).get("tids"));
    }

    /** A quotation to approve opens with its totals and each line's expected and actual cost. */
    @Test
    public void aQuotationOpensWithEachLinesExpectedAndActualCost() throws Exception {
        // The quotation list row is keyed by quoteid, which the detail load must carry.
        app.reply("/app/tdl/quoteapps", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"quoteid\":\"Q5\",\"chancedesc\":\"New plant wiring\"}]}");
        app.reply("/app/tdl/quotedetail", "{\"code\":\"2\",\"datas\":[{\"chancedesc\":\"New plant wiring\",\"custname\":\"Acme\","
                + "\"currency\":\"USD\",\"quotetotal\":\"900\",\"costtotal\":\"600\",\"quotedetail\":[{\"productdesc\":\"Cable\","
                + "\"quotqty\":\"3\",\"realprice\":\"300\",\"unitcost\":\"180\",\"realcost\":\"200\"}]}]}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        new ApproveAllHelper().openApproveActivity(hub, "OPPQUOTE", "Quotation", "1");
        Activity list = app.open(ChanceQuptationApproveActivity.class, shadowOf(hub).getNextStartedActivity());
        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Activity quote = app.open(ApproveChanceQuotationDetailActivity.class, shadowOf(list).getNextStartedActivity());
        assertEquals("Q5", app.query(app.await("/app/tdl/quotedetail", 1)).get("quoteid"));
        List<String> shown = new ArrayList<>();
        // Polls until a product line shows, then checks the totals and the per-line labelled
        // strings.
        TestServer.until(() -> {
            shown.clear();
            texts(quote.findViewById(R.id.other_plain_fields), shown);
            return shown.contains("Cable");
        });
        assertTrue(shown.toString(), shown.contains("Total Cost: 600 USD")
                && shown.contains("Quantity: 3  Price: 300") && shown.contains("Expected Cost: 180  Actual Cost: 200"));
    }

    /** A contract hold or close request opens with its contract, date and reason. */
    @Test
    public void contractHoldAndCloseRequestsOpenWithTheirDateAndReason() throws Exception {
        // The same row serves both lists; only the detail path and the date label differ.
        String row = "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"reqid\":\"R6\",\"contractname\":\"Plant wiring\"}]}";
        app.reply("/app/tdl/contractpauseapps", row);
        app.reply("/app/tdl/contractfinishapps", row);
        app.reply("/app/tdl/contractpausedetail", "{\"code\":\"2\",\"datas\":[{\"contractname\":\"Plant wiring\",\"pausedate\":\"2026-12-20\",\"reason\":\"Site closed\"}]}");
        app.reply("/app/tdl/contractfinishdetail", "{\"code\":\"2\",\"datas\":[{\"contractname\":\"Plant wiring\",\"finishdate\":\"2026-12-31\",\"reason\":\"Delivered\"}]}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        String[][] cases = {{"CONTRACTHOLD", "Hold Date: 2026-12-20", "Reason: Site closed"},
                {"CONTRACTCLOSE", "Close Date: 2026-12-31", "Reason: Delivered"}};
        // Each case holds the type code, the expected date line and the expected reason line.
        for (String[] c : cases) {
            new ApproveAllHelper().openApproveActivity(hub, c[0], c[0], "1");
            Intent intent = shadowOf(hub).getNextStartedActivity();
            // The list class comes from the hub's routing, as in the sweep above.
            Activity list = app.open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.other_plain_list);
            TestServer.until(() -> rows.getAdapter().getCount() == 1);
            rows.performItemClick(null, 0, 0);
            Intent detail = shadowOf(list).getNextStartedActivity();
            // The row opens its detail with the row's reqid.
            assertEquals("R6", detail.getStringExtra("reqid"));
            Activity request = app.open(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail);
            List<String> shown = new ArrayList<>();
            TestServer.until(() -> {
                shown.clear();
                texts(request.findViewById(R.id.other_plain_fields), shown);
                return shown.contains(c[1]);
            });
            assertTrue(shown.toString(), shown.contains("Plant wiring") && shown.contains(c[2]));
        }
    }

    /**
     * Finds the first view in the window whose text is the trail title; it throws if none shows
     * that label.
     */
    private static View navDone(Activity activity) {
        String label = ResourceCache.getInstance(activity).getLabel(R.string.trail_title);
        return TestServer.withText(activity.getWindow().getDecorView(), label).get(0);
    }


    /**
     * Depth-first, collecting every TextView's text, buttons included, in child order into out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }


    /** Waits until the list shows n rows, laid out. */
    static RecyclerView rows(Activity list, int n) throws InterruptedException {
        // Every list using the shared layout keeps its rows under R.id.recyclerView.
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Measures and lays out at a fixed 480x1600 so view holders exist; without it row would
        // find none.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    /**
     * Returns the laid-out row view at the position; call rows first, or no holder exists.
     */
    static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** The bottom bar's buttons: approve first, then reject when offered. */
    private static View button(Activity list, int index) {
        return ((ViewGroup) list.findViewById(R.id.ll_bottombutton)).getChildAt(index);
    }

    /** Types the comment in the dialog the button opened and confirms. */

    private static ShadowActivity.IntentForResult awaitPicker(Activity list) throws InterruptedException {
        // A one-slot array lets the lambda keep the request it took;
        // getNextStartedActivityForResult removes it from the shadow's queue.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (found[0] = shadowOf(list).getNextStartedActivityForResult()) != null);
        assertEquals(SelectApproverActivity.class.getName(), found[0].intent.getComponent().getClassName());
        return found[0];
    }

    /**
     * True when any broadcast the application sent so far has the given action.
     */
    private static boolean broadcast(String action) {
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
