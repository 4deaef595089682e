/*
 * Drives the new attendance module under Robolectric against a TestServer that answers each
 * /app/tc path with canned JSON and records what the app sends. Each test builds its own server,
 * opens screens from the intents the app starts, clicks through them, and reads the sent values
 * back with await, fields and query. RULES gives the day's rule times, and the two RECORDS strings
 * give the day's two clock rows before and after a clock-in. device() sets up the fix before each
 * test, and stop() ends the server and clears the fix after it, so every test must assign app
 * before it finishes.
 */
package com.dorrafen.psa.activity.tc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.attendance.AttendanceApproveActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.tc.checkin.SignDialog;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TcAttendanceClockTest {

    /**
     * Times are eight-digit strings: standardworkingtime 09000000 is shown as "09:00". The
     * default-place save sends firstworkingtime as bclockintime and lastclosingtime as
     * eclockouttime.
     */
    private static final String RULES = "{\"code\":\"2\",\"datas\":[{\"ishasattendrules\":\"1\",\"isattendancereq\":\"1\",\"standardworkingtime\":\"09000000\",\"standardclosingtime\":\"18000000\","
            + "\"firstworkingtime\":\"07000000\",\"lastworkingtime\":\"10000000\",\"firstclosingtime\":\"17000000\",\"lastclosingtime\":\"23000000\"}]}";
    /**
     * Both rows (clockinouttype 0 and 1) have type 0 and no time, so the first row is the clock-in
     * that is still to be done.
     */
    private static final String RECORDS_BEFORE = "{\"code\":\"2\",\"datas\":["
            + "{\"clockinouttype\":\"0\",\"type\":\"0\",\"isenableclock\":\"1\"},{\"clockinouttype\":\"1\",\"type\":\"0\",\"isenableclock\":\"1\"}]}";
    /**
     * The clock-in row now carries time 09020000, which the record list is expected to show as
     * "09:02"; the clock-out row is unchanged.
     */
    private static final String RECORDS_AFTER = "{\"code\":\"2\",\"datas\":["
            + "{\"clockinouttype\":\"0\",\"type\":\"2\",\"time\":\"09020000\",\"location\":\"Head office\",\"isenableclock\":\"1\"},"
            + "{\"clockinouttype\":\"1\",\"type\":\"0\",\"isenableclock\":\"1\"}]}";

    /**
     * Built inside each test because each test sets different replies; stop() relies on it being
     * set.
     */
    private TestServer app;

    @Before
    public void device() {
        // The located device is where the "1 Main Street" address and the 39.9087 / 116.3975
        // coordinates that the tests expect to be sent come from; clearFix in stop() undoes it.
        TestServer.locatedDevice();
    }

    @After
    public void stop() throws Exception {
        app.stop();
        // Clearing the fix after stopping the server means the next test starts without a leftover
        // location.
        TestServer.clearFix();
    }


    private TcAttendanceMainActivity openAttendance() throws Exception {
        TcAttendanceMainActivity tc = open();
        // Waiting for the first records request means the day view has asked for its rows before a
        // test taps them.
        app.await("/app/tc/newtcrecords", 1);
        return tc;
    }

    /** The attendance module as the home tab opens it, before any reply is awaited. */
    private TcAttendanceMainActivity open() throws Exception {
        // The home screen is built from the intent logIn returns and allowed to idle before the
        // module is opened.
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        // With isenablenewattend "1" in the login, this target starts TcAttendanceMainActivity;
        // TcListMainActivityTest navigates to the same target without that flag and gets
        // TcListMainActivity.
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdLowerE);
        Intent screen = shadowOf(main).getNextStartedActivity();
        assertEquals(TcAttendanceMainActivity.class.getName(), screen.getComponent().getClassName());
        // Replaying the started intent into a real activity lets its start-up requests run against
        // the server.
        return Robolectric.buildActivity(TcAttendanceMainActivity.class, screen).setup().get();
    }

    /** The bottom-bar button with the action id markId. */
    static View action(View bar, int markId) {
        ViewGroup buttons = (ViewGroup) bar;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Only children tagged with a SpinnerPopTypeBean are matched; untagged children are
            // skipped, and the first child with a matching mark id is returned.
            Object tag = buttons.getChildAt(i).getTag();
            if (tag instanceof SpinnerPopTypeBean && ((SpinnerPopTypeBean) tag).getMarkId() == markId) {
                return buttons.getChildAt(i);
            }
        }
        // Throwing here makes a missing button fail at the lookup instead of as a null click
        // later.
        throw new AssertionError("no button " + markId);
    }

    /** With no clock-in place set, the sheet for the default place opens: it takes the fix and saves it with the rule times. */
    @Test
    public void withNoPlaceTheDefaultPlaceIsFixedAndSavedWithTheRuleTimes() throws Exception {
        // An EMPTY answer to getenablelocation means no place is set, and that is what opens the
        // default-place SignDialog.
        app = new TestServer(TestServer.login("\"isenablenewattend\":\"1\""))
                .reply("/app/tc/attendancerules", RULES)
                .reply("/app/tc/getenablelocation", TestServer.EMPTY)
                .reply("/app/tc/savedefaultset", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"D1\"}]}");
        open();
        // The dialog is read only after the place request has been made, because that request is
        // what brings it up.
        app.await("/app/tc/getenablelocation", 1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof SignDialog && sheet.isShowing());
        // the sheet's scroll view holds eight time rows, the place row and the save button
        ViewGroup scroll = (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
        // Row 0 shows standardworkingtime 09000000, so its text ends with "09:00".
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().endsWith("09:00"));

        // Tapping the place row takes the fix; run gives it time to arrive before the row text is
        // read.
        rows.getChildAt(8).performClick();
        TestServer.run(1500);
        assertEquals("1 Main Street", ((TextView) rows.getChildAt(8)).getText().toString());
        rows.getChildAt(9).performClick();
        Map<String, String> sent = app.fields(app.await("/app/tc/savedefaultset", 1));
        assertEquals("1 Main Street", sent.get("locationdesc"));
        assertEquals("39.9087", sent.get("latitude"));
        assertEquals("116.3975", sent.get("longitude"));
        assertEquals("E01", sent.get("docemp"));
        assertEquals(AmountUtils.getToday(), sent.get("date"));
        assertEquals("09000000", sent.get("bworktime"));
        assertEquals("18000000", sent.get("eworktime"));
        // The clock-in window is sent from firstworkingtime (07000000) to lastclosingtime
        // (23000000).
        assertEquals("07000000", sent.get("bclockintime"));
        assertEquals("23000000", sent.get("eclockouttime"));

        // saved: the sheet closes and the places are asked for again
        app.await("/app/tc/getenablelocation", 2);
        assertFalse(sheet.isShowing());
    }

    /** The bar menu lists the places one may clock in at; one is opened and stopped, and both lists reload. */
    @Test
    public void theAttendancePlacesAreListedAndAStoppedPlaceReloadsThem() throws Exception {
        // findtcinfo answers with two rows: U1, a plain place with status 1, and U2, a project
        // place. findonetcinfo only needs to answer for U1 because only row 0 is opened.
        app = new TestServer(TestServer.login("\"isenablenewattend\":\"1\""))
                .reply("/app/tc/attendancerules", RULES)
                .reply("/app/tc/getenablelocation", "{\"code\":\"2\",\"check\":\"2\",\"datas\":[{\"isprojlocation\":\"0\",\"checkcode\":\"1\","
                        + "\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"range\":\"300\",\"deflocationdesc\":\"Head office\",\"deflocationcode\":\"LOC1\"}]}")
                .reply("/app/tc/newtcrecords", RECORDS_BEFORE)
                .reply("/app/tc/findtcinfo", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"U1\",\"isprojlocation\":\"0\",\"deflocationdesc\":\"Head office\",\"status\":\"1\"},"
                        + "{\"uuid\":\"U2\",\"isprojlocation\":\"1\",\"deflocationdesc\":\"Bridge site\",\"projdesc\":\"Bridge\"}]}")
                .reply("/app/tc/findonetcinfo", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"U1\",\"deflocationdesc\":\"Head office\",\"deflocationcode\":\"LOC1\","
                        + "\"checkcode\":\"1\",\"checkdesc\":\"Location\",\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"range\":\"300\",\"status\":\"1\",\"empauthtype\":\"0\"}]}")
                .reply("/app/tc/clockcheckmethod", "{\"code\":\"2\",\"datas\":[{\"checkcode\":\"1\",\"checkdesc\":\"Location\"}]}")
                .reply("/app/tc/tcstop", "{\"code\":\"0\"}");
        TcAttendanceMainActivity tc = openAttendance();
        // the bar's "more" image button (right-hand group: menu, image, text)
        ((ViewGroup) tc.navBarLayout.getChildAt(1)).getChildAt(1).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        Intent opened = shadowOf(tc).getNextStartedActivity();
        assertEquals(TcAttendanceLocationsActivity.class.getName(), opened.getComponent().getClassName());

        TcAttendanceLocationsActivity places = Robolectric.buildActivity(TcAttendanceLocationsActivity.class, opened).setup().get();
        app.await("/app/tc/findtcinfo", 1);
        ListView list = (ListView) places.findViewById(R.id.other_plain_list);
        assertEquals(2, list.getAdapter().getCount());
        // The plain place is expected as its description followed by "  (1)" from status 1. The
        // project place is its description, a newline, then its project description.
        assertEquals("Head office  (1)", rowText(list, 0));
        assertEquals("Bridge site\nBridge", rowText(list, 1));

        // performItemClick with a null view and id 0 still fires the list's item listener for
        // position 0.
        list.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(places).getNextStartedActivity();
        assertEquals(TcAttendanceLocationDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        TcAttendanceLocationDetailActivity detail = Robolectric.buildActivity(TcAttendanceLocationDetailActivity.class, detailIntent).setup().get();
        // The detail screen reads U1 back, sending in its query the uuid and isprojlocation of the
        // tapped row.
        Map<String, String> read = app.query(app.await("/app/tc/findonetcinfo", 1));
        assertEquals("U1", read.get("uuid"));
        assertEquals("0", read.get("isprojlocation"));
        assertEquals("Head office", ((TextView) detail.findViewById(R.id.et_deflocationdesc)).getText().toString());
        // The coordinates are shown longitude first: 116.3970, then 39.9090.
        assertEquals("116.3970,39.9090", ((TextView) detail.findViewById(R.id.et_longlat)).getText().toString());

        // Mark id 6 is the bottom button whose click sends tcstop for the open place.
        action(detail.findViewById(R.id.ll_bottombutton), 6).performClick();
        assertEquals("U1", app.fields(app.await("/app/tc/tcstop", 1)).get("uuid"));
        // After the stop, both the places list and the enabled places are requested a second time,
        // and the detail screen closes.
        app.await("/app/tc/findtcinfo", 2);
        app.await("/app/tc/getenablelocation", 2);
        assertTrue(detail.isFinishing());
    }

    private static String rowText(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so the text can be read
        // without laying the list out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.other_row_title)).getText().toString();
    }

    @Test
    public void clockingInSendsTheFixAndTheMatchedLocationThenShowsTheRecord() throws Exception {
        // The save is answered with code 2 and reqid C1. The records are replied BEFORE then
        // AFTER, so the reload after the save gets the clocked-in row.
        TcAttendanceMainActivity tc = clockInAtHeadOffice("{\"code\":\"2\",\"datas\":[{\"reqid\":\"C1\"}]}", RECORDS_BEFORE, RECORDS_AFTER);

        Map<String, String> sent = app.fields(app.await("/app/tc/newsave", 1));
        // The fix is about 54 m from Head office (0.0003° of latitude and 0.0005° of longitude at
        // 39.9° north), inside range 300. So the place's name and its code LOC1 are sent together
        // with the fix's own coordinates.
        assertEquals("Head office", sent.get("location"));
        assertEquals("39.9087", sent.get("latitude"));
        assertEquals("116.3975", sent.get("longitude"));
        assertEquals("0", sent.get("clockinouttype"));
        assertEquals("0", sent.get("isnextday"));
        assertEquals("LOC1", sent.get("deflocationcode"));
        assertEquals("E01", sent.get("docemp"));

        // The second records request is the reload, and it is answered with RECORDS_AFTER.
        app.await("/app/tc/newtcrecords", 2);
        RecyclerView rows = (RecyclerView) tc.findViewById(R.id.recyclerView);
        // A RecyclerView has no view holders until it has been measured and laid out, so
        // findViewHolderForAdapterPosition needs these two calls first.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        TextView time = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tc_record_time);
        // The record time 09020000 is displayed as "09:02".
        assertEquals("09:02", time.getText().toString());
    }

    /** A clock-in the server answers with a plain code "0" leaves the screen up (no sign sheet was ever open). */
    @Test
    public void aClockInAnsweredWithCodeZeroLeavesTheScreenUp() throws Exception {
        // Only one records reply is given, and the clock-in is answered with just code 0.
        TcAttendanceMainActivity tc = clockInAtHeadOffice("{\"code\":\"0\"}", RECORDS_BEFORE);
        assertEquals("LOC1", app.fields(app.await("/app/tc/newsave", 1)).get("deflocationcode"));
        // Idling gives any close that the answer could trigger a chance to happen before
        // isFinishing is checked.
        TestServer.idle(500);
        assertFalse(tc.isFinishing());
    }

    /**
     * Opens the attendance screen with the head office as its place and the day's records, and taps
     * the clock-in row; the server answers the clock-in with saved.
     */
    private TcAttendanceMainActivity clockInAtHeadOffice(String saved, String... records) throws Exception {
        // The records replies are listed in the order the successive newtcrecords requests receive
        // them; saved is the answer to newsave.
        app = new TestServer(TestServer.login("\"isenablenewattend\":\"1\""))
                .reply("/app/tc/attendancerules", RULES)
                .reply("/app/tc/getenablelocation", "{\"code\":\"2\",\"check\":\"2\",\"datas\":[{\"isprojlocation\":\"0\",\"checkcode\":\"1\","
                        + "\"latitude\":\"39.9090\",\"longitude\":\"116.3970\",\"range\":\"300\",\"deflocationdesc\":\"Head office\",\"deflocationcode\":\"LOC1\"}]}")
                .reply("/app/tc/newtcrecords", records)
                .reply("/app/tc/newsave", saved);
        TcAttendanceMainActivity tc = openAttendance();

        RecyclerView rows = (RecyclerView) tc.findViewById(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Position 0 is the clock-in row, because clockinouttype 0 comes first in the records.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // run lets the fix and the newsave request happen before the activity is returned.
        TestServer.run(1500);
        return tc;
    }

    @Test
    public void aRetroSignNeedsNotesThenSendsTimeDateAndFixAndTheDayReloads() throws Exception {
        // Branch, at 31.2 / 121.5, lies over 1,000 km from the fix, and the sign is expected to
        // carry the fix's own address "1 Main Street" rather than Branch.
        app = new TestServer(TestServer.login("\"isenablenewattend\":\"1\""))
                .reply("/app/tc/attendancerules", RULES)
                .reply("/app/tc/getenablelocation", "{\"code\":\"2\",\"check\":\"2\",\"datas\":[{\"isprojlocation\":\"0\",\"checkcode\":\"1\","
                        + "\"latitude\":\"31.2\",\"longitude\":\"121.5\",\"range\":\"300\",\"deflocationdesc\":\"Branch\",\"deflocationcode\":\"LOC2\"}]}")
                .reply("/app/tc/newtcrecords", RECORDS_BEFORE)
                .reply("/app/tc/newattendsign", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"S1\"}]}");
        TcAttendanceMainActivity tc = openAttendance();
        // tv_add must be visible before its click can open the retro-sign screen.
        assertEquals(View.VISIBLE, tc.findViewById(R.id.tv_add).getVisibility());
        tc.findViewById(R.id.tv_add).performClick();
        Intent signIntent = shadowOf(tc).getNextStartedActivity();
        assertEquals(TcAttendanceSignActivity.class.getName(), signIntent.getComponent().getClassName());
        TcAttendanceSignActivity sign = Robolectric.buildActivity(TcAttendanceSignActivity.class, signIntent).setup().get();
        // The sign screen asks for the rules again, so this waits for the second rules request.
        app.await("/app/tc/attendancerules", 2);
        // The submit button is the first child of the sign screen's bottom bar.
        View submit = ((ViewGroup) sign.findViewById(R.id.ll_bottombutton)).getChildAt(0);

        submit.performClick();
        TestServer.run(1500);
        // sent lists the requests recorded for the path; an empty list shows that the submit
        // without notes was refused.
        assertEquals("no notes, nothing sent", 0, app.sent("/app/tc/newattendsign").size());

        ((EditText) sign.findViewById(R.id.et_notes)).setText("Forgot my badge");
        submit.performClick();
        TestServer.run(1500);
        Map<String, String> sent = app.fields(app.await("/app/tc/newattendsign", 1));
        assertEquals(AmountUtils.getToday(), sent.get("date"));
        // The time sent is the rule's standardworkingtime 09000000, for clockinouttype 0.
        assertEquals("09000000", sent.get("time"));
        assertEquals("Forgot my badge", sent.get("notes"));
        assertEquals("1 Main Street", sent.get("location"));
        assertEquals("39.9087", sent.get("latitude"));
        assertEquals("0", sent.get("clockinouttype"));
        assertEquals("0", sent.get("isnextday"));

        // saved: the sign screen shows the saved record, the day view reloads its records
        assertEquals("S1", app.fields(app.await("/app/tc/newfindtcrecord", 1)).get("reqid"));
        app.await("/app/tc/newtcrecords", 2);
    }

    /** The approver opens a retro-sign from the attendance approvals and approves it with a comment; the next one is offered. */
    @Test
    public void theApproverOpensARetroSignFromTheListAndApprovesIt() throws Exception {
        // No login flag is needed here. tcapps has two answers: first a list of T4 and T5, then,
        // after the approval, a list of only T5.
        app = new TestServer()
                .reply("/app/tdl/tcapps", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"tid\":\"T4\",\"reqid\":\"S4\","
                        + "\"empname\":\"Bo Chen\",\"clockinouttype\":\"0\",\"date\":\"2026-12-01\"},"
                        + "{\"tid\":\"T5\",\"reqid\":\"S5\",\"empname\":\"Di Wu\",\"clockinouttype\":\"1\",\"date\":\"2026-12-02\"}]}",
                        "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"tid\":\"T5\",\"reqid\":\"S5\",\"empname\":\"Di Wu\",\"clockinouttype\":\"1\",\"date\":\"2026-12-02\"}]}")
                .reply("/app/tc/newfindtcrecord", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"S4\",\"tid\":\"T4\",\"empname\":\"Bo Chen\","
                        + "\"date\":\"2026-12-01\",\"time\":\"0900\",\"clockinouttype\":\"0\",\"isapprover\":\"1\",\"showtransfer\":\"0\"}]}")
                .reply("/app/tdl/apptc", "{\"code\":\"0\"}");
        app.logIn();
        AttendanceApproveActivity list = Robolectric.buildActivity(AttendanceApproveActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The rows are read only once the adapter holds both entries.
        TestServer.until(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TcAttendanceSignActivity.class.getName(), intent.getComponent().getClassName());
        // The approvals list opens the sign screen with source "1".
        assertEquals("1", intent.getStringExtra("source"));

        TcAttendanceSignActivity sign = Robolectric.buildActivity(TcAttendanceSignActivity.class, intent).setup().get();
        assertEquals("S4", app.query(app.await("/app/tc/newfindtcrecord", 1)).get("reqid"));
        ViewGroup buttons = (ViewGroup) sign.findViewById(R.id.ll_bottombutton);
        // Two buttons are expected once the record with isapprover 1 has loaded; child 0 is
        // clicked to approve.
        TestServer.until(() -> buttons.getChildCount() == 2);
        buttons.getChildAt(0).performClick();
        // The comment "ok" entered after the approve click comes back as the memo.
        TestServer.comment("ok");
        Map<String, String> approve = app.fields(app.await("/app/tdl/apptc", 1));
        assertEquals("S4", approve.get("reqid"));
        assertEquals("ok", approve.get("memo"));
        // After the approval the bar is left with a single button, labelled approve_next.
        TestServer.until(() -> buttons.getChildCount() == 1
                && !TestServer.withText(buttons.getChildAt(0), sign.getString(R.string.approve_next)).isEmpty());
        buttons.getChildAt(0).performClick();
        // Approve-next opens S5, the only row left in the second tcapps answer.
        assertEquals("S5", app.query(app.await("/app/tc/newfindtcrecord", 2)).get("reqid"));
    }
}
