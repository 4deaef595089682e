package com.dorrafen.psa.activity.taskmanager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A task's trends, opened from a trends push: the list, and a trend posted from it. */
@RunWith(RobolectricTestRunner.class)
public class TaskManagerChatsActivityTest {

    private static final String FIRST = "{\"trendsid\":\"T1\",\"empid\":\"E02\",\"content\":\"Piles delivered\",\"date\":\"2026-12-01\",\"time\":\"09:00\","
            + "\"attach\":[],\"details\":[{\"detailid\":\"D1\",\"empid\":\"E01\",\"content\":\"Thanks\",\"attach\":[]}]}";

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aPostedTrendIsSentForTheTaskAndShownInTheReloadedList() throws Exception {
        app = new TestServer().storeSession()
                .reply("/app/taskcoop/trendslist", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[" + FIRST + "]}",
                        "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"trendsid\":\"T2\",\"empid\":\"E01\",\"content\":\"Crane booked for Monday\","
                                + "\"date\":\"2026-12-02\",\"time\":\"10:30\",\"attach\":[],\"details\":[]}," + FIRST + "]}")
                .reply("/app/taskcoop/sendtrends", "{\"code\":\"2\",\"datas\":[{\"trendsid\":\"T2\",\"date\":\"2026-12-02\",\"time\":\"10:30\",\"attach\":[]}]}");
        JSONObject push = new JSONObject().put("uuid", "TK-9").put("proj", "P1").put("wbs", "W3").put("taskdesc", "Piling");
        Intent open = PushIntentRouter.getInstance().createIntent(RuntimeEnvironment.getApplication(), "TK-9", "", "TRENDS", "", false, push);
        TaskManagerChatsActivity chats = Robolectric.buildActivity(TaskManagerChatsActivity.class, open).setup().get();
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
        assertEquals("", sent.get("trendsid"));
        assertEquals("P1", sent.get("proj"));
        assertEquals("W3", sent.get("wbs"));
        assertEquals("Piling", sent.get("taskdesc"));
        app.await("/app/taskcoop/trendslist", 2);
        TestServer.until(() -> list.getAdapter().getCount() == 2);
        assertEquals("2026-12-02 10:30\nCrane booked for Monday", list.getAdapter().getItem(0));
        assertEquals("", message.getText().toString());
    }
}
