/*
 * Tests the timesheet line built from clock records, under Robolectric. The first test logs in
 * with new attendance enabled, opens the attendance screen through MainActivity1 and
 * ModuleNavigator, and clocks out at a project location set to create timesheets. It then follows
 * the reloaded records into TimeSheetTcrecordDetailActivity, checking the line it is given, what
 * it shows and what it submits. The second test opens that screen directly with a hand-built line
 * and checks that an empty work time waits for the user to confirm.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.tc.activity.TcAttendanceMainActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.FindTaskActvitiy;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A clock-out at a project point that creates timesheets offers the day's timesheet line from the clock records. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetFromClockTest {

    private TestServer app;

    @Before
    public void device() {
        TestServer.locatedDevice();
    }

    @After
    public void stop() throws Exception {
        app.stop();
        // Clears the device fix so the next test starts from the state device() sets.
        TestServer.clearFix();
    }


    /**
     * Returns the view's current text as a String; a view that is not a TextView fails the cast.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aClockOutAtATimesheetPointOpensTheLineFromTheRecordsAndSubmitsIt() throws Exception {
        // The rules reply sets working hours and a one-hour noon break. The location reply marks
        // P1 as a project point that creates timesheets. The records endpoint first answers with
        // the clock-out still open, then, after the save, with one ending at 18300000. checkreqid
        // answers with existsecord "0".
        app = new TestServer(TestServer.login("\"isenablenewattend\":\"1\""))
                .reply("/app/tc/attendancerules", "{\"code\":\"2\",\"datas\":[{\"ishasattendrules\":\"1\",\"standardworkingtime\":\"09000000\","
                        + "\"standardclosingtime\":\"18000000\",\"noonbreakbtime\":\"12000000\",\"noonbreaketime\":\"13000000\",\"noonbreakhours\":\"1\","
                        + "\"firstworkingtime\":\"07000000\",\"lastworkingtime\":\"10000000\",\"firstclosingtime\":\"17000000\",\"lastclosingtime\":\"23000000\"}]}")
                .reply("/app/tc/getenablelocation", "{\"code\":\"2\",\"check\":\"2\",\"datas\":[{\"isprojlocation\":\"1\",\"iscreattimesheet\":\"1\","
                        + "\"checkcode\":\"1\",\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"range\":\"300\",\"deflocationdesc\":\"Bridge site\","
                        + "\"deflocationcode\":\"LOC9\",\"proj\":\"P1\",\"projdesc\":\"Bridge\",\"issettlement\":\"0\"}]}")
                .reply("/app/tc/newtcrecords",
                        "{\"code\":\"2\",\"datas\":[{\"clockinouttype\":\"0\",\"type\":\"2\",\"time\":\"09000000\",\"isenableclock\":\"1\"},"
                                + "{\"clockinouttype\":\"1\",\"type\":\"0\",\"isenableclock\":\"1\"}]}",
                        "{\"code\":\"2\",\"datas\":[{\"clockinouttype\":\"0\",\"type\":\"2\",\"time\":\"09000000\",\"isenableclock\":\"1\"},"
                                + "{\"clockinouttype\":\"1\",\"type\":\"3\",\"time\":\"18300000\",\"isnextday\":\"0\",\"isenableclock\":\"1\"}]}")
                .reply("/app/tc/newsave", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"C1\"}]}")
                .reply("/app/ts/checkreqid", "{\"code\":\"2\",\"datas\":[{\"existsecord\":\"0\"}]}")
                .reply("/app/ts/tcrecorddetailsavesubmit", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"R7\"}]}");
        // logIn() supplies the intent MainActivity1 starts with; the short idle lets the main
        // screen settle before navigating.
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        // The module key is the work prefix followed by a resource id. The attendance screen it
        // starts is rebuilt here from the recorded intent.
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdLowerE);
        TcAttendanceMainActivity tc = Robolectric.buildActivity(TcAttendanceMainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        app.await("/app/tc/newtcrecords", 1);

        RecyclerView rows = (RecyclerView) tc.findViewById(R.id.recyclerView);
        // The list is measured and laid out by hand so that findViewHolderForAdapterPosition has
        // view holders to return. Position 1 is the clock-out row, the second record.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Runs 1500 ms of scheduled work so the clock-out can be saved.
        TestServer.run(1500);
        // The clock-out save carries the location code and description from the location reply.
        Map<String, String> clock = app.fields(app.await("/app/tc/newsave", 1));
        assertEquals("1", clock.get("clockinouttype"));
        assertEquals("LOC9", clock.get("deflocationcode"));
        assertEquals("Bridge site", clock.get("location"));

        // the records reload, the server has no line for the day: the line from the clock records is offered
        assertEquals(AmountUtils.getToday(), app.query(app.await("/app/ts/checkreqid", 1)).get("date"));
        // After the reload and the checkreqid reply, the attendance screen starts
        // TimeSheetTcrecordDetailActivity with a TimeSheetDetail under "data".
        Intent offered = shadowOf(tc).getNextStartedActivity();
        assertEquals(TimeSheetTcrecordDetailActivity.class.getName(), offered.getComponent().getClassName());
        TimeSheetDetail fromClock = (TimeSheetDetail) offered.getSerializableExtra("data");
        assertEquals("P1", fromClock.getProj());
        // The line's begin and end times are the clock-in time and the reloaded clock-out time, in
        // the same eight-digit form.
        assertEquals("09000000", fromClock.getBtime());
        assertEquals("18300000", fromClock.getEtime());

        TimeSheetTcrecordDetailActivity line = Robolectric.buildActivity(TimeSheetTcrecordDetailActivity.class, offered).setup().get();
        assertEquals("Bridge", text(line, R.id.tv_projdesc));
        // The screen shows only hours and minutes, so 09000000 reads 09:00 and 18300000 reads
        // 18:30. The work time field is filled with 8.00.
        assertEquals("09:00", text(line, R.id.tv_btime));
        assertEquals("18:30", text(line, R.id.tv_etime));
        assertEquals("8.00", text(line, R.id.et_worktime));
        line.findViewById(R.id.tv_wbsdesc).performClick();
        ShadowActivity.IntentForResult finder = shadowOf(line).getNextStartedActivityForResult();
        assertEquals(FindTaskActvitiy.class.getName(), finder.intent.getComponent().getClassName());
        Wbs task = new Wbs();
        task.setWbs("W1");
        task.setWbsdesc("Drawings");
        shadowOf(line).receiveResult(finder.intent, Activity.RESULT_OK, new Intent().putExtra("data", task));
        // tv_ok submits the line once a task has been picked.
        line.findViewById(R.id.tv_ok).performClick();

        Map<String, String> sent = app.fields(app.await("/app/ts/tcrecorddetailsavesubmit", 1));
        assertEquals("P1", sent.get("proj"));
        assertEquals("W1", sent.get("wbs"));
        assertEquals(AmountUtils.getToday(), sent.get("date"));
        assertEquals("09000000", sent.get("btime"));
        assertEquals("18300000", sent.get("etime"));
        // The work time is sent as the shown text, "8.00", together with both raw times.
        assertEquals("8.00", sent.get("worktime"));
        // Polls because the screen finishes only after the submit reply.
        TestServer.until(line::isFinishing);
    }

    @Test
    public void aClearedWorkTimeAsksBeforeTheLineIsSent() throws Exception {
        // Only the submit endpoint is answered, because the line is handed to the screen directly
        // rather than built from clock records.
        app = new TestServer().reply("/app/ts/tcrecorddetailsavesubmit", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"R7\"}]}");
        app.logIn();
        TimeSheetDetail fromClock = new TimeSheetDetail();
        fromClock.setProj("P1");
        fromClock.setProjdesc("Bridge");
        fromClock.setDate(AmountUtils.getToday());
        fromClock.setBtime("09000000");
        fromClock.setEtime("18000000");
        // The hand-built line has a project, today's date and a 09000000 to 18000000 span, as a
        // clock-out would pass it.
        Activity line = app.open(TimeSheetTcrecordDetailActivity.class, new Intent().putExtra("data", fromClock));
        line.findViewById(R.id.tv_wbsdesc).performClick();
        Wbs task = new Wbs();
        task.setWbs("W1");
        task.setWbsdesc("Drawings");
        // The task finder's result is delivered by hand, since Robolectric does not return results
        // between the activities it builds.
        shadowOf(line).receiveResult(shadowOf(line).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("data", task));

        ((TextView) line.findViewById(R.id.et_worktime)).setText("");
        line.findViewById(R.id.tv_ok).performClick();
        TestServer.idle(300);
        assertEquals("an empty work time waits for the user", 0, app.sent("/app/ts/tcrecorddetailsavesubmit").size());
        View proceed = TestServer.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                ResourceCache.getInstance(line).getLabel(R.string.Public_Continue)).get(0);
        proceed.performClick();
        // Continuing sends the line with the picked task.
        assertEquals("W1", app.fields(app.await("/app/ts/tcrecorddetailsavesubmit", 1)).get("wbs"));
    }
}
