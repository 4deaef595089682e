/*
 * Robolectric test that starts the payment-notice list against a TestServer scripted with one
 * notice, then checks the text of the rendered row and the extra handed to the detail screen when
 * that row is tapped.
 */
package com.dorrafen.psa.activity.bkrecnotice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The payment notices: each shows payer, amount, date and customer, and opens by its document id. */
@RunWith(RobolectricTestRunner.class)
public class BkrecnoticeListActivityTest {

    /**
     * Assigned inside the test itself, since the reply it scripts is specific to that test, and
     * stopped again in stop().
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aNoticeShowsItsPaymentAndOpensByItsDocument() throws Exception {
        app = new TestServer().storeSession().reply(BkrecnoticeListActivity.LIST_PATH,
                "{\"code\":\"2\",\"datas\":[{\"docid\":\"N4\",\"bkrecnoticepayname\":\"Acme\",\"bkrecnoticeamt\":\"500.00\","
                        + "\"currency\":\"USD\",\"bkrecnoticedate\":\"2026-12-01\",\"bkrecnoticecus\":\"Acme Co\"}]}");
        BkrecnoticeListActivity list = Robolectric.buildActivity(BkrecnoticeListActivity.class).setup().get();
        // Waits for the first list request to reach the server before the adapter is polled, so
        // the row count is checked after the reply arrives.
        app.await(BkrecnoticeListActivity.LIST_PATH, 1);
        ListView rows = (ListView) list.findViewById(R.id.approvals_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        // The row is plain text in two lines: payer, amount and currency on the first, date and
        // customer on the second, each pair separated by two spaces.
        assertEquals("Acme  500.00 USD\n2026-12-01  Acme Co", rows.getAdapter().getItem(0));
        // Clicks position 0 with no view, which is enough for the list's item-click handler to
        // read its row.
        rows.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        // The notice's docid is passed under the extra key "reqid".
        assertEquals("N4", detail.getStringExtra("reqid"));
    }
}
