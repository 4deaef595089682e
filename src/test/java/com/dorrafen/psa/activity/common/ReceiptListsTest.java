/*
 * Tests that each of two receipt lists loads its rows from its list path, shows a row title, and
 * opens the tapped row's document. One shared helper drives both cases: it stubs the list path
 * with a single row and builds the list screen. It then taps the row and builds whichever screen
 * the started intent names. Finally it checks the URL loaded by that screen's WebView.
 */
package com.dorrafen.psa.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.alienchange.projectout.ProjectOutsourcingActivity;
import com.dorrafen.psa.activity.matrec.activity.MatrecappsCommonMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's material receipts and outsourcing receipts: each list, and a row opening its document. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptListsTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aMaterialReceiptOpensFromItsList() throws Exception {
        // The path comes from the activity's own LIST_PATH constant, so the test follows any
        // change to it.
        assertRowOpens(MatrecappsCommonMainActivity.class, MatrecappsCommonMainActivity.LIST_PATH, "EQMATRECAPP");
    }

    @Test
    public void anOutsourcingReceiptOpensFromItsList() throws Exception {
        assertRowOpens(ProjectOutsourcingActivity.class, ProjectOutsourcingActivity.LIST_PATH, "OSRECAPP");
    }

    private void assertRowOpens(Class<? extends Activity> listType, String path, String docType) throws Exception {
        app = new TestServer().storeSession()
                .reply(path, "{\"code\":\"2\",\"datas\":[{\"reqid\":\"RC-3\",\"desc\":\"Steel beams\",\"reqdate\":\"2026-12-03\",\"statusdesc\":\"Approved\"}]}");
        // setup takes the screen through creation to resumed, and the list request is sent during
        // that.
        Activity list = Robolectric.buildActivity(listType).setup().get();
        app.await(path, 1);
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Steel beams", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.other_row_title)).getText().toString());
        // The click passes no view, only position 0, which is the single stubbed row.
        rows.performItemClick(null, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("RC-3", open.getStringExtra("reqid"));
        // The detail class is read from the intent, so either list may open whatever screen it
        // chooses.
        Activity detail = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page URL must carry the row's reqid as uuid and the document type as oatype.
        assertTrue(page, page.contains("uuid=RC-3") && page.contains("oatype=" + docType));
    }
}
