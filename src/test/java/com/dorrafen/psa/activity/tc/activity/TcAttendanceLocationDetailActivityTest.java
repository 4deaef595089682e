/*
 * Opens the project-location screen the way a push of bindto NEWPRJLOCATION reaches it, and checks
 * that building the intent also marks the news item read. The screen is expected to show the
 * push's project, place and coordinates read-only, and its update button to post them and then
 * close the screen. The coordinates keep the push's seven decimals and are shown longitude first.
 */
package com.dorrafen.psa.activity.tc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A project's location opened from a push (bindto NEWPRJLOCATION), as the news list routes it. */
@RunWith(RobolectricTestRunner.class)
public class TcAttendanceLocationDetailActivityTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aPushedProjectLocationIsShownReadOnlyAndItsUpdateSendsTheProjectsPlace() throws Exception {
        // This class sets up no device fix, so the coordinates sent on update can only come from
        // the push.
        app = new TestServer()
                .reply("/app/tc/updatetclocainfoproj", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"U5\"}]}")
                .reply("/app/news/allread", "{\"code\":\"0\"}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        JSONObject push = new JSONObject().put("newsid", "N7").put("proj", "P1").put("projdesc", "Bridge")
                .put("proj_longitude", "116.3970000").put("proj_latitude", "39.9090000")
                .put("proj_deflocationdesc", "Bridge site").put("iscreatedprojlocation", "1");
        // Building the intent for NEWPRJLOCATION returns the detail intent and, as the next await
        // shows, also sends allread for news N7.
        Intent intent = PushIntentRouter.getInstance().createIntent(main, "R1", "NEWPRJLOCATION", "TC", "", false, push);
        assertEquals(TcAttendanceLocationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // newsid is sent as a JSON array holding the single id.
        assertEquals("[\"N7\"]", app.fields(app.await("/app/news/allread", 1)).get("newsid"));

        TcAttendanceLocationDetailActivity screen = Robolectric.buildActivity(TcAttendanceLocationDetailActivity.class, intent).setup().get();
        TestServer.idle(300);
        assertEquals("Bridge", text(screen, R.id.tv_proj));
        assertEquals("Bridge site", text(screen, R.id.et_deflocationdesc));
        // Longitude 116.3970000 is shown before latitude 39.9090000, each exactly as the push gave
        // it.
        assertEquals("116.3970000,39.9090000", text(screen, R.id.et_longlat));
        // The disabled location field and the hidden range row together make up the read-only
        // state that is checked.
        assertFalse(screen.findViewById(R.id.et_deflocationdesc).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_range).getVisibility());
        // The lookup is shared with TcAttendanceClockTest; mark id 13 is the update button, and
        // its first child holds the TC_UpdateLocation label.
        View update = TcAttendanceClockTest.action(screen.findViewById(R.id.ll_bottombutton), 13);
        assertEquals(ResourceCache.getInstance(screen).getLabel(R.string.TC_UpdateLocation),
                ((TextView) ((android.view.ViewGroup) update).getChildAt(0)).getText().toString());

        update.performClick();
        Map<String, String> sent = app.fields(app.await("/app/tc/updatetclocainfoproj", 1));
        assertEquals("P1", sent.get("proj"));
        assertEquals("Bridge site", sent.get("deflocationdesc"));
        assertEquals("116.3970000", sent.get("longitude"));
        assertEquals("39.9090000", sent.get("latitude"));
        // The screen is expected to close once the update has been answered.
        TestServer.until(screen::isFinishing);
    }

    private static String text(TcAttendanceLocationDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
