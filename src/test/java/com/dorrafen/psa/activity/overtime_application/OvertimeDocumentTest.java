package com.dorrafen.psa.activity.overtime_application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Overtime documents: the list, a new one from it, and a submit that needs an approver. */
@RunWith(RobolectricTestRunner.class)
public class OvertimeDocumentTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theListCreatesANewDocumentAndASubmitNeedingAnApproverGoesAgainForTheSameDocument() throws Exception {
        app = new TestServer()
                .reply("/app/ot/listinfo", "{\"code\":\"2\",\"datas\":[{\"docid\":\"OT1\",\"desc\":\"Weekend works\",\"date\":\"2026-12-01\",\"hours\":\"6\",\"status\":\"0\"}]}")
                .reply("/app/ot/finddoc", "{\"code\":\"2\",\"docid\":\"OT1\",\"desc\":\"Weekend works\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\",\"datas\":[]}")
                .reply("/app/ot/submitdoc",
                        "{\"code\":\"2\",\"datas\":[{\"appgroupcode\":\"G1\",\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                        "{\"code\":\"0\"}");
        app.logIn();
        OvertimeApplicationActivity list = Robolectric.buildActivity(OvertimeApplicationActivity.class).setup().get();
        String create = ResourceCache.getInstance(list).getLabel(R.string.Public_CreatDoc);
        TestServer.withText(list.getWindow().getDecorView(), create).get(0).performClick();
        Intent created = shadowOf(list).getNextStartedActivity();
        assertEquals(OvertimeAppliDetailActivity.class.getName(), created.getComponent().getClassName());
        assertNull(created.getStringExtra("docid"));

        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        assertEquals("Weekend works  2026-12-01  6  0",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.other_row_title)).getText().toString());
        rows.performItemClick(null, 0, 0);
        Activity doc = Robolectric.buildActivity(OvertimeAppliDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        app.await("/app/ot/finddoc", 1);
        ViewGroup bar = (ViewGroup) doc.findViewById(R.id.ll_bottombutton);
        TestServer.until(() -> bar.getChildCount() > 0);
        bar.getChildAt(0).performClick();
        assertEquals("OT1", app.form(app.await("/app/ot/submitdoc", 1)).get("docid"));

        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(doc).getNextStartedActivityForResult()) != null);
        ArrayList<ApproverInfo> offered = pick[0].intent.getExtras().getParcelableArrayList("data");
        Bundle chosen = new Bundle();
        chosen.putParcelable("approverInfo", offered.get(0));
        shadowOf(doc).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtras(chosen));
        Map<String, String> again = app.form(app.await("/app/ot/submitdoc", 2));
        assertEquals("OT1", again.get("docid"));
        assertEquals("E08", again.get("nextapp"));
    }

    @Test
    public void aLineIsAddedToTheDocumentWhichReloadsAndARefusedLineStaysOpen() throws Exception {
        app = new TestServer()
                .reply("/app/ot/finddoc", "{\"code\":\"2\",\"docid\":\"OT1\",\"desc\":\"Weekend works\",\"reqdate\":\"2026-12-01\",\"status\":\"0\",\"showflow\":\"0\",\"datas\":[]}")
                .reply("/app/ot/savedetail", "{\"code\":\"1\",\"msg\":[{\"desc\":\"Description is required\"}]}", "{\"code\":\"0\"}");
        app.logIn();
        Activity doc = Robolectric.buildActivity(OvertimeAppliDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OvertimeAppliDetailActivity.class).putExtra("docid", "OT1")).setup().get();
        app.await("/app/ot/finddoc", 1);
        doc.findViewById(R.id.expense_insert1).performClick();
        Activity line = Robolectric.buildActivity(OvertimeAppliDetailListActivity.class, shadowOf(doc).getNextStartedActivity()).setup().get();
        ((TextView) line.findViewById(R.id.area_leave_ot_hours)).setText("3");
        line.findViewById(R.id.area_leave_ot_save).performClick();
        assertEquals("", app.form(app.await("/app/ot/savedetail", 1)).get("desc"));
        TestServer.idle(200);
        assertFalse("a refused line stays open", line.isFinishing());

        ((TextView) line.findViewById(R.id.area_leave_ot_desc)).setText("Server move");
        line.findViewById(R.id.area_leave_ot_save).performClick();
        Map<String, String> saved = app.form(app.await("/app/ot/savedetail", 2));
        assertEquals("OT1", saved.get("docid"));
        assertEquals("3", saved.get("hours"));
        assertEquals("Server move", saved.get("desc"));
        TestServer.until(line::isFinishing);
        app.await("/app/ot/finddoc", 2);
    }

}
