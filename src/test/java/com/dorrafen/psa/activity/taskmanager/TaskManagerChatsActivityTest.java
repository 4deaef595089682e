/*
 * Checks the task trends (chat) screen opened from a task push. One test reloads the trends with
 * the type and dates saved on the filter screen. The other sends a posted trend for the task,
 * reloads the list and clears the message box. The push intent comes from PushIntentRouter with
 * the task's JSON, and the task's uuid, proj, wbs and taskdesc from that JSON appear in every
 * request. Each row is a single string: the date and time, then a newline and the content, then
 * one line per reply.
 */
package com.dorrafen.psa.activity.taskmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerChatsActivityTest {

    /**
     * Path of the trends list request, awaited with a growing count as the screen reloads.
     */
    private static final String TRENDS = "/app/taskcoop/trendslist";

    /**
     * One trend with a single reply; it renders as three lines, the reply indented with "  - ".
     */
    private static final String FIRST = "{\"trendsid\":\"T1\",\"empid\":\"E02\",\"content\":\"Piles delivered\",\"date\":\"2026-12-01\",\"time\":\"09:00\","
            + "\"attach\":[],\"details\":[{\"detailid\":\"D1\",\"empid\":\"E01\",\"content\":\"Thanks\",\"attach\":[]}]}";

    private TestServer app;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A task's trends (opened by its push) load again of the type and dates the filter screen saves. */
    @Test
    public void theFilterScreenReloadsTheTrendsOfThePickedTypeAndDates() throws Exception {
        // One trend row whose date, time and content make up the single row text asserted below.
        app.reply(TRENDS, "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"trendsid\":\"9\",\"empid\":\"E01\",\"content\":\"Slab poured\","
                + "\"date\":\"2024-05-02\",\"time\":\"10:00\",\"type\":\"1\",\"attach\":[],\"details\":[]}]}");
        JSONObject task = new JSONObject().put("uuid", "U1").put("wbs", "W1").put("proj", "P1").put("taskdesc", "Pour slab");
        Intent push = PushIntentRouter.getInstance().createIntent(RuntimeEnvironment.getApplication(), "U1", "", "TRENDS", "", false, task);
        // setClass points the router's intent straight at the chats screen; the second test builds
        // the screen from the router's intent as it stands.
        push.setClass(RuntimeEnvironment.getApplication(), TaskManagerChatsActivity.class);
        Activity chats = Robolectric.buildActivity(TaskManagerChatsActivity.class, push).setup().get();
        Map<String, String> first = app.query(app.await(TRENDS, 1));
        assertEquals("U1", first.get("uuid"));
        // Before any filter is saved, the first load uses type "2" and a start date of
        // "1900-01-01".
        assertEquals("2", first.get("type"));
        assertEquals("1900-01-01", first.get("bdate"));
        ListView lines = (ListView) chats.findViewById(R.id.other_plain_list);
        TestServer.until(() -> lines.getAdapter().getCount() == 1);
        // The row text is the date, a space, the time, a newline and the content; with no replies
        // there are no further lines.
        assertEquals("2024-05-02 10:00\nSlab poured", ((TextView) lines.getAdapter().getView(0, null, lines)).getText().toString());

        label(chats, R.string.chat_filter).performClick();
        Intent open = shadowOf(chats).getNextStartedActivity();
        assertEquals(TaskManagerFiltrateChatsActivity.class.getName(), open.getComponent().getClassName());
        Activity filter = Robolectric.buildActivity(TaskManagerFiltrateChatsActivity.class, open).setup().get();
        filter.findViewById(R.id.tvchatstype).performClick();
        // The type picker is started for a result, so its answer is delivered by hand with
        // receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(filter).getNextStartedActivityForResult();
        assertEquals(SelectTaskManagerChatsActivity.class.getName(), picker.intent.getComponent().getClassName());
        Intent picked = new Intent();
        Bundle bundle = new Bundle();
        // The picker hands back its choice as a serialized FiltrateChatsModel under the "model"
        // key; this one has type "0".
        bundle.putSerializable("model", new FiltrateChatsModel("0", "System"));
        picked.putExtras(bundle);
        shadowOf(filter).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Saving the filter triggers the second trends load, awaited on the next line.
        label(filter, R.string.done).performClick();

        Map<String, String> filtered = app.query(app.await(TRENDS, 2));
        assertEquals("0", filtered.get("type"));
        // After the filter, the range runs from January 1 of the current year to today, unlike the
        // 1900 start of the first load.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-01-01", filtered.get("bdate"));
        assertEquals(AmountUtils.getCurrentDate(), filtered.get("edate"));
        assertEquals("U1", filtered.get("uuid"));
    }

    @Test
    public void aPostedTrendIsSentForTheTaskAndShownInTheReloadedList() throws Exception {
        // Two bodies for one path: the first load gets the single trend, and the reload after
        // posting gets both, newest first.
        app.reply("/app/taskcoop/trendslist", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[" + FIRST + "]}",
                        "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"trendsid\":\"T2\",\"empid\":\"E01\",\"content\":\"Crane booked for Monday\","
                                + "\"date\":\"2026-12-02\",\"time\":\"10:30\",\"attach\":[],\"details\":[]}," + FIRST + "]}");
        // The send reply returns the new trend's id, date and time.
        app.reply("/app/taskcoop/sendtrends", "{\"code\":\"2\",\"datas\":[{\"trendsid\":\"T2\",\"date\":\"2026-12-02\",\"time\":\"10:30\",\"attach\":[]}]}");
        JSONObject push = new JSONObject().put("uuid", "TK-9").put("proj", "P1").put("wbs", "W3").put("taskdesc", "Piling");
        Intent open = PushIntentRouter.getInstance().createIntent(RuntimeEnvironment.getApplication(), "TK-9", "", "TRENDS", "", false, push);
        TaskManagerChatsActivity chats = Robolectric.buildActivity(TaskManagerChatsActivity.class, open).setup().get();
        // The task uuid comes from the push JSON and not from a separate argument.
        assertEquals("TK-9", app.query(app.await("/app/taskcoop/trendslist", 1)).get("uuid"));
        ListView list = (ListView) chats.findViewById(R.id.other_plain_list);
        TestServer.until(() -> list.getAdapter().getCount() == 1);
        assertEquals("2026-12-01 09:00\nPiles delivered\n  - Thanks", list.getAdapter().getItem(0));

        EditText message = (EditText) chats.findViewById(R.id.chats_message);
        message.setText("Crane booked for Monday");
        chats.findViewById(R.id.chats_send).performClick();
        Map<String, String> sent = app.form(app.await("/app/taskcoop/sendtrends", 1));
        assertEquals("Crane booked for Monday", sent.get("content"));
        assertEquals("TK-9", sent.get("uuid"));
        // A new post, rather than a reply to an existing trend, goes out with an empty trendsid.
        assertEquals("", sent.get("trendsid"));
        assertEquals("P1", sent.get("proj"));
        assertEquals("W3", sent.get("wbs"));
        assertEquals("Piling", sent.get("taskdesc"));
        // The post is followed by a second list load, whose reply puts the new trend at position
        // 0.
        app.await("/app/taskcoop/trendslist", 2);
        TestServer.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("2026-12-02 10:30\nCrane booked for Monday", list.getAdapter().getItem(0));
        // The message box is emptied once the send succeeds.
        assertEquals("", message.getText().toString());
    }

    /**
     * Returns the last view under the decor view whose text equals the localized label, so a later
     * match wins over an earlier one with the same text; it fails with the text as the message if
     * there is none.
     */
    private static View label(Activity activity, int res) {
        String text = ResourceCache.getInstance(activity).getLabel(res);
        List<View> found = TestServer.withText(activity.getWindow().getDecorView(), text);
        assertTrue(text, !found.isEmpty());
        return found.get(found.size() - 1);
    }

}
