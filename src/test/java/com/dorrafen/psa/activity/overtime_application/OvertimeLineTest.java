/*
 * One Robolectric test edits a line on the existing document D7. It picks a project and a task on
 * their picker screens, sets the start and end times through the time dialog and saves, then
 * reopens the saved line and checks what reads back. pick plays through the round trip to a picker
 * started for a result. pickTime confirms a TimePickerDialog. Replies come from a TestServer set
 * up by the test and stopped after it.
 */
package com.dorrafen.psa.activity.overtime_application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.tool.FindTaskActvitiy;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** An overtime line's project, task and times, saved under the line's names and read back. */
@RunWith(RobolectricTestRunner.class)
public class OvertimeLineTest {

    /**
     * The test assigns this before anything else, so stop() has a server to stop.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** Opens the picker the line started for a result, taps its row and hands the result back. */
    private static Intent pick(Activity line, Class<? extends Activity> picker, int list) throws Exception {
        // The line must just have started the picker for a result, and the class-name check
        // rejects the wrong picker.
        ShadowActivity.IntentForResult asked = shadowOf(line).getNextStartedActivityForResult();
        assertEquals(picker.getName(), asked.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, asked.intent).setup().get();
        ListView rows = (ListView) screen.findViewById(list);
        // Waits for at least two rows because row 1 is the one clicked. With the scripted replies
        // that is P2 "Data centre" among the projects and W2 "Racking" among the tasks.
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        // The picker's result code and intent, as set by the click, are delivered to the line as
        // if the picker had finished.
        shadowOf(line).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The picker intent is returned so the caller can check the extras the line sent, such as
        // UriType.
        return asked.intent;
    }

    /**
     * The click must leave a TimePickerDialog as the latest dialog. updateTime and the positive
     * button confirm the time, so (1, 30) is shown as "01:30".
     */
    private static void pickTime(Activity line, int view, int hour, int minute) {
        line.findViewById(view).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aNewLineSavesItsPickedProjectTaskAndTimesAndItsNotesReadBack() throws Exception {
        // Template with one %s for the lines: the first finddoc has none, and the second, after
        // the save, holds L1.
        String doc = "{\"code\":\"2\",\"docid\":\"D7\",\"desc\":\"\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\",\"datas\":[%s]}";
        // finddetail returns times in the eight-digit form the save sends, "22000000" and
        // "01300000", with isnextday "1".
        app = new TestServer()
                .reply("/app/ot/finddoc", String.format(doc, ""),
                        String.format(doc, "{\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"hours\":\"3.5\",\"desc\":\"Server move\"}"))
                .reply("/app/ot/findproject", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"proj\":\"P1\",\"projdesc\":\"Bridge\"},"
                        + "{\"proj\":\"P2\",\"projdesc\":\"Data centre\"}]}")
                .reply("/app/ot/findwbs", "{\"code\":\"2\",\"datas\":[{\"wbs\":\"W1\",\"wbsdesc\":\"Cabling\"},{\"wbs\":\"W2\",\"wbsdesc\":\"Racking\"}]}")
                .reply("/app/ot/savedetail", "{\"code\":\"0\",\"datas\":[{\"docid\":\"D7\",\"reqid\":\"L1\"}]}")
                .reply("/app/ot/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"hours\":\"3.5\","
                        + "\"notes\":\"Server move\",\"btime\":\"22000000\",\"etime\":\"01300000\",\"isnextday\":\"1\",\"proj\":\"P2\","
                        + "\"projdesc\":\"Data centre\",\"wbs\":\"W2\",\"wbsdesc\":\"Racking\"}]}");
        app.logIn();
        Activity document = Robolectric.buildActivity(OvertimeAppliDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OvertimeAppliDetailActivity.class).putExtra("docid", "D7")).setup().get();
        app.await("/app/ot/finddoc", 1);
        document.findViewById(R.id.expense_insert1).performClick();
        Activity line = Robolectric.buildActivity(OvertimeAppliDetailListActivity.class, shadowOf(document).getNextStartedActivity()).setup().get();

        line.findViewById(R.id.area_leave_ot_project).performClick();
        // The project picker is started with UriType "ot", and its findproject query carries
        // docemp E01.
        assertEquals("ot", pick(line, ProjectSearchActivity.class, R.id.content_listview).getStringExtra("UriType"));
        assertEquals("E01", app.query(app.await("/app/ot/findproject", 1)).get("docemp"));
        assertEquals("Data centre", ((TextView) line.findViewById(R.id.area_leave_ot_project)).getText().toString());
        line.findViewById(R.id.area_leave_ot_wbs).performClick();
        pick(line, FindTaskActvitiy.class, R.id.findtask_list);
        // The findwbs request is matched by proj=P2, so the task list follows the project picked
        // before it.
        assertEquals("P2", app.query(app.await("/app/ot/findwbs", "proj", "P2", 1)).get("proj"));
        assertEquals("Racking", ((TextView) line.findViewById(R.id.area_leave_ot_wbs)).getText().toString());
        // Starting at 22:00 and ending at 01:30 crosses midnight, which is why the next-day box is
        // ticked below.
        pickTime(line, R.id.area_leave_ot_btime, 22, 0);
        pickTime(line, R.id.area_leave_ot_etime, 1, 30);
        // A single-digit hour is padded, so 1:30 shows as "01:30".
        assertEquals("01:30", ((TextView) line.findViewById(R.id.area_leave_ot_etime)).getText().toString());
        ((CheckBox) line.findViewById(R.id.area_leave_ot_nextday)).setChecked(true);
        ((TextView) line.findViewById(R.id.area_leave_ot_date)).setText("2026-12-01");
        ((TextView) line.findViewById(R.id.area_leave_ot_hours)).setText("3.5");
        ((TextView) line.findViewById(R.id.area_leave_ot_desc)).setText("Server move");
        line.findViewById(R.id.area_leave_ot_save).performClick();

        // Waits for the savedetail request whose notes are "Server move".
        Map<String, String> saved = app.form(app.await("/app/ot/savedetail", "notes", "Server move", 1));
        assertEquals("D7", saved.get("docid"));
        // Picked times are sent as eight digits, so 22:00 becomes "22000000" and 01:30 becomes
        // "01300000". The ticked box is sent as "1", and project and task go out as the ids P2 and
        // W2, not as the descriptions shown.
        assertEquals("22000000", saved.get("btime"));
        assertEquals("01300000", saved.get("etime"));
        assertEquals("1", saved.get("isnextday"));
        assertEquals("P2", saved.get("proj"));
        assertEquals("W2", saved.get("wbs"));
        assertEquals("Server move", saved.get("notes"));
        // The accepted save finishes the editor, and the document then makes its second finddoc
        // request.
        TestServer.until(line::isFinishing);

        app.await("/app/ot/finddoc", 2);
        ListView lines = (ListView) document.findViewById(R.id.lv_documentdetails);
        TestServer.until(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 1);
        TestServer.idle(1100);
        lines.performItemClick(null, 0, 0);
        Activity opened = Robolectric.buildActivity(OvertimeAppliDetailListActivity.class, shadowOf(document).getNextStartedActivity()).setup().get();
        assertEquals("L1", app.query(app.await("/app/ot/finddetail", "reqid", "L1", 1)).get("reqid"));
        TextView notes = (TextView) opened.findViewById(R.id.area_leave_ot_desc);
        // Non-empty notes signal that the finddetail reply has been applied.
        TestServer.until(() -> notes.getText().length() > 0);
        assertEquals("Server move", notes.getText().toString());
        // "22000000" is read back as "22:00", and isnextday "1" ticks the box again.
        assertEquals("22:00", ((TextView) opened.findViewById(R.id.area_leave_ot_btime)).getText().toString());
        assertTrue(((CheckBox) opened.findViewById(R.id.area_leave_ot_nextday)).isChecked());
        assertEquals("Racking", ((TextView) opened.findViewById(R.id.area_leave_ot_wbs)).getText().toString());
    }
}
