/*
 * Robolectric tests of the loan form in CashDeatilActivity, reached as a new loan from the list,
 * as an existing loan opened from a list row, and in approver mode. Each test scripts a TestServer
 * with replies by path, drives the form's views, then reads the requests the server received as
 * query or form maps. Pickers are handled by pick, which builds the started picker activity, taps
 * a row and returns its result to the form. Bottom-bar buttons are found by their index in
 * ll_bottombutton.
 */
package com.dorrafen.psa.activity.cash.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.dialog.SelectCurrencyActivity;
import com.dorrafen.psa.model.ApproverInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The loan form (LoanApplyController in CashDeatilActivity): a new loan from the list, an existing one, an approver's. */
@RunWith(RobolectricTestRunner.class)
public class LoanApplyTest {

    /**
     * Login settings used by every test here; with funtcurr set to "USD", a new form shows USD
     * before any currency is picked.
     */
    private static final String LOGIN = TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"1\",\"funtcurr\":\"USD\"");
    /**
     * One loan, D3, with status "1", a project and task, a description and notes; it is used both
     * when the loan opens from the list and in approval mode.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"docid\":\"D3\",\"status\":\"1\",\"requestdate\":\"2026-12-01\","
            + "\"requireddate\":\"2026-12-05\",\"currency\":\"USD\",\"amount\":\"800.00\",\"decimals\":\"2\",\"proj\":\"P1\","
            + "\"projdesc\":\"Bridge\",\"wbs\":\"W1\",\"wbsdesc\":\"Survey\",\"desc\":\"Site trip\",\"notes\":\"Taxi and hotel\","
            + "\"showflow\":\"0\",\"tid\":\"T3\",\"showtransfer\":\"0\",\"docemp\":\"E01\"}]}";
    /**
     * Created in each test with that test's replies, and stopped in stop().
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The list's create opens an empty form; the form as CashMainActivity opens it. */
    private CashDeatilActivity newLoan() throws Exception {
        // Logs in first, so the list's first findlist request goes out with a session.
        app.logIn();
        CashMainActivity list = Robolectric.buildActivity(CashMainActivity.class).setup().get();
        app.await("/app/cash/findlist", 1);
        // Finds the views showing the create label and clicks the first of them.
        TestServer.withText(list.getWindow().getDecorView(), ResourceCache.getInstance(list).getLabel(R.string.Public_CreatDoc)).get(0).performClick();
        Intent created = shadowOf(list).getNextStartedActivity();
        assertEquals(CashDeatilActivity.class.getName(), created.getComponent().getClassName());
        // The form is built from the very intent the list started, so it gets the same extras as
        // in the app.
        return Robolectric.buildActivity(CashDeatilActivity.class, created).setup().get();
    }

    /** Opens the picker the form started for a result, taps its row and hands the result back. */
    private static void pick(Activity form, Class<? extends Activity> picker, int row) throws Exception {
        // Expects the form to have just started the picker for a result; the picker is built from
        // that intent so its extras pass through.
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        // The project search screen keeps its rows in content_listview; the other pickers use
        // select_list.
        ListView list = (ListView) (picker == ProjectSearchActivity.class
                ? screen.findViewById(R.id.content_listview) : screen.findViewById(R.id.select_list));
        // Waits until the adapter holds more than row items, so the wanted row exists before it is
        // clicked.
        TestServer.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // A row view from the adapter is passed along with the position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The picker's own result code and intent go back to the form, as the system would deliver
        // them.
        shadowOf(form).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aNewLoanWithThePickedProjectAndCurrencyIsSavedAndTheListLoadsAgain() throws Exception {
        // Two projects (P1 Bridge, P2 Tunnel) and two currencies (USD, EUR) are offered, and the
        // save is accepted with code "0".
        app = new TestServer(LOGIN)
                .reply("/app/cash/findproject", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"proj\":\"P1\",\"projdesc\":\"Bridge\"},"
                        + "{\"proj\":\"P2\",\"projdesc\":\"Tunnel\"}]}")
                .reply("/app/cash/findcurrency", "{\"code\":\"2\",\"datas\":[{\"currency\":\"USD\",\"currdec\":\"2\"},"
                        + "{\"currency\":\"EUR\",\"currdec\":\"2\"}]}")
                .reply("/app/cash/save", "{\"code\":\"0\"}");
        CashDeatilActivity form = newLoan();
        TextView currency = (TextView) form.findViewById(R.id.tv_loan_currency);
        assertEquals("USD", currency.getText().toString());

        form.findViewById(R.id.ll_loan_project).performClick();
        // Row 1 is Tunnel, so P2 is the project code expected in the save.
        pick(form, ProjectSearchActivity.class, 1);
        assertEquals("Tunnel", ((TextView) form.findViewById(R.id.tv_loan_project)).getText().toString());
        currency.performClick();
        // Tapping the currency fetches the currency list before its picker is ready.
        app.await("/app/cash/findcurrency", 1);
        pick(form, SelectCurrencyActivity.class, 1);
        assertEquals("EUR", currency.getText().toString());
        ((EditText) form.findViewById(R.id.et_loan_amount)).setText("1500");
        ((EditText) form.findViewById(R.id.et_loan_description)).setText("Site visit");
        ((EditText) form.findViewById(R.id.et_loan_comments)).setText("Hotel");

        ((ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();
        // Waits for the first save request and reads its body as form fields.
        Map<String, String> saved = app.form(app.await("/app/cash/save", 1));
        assertEquals("1500", saved.get("amount"));
        assertEquals("P2", saved.get("proj"));
        assertEquals("EUR", saved.get("currency"));
        assertEquals("Site visit", saved.get("desc"));
        assertEquals("Hotel", saved.get("notes"));
        // A new loan is sent with an empty docid.
        assertEquals("", saved.get("docid"));
        // The request date is today's date as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), saved.get("requestdate"));
        // After a successful save the form finishes, and the list reloads, which is its second
        // findlist request.
        TestServer.until(form::isFinishing);
        app.await("/app/cash/findlist", 2);
    }

    @Test
    public void aSubmitNeedingAnApproverGoesAgainForTheSameLoanToThePickedOne() throws Exception {
        // Bridge is the default project, with no task; submitdetail has two bodies, for the first
        // and second submit: the first offers one approver for loan D9, the second succeeds.
        app = new TestServer(LOGIN)
                .reply("/app/comm/getdefprojtask", "{\"code\":\"2\",\"datas\":[{\"proj\":\"P1\",\"projdesc\":\"Bridge\",\"wbs\":\"\",\"wbsdesc\":\"\"}]}")
                .reply("/app/cash/submitdetail",
                        "{\"code\":\"2\",\"datas\":[{\"docid\":\"D9\",\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                        "{\"code\":\"0\"}");
        CashDeatilActivity form = newLoan();
        // The default project is asked for with type "6".
        assertEquals("6", app.query(app.await("/app/comm/getdefprojtask", 1)).get("type"));
        TextView project = (TextView) form.findViewById(R.id.tv_loan_project);
        TestServer.until(() -> "Bridge".equals(project.getText().toString()));
        ((EditText) form.findViewById(R.id.et_loan_amount)).setText("300");

        ((ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildAt(1).performClick();
        // Button index 1 submits; the first submit goes out with no next approver.
        Map<String, String> first = app.form(app.await("/app/cash/submitdetail", 1));
        assertEquals("P1", first.get("proj"));
        assertEquals("", first.get("nextapp"));

        // The approver offer makes the form start SelectApproverActivity with the offered
        // approvers as a parcelable list under "data".
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(SelectApproverActivity.class.getName(), asked.intent.getComponent().getClassName());
        ArrayList<ApproverInfo> offered = asked.intent.getExtras().getParcelableArrayList("data");
        assertEquals("Di Ng", offered.get(0).getName());
        Bundle chosen = new Bundle();
        chosen.putParcelable("approverInfo", offered.get(0));
        // The chosen approver goes back as a parcelable under "approverInfo", which triggers the
        // second submit.
        shadowOf(form).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtras(chosen));
        // The second submit targets the chosen approver E08 and the docid D9 from the first reply,
        // and keeps the amount.
        Map<String, String> again = app.form(app.await("/app/cash/submitdetail", 2));
        assertEquals("E08", again.get("nextapp"));
        assertEquals("D9", again.get("docid"));
        assertEquals("300", again.get("amount"));
        TestServer.until(form::isFinishing);
    }

    @Test
    public void aLoanWithoutAProjectIsNotSentAndItsProjectIsMarked() throws Exception {
        // Nothing but the login is scripted, so no default project is filled in.
        app = new TestServer(LOGIN);
        CashDeatilActivity form = newLoan();
        app.await("/app/comm/getdefprojtask", 1);
        ((EditText) form.findViewById(R.id.et_loan_amount)).setText("300");
        ((ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();
        // Lets pending work run before checking that no save request went out.
        TestServer.idle(300);
        assertTrue(app.sent("/app/cash/save").isEmpty());
        // The empty project field is marked by setting its background to the read_stroke drawable.
        assertEquals(R.drawable.read_stroke,
                shadowOf(form.findViewById(R.id.tv_loan_project).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aLoanOpenedFromTheListShowsItsFields() throws Exception {
        app = new TestServer(LOGIN)
                .reply("/app/cash/findlist", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"docid\":\"D3\",\"amount\":\"800.00\","
                        + "\"currency\":\"USD\",\"notes\":\"Site trip\",\"status\":\"1\",\"reqdate\":\"2026-12-01\"}]}")
                .reply("/app/cash/finddetail", DETAIL);
        app.logIn();
        CashMainActivity list = Robolectric.buildActivity(CashMainActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter().getItemCount() == 1);
        // Manual measure and layout so the row's view holder exists for the click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        CashDeatilActivity form = Robolectric.buildActivity(CashDeatilActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();

        // Opened from the list, the detail is fetched for D3 with type "0".
        Map<String, String> asked = app.query(app.await("/app/cash/finddetail", 1));
        assertEquals("D3", asked.get("docid"));
        assertEquals("0", asked.get("type"));
        assertEquals("800.00", text(form, R.id.et_loan_amount));
        assertEquals("USD", text(form, R.id.tv_loan_currency));
        assertEquals("Bridge", text(form, R.id.tv_loan_project));
        assertEquals("Survey", text(form, R.id.tv_loan_task));
        assertEquals("Site trip", text(form, R.id.et_loan_description));
        assertEquals("Taxi and hotel", text(form, R.id.et_loan_comments));
        assertEquals("2026-12-05", text(form, R.id.tv_loan_required_date));
        // This loan's amount is read-only, and the bar holds only the unsubmit button.
        assertFalse(form.findViewById(R.id.et_loan_amount).isEnabled());
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        assertEquals(1, bar.getChildCount());
        assertEquals(ResourceCache.getInstance(form).getLabel(R.string.unsubmit), text((ViewGroup) bar.getChildAt(0)));
    }

    @Test
    public void anApprovalTheServerRefusesKeepsTheLoanOpenAndOneItTakesClosesIt() throws Exception {
        // appcash is refused first with code "1" and an "Over budget" message, then accepted with
        // code "0".
        app = new TestServer(LOGIN)
                .reply("/app/cash/finddetail", DETAIL)
                .reply("/app/tdl/appcash", "{\"code\":\"1\",\"msg\":[{\"desc\":\"Over budget\"}]}", "{\"code\":\"0\"}");
        app.logIn();
        // Opened straight in approval mode with docid D3, the detail is fetched with type "1".
        CashDeatilActivity form = Robolectric.buildActivity(CashDeatilActivity.class, new Intent()
                .putExtra("docid", "D3").putExtra("sHOW_VIEW", LoanBaseActivity.SHOW_VIEW_APPROVE)).setup().get();
        assertEquals("1", app.query(app.await("/app/cash/finddetail", 1)).get("type"));
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        // The two buttons appear only after the detail has loaded; index 0 sends the approval.
        TestServer.until(() -> bar.getChildCount() == 2);
        bar.getChildAt(0).performClick();
        assertEquals("D3", app.form(app.await("/app/tdl/appcash", 1)).get("docid"));
        // After the refusal the form stays open, so the same button can be clicked again.
        assertFalse(form.isFinishing());

        bar.getChildAt(0).performClick();
        app.await("/app/tdl/appcash", 2);
        // The accepted second approval closes the form.
        TestServer.until(form::isFinishing);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the label of a bottom-bar button, whose first child is its TextView.
     */
    private static String text(ViewGroup button) {
        return ((TextView) button.getChildAt(0)).getText().toString();
    }

}
