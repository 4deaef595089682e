/*
 * Tests the field-work request screens, the list Apply_Errand_Activity and the form
 * Apply_Errand_DetailActivity, under Robolectric against a TestServer. Each test signs in first,
 * then follows one path from the list: creating from the floating menu, submitting or cancelling
 * from a row's context menu, or opening a row. It then checks the fields sent to save, submit,
 * cancel and finddetail. Save bodies are multipart and are read with field; the other requests go
 * through the server's fields and query helpers. Context-menu picks are made by calling
 * onContextItemSelected with a menu item that reports row 0.
 */
package com.dorrafen.psa.activity.apply_errands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.github.clans.fab.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OutworkRequestTest {

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        // Signs in with a login reply that carries wfflag, swmultcurn and funtcurr values.
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Reads one multipart value. It finds name="reason", for example, skips to the blank line
     * after that part's headers (the +4 steps past CR LF CR LF), and takes the text up to the next
     * CR LF. So a part whose headers end in name="reason" followed by a blank line and Client
     * visit gives Client visit. The quote before the name stops date from matching name="bdate".
     * Only the first matching part is read, and a missing name fails as "<name> not sent".
     */
    private static String field(String multipart, String name) {
        int at = multipart.indexOf("name=\"" + name + "\"");
        assertTrue(name + " not sent", at >= 0);
        int start = multipart.indexOf("\r\n\r\n", at) + 4;
        return multipart.substring(start, multipart.indexOf("\r\n", start));
    }

    @Test
    public void aNewFieldWorkRequestIsSavedWithItsReasonCostAndDates() throws Exception {
        app.reply("/app/ow/save", "{\"code\":\"0\"}");
        Apply_Errand_Activity list = Robolectric.buildActivity(Apply_Errand_Activity.class).setup().get();
        ViewGroup menu = (ViewGroup) list.findViewById(R.id.fam_menu);
        // Clicks each child of fam_menu that is a FloatingActionButton with a click listener and
        // skips the rest. The create intent is then the next one the list started.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        Intent create = TestServer.next(list);

        Apply_Errand_DetailActivity form = Robolectric.buildActivity(Apply_Errand_DetailActivity.class, create).setup().get();
        TestServer.idle(200);
        ((EditText) form.findViewById(R.id.et_nt_content)).setText("Client visit");
        ((EditText) form.findViewById(R.id.ed_expect_content)).setText("25");
        form.findViewById(R.id.ll_relateproj).performClick(); // not tied to a project
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child of ll_bottombutton must carry a SpinnerPopTypeBean tag, or the cast
            // fails. Only the child with mark id 28 is clicked.
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == 28) {
                bar.getChildAt(i).performClick();
            }
        }

        // A null here is reported as the request not having been saved.
        RecordedRequest save = app.take("/app/ow/save");
        assertNotNull("the request was not saved", save);
        String body = save.getBody().readUtf8();
        // The test sets no dates, so bdate and edate are both expected as today in yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("Client visit", field(body, "reason"));
        assertEquals("25", field(body, "extcost"));
        assertEquals(today, field(body, "bdate"));
        assertEquals(today, field(body, "edate"));
        // The new request goes out with an empty reqid, and with docemp E01, which the test never
        // typed.
        assertEquals("", field(body, "reqid"));
        assertEquals("E01", field(body, "docemp"));
        // The form is checked only after a further pause, once the save reply has been handled.
        TestServer.idle(200);
        assertTrue("a saved request closes the form", form.isFinishing());
    }

    /** A request submitted from its row's menu that needs an approver is sent again with its reqid, the pick and the budget check. */
    @Test
    public void aSubmitFromTheRowMenuNeedingAnApproverGoesAgainWithItsReqid() throws Exception {
        app.reply("/app/ow/list", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"reqid\":\"W1\",\"reason\":\"Client visit\",\"status\":\"0\"}]}");
        app.reply("/app/ow/submit", "{\"code\":\"2\",\"datas\":[{\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}", "{\"code\":\"0\"}");
        Apply_Errand_Activity list = Robolectric.buildActivity(Apply_Errand_Activity.class).setup().get();
        app.await("/app/ow/list", 1);
        // Menu item id 0, with an AdapterContextMenuInfo at position 0, makes the row-menu pick on
        // the first row. getMenuInfo is overridden because no real context menu is opened.
        list.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        assertEquals("W1", app.fields(app.await("/app/ow/submit", 1)).get("reqid"));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // The first submit reply lists an approver in appgroups, and the list then starts a picker
        // for a result, which this wait collects.
        TestServer.until(() -> (pick[0] = shadowOf(list).getNextStartedActivityForResult()) != null);

        // The picker is built from that intent, so it lists the offered approvers; clicking row 0
        // picks E08.
        SelectApproverActivity picker = Robolectric.buildActivity(SelectApproverActivity.class, pick[0].intent).setup().get();
        ListView approvers = (ListView) picker.findViewById(R.id.select_list);
        approvers.performItemClick(null, 0, 0);
        // The picker's own result intent is handed back to the list as a RESULT_OK result.
        shadowOf(list).receiveResult(pick[0].intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Map<String, String> again = app.fields(app.await("/app/ow/submit", 2));
        assertEquals("W1", again.get("reqid"));
        assertEquals("E08", again.get("nextapp"));
        // The resubmission keeps reqid W1, adds the picked E08 as nextapp, and sends validbudget
        // as 1.
        assertEquals("1", again.get("validbudget"));
    }

    /** A tapped row opens its request loaded; an approved one is cancelled from its row menu with a memo and the list reloads. */
    @Test
    public void aRowOpensItsRequestAndIsCancelledFromItsMenuWithAMemo() throws Exception {
        app.reply("/app/ow/list", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"reqid\":\"W1\",\"reason\":\"Client visit\",\"status\":\"2\"}]}");
        app.reply("/app/ow/cancel", "{\"code\":\"0\"}");
        Apply_Errand_Activity list = Robolectric.buildActivity(Apply_Errand_Activity.class).setup().get();
        app.await("/app/ow/list", 1);
        ListView rows = (ListView) list.findViewById(R.id.apply_lv);
        // Seeing the list request is not enough: the row must be in the adapter before it can be
        // clicked.
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Intent open = TestServer.next(list);
        assertEquals("W1", open.getStringExtra("reqid"));
        // The detail activity is built only to check the finddetail request it sends for the row's
        // reqid.
        Robolectric.buildActivity(Apply_Errand_DetailActivity.class, open).setup();
        assertEquals("W1", app.query(app.await("/app/ow/finddetail", 1)).get("reqid"));

        // Item id 3 on row 0, whose status is 2, is the cancel path; comment then types the memo.
        list.onContextItemSelected(new RoboMenuItem(3) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
        TestServer.comment("Trip called off");
        Map<String, String> cancel = app.fields(app.await("/app/ow/cancel", 1));
        assertEquals("W1", cancel.get("reqid"));
        assertEquals("Trip called off", cancel.get("memo"));
        // A second list request shows that the list reloaded after the cancel.
        app.await("/app/ow/list", 2);
    }

    /** A one-day request whose detail has no second-day times and no trail flag opens and shows it. */
    @Test
    public void aRowWhoseDetailHasNoSecondDayTimesOpensAndShowsIt() throws Exception {
        app.reply("/app/ow/list", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"reqid\":\"W1\",\"reason\":\"Client visit\",\"status\":\"0\"}]}");
        // The detail has btime, etime and an empty attach list, but no second-day fields and no
        // trail flag.
        app.reply("/app/ow/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"W1\",\"reason\":\"Client visit\",\"status\":\"0\",\"docemp\":\"E01\","
                + "\"reqdate\":\"2026-12-01\",\"bdate\":\"2026-12-01\",\"edate\":\"2026-12-01\",\"btime\":\"09000000\",\"etime\":\"18000000\","
                + "\"extcost\":\"25\",\"attach\":[]}]}");
        Apply_Errand_Activity list = Robolectric.buildActivity(Apply_Errand_Activity.class).setup().get();
        app.await("/app/ow/list", 1);
        ListView rows = (ListView) list.findViewById(R.id.apply_lv);
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        Apply_Errand_DetailActivity form = Robolectric.buildActivity(Apply_Errand_DetailActivity.class, TestServer.next(list)).setup().get();
        app.await("/app/ow/finddetail", 1);
        EditText reason = (EditText) form.findViewById(R.id.et_nt_content);
        // The reason is filled only once the detail reply is applied, so the test waits for it
        // before reading extcost.
        TestServer.until(() -> "Client visit".equals(reason.getText().toString()));
        assertEquals("25", ((EditText) form.findViewById(R.id.ed_expect_content)).getText().toString());
    }
}
