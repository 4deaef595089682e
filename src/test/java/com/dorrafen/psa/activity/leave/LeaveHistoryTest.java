/*
 * Robolectric tests of the leave history, run against the local TestServer. signIn queues the
 * leave types and a history of one request, R5. openHistory reaches the history from the types
 * screen, and openRow queues the detail in the wanted status, then taps the first row and returns
 * the form once its buttons are in. Tests then press bottom-bar buttons by mark and check the
 * posted requests; the delete goes through confirm, which presses the last visible button of the
 * latest dialog.
 */
package com.dorrafen.psa.activity.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.leave.activity.LeaveEntryActivity;
import com.dorrafen.psa.activity.leave.activity.LeaveHistoryListActivity;
import com.dorrafen.psa.activity.leave.activity.LeaveMainListActivity;
import com.dorrafen.psa.model.leave.LeaveCollectBean;

import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The leave history: of all types and of one, and the requests opened from it (unsubmit, cancel, delete). */
@RunWith(RobolectricTestRunner.class)
public class LeaveHistoryTest {

    /**
     * Two types, AL and SL; the history starts on the first one, AL.
     */
    private static final String TYPES = "{\"code\":\"2\",\"datas\":[{\"type\":\"AL\",\"typedesc\":\"Annual leave\",\"balance\":\"5\"},"
            + "{\"type\":\"SL\",\"typedesc\":\"Sick leave\",\"balance\":\"3\"}]}";

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
        app.reply("/app/lv/summary", TYPES);
        // Every test starts with a history row of status 1; the draft test queues a status-0 row
        // of its own.
        app.reply("/app/lv/listinfo", history("1"));
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * A listinfo reply with the single row R5 in the given status.
     */
    private static String history(String status) {
        return "{\"code\":\"2\",\"msg\":[{\"desc\":\"1\"}],\"datas\":[{\"reqid\":\"R5\",\"type\":\"AL\",\"typedesc\":\"Annual leave\",\"bdate\":\"2026-12-20\","
                + "\"edate\":\"2026-12-21\",\"dtaken\":\"2\",\"notes\":\"Trip\",\"status\":\"" + status + "\"}]}";
    }

    /**
     * The findpushdetail reply for R5 of E01, in the given status, loaded by the form that opens
     * it.
     */
    private static String detail(String status) {
        return "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R5\",\"docemp\":\"E01\",\"type\":\"AL\",\"typedesc\":\"Annual leave\",\"bdate\":\"2026-12-20\","
                + "\"edate\":\"2026-12-21\",\"btime\":\"09000000\",\"etime\":\"18000000\",\"ebtime\":\"09000000\",\"eetime\":\"18000000\","
                + "\"repeat\":\"0\",\"status\":\"" + status + "\",\"showflow\":\"1\",\"dtaken\":\"2\",\"notes\":\"Trip\"}]}";
    }

    /**
     * Polls for up to 200 rounds of 25 ms, laying the list out at 480 by 800 each time so the
     * RecyclerView creates children once data arrives, and fails if no row appears.
     */
    private static void rowsOf(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            TestServer.idle(25);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertTrue("no rows", list.getChildCount() > 0);
    }

    /** The types screen's history button, the history of every type (first one shown). */
    private LeaveHistoryListActivity openHistory() throws Exception {
        LeaveMainListActivity types = Robolectric.buildActivity(LeaveMainListActivity.class).setup().get();
        // The type rows from the summary reply must be in before the history button is pressed.
        rowsOf((RecyclerView) types.findViewById(R.id.recyclerView));
        types.findViewById(R.id.ll_bottom).performClick();
        return Robolectric.buildActivity(LeaveHistoryListActivity.class, TestServer.next(types)).setup().get();
    }

    /** The history's first row, opened as the history opens it, with the request loaded. */
    private Leav_holidayActivity openRow(LeaveHistoryListActivity history, String status) throws Exception {
        // The detail is queued before the tap, so the form opens in this status.
        app.reply("/app/lv/findpushdetail", detail(status));
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        rowsOf(list);
        // A reload the form's broadcast started may still be on its way: tap once its rows are in.
        TestServer.until(() -> {
            // The tap is repeated until a start is recorded; peek leaves the intent in place so
            // that next can consume it below.
            list.getChildAt(0).performClick();
            return shadowOf(history).peekNextStartedActivity() != null;
        });
        Leav_holidayActivity form = Robolectric.buildActivity(Leav_holidayActivity.class, TestServer.next(history)).setup().get();
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        // The buttons appear once the detail is loaded; this polls for up to 5 s.
        for (int i = 0; i < 200 && bar.getChildCount() == 0; i++) {
            TestServer.idle(25);
        }
        return form;
    }

    private static void confirm() {
        // The search starts at the dialog's decor view, so it covers every button the dialog
        // shows.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        lastButton(root).performClick();
    }

    /**
     * Searches depth first and keeps the last visible Button in child order, with a nested group's
     * find replacing any earlier one; it returns null when there is none, and a group that holds a
     * button is searched twice.
     */
    private static Button lastButton(ViewGroup group) {
        Button found = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
                found = (Button) child;
            } else if (child instanceof ViewGroup && lastButton((ViewGroup) child) != null) {
                found = lastButton((ViewGroup) child);
            }
        }
        return found;
    }

    @Test
    public void theHistoryShowsEachTypeAndTheEntryShowsItsOwn() throws Exception {
        LeaveHistoryListActivity history = openHistory();
        // The first history request asks for AL, the first type in TYPES.
        assertEquals("AL", app.query(app.await("/app/lv/listinfo", 1)).get("type"));
        rowsOf((RecyclerView) history.findViewById(R.id.recyclerView));

        // The type label opens a popup whose list holds the types; child 1 is SL.
        history.findViewById(R.id.tv_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        rowsOf(choices);
        choices.getChildAt(1).performClick();
        // Picking SL sends a second listinfo for that type and changes the label to it.
        assertEquals("SL", app.query(app.await("/app/lv/listinfo", 2)).get("type"));
        assertEquals("Sick leave", ((TextView) history.findViewById(R.id.tv_type)).getText().toString());

        // One type's entry screen: its history tab lists that type's requests.
        LeaveCollectBean sick = new LeaveCollectBean();
        sick.setType("SL");
        sick.setTypedesc("Sick leave");
        Intent entryIntent = new Intent(RuntimeEnvironment.getApplication(), LeaveEntryActivity.class)
                .putExtra("data", sick).putExtra("reqid", "");
        LeaveEntryActivity entry = Robolectric.buildActivity(LeaveEntryActivity.class, entryIntent).setup().get();
        // 500 ms of the main looper lets the entry screen's start-up work run before its history
        // tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        entry.findViewById(R.id.ll_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry's history tab sends the third listinfo, for that type alone.
        assertEquals("SL", app.query(app.await("/app/lv/listinfo", 3)).get("type"));
    }

    @Test
    public void aSubmittedLeaveIsUnsubmittedAndAnApprovedOneCancelledWithItsComment() throws Exception {
        app.reply("/app/lv/unsubmit", "{\"code\":\"0\"}");
        app.reply("/app/lv/cancel", "{\"code\":\"0\"}");
        LeaveHistoryListActivity history = openHistory();
        Leav_holidayActivity form = openRow(history, "1");
        // On a status-1 request, mark 4 posts unsubmit for R5 at once, with no comment.
        LeaveRequestTest.button(form, 4).performClick();
        RecordedRequest unsubmit = app.take("/app/lv/unsubmit");
        assertNotNull("unsubmit sent nothing", unsubmit);
        assertTrue(unsubmit.getBody().readUtf8().contains("reqid=R5"));

        // Opening the row again with status 2 shows the button with mark 10, which asks for a
        // comment before posting cancel.
        form = openRow(history, "2");
        LeaveRequestTest.button(form, 10).performClick();
        TestServer.comment("Plans changed");
        RecordedRequest cancel = app.take("/app/lv/cancel");
        assertNotNull("cancel sent nothing", cancel);
        String sent = cancel.getBody().readUtf8();
        // The comment is form-encoded, so its space travels as a plus.
        assertTrue(sent, sent.contains("reqid=R5") && sent.contains("memo=Plans+changed"));
    }

    @Test
    public void aDraftOpensInItsTypesEntryAndIsDeletedOnceConfirmed() throws Exception {
        app.reply("/app/lv/listinfo", history("0"));
        app.reply("/app/lv/findpushdetail", detail("0"));
        app.reply("/app/lv/delete", "{\"code\":\"0\"}");
        LeaveHistoryListActivity history = openHistory();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recyclerView);
        rowsOf(list);
        // A draft row opens the entry screen with the request id, not the form.
        list.getChildAt(0).performClick();
        Intent entryIntent = TestServer.next(history);
        assertEquals("R5", entryIntent.getStringExtra("reqid"));

        LeaveEntryActivity entry = Robolectric.buildActivity(LeaveEntryActivity.class, entryIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first child of the entry's main fragment view is the draft, and tapping it opens the
        // form.
        ViewGroup tab = (ViewGroup) entry.getSupportFragmentManager().findFragmentById(R.id.contant_frg_main).getView();
        tab.getChildAt(0).performClick();
        Leav_holidayActivity form = Robolectric.buildActivity(Leav_holidayActivity.class, TestServer.next(entry)).setup().get();
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < 200 && bar.getChildCount() == 0; i++) {
            TestServer.idle(25);
        }
        // The form loads the draft's own request, R5.
        assertEquals("R5", app.query(app.await("/app/lv/findpushdetail", 1)).get("reqid"));

        // Mark 2 only opens the confirmation, so no delete is posted before confirm.
        LeaveRequestTest.button(form, 2).performClick();
        assertEquals(null, app.take("/app/lv/delete"));
        confirm();
        RecordedRequest delete = app.take("/app/lv/delete");
        assertNotNull("delete sent nothing", delete);
        // After confirming, the delete posts the request id.
        assertTrue(delete.getBody().readUtf8().contains("reqid=R5"));
    }
}
