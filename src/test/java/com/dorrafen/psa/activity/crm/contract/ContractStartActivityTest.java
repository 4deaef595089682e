/*
 * Each test opens the contract's status screen from a labelled button on the contract detail
 * screen, fills or checks its fields, and submits it. The test then checks the form posted to the
 * matching contract path and that the screen finishes. Setup gives finddetail a contract with a
 * renewal id, and answers every other path with code "0". Closing shows a two-step exchange: the
 * server's first reply asks for an approver, a picker supplies one, and the close is sent again.
 */
package com.dorrafen.psa.activity.crm.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproveActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * A contract's status changes, each opened from the contract's button: start, hold, close (with the
 * next approver the server asks for), renew, end renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractStartActivityTest {

    private TestServer app;
    private ContractDetailActivity detail;

    @Before
    public void openContract() throws Exception {
        // Built with the default login reply and a stored session instead of logIn; the tests here
        // rely on the detail screen showing its status buttons.
        app = new TestServer();
        app.reply("/app/contract/finddetail", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"renewalid\":\"R9\"}]}");
        // The reply for every path not given its own reply; a test that sets no info reply gets an
        // empty code "0" answer.
        app.otherwise("{\"code\":\"0\"}");
        app.storeSession();
        detail = Robolectric.buildActivity(ContractDetailActivity.class, new Intent().putExtra("contractid", "K1")).setup().get();
        app.await("/app/contract/finddetail", 1);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void start() throws Exception {
        ContractStartActivity start = open(R.string.crm_contract_start);
        // Opening the start screen asks restartinfo for the contract shown.
        assertEquals("K1", app.query(app.await("/app/contract/restartinfo", 1)).get("contractid"));
        notes(start).setText("Permits granted");
        button(start, R.string.submit).performClick();
        Map<String, String> form = app.form(app.await("/app/contract/start", 1));
        assertEquals("K1", form.get("contractid"));
        assertEquals("Permits granted", form.get("notes"));
        // No photos were added, so photoid is an empty JSON array.
        assertEquals("[]", form.get("photoid"));
        assertTrue(start.isFinishing());
        // A second finddetail request shows that the detail screen reloads after the start.
        app.await("/app/contract/finddetail", 2);
    }

    @Test
    public void hold() throws Exception {
        app.reply("/app/contract/pauseinfo", "{\"code\":\"2\",\"datas\":[{\"notes\":\"Waiting for permits\","
                + "\"pausedate\":\"20260301\",\"attach\":[]}]}");
        ContractStartActivity hold = open(R.string.crm_contract_hold);
        app.await("/app/contract/pauseinfo", 1);
        assertEquals("Waiting for permits", notes(hold).getText().toString());
        button(hold, R.string.submit).performClick();
        Map<String, String> form = app.form(app.await("/app/contract/holdon", 1));
        assertEquals("K1", form.get("contractid"));
        assertEquals("Waiting for permits", form.get("notes"));
        assertEquals("20260301", form.get("pausedate"));
        assertTrue(hold.isFinishing());
    }

    @Test
    public void closeWithTheApproverTheServerAsksFor() throws Exception {
        app.reply("/app/contract/finishinfo", "{\"code\":\"2\",\"datas\":[{\"status\":\"1\",\"finishdate\":\"20261231\",\"attach\":[]}]}");
        // The first close reply names an approver group and asks for the next approver; the second
        // reply, "0", ends the exchange.
        app.reply("/app/contract/close", "{\"code\":\"2\",\"datas\":[{\"appgroups\":[{\"approver\":\"E07\",\"name\":\"Bob Stone\"}]}]}",
                "{\"code\":\"0\"}");
        ContractStartActivity close = open(R.string.crm_contract_close);
        app.await("/app/contract/finishinfo", 1);
        button(close, R.string.submit).performClick();
        Map<String, String> form = app.form(app.await("/app/contract/close", 1));
        assertEquals("K1", form.get("contractid"));
        assertEquals("1", form.get("status"));
        assertEquals("20261231", form.get("finishdate"));
        // The first close goes out with an empty nextapp; the approver reply then makes the screen
        // start the picker for a result.
        assertEquals("", form.get("nextapp"));

        ShadowActivity.IntentForResult pick = shadowOf(close).getNextStartedActivityForResult();
        SelectApproveActivity picker = Robolectric.buildActivity(SelectApproveActivity.class, pick.intent).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 0, 0);
        // The picker's result, approver E07 from row 0, is passed back, and the close is sent
        // again with it.
        shadowOf(close).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("E07", app.form(app.await("/app/contract/close", 2)).get("nextapp"));
        assertTrue(close.isFinishing());
    }

    @Test
    public void renew() throws Exception {
        app.reply("/app/contract/renewaldetail", "{\"code\":\"2\",\"datas\":[{\"renewalid\":\"R9\",\"plandate\":\"20270101\","
                + "\"reminddate\":\"20261201\",\"notes\":\"Yearly\"}]}");
        ContractStartActivity renewal = open(R.string.crm_contract_renewal);
        // The renewal detail is looked up by the renewalid from finddetail, not by the contract
        // id.
        assertEquals("R9", app.query(app.await("/app/contract/renewaldetail", 1)).get("renewalid"));
        assertEquals("20261201", ((EditText) renewal.findViewById(R.id.contract_start_remind)).getText().toString());
        button(renewal, R.string.crm_contract_renew).performClick();
        Map<String, String> form = app.form(app.await("/app/contract/renewal", 1));
        assertEquals("R9", form.get("renewalid"));
        assertEquals("K1", form.get("contractid"));
        assertEquals("20270101", form.get("plandate"));
        assertEquals("20261201", form.get("reminddate"));
        assertEquals("Yearly", form.get("notes"));
        // until polls, because the screen can finish after the reply is handled, later than the
        // request itself.
        TestServer.until(renewal::isFinishing);
    }

    @Test
    public void endRenewal() throws Exception {
        ContractStartActivity renewal = open(R.string.crm_contract_renewal);
        button(renewal, R.string.crm_contract_end_renewal).performClick();
        // This renewal screen had no renewaldetail reply of its own, only the default one, and the
        // end request carries the renewal id alone.
        Map<String, String> form = app.form(app.await("/app/renewal/end", 1));
        assertEquals("R9", form.get("renewalid"));
        assertEquals(1, form.size());
        TestServer.until(renewal::isFinishing);
    }

    /** Taps the contract's button with the label; the status screen it opens. */
    private ContractStartActivity open(int label) {
        // The detail screen starts the status screen with a plain intent, so the next started
        // activity is built directly.
        button(detail, label).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(ContractStartActivity.class, intent).setup().get();
    }

    private static EditText notes(ContractStartActivity screen) {
        return (EditText) screen.findViewById(R.id.contract_start_notes);
    }

    /** The bottom-bar row labelled so (the label sits in the tapped row). */
    private static View button(android.app.Activity screen, int label) {
        String text = ResourceCache.getInstance(screen).getLabel(label);
        ViewGroup bar = (ViewGroup) screen.findViewById(screen instanceof ContractDetailActivity
                ? R.id.contract_detail_buttons : R.id.contract_start_buttons);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View row = bar.getChildAt(i);
            if (text.equals(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
