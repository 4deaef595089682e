/*
 * Walks the project setup request screens end to end under Robolectric against a TestServer that
 * holds a stored session. Setup scripts the request list and detail replies that every test uses;
 * each test adds replies for the paths it needs. The tests then open screens with app.open, tap
 * their views, and hand finder or approver results back through receiveResult. Each test checks
 * the fields the screens send on every request. The shared helpers open the one saved request from
 * the list, answer a picker row, find bottom-bar buttons, and wait for a screen to start another
 * one for a result.
 */
package com.dorrafen.psa.activity.projectapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;
import com.dorrafen.psa.activity.bkrecnotice.activity.FinderActivity;
import com.dorrafen.psa.activity.bkrecnotice.model.BkrecnoticeCustlistModel;
import com.dorrafen.psa.activity.crm.invoice.constants.InvoiceConstants;
import com.dorrafen.psa.activity.general.ProjectSearchActivityTest;
import com.dorrafen.psa.activity.mtuse.model.LocationModel;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.SetprojProjtemplatelistModel;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Project setup requests: a new one, submit, approval from the to-do list, the WBS and its leaf screens. */
@RunWith(RobolectricTestRunner.class)
public class ProjectSetupTest {

    /**
     * The approval test rewrites this reply with String.replace, so the docid text and the exact
     * "tid":"","status":"0" pair must stay exactly as written, or the replacement silently does
     * nothing.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"docid\":\"D1\",\"tid\":\"\",\"status\":\"0\","
            + "\"prjreqdesc\":\"Harbour bridge\",\"custid\":\"C1\",\"custname\":\"Acme\",\"projtermscode\":\"T1\","
            + "\"projtermsname\":\"Standard\",\"orgcode\":\"HQ\",\"orgname\":\"Head office\",\"prjreqmanager\":\"E05\","
            + "\"prjreqmanagername\":\"Ken Ho\",\"prjreqreqdate\":\"2027-01-04\",\"prjreqplansdate\":\"2027-02-01\","
            + "\"prjreqplanedate\":\"2027-06-30\",\"prjreqcostamount\":\"900\",\"budgetmethod\":\"0\"}]}";

    private TestServer app;

    @Before
    public void start() throws Exception {
        // storeSession returns the server itself, which is why it can be assigned here in a chain.
        app = new TestServer().storeSession();
        // The list reply holds exactly one row, and openFromList and the first test both wait for
        // a count of 1.
        app.reply(SetprojaMainListActivity.LIST_PATH, "{\"code\":\"2\",\"datas\":[{\"docid\":\"D1\",\"prjname\":\"Harbour bridge\","
                + "\"customer\":\"Acme\",\"prjtempname\":\"Standard\",\"date\":\"2027-01-04\",\"status\":\"Saved\"}]}");
        app.reply(SetprojaDetailPresenter.DETAIL_PATH, DETAIL);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Create -> step one (customer, template, description) -> the request's form -> company and dates -> save. */
    @Test
    public void aNewRequestGoesFromTheListThroughStepOneToItsSavedForm() throws Exception {
        // Save replies with code "6" and the new reqid D7; the test then expects the detail to be
        // reloaded for D7.
        app.reply(SetprojaDetailPresenter.SAVE_PATH, "{\"code\":\"6\",\"datas\":[{\"reqid\":\"D7\"}]}");
        Activity list = app.open(SetprojaMainListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        // The list loads asynchronously, so the test polls for the row instead of reading the
        // adapter at once.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Harbour bridge", ((TextView) row.findViewById(R.id.other_row_title)).getText().toString());
        // The subtitle joins customer, template, date and status with two spaces between each.
        assertEquals("Acme  Standard  2027-01-04  Saved", ((TextView) row.findViewById(R.id.other_row_sub)).getText().toString());

        // The Create button is found by its visible text rather than by an id.
        text(list, "Create").performClick();
        Intent first = shadowOf(list).getNextStartedActivity();
        assertEquals(SetprojaOneActivity.class.getName(), first.getComponent().getClassName());
        Activity step = app.open(SetprojaOneActivity.class, first);
        BkrecnoticeCustlistModel customer = new BkrecnoticeCustlistModel();
        customer.setCustid("C1");
        customer.setCustname("Acme");
        // pick taps the customer row, checks that the finder opened with the FIND_SETPROJ_CUSTOMER
        // sign, and returns the model under "data" as the finder's result.
        pick(step, R.id.tv_custname, "FIND_SETPROJ_CUSTOMER", "data", customer);
        SetprojProjtemplatelistModel template = new SetprojProjtemplatelistModel();
        template.setProjtermscode("T1");
        template.setProjtermsname("Standard");
        template.setProjtermstype("0");
        template.setPrjreqmanager("E05");
        template.setPrjreqmanagername("Ken Ho");
        pick(step, R.id.tv_projtermsname, "FIND_SETPROJ_PROJTERMS", "data", template);
        ((EditText) step.findViewById(R.id.et_prjreqdesc)).setText("Harbour bridge");
        // Button 0 on step one's bottom bar moves on to the request's form.
        button(step, 0).performClick();

        Intent form = shadowOf(step).getNextStartedActivity();
        assertEquals(SetprojaDetailActivity.class.getName(), form.getComponent().getClassName());
        SetprojaDetailActivity detail = (SetprojaDetailActivity) app.open(SetprojaDetailActivity.class, form);
        // The form asks for its optional fields keyed by the template code T1 chosen in step one.
        assertEquals("T1", app.query(app.await("/app/comm/optfieldlist", 1)).get("key"));
        assertEquals("Acme", ((TextView) detail.findViewById(R.id.tv_custname)).getText().toString());
        assertEquals("Ken Ho", ((TextView) detail.findViewById(R.id.tv_prjreqmanagername)).getText().toString());
        LocationModel company = new LocationModel();
        company.setOrgcode("HQ");
        company.setOrgname("Head office");
        pick(detail, R.id.tv_orgname, "FIND_ORGNAME_PROJ", "data", company);
        // The third argument picks which date field is set (1, 2 or 3); the save below checks that
        // the date given with 2 is sent as prjreqplansdate.
        detail.onDateSelected("2027-01-04", "2027-01-04", 1);
        detail.onDateSelected("2027-02-01", "2027-02-01", 2);
        detail.onDateSelected("2027-06-30", "2027-06-30", 3);
        button(detail, 0).performClick(); // save

        Map<String, String> saved = app.form(app.await(SetprojaDetailPresenter.SAVE_PATH, 1));
        // docid is sent empty because a new request has no id until the save reply gives one.
        assertEquals("", saved.get("docid"));
        assertEquals("Harbour bridge", saved.get("prjreqdesc"));
        assertEquals("C1", saved.get("custid"));
        assertEquals("T1", saved.get("projtermscode"));
        assertEquals("HQ", saved.get("orgcode"));
        assertEquals("E05", saved.get("prjreqmanager"));
        assertEquals("2027-02-01", saved.get("prjreqplansdate"));
        // After saving, the detail is loaded again for the D7 returned by the save, the list asks
        // a second time, and step one is finishing.
        assertEquals("D7", app.query(app.await(SetprojaDetailPresenter.DETAIL_PATH, 1)).get("docid"));
        app.await(SetprojaMainListActivity.LIST_PATH, 2); // the list reloads
        assertTrue("step one closes once the request is saved", step.isFinishing());
    }

    /** A saved request opened from the list submits; the approver the server offers (with no name) is sent. */
    @Test
    public void aSavedRequestSubmitsToTheApproverPickedEvenWithAnEmptyName() throws Exception {
        // The server offers one approver, E07, whose name is empty, so the picker shows a single
        // empty-string row.
        app.reply(SetprojaDetailPresenter.SUBMIT_DETAIL_PATH,
                "{\"code\":\"2\",\"datas\":[{\"docid\":\"D1\",\"appgroups\":[{\"approver\":\"E07\",\"name\":\"\"}]}]}");
        app.reply(SetprojaDetailPresenter.SUBMIT_PATH, "{\"code\":\"0\"}");
        Activity detail = openFromList();
        assertEquals("Head office", ((TextView) detail.findViewById(R.id.tv_orgname)).getText().toString());
        assertEquals("900", ((TextView) detail.findViewById(R.id.tv_prjreqcostamount)).getText().toString());

        // Button 1 is submit; it first asks the submit-detail path for approvers before any picker
        // opens.
        button(detail, 1).performClick(); // submit
        assertEquals("D1", app.form(app.await(SetprojaDetailPresenter.SUBMIT_DETAIL_PATH, 1)).get("docid"));
        // The picker starts only after the submit-detail reply arrives, so the test polls for it.
        ShadowActivity.IntentForResult pick = awaitForResult(detail);
        assertEquals(SelectApproveActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(InvoiceConstants.BUFFER_SIZE, pick.requestCode);
        Activity picker = app.open(SelectApproveActivity.class, pick.intent);
        ListView approvers = (ListView) picker.findViewById(R.id.select_list);
        assertEquals(1, approvers.getAdapter().getCount());
        assertEquals("", approvers.getAdapter().getItem(0));
        // A null view is passed, so the picker has to act on the position alone.
        approvers.performItemClick(null, 0, 0);
        // The picker's result is handed to the detail; the submit then sends E07 as nextapp even
        // though the row shown was empty.
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        Map<String, String> submit = app.form(app.await(SetprojaDetailPresenter.SUBMIT_PATH, 1));
        assertEquals("D1", submit.get("docid"));
        assertEquals("E07", submit.get("nextapp"));
    }

    /** A request tapped in the to-do list opens to be approved; approve sends it, next opens the one after. */
    @Test
    public void aRequestFromTheApprovalListIsApprovedInItsDetailAndNextOpensTheOneAfter() throws Exception {
        // The to-do list has two requests, R1 and R2, so next has a request to move on to after
        // R1.
        app.reply(ActivityProjApprovalMainList.LIST_PATH, "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"tid\":\"T1\",\"reqid\":\"R1\",\"empname\":\"Ann Lee\",\"docdesc\":\"Harbour bridge\"},"
                + "{\"tid\":\"T2\",\"reqid\":\"R2\",\"empname\":\"Bo Chen\",\"docdesc\":\"Tunnel\"}]}");
        // The reply is rewritten to docid R1 with tid T1 and status "2" and showtransfer "0"; in
        // this state the detail shows two bottom buttons, and the first one is Approve.
        app.reply(SetprojaDetailPresenter.DETAIL_PATH, DETAIL.replace("D1", "R1").replace("\"tid\":\"\",\"status\":\"0\"", "\"tid\":\"T1\",\"status\":\"2\",\"showtransfer\":\"0\""));
        app.reply(SetprojaDetailPresenter.APPROVE_PATH, "{\"code\":\"0\"}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // The helper opens the project-setup to-do list from the hub, and the list is then built
        // from the intent the hub started.
        new ApproveAllHelper().openApproveActivity(hub, "PRJREQSETUP", "Project setup", "1");
        Activity list = app.open(ActivityProjApprovalMainList.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it is measured and laid out. This fixed 480
        // by 1600 layout makes the holder for position 0 exist so it can be clicked.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SetprojaDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = app.open(SetprojaDetailActivity.class, intent);
        assertEquals("R1", app.query(app.await(SetprojaDetailPresenter.DETAIL_PATH, 1)).get("docid"));
        TestServer.until(() -> ((ViewGroup) detail.findViewById(R.id.ll_bottombutton)).getChildCount() == 2);
        assertEquals("Approve", ((TextView) ((ViewGroup) button(detail, 0)).getChildAt(0)).getText().toString());

        button(detail, 0).performClick();
        // comment("fine") supplies the memo asked for after the tap, and the approval sends it as
        // memo.
        TestServer.comment("fine");
        Map<String, String> approve = app.form(app.await(SetprojaDetailPresenter.APPROVE_PATH, 1));
        assertEquals("R1", approve.get("reqid"));
        assertEquals("fine", approve.get("memo"));
        // nextapp is sent empty because no approver was picked in this flow.
        assertEquals("", approve.get("nextapp"));

        // After approving, the bar drops to one button (next), and tapping it loads the detail a
        // second time, now for R2.
        TestServer.until(() -> ((ViewGroup) detail.findViewById(R.id.ll_bottombutton)).getChildCount() == 1);
        button(detail, 0).performClick(); // next
        assertEquals("R2", app.query(app.await(SetprojaDetailPresenter.DETAIL_PATH, 2)).get("docid"));
    }

    /** The detail's cost total opens the request's WBS (basic estimate); a leaf row opens its basic estimate. */
    @Test
    public void theCostTotalOpensTheWbsAndALeafRowOpensItsEstimate() throws Exception {
        // The WBS reply has one unit with two rows: W1 with wbstype "1" and W2 with wbstype "0".
        // The test taps W2 as the leaf.
        app.reply("/app/tdl/setprojcostwbslist", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"orgname\":\"North\","
                + "\"sdate\":\"2027-01-01\",\"edate\":\"2027-06-30\",\"responsible\":\"Ann Lee\",\"details\":["
                + "{\"wbsid\":\"W1\",\"wbsdesc\":\"Design\",\"wbstype\":\"1\",\"costtotal\":\"500\"},"
                + "{\"wbsid\":\"W2\",\"wbsdesc\":\"Build\",\"wbstype\":\"0\",\"costtotal\":\"400\"}]}]}");
        Activity detail = openFromList();
        // Tapping the cost total row is what opens the WBS screen.
        detail.findViewById(R.id.ll_prjreqcostamount).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityProjApprovalWBSMain.class.getName(), intent.getComponent().getClassName());
        Activity wbs = app.open(ActivityProjApprovalWBSMain.class, intent);
        Map<String, String> load = app.query(app.await("/app/tdl/setprojcostwbslist", 1));
        assertEquals("D1", load.get("reqid"));
        // The first WBS load is for D1 with an empty parentid, meaning the top level.
        assertEquals("", load.get("parentid"));
        ListView rows = (ListView) wbs.findViewById(R.id.listView);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        assertEquals("North", ((TextView) wbs.findViewById(R.id.tv_unit)).getText().toString());
        View build = rows.getAdapter().getView(1, null, rows);
        assertEquals("Build", ((TextView) build.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("400", ((TextView) build.findViewById(android.R.id.text2)).getText().toString());

        // Row 1 is W2, so the estimate screen asks for D1 with W2 as the parentid.
        rows.performItemClick(build, 1, 1);
        Intent leaf = shadowOf(wbs).getNextStartedActivity();
        assertEquals(ActivityBasicEstimateDetail.class.getName(), leaf.getComponent().getClassName());
        Activity estimate = app.open(ActivityBasicEstimateDetail.class, leaf);
        Map<String, String> categories = app.query(app.await(EstimateDetailPresenter.BASIC_ESTIMATE_PATH, 1));
        assertEquals("D1", categories.get("reqid"));
        assertEquals("W2", categories.get("parentid"));
        assertTrue(estimate.findViewById(R.id.listView) instanceof ListView);
    }

    /** A load-more the server refuses ends its spinner; then the clear button searches from start 0 and replaces the list. */
    @Test
    public void theFindersClearSearchesFromTheStartAfterAFailedLoadMore() throws Exception {
        String row = "{\"custid\":\"C1\",\"custname\":\"Acme\"}";
        // The three replies answer in order: first a page of 12 rows with total 30, then code "1"
        // refusing the load-more, then a single row for the search.
        app.reply(ProjectApprovalConstants.SETPROJ_CUSTOMER_URL, "{\"code\":\"2\",\"total\":\"30\",\"datas\":["
                + String.join(",", Collections.nCopies(12, row)) + "]}", "{\"code\":\"1\"}", "{\"code\":\"2\",\"datas\":[" + row + "]}");
        Activity step = app.open(SetprojaOneActivity.class, new Intent());
        step.findViewById(R.id.tv_custname).performClick();
        Activity finder = app.open(FinderActivity.class, shadowOf(step).getNextStartedActivityForResult().intent);
        app.await(ProjectApprovalConstants.SETPROJ_CUSTOMER_URL, 1);
        ListView rows = (ListView) finder.findViewById(R.id.finder_list);
        PullToRefreshLayout refresh = (PullToRefreshLayout) finder.findViewById(R.id.finder_refresh);
        TextView footer = (TextView) refresh.getChildAt(refresh.getChildCount() - 1);
        ProjectSearchActivityTest.pullUp(refresh, rows);
        // Load-more starts at 12, the number of rows already loaded.
        assertEquals("12", app.query(app.await(ProjectApprovalConstants.SETPROJ_CUSTOMER_URL, 2)).get("start"));
        TestServer.until(() -> finder.getString(R.string.uib1_load_failed).equals(footer.getText().toString()));

        ((EditText) finder.findViewById(R.id.finder_search)).setText("Acme");
        // The clear button sends a new search from start 0, even after the failed load-more.
        finder.findViewById(R.id.finder_clear).performClick();
        assertEquals("0", app.query(app.await(ProjectApprovalConstants.SETPROJ_CUSTOMER_URL, 3)).get("start"));
        // The list drops to the single row from the search, replacing the 12 rows rather than
        // adding to them.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
    }

    /**
     * Opens the list, taps its only row, opens the detail from the intent that tap started, and
     * checks that D1 is the docid asked for.
     */
    private Activity openFromList() throws Exception {
        Activity list = app.open(SetprojaMainListActivity.class, new Intent());
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        Activity detail = app.open(SetprojaDetailActivity.class, intent);
        assertEquals("D1", app.query(app.await(SetprojaDetailPresenter.DETAIL_PATH, 1)).get("docid"));
        // Waiting for the description from the detail reply makes sure the form is filled before
        // callers read its fields.
        TestServer.until(() -> "Harbour bridge".equals(((EditText) detail.findViewById(R.id.et_prjreqdesc)).getText().toString()));
        return detail;
    }

    /** Taps a picker row, checks the finder it opens, and hands back the chosen item. */
    private static void pick(Activity screen, int row, String sign, String key, Serializable chosen) throws Exception {
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult finder = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FinderActivity.class.getName(), finder.intent.getComponent().getClassName());
        assertEquals(sign, finder.intent.getStringExtra("sign"));
        Bundle extras = new Bundle();
        extras.putSerializable(key, chosen);
        shadowOf(screen).receiveResult(finder.intent, Activity.RESULT_OK, new Intent().putExtras(extras));
    }


    /**
     * Returns the child at the given index in the detail's bottom bar; with two buttons present, 0
     * is the first and 1 is the second.
     */
    private static View button(Activity screen, int index) {
        return ((ViewGroup) screen.findViewById(R.id.ll_bottombutton)).getChildAt(index);
    }


    private static ShadowActivity.IntentForResult awaitForResult(Activity screen) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it found, because a lambda cannot
        // assign a local variable. The first non-null result is returned.
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (found[0] = shadowOf(screen).getNextStartedActivityForResult()) != null);
        return found[0];
    }

    private static View text(Activity screen, String text) {
        // Searches the whole window from the decor view and returns the first view with this text.
        return TestServer.withText(screen.getWindow().getDecorView(), text).get(0);
    }

}
