package com.dorrafen.psa.activity.timesheet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Timesheet approval: a document's lines, and a line's detail with the document's display settings. */
@RunWith(RobolectricTestRunner.class)
public class ApproveTsActivityTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aDocumentsLineOpensWithTheDocumentsTimeFormatAndOvertimeSettings() throws Exception {
        app = new TestServer().storeSession()
                .reply("/app/tdl/tsapps", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TS1\",\"docemp\":\"E07\",\"empname\":\"Bo Chen\","
                        + "\"bdate\":\"2026-12-01\",\"edate\":\"2026-12-07\",\"worktime\":\"40\",\"tmformat\":\"1\",\"showot\":\"1\",\"isot\":\"0\",\"showtransfer\":\"1\"}]}")
                .reply("/app/tdl/tsdocdetail", "{\"code\":\"2\",\"datas\":[{\"tid\":\"T1\",\"reqid\":\"L1\",\"date\":\"2026-12-01\",\"worktime\":\"8\",\"projdesc\":\"Bridge\"}]}");
        ApproveTsActivity list = Robolectric.buildActivity(ApproveTsActivity.class).setup().get();
        ListView docs = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> docs.getAdapter().getCount() == 1);
        assertEquals("Bo Chen  TS1\n2026-12-01 - 2026-12-07  40",
                ((TextView) docs.getAdapter().getView(0, null, docs).findViewById(R.id.other_row_title)).getText().toString());
        docs.performItemClick(null, 0, 0);

        ApproveTsDocInfoActivity doc = Robolectric.buildActivity(ApproveTsDocInfoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("TS1", app.query(app.await("/app/tdl/tsdocdetail", 1)).get("docid"));
        ListView lines = (ListView) doc.findViewById(R.id.other_plain_list);
        TestServer.until(() -> lines.getAdapter().getCount() == 1);
        lines.performItemClick(null, 0, 0);
        Intent line = shadowOf(doc).getNextStartedActivity();
        assertEquals(ApproveTsDetailActivity.class.getName(), line.getComponent().getClassName());
        assertEquals("L1", line.getStringExtra("reqid"));
        assertEquals("E07", line.getStringExtra("docemp"));
        assertEquals("1", line.getStringExtra("tmformat"));
        assertEquals("1", line.getStringExtra("showot"));
        assertEquals("1", line.getStringExtra("showtransfer"));
    }
}
