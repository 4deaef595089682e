/*
 * Drives FindTaskActvitiy from start to result. TestServer logs in and serves a canned findwbs
 * reply. A caller Activity opens the picker through start, and the test builds the picker from the
 * captured intent. It then checks the fields the picker sent, the loaded list and the pre-checked
 * row. Finally it taps a row and reads the Wbs returned in the result intent.
 */
package com.dorrafen.psa.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.model.Wbs;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The task picker the leave, errand, loan and timesheet screens open through FindTaskActvitiy.start. */
@RunWith(RobolectricTestRunner.class)
public class FindTaskActvitiyTest {

    /**
     * Created inside the test and stopped after it.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theProjectsTasksLoadWithTheCurrentOneCheckedAndTheTappedOneComesBack() throws Exception {
        app = new TestServer();
        app.logIn();
        app.reply("/app/lv/findwbs", "{\"code\":\"2\",\"datas\":[{\"wbs\":\"W1\",\"wbsdesc\":\"Design\"},"
                + "{\"wbs\":\"W2\",\"wbsdesc\":\"Build\"},{\"wbs\":\"W3\",\"wbsdesc\":\"Test\"}]}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // "W2" is the current task, "P1" the project, and 11002 the request code expected back
        // from startActivityForResult.
        FindTaskActvitiy.start(caller, FindTaskActvitiy.TYPE_LEAVE, "W2", "P1", 11002);
        ShadowActivity.IntentForResult pick = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(11002, pick.requestCode);

        // The picker is built from the exact intent start produced, so its extras are the ones the
        // caller set.
        FindTaskActvitiy picker = Robolectric.buildActivity(FindTaskActvitiy.class, pick.intent).setup().get();
        // Waits for one findwbs request, then reads its fields. The token "T-1" comes from
        // TestServer.logIn.
        Map<String, String> asked = app.fields(app.await("/app/lv/findwbs", 1));
        assertEquals("P1", asked.get("proj"));
        assertEquals("T-1", asked.get("token"));
        ListView list = picker.findViewById(R.id.findtask_list);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Build", list.getAdapter().getItem(1));
        // The current task W2 is at index 1 of the reply, so that row starts checked.
        assertEquals(1, list.getCheckedItemPosition());

        // Position 2 and id 2 select the third row, W3 "Test".
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        // The chosen task comes back as a Serializable Wbs under the "data" extra.
        Wbs chosen = (Wbs) shadowOf(picker).getResultIntent().getExtras().getSerializable("data");
        assertEquals("W3", chosen.getWbs());
        assertEquals("Test", chosen.getWbsdesc());
    }
}
