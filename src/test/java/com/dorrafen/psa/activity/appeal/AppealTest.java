/*
 * Tests the appeal screens against a TestServer. The list loads rows from LIST_PATH, and a tapped
 * row opens the detail screen, which loads DETAIL_PATH and submits through SUBMIT_PATH. The nav
 * bar's new-appeal button saves through SAVE_PATH. Replies are queued per path before each
 * activity is built, and where several are queued the tests expect later calls to get them in
 * turn. The raise helper drives the new-appeal dialog, and texts flattens a view tree into its
 * strings for the assertions.
 */
package com.dorrafen.psa.activity.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppealTest {

    /**
     * One appeal row shared by two tests; the list and detail assertions look for its desc,
     * createdate and stage.
     */
    private static final String ONE_ROW = "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"grieid\":\"G1\",\"desc\":\"Clock-in missed on Monday\","
            + "\"type\":\"Attendance\",\"status\":\"1\",\"createdate\":\"2026-12-01\",\"stage\":\"Manager\"}]}";

    private TestServer app;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aTappedAppealShowsItsFieldsAndIsSubmittedToThePickedApprover() throws Exception {
        app.reply(AppealListActivity.LIST_PATH, ONE_ROW);
        app.reply(AppealDetailActivity.DETAIL_PATH, "{\"code\":\"2\",\"datas\":{\"grieid\":\"G1\",\"desc\":\"Clock-in missed on Monday\"}}");
        // Submit gets two replies. The first lists two approvers under appgroups, so the screen
        // asks for a pick; the resubmission gets the second.
        app.reply(AppealDetailActivity.SUBMIT_PATH, "{\"code\":\"2\",\"datas\":[{\"grieid\":\"G1\",\"appgroups\":["
                + "{\"approver\":\"E08\",\"name\":\"Di Ng\"},{\"approver\":\"E09\",\"name\":\"Bo Chen\"}]}]}",
                "{\"code\":\"6\",\"datas\":[{\"grieid\":\"G1\",\"status\":\"1\",\"showflow\":\"1\"}]}");
        AppealListActivity list = Robolectric.buildActivity(AppealListActivity.class).setup().get();
        app.await(AppealListActivity.LIST_PATH, 1);
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        // The row text must begin with the desc, a line break, then createdate and stage separated
        // by two spaces.
        assertTrue(texts(rows.getAdapter().getView(0, null, rows)).get(0).startsWith("Clock-in missed on Monday\n2026-12-01  Manager"));
        rows.performItemClick(null, 0, 0);

        AppealDetailActivity detail = Robolectric.buildActivity(AppealDetailActivity.class, TestServer.next(list)).setup().get();
        // The detail request carries the tapped row's grieid G1 in its query string.
        assertEquals("G1", app.query(app.await(AppealDetailActivity.DETAIL_PATH, 1)).get("grieid"));
        assertTrue(texts(detail.findViewById(R.id.other_plain_fields)).contains("desc: Clock-in missed on Monday"));

        detail.findViewById(R.id.appeal_submit).performClick();
        Map<String, String> first = app.form(app.await(AppealDetailActivity.SUBMIT_PATH, 1));
        assertEquals("G1", first.get("grieid"));
        // The first submit goes out with nextapp empty, because no approver is known yet.
        assertEquals("", first.get("nextapp"));
        // A one-slot array is used because a lambda can only capture effectively final locals; it
        // carries the polled intent out of the until condition.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(detail).getNextStartedActivityForResult()) != null);
        ArrayList<ApproverInfo> offered = pick[0].intent.getParcelableArrayListExtra("data");
        // Index 1 is the second appgroups entry, approver E09, and it is the one handed back as
        // picked.
        assertEquals("Bo Chen", offered.get(1).getName());
        shadowOf(detail).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtra("approverInfo", offered.get(1)));

        // The second submit sends the same grieid, with the picked approver's id E09 as nextapp.
        Map<String, String> again = app.form(app.await(AppealDetailActivity.SUBMIT_PATH, 2));
        assertEquals("G1", again.get("grieid"));
        assertEquals("E09", again.get("nextapp"));
        app.await(AppealDetailActivity.DETAIL_PATH, 2);
        // After the second submit, the detail is loaded again and the submit button is gone.
        assertEquals(View.GONE, detail.findViewById(R.id.appeal_submit).getVisibility());
    }

    @Test
    public void aNewAppealIsSentWithItsReasonAndTheListShowsIt() throws Exception {
        // The first list load gets TestServer.EMPTY. The reload after the save gets ONE_ROW, which
        // the row count of 1 below checks.
        app.reply(AppealListActivity.LIST_PATH, TestServer.EMPTY, ONE_ROW);
        app.reply(AppealListActivity.SAVE_PATH, "{\"code\":\"0\"}");
        AppealListActivity list = Robolectric.buildActivity(AppealListActivity.class).setup().get();
        app.await(AppealListActivity.LIST_PATH, 1);
        raise(list, "Clock-in missed on Monday");

        Map<String, String> sent = app.form(app.await(AppealListActivity.SAVE_PATH, 1));
        assertEquals("Clock-in missed on Monday", sent.get("desc"));
        // The test never types E01; the screen fills in docemp by itself.
        assertEquals("E01", sent.get("docemp"));
        app.await(AppealListActivity.LIST_PATH, 2);
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        assertEquals(1, rows.getAdapter().getCount());
    }

    /** An appeal the server turns down (here: no reason typed) shows the server's reasons and is not listed. */
    @Test
    public void aRefusedAppealShowsTheServersMessage() throws Exception {
        app.reply(AppealListActivity.SAVE_PATH, "{\"code\":\"1\",\"msg\":[{\"desc\":\"A reason is required.\"}]}");
        AppealListActivity list = Robolectric.buildActivity(AppealListActivity.class).setup().get();
        app.await(AppealListActivity.LIST_PATH, 1);
        Dialog form = raise(list, "");

        assertEquals("", app.form(app.await(AppealListActivity.SAVE_PATH, 1)).get("desc"));
        // The refusal appears in a new dialog, so the wait is for a showing latest dialog other
        // than the reason form.
        TestServer.until(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("A reason is required."));
        // Only the first list load was sent, so a refused save does not reload the list.
        assertEquals(1, app.sent(AppealListActivity.LIST_PATH).size());
    }

    /** Taps the nav bar's new-appeal button, types the reason and confirms; gives the reason dialog. */
    private static Dialog raise(AppealListActivity list, String reason) {
        TestServer.withText(list.navBarLayout, "New appeal").get(0).performClick();
        // This is read before comment(reason) runs, so the caller gets the reason dialog even
        // after a later dialog becomes the latest.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.comment(reason);
        return dialog;
    }


    /**
     * Walks depth-first in child order. A TextView (EditText included) adds its own text, and a
     * ViewGroup adds the texts of all its descendants. Any other view, or null, adds nothing.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
