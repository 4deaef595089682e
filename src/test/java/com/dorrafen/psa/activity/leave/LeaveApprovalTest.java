/*
 * Robolectric tests of the approver's side of a leave request: each test opens the same request,
 * R7, presses a bottom-bar button, gives a comment and checks the form body that is posted. signIn
 * queues the request detail and success replies for approve and reject, and a test can queue
 * replies of its own on top of these. decide does the shared steps of building the form, waiting
 * for its buttons, pressing a button and confirming a comment. One test reaches the form from the
 * pending list, and the other builds the form from a push-style intent and then returns a picked
 * next approver through the approver picker.
 */
package com.dorrafen.psa.activity.leave;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.apply_leave.Apply_leave_Activity;
import com.dorrafen.psa.dialog.SelectApproverActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalTest {

    /**
     * The one request every form here loads: R7 of employee E02, two days of annual leave with
     * status 1 and showflow 1.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R7\",\"docemp\":\"E02\",\"empname\":\"Bo Chen\",\"type\":\"AL\","
            + "\"typedesc\":\"Annual leave\",\"bdate\":\"2026-12-14\",\"edate\":\"2026-12-15\",\"btime\":\"09000000\",\"etime\":\"18000000\","
            + "\"ebtime\":\"09000000\",\"eetime\":\"18000000\",\"repeat\":\"0\",\"status\":\"1\",\"showflow\":\"1\",\"dtaken\":\"2\",\"notes\":\"Trip\"}]}";

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
        // The three replies each test relies on; the next-approver test queues its own approve
        // replies on top of these.
        app.reply("/app/lv/findpushdetail", DETAIL);
        app.reply("/app/tdl/applv", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejlv", "{\"code\":\"0\"}");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Opens the form, waits for the request to load, presses the button, types the comment, confirms. */
    private Leav_holidayActivity decide(Intent intent, int mark, String comment) throws Exception {
        Leav_holidayActivity form = Robolectric.buildActivity(Leav_holidayActivity.class, intent).setup().get();
        // The bottom-bar buttons appear only after the detail reply has been handled, so this
        // polls for up to 200 rounds of 25 ms.
        for (int i = 0; i < 200 && ((android.view.ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildCount() == 0; i++) {
            TestServer.idle(25);
        }
        // Presses the bottom-bar button with the given mark through the helper shared with
        // LeaveRequestTest.
        LeaveRequestTest.button(form, mark).performClick();
        TestServer.comment(comment);
        return form;
    }

    @Test
    public void theApproverApprovesOrRejectsWithTheComment() throws Exception {
        // The pending list gets a single row, R7.
        app.reply("/app/tdl/lvapps", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R7\",\"empname\":\"Bo Chen\",\"typedesc\":\"Annual leave\","
                + "\"bdate\":\"2026-12-14\",\"edate\":\"2026-12-15\",\"dtaken\":\"2\",\"notes\":\"Trip\"}]}");
        Apply_leave_Activity pending = Robolectric.buildActivity(Apply_leave_Activity.class).setup().get();
        ListView rows = (ListView) pending.findViewById(R.id.other_plain_list);
        for (int i = 0; i < 200 && rows.getAdapter().getCount() == 0; i++) {
            TestServer.idle(25);
        }
        rows.performItemClick(null, 0, 0);
        // next returns the intent the pending list started for the tapped row.
        Intent open = TestServer.next(pending);

        // Mark 5 is the button that posts applv, as the request checked below shows.
        Leav_holidayActivity form = decide(open, 5, "Enjoy");
        RecordedRequest approve = app.take("/app/tdl/applv");
        assertNotNull("approve sent nothing", approve);
        String sent = approve.getBody().readUtf8();
        // type=LEAVE marks an ordinary leave request, and memo carries the comment typed in
        // decide.
        assertTrue(sent, sent.contains("memo=Enjoy") && sent.contains("reqid=R7") && sent.contains("type=LEAVE"));
        // This waits for the reply before checking that the form has finished.
        TestServer.idle(200);
        assertTrue("the approved request closes", form.isFinishing());

        // A cancellation pushed to the approver (as PushIntentRouter opens it) is rejected as CLEAVE.
        Intent cancellation = new Intent(open).putExtra("leave_type", "leave_cancel");
        // The same intent with leave_type "leave_cancel" turns the form into a cancellation, and
        // mark 6 then posts rejlv with type CLEAVE.
        form = decide(cancellation, 6, "Needed");
        RecordedRequest reject = app.take("/app/tdl/rejlv");
        assertNotNull("reject sent nothing", reject);
        sent = reject.getBody().readUtf8();
        assertTrue(sent, sent.contains("memo=Needed") && sent.contains("reqid=R7") && sent.contains("type=CLEAVE"));
        TestServer.idle(200);
        assertTrue("the rejected request closes", form.isFinishing());
    }

    @Test
    public void anApprovalThatNeedsTheNextApproverIsSentAgainWithThePickedOne() throws Exception {
        // The first approve reply names a group G1 with one approver, E09, which makes the form
        // ask for the next approver; the second reply is the success.
        app.reply("/app/tdl/applv", "{\"code\":\"2\",\"datas\":[{\"appgroupcode\":\"G1\",\"appgroups\":[{\"approver\":\"E09\",\"name\":\"Dee Fox\"}]}]}",
                "{\"code\":\"0\"}");
        // As PushIntentRouter opens a LEAVE push for the approver.
        Bundle push = new Bundle();
        // These extras stand for the opening of the form from a push, with the request id given
        // directly.
        push.putString("load", "load");
        push.putString("reqid", "R7");
        push.putString("leave_type", "leave_approve");
        Leav_holidayActivity form = decide(new Intent(RuntimeEnvironment.getApplication(), Leav_holidayActivity.class).putExtras(push), 5, "Enjoy");
        // The first approve is consumed here, so the take below gets the second one.
        assertNotNull(app.take("/app/tdl/applv"));

        // The form has started the approver picker; the intent is kept so the result can be routed
        // back to the form.
        Intent pick = TestServer.next(form);
        SelectApproverActivity picker = Robolectric.buildActivity(SelectApproverActivity.class, pick).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 0, 0);
        // Row 0 is E09, and the picker's result goes back to the form, which sends the approval
        // again.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        RecordedRequest again = app.take("/app/tdl/applv");
        assertNotNull("nothing sent to the picked approver", again);
        String sent = again.getBody().readUtf8();
        // The resend keeps the comment and the request and adds nextapp with the picked approver.
        assertTrue(sent, sent.contains("nextapp=E09") && sent.contains("reqid=R7") && sent.contains("memo=Enjoy") && sent.contains("type=LEAVE"));
        TestServer.idle(200);
        assertTrue("the approved request closes", form.isFinishing());
    }
}
