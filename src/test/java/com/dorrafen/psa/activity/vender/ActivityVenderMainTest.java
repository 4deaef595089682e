/*
 * A Robolectric test drives the vendor-request list screen against a TestServer with replies for
 * the list path and the detail path. It taps the only row, builds the detail screen from the
 * intent the list started, and checks both the detail request and the lines the detail screen
 * shows. The server is prepared with storeSession() instead of logging in through a screen.
 */
package com.dorrafen.psa.activity.vender;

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

/** New-vendor requests to approve: one opened from the list shows the vendor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityVenderMainTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aListedRequestShowsTheVendor() throws Exception {
        // The listed request's reqid, VR-2, is what the detail request must carry; tid is not
        // checked.
        app = new TestServer().storeSession()
                .reply("/app/tdl/vendorapps", "{\"code\":\"2\",\"datas\":[{\"tid\":\"T4\",\"reqid\":\"VR-2\",\"empname\":\"Ann Lee\"}]}")
                .reply("/app/tdl/vendordetail", "{\"code\":\"2\",\"datas\":[{\"compname\":\"Fastbolt\",\"compfullname\":\"Fastbolt Fixings Ltd\","
                        + "\"registerno\":\"RN-881\",\"registeramt\":\"500000\",\"contact\":\"Lee Wu\",\"telephone\":\"555-0102\",\"city\":\"Portsea\","
                        + "\"bank\":\"City Bank\",\"bankacc\":\"0012\",\"empname\":\"Ann Lee\",\"reqdate\":\"2026-12-05\",\"notes\":\"Bolts supplier\"}]}");
        ActivityVenderMain list = Robolectric.buildActivity(ActivityVenderMain.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        ActivityVenderDetail detail = Robolectric.buildActivity(ActivityVenderDetail.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The detail request carries the tapped row's reqid in its query.
        assertEquals("VR-2", app.query(app.await("/app/tdl/vendordetail", 1)).get("reqid"));
        LinearLayout fields = (LinearLayout) detail.findViewById(R.id.other_plain_fields);
        // Field lines are added only after the detail reply is handled, so the test waits for the
        // first child.
        TestServer.until(() -> fields.getChildCount() > 0);
        // Spot checks at indexes 0, 1, 5 and 7: short and full company name with two spaces
        // between them, then labelled registration number with amount, bank with account, and
        // notes.
        assertEquals("Fastbolt  Fastbolt Fixings Ltd", line(fields, 0));
        assertEquals("Registration No.: RN-881  500000", line(fields, 1));
        assertEquals("Bank: City Bank  0012", line(fields, 5));
        assertEquals("Notes: Bolts supplier", line(fields, 7));
    }

    /**
     * Text of the child at that index in the detail's field layout.
     */
    private static String line(LinearLayout fields, int index) {
        return ((TextView) fields.getChildAt(index)).getText().toString();
    }
}
