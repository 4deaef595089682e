/*
 * Robolectric tests that drive the leave form through real activities against a local TestServer.
 * Each test sets up canned JSON replies by request path, opens screens, taps views, and then
 * checks the requests the form sent and what it shows. Every test signs in first, and the server
 * is stopped after it. openNewLeave walks from the leave type list through the type's entry screen
 * to a new form; button and field read the form's bottom bar and a sent multipart body. Other
 * tests open the form straight from an Intent carrying the extras another screen would put on it.
 */
package com.dorrafen.psa.activity.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.leave.activity.LeaveEntryActivity;
import com.dorrafen.psa.activity.leave.activity.LeaveMainListActivity;
import com.dorrafen.psa.dialog.SelectApproveActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest {

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        // Signs in with a login reply carrying these settings before every test, so each one
        // starts from a logged-in session.
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
    }

    @After
    public void stop() throws Exception {
        // Stops the server after each test, so the next test's setup starts with a new TestServer.
        app.stop();
    }

    /** The bottom-bar row of the leave form with the given mark (1 submit, 4 unsubmit, 5 approve, 6 reject). */
    static View button(Leav_holidayActivity form, int mark) {
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        // Every child of the bar must carry a SpinnerPopTypeBean tag, because the cast and
        // getMarkId run on each child until one matches.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == mark) {
                return bar.getChildAt(i);
            }
        }
        // Throwing rather than returning null makes a missing button fail the test at once, so
        // this helper cannot be used to poll for a button that has yet to appear.
        throw new AssertionError("no button " + mark);
    }

    /**
     * Reads one part's value out of a multipart body: it finds the part's name header, skips the
     * blank line that ends the part's headers, and returns the text up to the next line break. For
     * a part written as name="type", CRLF, CRLF, AL, CRLF it returns "AL", and an empty value such
     * as reqid yields "". Only the first line of a value comes back.
     */
    static String field(String multipart, String name) {
        int at = multipart.indexOf("name=\"" + name + "\"");
        assertTrue(name + " not sent", at >= 0);
        // The +4 steps over the CR LF CR LF pair, so start lands on the value's first character.
        int start = multipart.indexOf("\r\n\r\n", at) + 4;
        return multipart.substring(start, multipart.indexOf("\r\n", start));
    }

    /** The leave types, the tapped type's entry, then its new leave form. */
    private static Leav_holidayActivity openNewLeave() throws Exception {
        LeaveMainListActivity types = Robolectric.buildActivity(LeaveMainListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) types.findViewById(R.id.recyclerView);
        // A RecyclerView only creates row views once it is measured and laid out. The loop
        // therefore idles 25 ms and lays the list out again until the first row exists, giving up
        // after 200 rounds (about 5 s of idle time), after which the click below fails.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            TestServer.idle(25);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        list.getChildAt(0).performClick();
        // Tapping the first type starts the entry screen, and next takes the Intent that the tap
        // started, so the entry is built as the app would start it.
        Intent entryIntent = TestServer.next(types);

        LeaveEntryActivity entry = Robolectric.buildActivity(LeaveEntryActivity.class, entryIntent).setup().get();
        // Half a second of main-looper time lets the entry screen's fragment attach and fill its
        // view before that view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup tab = (ViewGroup) entry.getSupportFragmentManager().findFragmentById(R.id.contant_frg_main).getView();
        // Tapping the first child of the fragment's view starts a new leave form.
        tab.getChildAt(0).performClick();
        Intent formIntent = TestServer.next(entry);

        return Robolectric.buildActivity(Leav_holidayActivity.class, formIntent).setup().get();
    }

    /** A new leave asks for its day count (no half day chosen yet) and shows it. */
    @Test
    public void aNewLeaveAsksForItsDayCountAndShowsIt() throws Exception {
        // The summary reply lists one type, AL, so the row tapped in openNewLeave is annual leave.
        app.reply("/app/lv/summary", "{\"code\":\"2\",\"datas\":[{\"type\":\"AL\",\"typedesc\":\"Annual leave\",\"balance\":\"5\"}]}");
        app.reply("/app/lv/calculatedays", "{\"code\":\"2\",\"datas\":[{\"days\":\"1\"}]}");
        Leav_holidayActivity form = openNewLeave();
        // Tapping iv_repeat makes the form request the day count from calculatedays.
        form.findViewById(R.id.iv_repeat).performClick();
        Map<String, String> asked = app.query(app.await("/app/lv/calculatedays", 1));
        assertEquals("AL", asked.get("type"));
        // starttime is empty because no half day has been chosen yet, and bdate is today, the date
        // a new form starts with.
        assertEquals("", asked.get("starttime"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), asked.get("bdate"));
        TextView days = (TextView) form.findViewById(R.id.hd_days_data);
        // The reply's "1" is shown as the count followed by more text, so the check waits for text
        // starting with "1 ".
        TestServer.until(() -> days.getText().toString().startsWith("1 "));
    }

    @Test
    public void aNewLeaveOfTheTappedTypeIsSubmittedWithItsDatesAndComment() throws Exception {
        app.reply("/app/lv/summary", "{\"code\":\"2\",\"datas\":[{\"type\":\"AL\",\"typedesc\":\"Annual leave\",\"balance\":\"5\",\"lvnotes\":\"Plan ahead\"}]}");
        app.reply("/app/lv/submitdetail", "{\"code\":\"0\"}");

        Leav_holidayActivity form = openNewLeave();
        ((EditText) form.findViewById(R.id.hd_nt_content)).setText("Family trip");
        // Mark 1 is submit. The comment is filled in first because a form without one sends
        // nothing, as the next test shows.
        button(form, 1).performClick();

        RecordedRequest sent = app.take("/app/lv/submitdetail");
        assertNotNull("the leave was not submitted", sent);
        String body = sent.getBody().readUtf8();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("AL", field(body, "type"));
        assertEquals(today, field(body, "bdate"));
        assertEquals(today, field(body, "edate"));
        assertEquals("Family trip", field(body, "notes"));
        // reqid goes out empty because this leave has never been saved.
        assertEquals("", field(body, "reqid"));

        TestServer.idle(300);
        // After 300 ms for the reply to be handled, the bar must hold unsubmit, mark 4.
        assertNotNull("a submitted leave offers unsubmit", button(form, 4));
    }

    @Test
    public void withoutACommentNothingIsSentAndALeaveNeedingAnApproverGoesToThePickedOne() throws Exception {
        // This submitdetail reply carries a reqid and one approver group, which makes the form ask
        // for an approver; the submit reply then answers the final send.
        app.reply("/app/lv/submitdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R9\",\"appgroups\":[{\"approver\":\"E09\",\"name\":\"Dee Fox\"}]}]}");
        app.reply("/app/lv/submit", "{\"code\":\"0\"}");
        // As LeaveEditFragment opens a new form of a type.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Leav_holidayActivity.class)
                .putExtra("type", "SL").putExtra("typedesc", "Sick leave");
        // The form is built straight from an Intent with only type and typedesc, and no summary
        // reply is set up for this test.
        Leav_holidayActivity form = Robolectric.buildActivity(Leav_holidayActivity.class, open).setup().get();
        button(form, 1).performClick();
        // take returns null when no request reached the path, which shows the empty comment
        // blocked the send.
        assertNull("a leave with no comment is not sent", app.take("/app/lv/submitdetail"));

        ((EditText) form.findViewById(R.id.hd_nt_content)).setText("Flu");
        button(form, 1).performClick();
        assertNotNull(app.take("/app/lv/submitdetail"));
        // The picker is built from the Intent the form started. Tapping its first row picks E09,
        // and receiveResult hands the picker's result code and Intent back to the form as if the
        // picker had finished.
        Intent pick = TestServer.next(form);
        SelectApproveActivity picker = Robolectric.buildActivity(SelectApproveActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 0, 0);
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        RecordedRequest submit = app.take("/app/lv/submit");
        assertNotNull("not sent to the picked approver", submit);
        String sent = submit.getBody().readUtf8();
        // The submit body is checked as raw text: it must hold the reqid from the submitdetail
        // reply and the picked approver as nextapp.
        assertTrue(sent, sent.contains("reqid=R9") && sent.contains("nextapp=E09"));
        TestServer.idle(300);
        assertNotNull("a submitted leave offers unsubmit", button(form, 4));
    }

    /** Turning on "relate project" on a saved leave shows the task row beside the project row, as submit needs both. */
    @Test
    public void turningOnRelateProjectShowsTheTaskRowToPick() throws Exception {
        // The saved leave has relateproj "0", so the form first hides the project row; the test
        // waits for that before tapping.
        app.reply("/app/lv/findpushdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R5\",\"docemp\":\"E01\",\"type\":\"AL\",\"typedesc\":\"Annual leave\","
                + "\"bdate\":\"2026-12-20\",\"edate\":\"2026-12-21\",\"btime\":\"09000000\",\"etime\":\"18000000\",\"ebtime\":\"09000000\",\"eetime\":\"18000000\","
                + "\"repeat\":\"0\",\"status\":\"0\",\"showflow\":\"1\",\"dtaken\":\"2\",\"notes\":\"Trip\",\"relateproj\":\"0\"}]}");
        // As the calendar opens a saved leave.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), Leav_holidayActivity.class)
                .putExtra("reqid", "R5").putExtra("load", "load");
        Leav_holidayActivity form = Robolectric.buildActivity(Leav_holidayActivity.class, open).setup().get();
        TestServer.until(() -> form.findViewById(R.id.ll_proj).getVisibility() == View.GONE);

        // Turning relate project on must show both the project row and the task row.
        form.findViewById(R.id.ll_relateproj).performClick();
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_proj).getVisibility());
        assertEquals("the task row is hidden", View.VISIBLE, form.findViewById(R.id.ll_wbs).getVisibility());
    }
}
