/*
 * Robolectric tests drive the main screen's calendar tab and the schedule screens it opens against
 * a TestServer, checking the requests sent and what each view shows. Before each test, a fixed
 * location is set and phone and location permissions are granted; after each test, both the server
 * and the location are cleared. Tests open the tab by clicking its entry after a short idle, then
 * read the day list through helpers that lay out the RecyclerView so its rows exist. Row 0 is a
 * shortcut row and item rows start at 1. Where a path has several replies they are served in turn,
 * so a reload after an action shows the next state.
 */
package com.dorrafen.psa.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.calendar.AppointActivity;
import com.dorrafen.psa.activity.calendar.CalendarPersonalShareActivity;
import com.dorrafen.psa.activity.calendar.VacationPlanActivity;
import com.dorrafen.psa.activity.calendar.ExtraObjectActivity;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.tool.AmountUtils;

import java.time.LocalDate;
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
public class CalendarTabTest {

    /**
     * Set by each test, because each test configures its own replies.
     */
    private TestServer app;

    @Before
    public void device() {
        // Granted up front so no permission request interrupts the screens under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The clock-in test expects exactly these latitude, longitude and address values in its
        // save request.
        TestServer.fixAt("22.3193", "114.1694", "8 Harbour Road");
    }

    @After
    public void stop() throws Exception {
        app.stop();
        // The fix is set through a static method, so it is cleared after each test to keep it out
        // of the next one.
        TestServer.clearFix();
    }


    /** The day's items as "start - end  notes" lines (the shortcut row first is passed over; notes show as status or comment). */
    private static String rows(MainActivity1 main) {
        RecyclerView list = list(main);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Hidden views add nothing. A row with only a status or only a comment reads as that
            // one, and a row without an end time reads like "14:00 -   Pier 4".
            sb.append(text(row, R.id.tv_bdate)).append(" - ").append(text(row, R.id.tv_edate)).append("  ")
                    .append(text(row, R.id.tv_status)).append(text(row, R.id.tv_comment)).append('\n');
        }
        return sb.toString();
    }

    private static RecyclerView list(MainActivity1 main) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.calendar_schedule_list);
        // Measured and laid out at a fixed size on each call, so view holders exist for whatever
        // rows the adapter holds after the latest reload.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    private static String text(View row, int id) {
        TextView text = (TextView) row.findViewById(id);
        // Invisible or gone views read as empty.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    @Test
    public void theCalendarTabShowsTodaysItemsAndItsClockInSendsTheFix() throws Exception {
        // Two day-list replies: the first load shows only the site visit, and the reload after
        // clock-in adds the clock-in entry ahead of it.
        app = new TestServer().reply("/app/ca/personalschedulelist",
                "{\"code\":\"2\",\"datas\":[{\"type\":\"9\",\"btime\":\"0900\",\"etime\":\"1000\",\"notes\":\"Site visit\"}]}",
                "{\"code\":\"2\",\"datas\":[{\"type\":\"8\",\"btime\":\"0855\",\"etime\":\"0900\",\"notes\":\"Clock-in\"},{\"type\":\"9\",\"btime\":\"0900\",\"etime\":\"1000\",\"notes\":\"Site visit\"}]}")
                .reply("/app/tc/save", "{\"code\":\"2\",\"datas\":[]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();

        // The day list asks for today's date as AmountUtils.getToday gives it.
        assertEquals(AmountUtils.getToday(), app.fields(app.await("/app/ca/personalschedulelist", 1)).get("date"));
        // Two items: the shortcut row plus the one site visit.
        TestServer.until(() -> list(main).getAdapter().getItemCount() == 2);
        // The reply's times 0900 and 1000 are shown as 09:00 and 10:00.
        assertEquals("09:00 - 10:00  Site visit\n", rows(main));

        main.findViewById(R.id.calendar_clock).performClick();
        TestServer.run(1500);
        Map<String, String> sent = app.fields(app.await("/app/tc/save", 1));
        // The location fixed in device() is sent as location, latitude and longitude.
        assertEquals("8 Harbour Road", sent.get("location"));
        assertEquals("22.3193", sent.get("latitude"));
        assertEquals("114.1694", sent.get("longitude"));
        assertEquals(AmountUtils.getToday(), sent.get("date"));

        // A second day-list request follows the save. Its reply adds the clock-in row, making
        // three items with the shortcut.
        app.await("/app/ca/personalschedulelist", 2);
        TestServer.until(() -> list(main).getAdapter().getItemCount() == 3);
        assertEquals("08:55 - 09:00  Clock-in\n09:00 - 10:00  Site visit\n", rows(main));
    }

    /** The week view asks for the week around today, lists its seven days and names the month in the title. */
    @Test
    public void theWeekViewLoadsTheWeekAroundToday() throws Exception {
        app = new TestServer().reply("/app/ca/schedule", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"X1\",\"type\":\"9\","
                + "\"date\":\"" + AmountUtils.getToday() + "\",\"btime\":\"0900\",\"etime\":\"1000\",\"notes\":\"Site visit\"}]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        // A short idle after opening the tab, before switching to week mode.
        TestServer.idle(100);
        main.findViewById(R.id.calendar_mode_week).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.calendar_week_content).getVisibility());

        Map<String, String> week = app.fields(app.await("/app/ca/schedule", 1));
        // The week's range is read from the request. todate must be six days after frdate and
        // today must fall in between, whatever weekday the week starts on.
        LocalDate from = LocalDate.parse(week.get("frdate"));
        LocalDate today = LocalDate.parse(AmountUtils.getToday());
        assertEquals(from.plusDays(6).toString(), week.get("todate"));
        assertTrue(!today.isBefore(from) && !today.isAfter(from.plusDays(6)));
        ListView days = (ListView) main.findViewById(R.id.ca_weekListView);
        assertEquals(7, days.getAdapter().getCount());
        TextView title = (TextView) main.findViewById(R.id.title_bar_name);
        // The title ends with the year, a dash and the month number without zero padding, so month
        // 7 ends in "-7".
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(today.getYear() + "-" + today.getMonthValue()));
    }

    /** A day item opens in the screen of its kind, where finishing it reloads the day and the week; a long press finishes it and the day reloads. */
    @Test
    public void aDayItemOpensByItsKindAndALongPressFinishesIt() throws Exception {
        // A type 9 item; clicking it is expected to open ExtraObjectActivity with its reqid.
        app = new TestServer().reply("/app/ca/personalschedulelist",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"X1\",\"uuid\":\"U1\",\"id\":\"I1\",\"source\":\"0\",\"type\":\"9\","
                        + "\"btime\":\"0900\",\"etime\":\"1000\",\"notes\":\"Site visit\"}]}")
                .reply("/app/ca/finishevent", "{\"code\":\"0\"}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        // Opening the tab requests both the day list and the week schedule.
        app.await("/app/ca/personalschedulelist", 1);
        app.await("/app/ca/schedule", 1);
        TestServer.until(() -> list(main).getAdapter().getItemCount() == 2);

        View item = list(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_click);
        item.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.dorrafen.psa.activity.calendar.ExtraObjectActivity", opened.getComponent().getClassName());
        assertEquals("X1", opened.getStringExtra("reqid"));
        // Finishing from the opened screen posts finishevent, after which the tab reloads both the
        // day list and the week, so each count rises to 2.
        Robolectric.buildActivity(ExtraObjectActivity.class, opened).setup().get().findViewById(R.id.ca_event_finish).performClick();
        app.await("/app/ca/finishevent", 1);
        app.await("/app/ca/personalschedulelist", 2);
        app.await("/app/ca/schedule", 2);

        // The same item view is long-pressed, and the menu's first item finishes the event.
        item.performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(0);
        // The second finishevent carries the item's reqid and type; afterwards only the day list
        // is awaited again.
        Map<String, String> finish = app.fields(app.await("/app/ca/finishevent", 2));
        assertEquals("X1", finish.get("reqid"));
        assertEquals("9", finish.get("type"));
        app.await("/app/ca/personalschedulelist", 3);
    }

    /** A schedule item shows its kind's fields; finish and delete send its ids and close it; a new item asks for nothing. */
    @Test
    public void aScheduleItemShowsItsFieldsAndIsFinishedOrDeleted() throws Exception {
        // Both AppointActivity and ExtraObjectActivity read their item through finddetail, and the
        // one finddetail reply is configured for both reads.
        app = new TestServer().storeSession()
                .reply("/app/ca/finddetail", "{\"code\":\"2\",\"datas\":[{\"subject\":\"Supplier meeting\",\"date\":\"2026-12-01\","
                        + "\"btime\":\"0900\",\"etime\":\"1000\",\"hours\":\"1\",\"notes\":\"Bring drawings\",\"uuid\":\"U9\",\"id\":\"I9\",\"source\":\"2\"}]}")
                .reply("/app/ca/finishevent", "{\"code\":\"0\"}")
                .reply("/app/ca/deleteEvent", "{\"code\":\"0\"}");
        AppointActivity appoint = Robolectric.buildActivity(AppointActivity.class, new Intent().putExtra("reqid", "A1")).setup().get();
        Map<String, String> read = app.query(app.await("/app/ca/finddetail", 1));
        assertEquals("A1", read.get("reqid"));
        // The intent carries only reqid, so type 8 comes from AppointActivity itself.
        assertEquals("8", read.get("type"));
        // The action bar becomes visible once the detail reply is shown.
        TestServer.until(() -> appoint.findViewById(R.id.ca_event_actions).getVisibility() == View.VISIBLE);
        String shown = texts(appoint.findViewById(R.id.other_plain_fields));
        // The date line shows btime and etime unformatted, unlike the day list, which adds colons.
        assertTrue(shown, shown.contains("Supplier meeting") && shown.contains("Date: 2026-12-01  0900 - 1000")
                && shown.contains("Notes: Bring drawings"));
        appoint.findViewById(R.id.ca_event_finish).performClick();
        Map<String, String> finish = app.fields(app.await("/app/ca/finishevent", 1));
        // Finish sends the intent's reqid with the screen's type 8, not the ids from the reply.
        assertEquals("A1", finish.get("reqid"));
        assertEquals("8", finish.get("type"));
        TestServer.until(appoint::isFinishing);

        ExtraObjectActivity task = Robolectric.buildActivity(ExtraObjectActivity.class, new Intent().putExtra("reqid", "X1")).setup().get();
        app.await("/app/ca/finddetail", 2);
        TestServer.until(() -> task.findViewById(R.id.ca_event_actions).getVisibility() == View.VISIBLE);
        task.findViewById(R.id.ca_event_delete).performClick();
        Map<String, String> delete = app.fields(app.await("/app/ca/deleteEvent", 1));
        // Delete sends the uuid, id and source from the detail reply, together with type 9.
        assertEquals("U9", delete.get("uuid"));
        assertEquals("I9", delete.get("id"));
        assertEquals("2", delete.get("source"));
        assertEquals("9", delete.get("type"));
        TestServer.until(task::isFinishing);

        // A new item has no reqid; after idling, the finddetail count is still the two earlier
        // reads.
        Robolectric.buildActivity(ExtraObjectActivity.class, new Intent().putExtra("isCreateNew", true)).setup();
        TestServer.idle(300);
        assertEquals(2, app.sent("/app/ca/finddetail").size());
    }

    /** The title button of the calendar tab lists the people who share their calendar with the user. */
    @Test
    public void theTitleButtonListsTheSharedCalendars() throws Exception {
        // The second employee has name instead of empname, and both rows are still expected to
        // show a name followed by the empid.
        app = new TestServer().reply("/app/ca/listemp",
                "{\"code\":\"2\",\"datas\":[{\"empid\":\"E02\",\"empname\":\"Bo Chen\"},{\"empid\":\"E03\",\"name\":\"Cy Diaz\"}]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        // The title button of the tab starts the share list screen.
        main.findViewById(R.id.title_bar_layout2).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CalendarPersonalShareActivity.class.getName(), opened.getComponent().getClassName());

        CalendarPersonalShareActivity shared = Robolectric.buildActivity(CalendarPersonalShareActivity.class, opened).setup().get();
        app.await("/app/ca/listemp", 1);
        ListView people = (ListView) shared.findViewById(R.id.other_plain_list);
        assertEquals(2, people.getAdapter().getCount());
        assertEquals("Bo Chen  E02", rowTitle(people, 0));
        assertEquals("Cy Diaz  E03", rowTitle(people, 1));
    }

    /** A vacation plan of the day opens in its screen, which asks for it as type 10 and shows it read-only. */
    @Test
    public void aVacationPlanOfTheDayOpensAndShowsThePlan() throws Exception {
        app = new TestServer().reply("/app/ca/personalschedulelist",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"V1\",\"type\":\"10\",\"btime\":\"0900\",\"etime\":\"1800\",\"notes\":\"Leave plan\"}]}")
                .reply("/app/ca/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"LV9\",\"subject\":\"Summer leave\",\"date\":\"2026-07-06\","
                        + "\"btime\":\"0900\",\"etime\":\"1800\",\"hours\":\"8\",\"typedesc\":\"Annual leave\",\"notes\":\"Family trip\"}]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        app.await("/app/ca/personalschedulelist", 1);
        TestServer.until(() -> list(main).getAdapter().getItemCount() == 2);
        list(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_click).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(VacationPlanActivity.class.getName(), opened.getComponent().getClassName());

        VacationPlanActivity plan = Robolectric.buildActivity(VacationPlanActivity.class, opened).setup().get();
        Map<String, String> asked = app.query(app.await("/app/ca/finddetail", 1));
        // reqid and type 10 come from the day item; source and docemp are sent as well.
        assertEquals("V1", asked.get("reqid"));
        assertEquals("10", asked.get("type"));
        assertEquals("0", asked.get("source"));
        assertEquals("E01", asked.get("docemp"));
        TestServer.until(() -> "Summer leave".equals(shown(plan, R.id.tv_vacationplan_subject)));
        // Times are shown with a colon, while hours and date are shown as the reply gives them.
        assertEquals("09:00", shown(plan, R.id.tv_vacationplan_btime));
        assertEquals("18:00", shown(plan, R.id.tv_vacationplan_etime));
        assertEquals("2026-07-06", shown(plan, R.id.tv_vacationplan_date));
        assertEquals("8", shown(plan, R.id.tv_vacationplan_hour));
        assertEquals("Annual leave", shown(plan, R.id.tv_vacationplan_type));
        // The apply field shows the reply's reqid, LV9, not the day item's V1.
        assertEquals("LV9", shown(plan, R.id.tv_vacationplan_apply));
        assertEquals("Family trip", shown(plan, R.id.et_vacationplan_comment));
        // The comment field is disabled, which is how read-only shows here.
        assertFalse(plan.findViewById(R.id.et_vacationplan_comment).isEnabled());
    }

    private static String rowTitle(ListView list, int position) {
        // A fresh row view from the adapter, so no layout of the ListView is needed.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.other_row_title)).getText().toString();
    }

    private static String shown(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String texts(View fields) {
        StringBuilder sb = new StringBuilder();
        // Every child's text on its own line; callers test with contains, so field order is not
        // pinned.
        for (int i = 0; i < ((android.view.ViewGroup) fields).getChildCount(); i++) {
            sb.append(((TextView) ((android.view.ViewGroup) fields).getChildAt(i)).getText()).append('\n');
        }
        return sb.toString();
    }

    /** The day's leave, overtime and field-work rows show their status and open in their own screens, which load them. */
    @Test
    public void leaveOvertimeAndFieldWorkOfTheDayOpenInTheirScreens() throws Exception {
        // The login reply carries wfflag, swmultcurn and funtcurr values for the screens opened
        // below. The day list holds three items of types 13, 16 and 17, in that order.
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\"")).reply("/app/ca/personalschedulelist",
                "{\"code\":\"2\",\"datas\":[{\"reqid\":\"LV1\",\"type\":\"13\",\"status\":\"1\",\"btime\":\"0900\",\"etime\":\"1200\"},"
                        + "{\"reqid\":\"OT1\",\"type\":\"16\",\"status\":\"2\",\"btime\":\"1800\",\"etime\":\"2000\",\"desc\":\"Pour slab\"},"
                        + "{\"reqid\":\"W1\",\"type\":\"17\",\"status\":\"0\",\"replacetime\":\"1400\",\"replaceaddress\":\"Pier 4\"}]}")
                .reply("/app/ot/finddoc", "{\"code\":\"2\",\"docid\":\"OT1\",\"desc\":\"Pour slab\",\"reqdate\":\"2026-12-01\",\"status\":\"2\",\"showflow\":\"0\",\"datas\":[]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        app.await("/app/ca/personalschedulelist", 1);
        TestServer.until(() -> list(main).getAdapter().getItemCount() == 4);
        // Only the tail is pinned. The overtime row shows its desc as the note. The field-work row
        // shows replacetime as start, no end, and replaceaddress as the note.
        assertTrue(rows(main), rows(main).endsWith("18:00 - 20:00  Pour slab\n14:00 -   Pier 4\n"));

        // Rows follow reply order: 1 is the leave, 2 the overtime, 3 the field work.
        list(main).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_click).performClick();
        Intent leave = shadowOf(main).getNextStartedActivity();
        assertEquals(Leav_holidayActivity.class.getName(), leave.getComponent().getClassName());
        app.open(Leav_holidayActivity.class, leave);
        // The leave screen loads its item by reqid from a push-detail path.
        assertEquals("LV1", app.query(app.await("/app/lv/findpushdetail", 1)).get("reqid"));

        list(main).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_click).performClick();
        Intent overtime = shadowOf(main).getNextStartedActivity();
        assertEquals(OvertimeAppliDetailActivity.class.getName(), overtime.getComponent().getClassName());
        app.open(OvertimeAppliDetailActivity.class, overtime);
        // Overtime loads by docid, while leave and field work load by reqid.
        assertEquals("OT1", app.query(app.await("/app/ot/finddoc", 1)).get("docid"));

        list(main).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_click).performClick();
        Intent errand = shadowOf(main).getNextStartedActivity();
        assertEquals(Apply_Errand_DetailActivity.class.getName(), errand.getComponent().getClassName());
        app.open(Apply_Errand_DetailActivity.class, errand);
        assertEquals("W1", app.query(app.await("/app/ow/finddetail", 1)).get("reqid"));
    }
}
