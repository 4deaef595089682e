package com.dorrafen.psa.activity.crm.chance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.activity.SaleChanceListActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sales-chance module: a chance of the list opens its card, which shows the chance. */
@RunWith(RobolectricTestRunner.class)
public class SalesChanceSeedActivityTest {

    private final List<RecordedRequest> details = new CopyOnWriteArrayList<RecordedRequest>();
    private volatile String detail = "{\"code\":\"2\",\"datas\":[{\"chance\":\"CH9\",\"title\":\"New plant wiring\",\"custid\":\"C1\","
            + "\"custname\":\"Acme Co\",\"preamount\":\"5000.00\",\"than\":\"40\",\"comdate\":\"2026-12-31\",\"resname\":\"\",\"cusmanager\":\"E01\","
            + "\"isvip\":\"0\",\"status\":\"0\",\"currency\":\"USD\",\"editable\":\"1\",\"phase\":\"3\",\"decimal\":\"2\"}]}";

    private final TestServer app = new TestServer() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            if (path.startsWith("/psa/app/chance/list")) {
                return new MockResponse().setBody("{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"chance\":\"CH9\","
                        + "\"title\":\"New plant wiring\",\"custname\":\"Acme Co\",\"preamount\":\"5000.00\",\"than\":\"40\","
                        + "\"status\":\"0\",\"editable\":\"1\"}]}");
            }
            if (path.startsWith("/psa/app/chance/finddetail")) {
                details.add(request);
                return new MockResponse().setBody(detail);
            }
            return super.dispatch(request);
        }
    };

    public SalesChanceSeedActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        app.server.shutdown();
    }

    @Test
    public void aChanceOfTheListOpensItsCardWithTheChanceShown() throws Exception {
        app.logIn();
        SaleChanceListActivity list = Robolectric.buildActivity(SaleChanceListActivity.class).setup().get();
        TestServer.idle(1500);
        ListView rows = (ListView) list.findViewById(R.id.crm_plain_list);
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(String.valueOf(rows.getAdapter().getItem(0)), String.valueOf(rows.getAdapter().getItem(0)).contains("New plant wiring"));
        rows.performItemClick(null, 0, 0);
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(SalesChanceSeedActivity.class.getName(), card.getComponent().getClassName());

        SalesChanceSeedActivity screen = Robolectric.buildActivity(SalesChanceSeedActivity.class, card).setup().get();
        TestServer.idle(1500);
        assertEquals("CH9", details.get(0).getRequestUrl().queryParameter("docid"));
        assertEquals("New plant wiring", text(screen, R.id.saleschance_titleCard_tv1));
        assertEquals("Acme Co", text(screen, R.id.saleschance_titleCard_tv2));
        assertEquals("5000.00 USD", text(screen, R.id.tv_preamount));
        assertTrue(text(screen, R.id.saleschance_titleCard_tv5), text(screen, R.id.saleschance_titleCard_tv5).contains("31"));
        assertEquals(screen.getString(R.string.negotiation), text(screen, R.id.tv_phase));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
