/*
 * Checks the equipment use requests. The list path answers with request EQ-7, and finddetail
 * answers with its fields. The test taps the single row, builds the detail screen from the started
 * intent, checks that the detail load asks for EQ-7, and reads lines of the detail's field
 * container by position.
 */
package com.dorrafen.psa.activity.equipment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's equipment use requests: the list, and a request opened from it. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentListActivityTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aListedRequestShowsTheEquipmentItsUseAndItsProject() throws Exception {
        // reply returns the server, so the whole setup chains from construction.
        app = new TestServer().storeSession()
                .reply(EquipmentListActivity.LIST_PATH, "{\"code\":\"2\",\"datas\":[{\"reqid\":\"EQ-7\",\"desc\":\"Crane for the deck\",\"reqdate\":\"2026-12-04\"}]}")
                .reply("/app/equse/finddetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"EQ-7\",\"eqpdesc\":\"Crawler crane\",\"catedesc\":\"Lifting\","
                        + "\"quantity\":\"1\",\"uomdesc\":\"unit\",\"projdesc\":\"Bridge deck\",\"wbsdesc\":\"Girders\",\"sdate\":\"2026-12-07\","
                        + "\"btime\":\"08:00\",\"edate\":\"2026-12-09\",\"etime\":\"17:00\",\"purpose\":\"Lift girders\",\"notes\":\"Night shift\","
                        + "\"empname\":\"Ann Lee\",\"docdate\":\"2026-12-04\"}]}");
        EquipmentListActivity list = Robolectric.buildActivity(EquipmentListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        EquipmentDetailActivity detail = Robolectric.buildActivity(EquipmentDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("EQ-7", app.query(app.await("/app/equse/finddetail", 1)).get("reqid"));
        LinearLayout fields = (LinearLayout) detail.findViewById(R.id.other_plain_fields);
        // Field lines are added only after the detail reply arrives, so the test waits for the
        // first child.
        TestServer.until(() -> fields.getChildCount() > 0);
        // Equipment and category share one line, two spaces apart.
        assertEquals("Crawler crane  Lifting", line(fields, 0));
        assertEquals("Quantity: 1 unit", line(fields, 1));
        assertEquals("Project: Bridge deck", line(fields, 2));
        assertEquals("Start Time: 2026-12-07 08:00", line(fields, 4));
        assertEquals("Purpose: Lift girders", line(fields, 6));
    }

    /**
     * Assumes the child at the index is a TextView.
     */
    private static String line(LinearLayout fields, int index) {
        return ((TextView) fields.getChildAt(index)).getText().toString();
    }
}
