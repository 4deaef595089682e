/*
 * Checks the expense approval screen. The list of reports awaiting approver E01 loads from offset
 * 0, with every row starting checked. Unchecking one row, pressing the first bottom button and
 * giving a comment posts the other report's tid and name to the batch approve path. After the list
 * reloads, the second button posts the checked report's docid to the reject path. Each action is
 * followed by a list reload, and approve also by an APPROVE_ALL_LIST broadcast among those
 * Robolectric recorded. The controller is kept so teardown can pause, stop and destroy the screen.
 */
package com.dorrafen.psa.activity.expenseapprove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExpenseApproveActivityTest {

    private static final String LIST = "/app/tdl/expapps";

    private TestServer app;
    /**
     * Held as a controller rather than the activity so teardown can drive the lifecycle.
     */
    private ActivityController<ExpenseApproveActivity> screen;

    @After
    public void stop() throws Exception {
        // The screen is taken to the end of its lifecycle before the server goes down.
        screen.pause().stop().destroy();
        app.stop();
    }

    /**
     * The expense reports awaiting the user: approve goes through the batch path with the checked
     * reports; reject posts their document ids to the expense reject path; each reloads the list
     * and tells the hub.
     */
    @Test
    public void approveAndRejectPostTheCheckedReports() throws Exception {
        app = new TestServer().storeSession();
        String two = "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"docemp\":\"E05\",\"name\":\"Ann Lee\",\"date\":\"2026-12-01\",\"amount\":\"120.00\",\"currency\":\"USD\","
                + "\"docdesc\":\"Taxi\",\"docid\":\"D1\",\"tid\":\"T1\"},"
                + "{\"docemp\":\"E06\",\"name\":\"Bo Chen\",\"date\":\"2026-12-02\",\"amount\":\"80.00\",\"currency\":\"USD\","
                + "\"docdesc\":\"Hotel\",\"docid\":\"D2\",\"tid\":\"T2\"}]}";
        app.reply(LIST, two);
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejexp", "{\"code\":\"0\"}");
        screen = Robolectric.buildActivity(ExpenseApproveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpenseApproveActivity.class)).setup();
        ExpenseApproveActivity list = screen.get();
        RecordedRequest load = app.await(LIST, 1);
        assertEquals("E01", app.query(load).get("approver"));
        assertEquals("0", app.query(load).get("start"));
        ListView rows = (ListView) list.findViewById(R.id.lv_importantcustomer);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        // A row's first line joins name, amount and currency, two spaces apart.
        assertEquals("Bo Chen  80.00  USD", firstLine(rows, 1));

        shadowOf(rows).performItemClick(1); // all start checked: uncheck Bo
        button(list, 0).performClick();
        TestServer.comment("fine");
        RecordedRequest approve = app.await("/app/tdl/appdocs", 1);
        assertEquals("fine", app.form(approve).get("memo"));
        // Only Ann's report is still checked, so docids holds her tid, with her name as the
        // message.
        assertEquals("[{\"tid\":\"T1\",\"message\":\"Ann Lee\"}]", app.form(approve).get("docids"));
        // validbudget is sent as 1 on this path.
        assertEquals("1", app.form(approve).get("validbudget"));
        app.await(LIST, 2);
        assertTrue(hubTold());

        // After the reload, both rows are checked again; the count is awaited before the tap that
        // leaves Bo alone.
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        shadowOf(rows).performItemClick(0); // uncheck Ann: Bo alone
        button(list, 1).performClick();
        TestServer.comment("too much");
        RecordedRequest reject = app.await("/app/tdl/rejexp", 1);
        assertEquals("T-1", app.form(reject).get("token"));
        assertEquals("E01", app.form(reject).get("approver"));
        assertEquals("too much", app.form(reject).get("memo"));
        // Reject sends the docid, D2, whereas approve sent the tid.
        assertEquals("[\"D2\"]", app.form(reject).get("docids"));
        app.await(LIST, 3);
    }

    private static String firstLine(ListView rows, int position) {
        // Builds the row from the adapter and assumes its first child is a TextView.
        ViewGroup row = (ViewGroup) rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    private static View button(ExpenseApproveActivity list, int index) {
        return ((ViewGroup) list.findViewById(R.id.ll_bottombutton)).getChildAt(index);
    }


    private static boolean hubTold() {
        // Robolectric records every broadcast sent on the application's shadow, so the approve
        // action's broadcast can be found after the fact.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("APPROVE_ALL_LIST".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
