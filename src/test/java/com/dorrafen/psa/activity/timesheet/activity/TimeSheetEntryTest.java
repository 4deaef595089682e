/*
 * Tests new timesheet entry under Robolectric. openEntryForProject goes from the project finder to
 * the entry screen with project P1, and pickTask answers the task finder with a chosen task. The
 * tests then type hours and notes and tap the first bottom-bar button, which submits. TestServer
 * answers each endpoint with canned JSON and records the fields sent, which the tests check. One
 * test feeds an approver choice back and expects a second submission; the other checks that a
 * missing task or zero hours holds the request back.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.FindTaskActvitiy;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimeSheetEntryTest {

    /**
     * Created by each test before openEntryForProject, which logs it in, and stopped after every
     * test.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Module entry: project picked, then the line for today is entered and submitted. */
    private TimeSheetEntryActivity openEntryForProject() throws Exception {
        app.logIn();
        // Once set up, the project finder starts a project search for a result, which the test
        // answers itself with project P1.
        TimeSheetFindprojectActivity find = Robolectric.buildActivity(TimeSheetFindprojectActivity.class).setup().get();
        ShadowActivity.IntentForResult search = shadowOf(find).getNextStartedActivityForResult();
        Project project = new Project();
        project.setProj("P1");
        project.setProjdesc("Bridge design");
        Intent picked = new Intent();
        picked.putExtra("project", project);
        // Robolectric does not pass results between the activities it builds, so the picked
        // project is handed to the finder here; on receiving it, the finder starts the entry
        // screen.
        shadowOf(find).receiveResult(search.intent, Activity.RESULT_OK, picked);
        Intent entry = shadowOf(find).getNextStartedActivity();
        assertEquals(TimeSheetEntryActivity.class.getName(), entry.getComponent().getClassName());
        return Robolectric.buildActivity(TimeSheetEntryActivity.class, entry).setup().get();
    }

    /**
     * Taps the task field and answers the task finder it starts with a Wbs built from the
     * arguments. The finder must be limited to project P1, the project chosen in
     * openEntryForProject.
     */
    private static void pickTask(TimeSheetEntryActivity entry, String wbs, String desc) {
        entry.findViewById(R.id.tv_wbsdesc).performClick();
        ShadowActivity.IntentForResult finder = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(FindTaskActvitiy.class.getName(), finder.intent.getComponent().getClassName());
        assertEquals("P1", finder.intent.getStringExtra("proj"));
        Wbs task = new Wbs();
        task.setWbs(wbs);
        task.setWbsdesc(desc);
        Intent picked = new Intent();
        picked.putExtra("data", task);
        shadowOf(entry).receiveResult(finder.intent, Activity.RESULT_OK, picked);
    }

    @Test
    public void aNewLineIsSubmittedWithItsFieldsThenResentToTheChosenApprover() throws Exception {
        // Two replies for successive submissions: the first lists an approver group, which makes
        // the screen ask for an approver; the second lists none.
        app = new TestServer().reply("/app/ts/detailsavesubmit",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"uuid\":\"U1\",\"docid\":\"D1\",\"appgroups\":[{\"approver\":\"E09\",\"name\":\"Bob\"}]}]}",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"uuid\":\"U1\",\"docid\":\"D1\"}]}");
        TimeSheetEntryActivity entry = openEntryForProject();
        pickTask(entry, "W1", "Drawings");
        ((EditText) entry.findViewById(R.id.et_worktime)).setText("6.5");
        ((EditText) entry.findViewById(R.id.et_content)).setText("Design review");
        ((ViewGroup) entry.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();

        Map<String, String> first = app.fields(app.await("/app/ts/detailsavesubmit", 1));
        assertEquals("P1", first.get("proj"));
        assertEquals("W1", first.get("wbs"));
        // A new line is dated today, and the first submission names no next approver, sending an
        // empty string.
        assertEquals(AmountUtils.getToday(), first.get("date"));
        assertEquals("6.5", first.get("worktime"));
        assertEquals("Design review", first.get("notes"));
        assertEquals("T-1", first.get("token"));
        assertEquals("", first.get("nextapp"));

        // the reply asks for an approver: the user picks Bob, the line goes again to him
        Intent choose = shadowOf(entry).getNextStartedActivityForResult().intent;
        assertEquals(SelectApproveActivity.class.getName(), choose.getComponent().getClassName());
        SelectApproveActivity select = Robolectric.buildActivity(SelectApproveActivity.class, choose).setup().get();
        ListView list = (ListView) select.findViewById(R.id.select_list);
        // The one approver in the reply's group is row 0; picking it finishes the chooser with a
        // result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(select.isFinishing());
        // The chooser's result is handed back by hand, which makes the entry screen submit again.
        shadowOf(entry).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        Map<String, String> second = app.fields(app.await("/app/ts/detailsavesubmit", 2));
        assertEquals("E09", second.get("nextapp"));
        // The second submission carries the reqid, uuid and docid from the first reply, along with
        // the chosen approver and the same task.
        assertEquals("R1", second.get("reqid"));
        assertEquals("U1", second.get("uuid"));
        assertEquals("D1", second.get("docid"));
        assertEquals("W1", second.get("wbs"));
    }

    /**
     * Depth-first search in child order for the first Button whose text equals the given text;
     * returns null if none matches. contentEquals compares the characters of any CharSequence, so
     * styled button text still matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLineWithoutTaskIsNotSentAndZeroHoursAreSentOnceAfterTheUserConfirms() throws Exception {
        app = new TestServer().reply("/app/ts/detailsavesubmit",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R2\",\"uuid\":\"U2\",\"docid\":\"D2\"}]}");
        TimeSheetEntryActivity entry = openEntryForProject();
        View submit = ((ViewGroup) entry.findViewById(R.id.ll_bottombutton)).getChildAt(0);
        submit.performClick();
        // Idles briefly so that a request, had one been sent, would already be recorded.
        TestServer.idle(300);
        assertEquals("no task, nothing sent", 0, app.sent("/app/ts/detailsavesubmit").size());

        pickTask(entry, "W1", "Drawings");
        ((EditText) entry.findViewById(R.id.et_worktime)).setText("0");
        submit.performClick();
        TestServer.idle(300);
        // Zero hours hold the request back until the user answers the confirmation dialog.
        assertEquals("zero hours wait for the user", 0, app.sent("/app/ts/detailsavesubmit").size());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // If the dialog has no Continue button, button() returns null and this click throws.
        button(confirm.getWindow().getDecorView(), ResourceCache.getInstance(entry).getLabel(R.string.Public_Continue)).performClick();
        assertEquals("0", app.fields(app.await("/app/ts/detailsavesubmit", 1)).get("worktime"));
        TestServer.idle(500);
        // After more idle time the count is still one: Continue sends the line exactly once.
        assertEquals(1, app.sent("/app/ts/detailsavesubmit").size());
    }
}
