/*
 * Robolectric tests drive the timesheet screens against a TestServer that is given reply bodies
 * per request path, and check both what each screen shows and the parameters it sent. The openLine
 * helper builds the list screen for timesheet D1, taps its single row and builds the detail screen
 * from the intent the list started, so the edit test and the submit test both begin from the same
 * loaded line. Each test creates its own server, and the @After method stops it. Bottom-bar
 * buttons are found and compared by their localized labels, not by position, so the order and set
 * of buttons is part of what is checked.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.app.ResourceCache;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A day's timesheet lines, and an opened line: edited and saved, submitted, unsubmitted and deleted. */
@RunWith(RobolectricTestRunner.class)
public class TimeSheetLinesTest {

    /**
     * One-row reply for the timesheet list: line L1 of timesheet D1 with uuid U1. The first test
     * builds the expected row title from its date, worktime, project and WBS descriptions and
     * status description.
     */
    private static final String LIST = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"L1\",\"docid\":\"D1\",\"uuid\":\"U1\",\"date\":\"2026-12-01\","
            + "\"worktime\":\"8\",\"projdesc\":\"Bridge\",\"wbsdesc\":\"Drawings\",\"status\":\"0\",\"statusdesc\":\"Draft\"}]}";

    /**
     * Set by each test, because each test configures its own replies.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * Detail reply for line L1 with the given status. The submit test lists three of these in
     * turn: a draft for the first load, a submitted line ("1") for the reload after submit, and a
     * draft again for the reload after unsubmit.
     */
    private static String line(String status) {
        return "{\"code\":\"2\",\"datas\":[{\"reqid\":\"L1\",\"docid\":\"D1\",\"uuid\":\"U1\",\"date\":\"2026-12-01\",\"proj\":\"P1\","
                + "\"projdesc\":\"Bridge\",\"wbs\":\"W1\",\"wbsdesc\":\"Drawings\",\"worktime\":\"8\",\"notes\":\"Site survey\",\"isot\":\"0\","
                + "\"status\":\"" + status + "\"}]}";
    }

    /**
     * Works for the EditText fields too, since EditText extends TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The labels of the bottom bar's buttons, in order. */
    private static List<String> buttons(Activity screen) {
        // Each child of the bar is a group whose first child holds the label, hence the cast of
        // the child before reading its first child.
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return labels;
    }

    private static List<String> labels(Activity screen, int... ids) {
        List<String> labels = new ArrayList<>();
        for (int id : ids) {
            // Expected labels come from the same ResourceCache the screens use, so the assertions
            // compare localized texts, not resource ids.
            labels.add(ResourceCache.getInstance(screen).getLabel(id));
        }
        return labels;
    }

    /** Taps the bottom bar's button of that label (after the screens' one-second guard against double taps). */
    private static void press(Activity screen, int label) throws InterruptedException {
        // 1100 ms clears that guard with 100 ms to spare, including when presses follow one
        // another, as in the submit test.
        TestServer.idle(1100);
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // If the label is not on the bar, indexOf gives -1, getChildAt returns null and the click
        // throws, so the test fails at the missing button.
        bar.getChildAt(buttons(screen).indexOf(ResourceCache.getInstance(screen).getLabel(label))).performClick();
    }

    /** The lines of timesheet D1 (as a submitted timesheet's notice opens them); the first is tapped and opened. */
    private TimeSheetItemDetailActivity openLine() throws Exception {
        // Only docid is given here, whereas the calendar path in the first test reaches the list
        // with a date and an empty docid.
        TimeSheetMainActivity list = Robolectric.buildActivity(TimeSheetMainActivity.class, new Intent().putExtra("docid", "D1")).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        // The adapter is filled once the list reply is handled, so the tap must wait for the row.
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        // Robolectric records started activities without launching them, so the detail screen is
        // built from the intent the list recorded.
        TimeSheetItemDetailActivity line = Robolectric.buildActivity(TimeSheetItemDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail is requested with the tapped row's reqid and docid in the query.
        Map<String, String> read = app.query(app.await("/app/ts/detail", 1));
        assertEquals("L1", read.get("reqid"));
        assertEquals("D1", read.get("docid"));
        // The WBS description appearing is the sign that the detail reply has reached the form, so
        // callers can read the other fields right away.
        TestServer.until(() -> "Drawings".equals(text(line, R.id.tv_wbsdesc)));
        return line;
    }

    /** The calendar tab's timesheet shortcut opens the calendar only; a tapped day lists its lines; a tapped line opens. */
    @Test
    public void aTappedDayListsItsLinesAndATappedLineOpens() throws Exception {
        // Only the list path gets a reply here. The schedule list still holds one item, the
        // shortcut row that CalendarTabTest skips as row 0.
        app = new TestServer().reply("/app/ts/tslist", LIST);
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        main.findViewById(R.id.rll_calendar).performClick();
        app.await("/app/ca/personalschedulelist", 1);
        RecyclerView schedule = (RecyclerView) main.findViewById(R.id.calendar_schedule_list);
        TestServer.until(() -> schedule.getAdapter().getItemCount() == 1);
        // A RecyclerView creates view holders only after layout, so it is measured and laid out at
        // a fixed 480 by 3000 size before position 0 is looked up.
        schedule.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        schedule.layout(0, 0, 480, 3000);
        schedule.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_erout).performClick();
        List<String> opened = new ArrayList<>();
        // Drains every intent the main screen started, so the assertion also proves that no other
        // screen opened with the calendar.
        for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
            opened.add(i.getComponent().getClassName());
        }
        assertEquals(List.of(TimeSheetCalendarActivity.class.getName()), opened);

        TimeSheetCalendarActivity calendar = Robolectric.buildActivity(TimeSheetCalendarActivity.class).setup().get();
        // The first of the current month; its ISO text is what the list request must carry as
        // bdate.
        LocalDate day = LocalDate.now().withDayOfMonth(1);
        tapDay((CalendarView) calendar.findViewById(R.id.ts_calendar), day);
        TimeSheetMainActivity list = Robolectric.buildActivity(TimeSheetMainActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        Map<String, String> asked = app.query(app.await("/app/ts/tslist", 1));
        assertEquals(day.toString(), asked.get("bdate"));
        // A list opened from a day still sends docid, but empty.
        assertEquals("", asked.get("docid"));
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        // The title puts date and hours with two spaces between them, then project and WBS joined
        // by " / ", then the status description, on three lines.
        assertEquals("2026-12-01  8\nBridge / Drawings\nDraft",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.other_row_title)).getText().toString());

        rows.performItemClick(null, 0, 0);
        Intent line = shadowOf(list).getNextStartedActivity();
        assertEquals(TimeSheetItemDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("L1", line.getStringExtra("reqid"));
        assertEquals("D1", line.getStringExtra("docid"));
    }

    /** A user's tap on a day of the calendar: the view's date-change listener gets that day. */
    private static void tapDay(CalendarView calendar, LocalDate day) throws Exception {
        // The listener is read from the view's private delegate and called directly, which is the
        // same callback a user's tap on a day reaches.
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        Field listener = null;
        // Walks up the delegate's class chain until one class declares the field.
        for (Class<?> c = d.getClass(); listener == null; c = c.getSuperclass()) {
            try {
                listener = c.getDeclaredField("mOnDateChangeListener");
            } catch (NoSuchFieldException e) {
                // a superclass holds it
            }
        }
        // The listener takes a zero-based month, so a December day is passed with month 11.
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    /** In save mode an opened draft line shows its fields; changed hours and notes are saved with the line's ids. */
    @Test
    public void anOpenedLineIsEditedAndSavedWithItsIds() throws Exception {
        // The login reply is edited to set isenabledoc to 1, which gives the opened line save
        // mode. The submit test keeps the default login and gets submit mode.
        app = new TestServer(TestServer.LOGIN.replace("\"isenabledoc\":\"0\"", "\"isenabledoc\":\"1\""))
                .reply("/app/ts/tslist", LIST).reply("/app/ts/detail", line("0"))
                .reply("/app/ts/detailsave", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"L1\"}]}");
        app.logIn();
        TimeSheetItemDetailActivity line = openLine();
        assertEquals("Bridge", text(line, R.id.tv_projdesc));
        // The reply's worktime of 8 is shown with two decimals.
        assertEquals("8.00", text(line, R.id.et_worktime));
        assertEquals("Site survey", text(line, R.id.et_content));
        // A draft line in save mode offers save, delete and copy, in that order.
        assertEquals(labels(line, R.string.save, R.string.delete, R.string.copy), buttons(line));

        ((EditText) line.findViewById(R.id.et_worktime)).setText("6.5");
        ((EditText) line.findViewById(R.id.et_content)).setText("Survey and drawings");
        press(line, R.string.save);
        // The save is read as form fields. Besides the edited hours and notes, it must carry the
        // unchanged project, WBS and date from the detail reply.
        Map<String, String> saved = app.fields(app.await("/app/ts/detailsave", 1));
        assertEquals("L1", saved.get("reqid"));
        assertEquals("U1", saved.get("uuid"));
        assertEquals("D1", saved.get("docid"));
        assertEquals("6.5", saved.get("worktime"));
        assertEquals("Survey and drawings", saved.get("notes"));
        assertEquals("P1", saved.get("proj"));
        assertEquals("W1", saved.get("wbs"));
        assertEquals("2026-12-01", saved.get("date"));
        // A successful save closes the screen.
        TestServer.until(line::isFinishing);
    }

    /** In submit mode a draft line is submitted, then unsubmitted, then deleted; each reply reloads the line and its buttons. */
    @Test
    public void aLineIsSubmittedUnsubmittedAndDeletedByItsId() throws Exception {
        // Three detail replies, served in turn: draft, submitted, draft. They match the first load
        // and the reloads after submit and after unsubmit.
        app = new TestServer().reply("/app/ts/tslist", LIST).reply("/app/ts/detail", line("0"), line("1"), line("0"))
                .reply("/app/ts/detailsavesubmit", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"L1\"}]}")
                .reply("/app/ts/detailunsubmit", "{\"code\":\"0\"}")
                .reply("/app/ts/delete", "{\"code\":\"0\"}");
        app.logIn();
        TimeSheetItemDetailActivity line = openLine();
        assertEquals(labels(line, R.string.submit, R.string.delete, R.string.copy), buttons(line));

        press(line, R.string.submit);
        Map<String, String> submit = app.fields(app.await("/app/ts/detailsavesubmit", 1));
        assertEquals("L1", submit.get("reqid"));
        assertEquals("U1", submit.get("uuid"));
        assertEquals("D1", submit.get("docid"));
        // Submit sends the hours as displayed, 8.00, not the reply's 8.
        assertEquals("8.00", submit.get("worktime"));
        // Count 2 is the reload after submit; openLine's read was the first.
        app.await("/app/ts/detail", 2);
        // A submitted line loses submit and delete and gains unsubmit.
        TestServer.until(() -> buttons(line).equals(labels(line, R.string.unsubmit, R.string.copy)));

        press(line, R.string.unsubmit);
        Map<String, String> unsubmit = app.fields(app.await("/app/ts/detailunsubmit", 1));
        assertEquals("L1", unsubmit.get("reqid"));
        assertEquals("U1", unsubmit.get("uuid"));
        // The third detail request is the reload after unsubmit. It gets the draft reply, so the
        // draft buttons return.
        app.await("/app/ts/detail", 3);
        TestServer.until(() -> buttons(line).equals(labels(line, R.string.submit, R.string.delete, R.string.copy)));

        press(line, R.string.delete);
        // Delete asks for confirmation first, and the OK button is found by its label among the
        // dialog's views.
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = findText(confirm.getWindow().getDecorView(), ResourceCache.getInstance(line).getLabel(R.string.ok));
        ok.performClick();
        // reqids is sent as a JSON array string, here holding the one line.
        assertEquals("[\"L1\"]", app.fields(app.await("/app/ts/delete", 1)).get("reqids"));
        TestServer.until(line::isFinishing);
    }

    /**
     * Searches depth-first for the first TextView whose text equals the label and that has a click
     * listener; a title or message with the same text is passed over. Returns null when nothing
     * matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
