/*
 * Robolectric tests cover the output-value check screen. The first opens a listed check, shows its
 * project, period and task lines, submits it through the approver picker, and after the second
 * submit sees the reloaded status swap submit for unsubmit. The second creates a check from the
 * list, fills it from the default project's tasks and submits it with an empty docid. Each test
 * builds its TestServer with a stored session and scripted replies, and builds each screen from
 * the intent the one before started.
 */
package com.dorrafen.psa.activity.productionvalue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Output value checks: one opened from the list and submitted to the picked approver, and a new one. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * STATUS is replaced per reply. In the test, "0" leaves unsubmit hidden and "1" shows unsubmit
     * while hiding submit. The one line, W1, has lastrate 40 and accpoc 65.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"docid\":\"PV-4\",\"desc\":\"November output\",\"proj\":\"P1\",\"projdesc\":\"Harbour pier\","
            + "\"period\":\"2026-11\",\"empname\":\"Ann Lee\",\"date\":\"2026-12-01\",\"status\":\"STATUS\","
            + "\"detail\":[{\"wbs\":\"W1\",\"wbsdesc\":\"Piling\",\"lastrate\":\"40\",\"accpoc\":\"65\"}]}]}";

    /**
     * Assigned at the start of each test and stopped after it.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aListedCheckIsShownAndSubmittedToThePickedApprover() throws Exception {
        // finddetail answers with status 0 and then 1. submitdetail first returns code "2" with
        // approvers, which the test expects to open the picker, and then code "6" with status "1".
        app = new TestServer().storeSession()
                .reply("/app/checkproject/list", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"PV-4\",\"desc\":\"November output\",\"reqdate\":\"2026-12-01\"}]}")
                .reply("/app/checkproject/finddetail", DETAIL.replace("STATUS", "0"), DETAIL.replace("STATUS", "1"))
                .reply("/app/checkproject/submitdetail",
                        "{\"code\":\"2\",\"datas\":[{\"docid\":\"PV-4\",\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                        "{\"code\":\"6\",\"datas\":[{\"docid\":\"PV-4\",\"status\":\"1\",\"showflow\":\"1\"}]}");
        Production_listActivity list = Robolectric.buildActivity(Production_listActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        rows.performItemClick(null, 0, 0);
        ProductDetailActivity doc = Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The list row carries reqid PV-4, and the detail screen queries finddetail with docid
        // PV-4.
        assertEquals("PV-4", app.query(app.await("/app/checkproject/finddetail", 1)).get("docid"));
        EditText desc = (EditText) doc.findViewById(R.id.product_desc);
        // The description fills in when finddetail is applied, so it is used as the sign that
        // loading is done.
        TestServer.until(() -> "November output".equals(desc.getText().toString()));
        assertEquals("Harbour pier", text(doc.findViewById(R.id.product_project)));
        assertEquals("2026-11", text(doc.findViewById(R.id.product_period)));
        ListView lines = (ListView) doc.findViewById(R.id.product_lines);
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Piling", text(line.findViewById(android.R.id.text1)));
        // The line subtitle joins lastrate and accpoc: "Last Rate: 40  Accumulated Completion:
        // 65".
        assertEquals("Last Rate: 40  Accumulated Completion: 65", text(line.findViewById(android.R.id.text2)));
        // With status 0, unsubmit stays hidden.
        assertEquals(View.GONE, doc.findViewById(R.id.product_unsubmit).getVisibility());

        doc.findViewById(R.id.product_submit).performClick();
        Map<String, String> first = app.form(app.await("/app/checkproject/submitdetail", 1));
        assertEquals("PV-4", first.get("docid"));
        // The first submit has no approver yet, so nextapp is empty.
        assertEquals("", first.get("nextapp"));
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(doc).getNextStartedActivityForResult()) != null);
        assertEquals(SelectApproverActivity.class.getName(), pick[0].intent.getComponent().getClassName());
        // Here the approvers are read straight from the intent, and E08 is returned as an
        // "approverInfo" extra.
        ArrayList<ApproverInfo> offered = pick[0].intent.getParcelableArrayListExtra("data");
        shadowOf(doc).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtra("approverInfo", offered.get(0)));
        Map<String, String> again = app.form(app.await("/app/checkproject/submitdetail", 2));
        assertEquals("PV-4", again.get("docid"));
        assertEquals("E08", again.get("nextapp"));
        // After the code "6" reply the check reloads with status 1. That shows unsubmit and hides
        // submit, and the list then makes its second list request.
        app.await("/app/checkproject/finddetail", 2);
        TestServer.until(() -> doc.findViewById(R.id.product_unsubmit).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, doc.findViewById(R.id.product_submit).getVisibility());
        app.await("/app/checkproject/list", 2);
    }

    @Test
    public void theListMakesANewCheckForTheDefaultProjectWithItsTasks() throws Exception {
        // getdefprojtask gives two tasks of project P9. The second has no lastrate or accpoc.
        app = new TestServer().storeSession()
                .reply("/app/comm/getdefprojtask", "{\"code\":\"2\",\"datas\":[{\"proj\":\"P9\",\"projdesc\":\"Ring road\",\"wbs\":\"W1\",\"wbsdesc\":\"Paving\","
                        + "\"lastrate\":\"20\",\"accpoc\":\"35\"},{\"proj\":\"P9\",\"projdesc\":\"Ring road\",\"wbs\":\"W2\",\"wbsdesc\":\"Lighting\"}]}")
                .reply("/app/checkproject/submitdetail", "{\"code\":\"6\",\"datas\":[{\"docid\":\"PV-5\",\"status\":\"1\",\"showflow\":\"1\"}]}")
                .reply("/app/checkproject/finddetail", DETAIL.replace("PV-4", "PV-5").replace("STATUS", "1"));
        Production_listActivity list = Robolectric.buildActivity(Production_listActivity.class).setup().get();
        TestServer.withText(list.getWindow().getDecorView(), ResourceCache.getInstance(list).getLabel(R.string.Public_CreatDoc)).get(0).performClick();
        Intent created = shadowOf(list).getNextStartedActivity();
        // A new check is started with no reqid extra.
        assertNull(created.getStringExtra("reqid"));
        ProductDetailActivity doc = Robolectric.buildActivity(ProductDetailActivity.class, created).setup().get();
        app.await("/app/comm/getdefprojtask", 1);
        // The project is filled from the default tasks, and "Ring road" shows that the reply has
        // been applied.
        TestServer.until(() -> "Ring road".equals(text(doc.findViewById(R.id.product_project))));
        ListView lines = (ListView) doc.findViewById(R.id.product_lines);
        assertEquals(2, lines.getAdapter().getCount());
        View line = lines.getAdapter().getView(0, null, lines);
        assertEquals("Paving", text(line.findViewById(android.R.id.text1)));
        assertEquals("Last Rate: 20  Accumulated Completion: 35", text(line.findViewById(android.R.id.text2)));
        View untouched = lines.getAdapter().getView(1, null, lines);
        assertEquals("Lighting", text(untouched.findViewById(android.R.id.text1)));
        // A task without rates gets an empty subtitle, not a "Last Rate:" line with blanks.
        assertEquals("", text(untouched.findViewById(android.R.id.text2)));
        ((EditText) doc.findViewById(R.id.product_desc)).setText("December output");
        doc.findViewById(R.id.product_submit).performClick();
        Map<String, String> sent = app.form(app.await("/app/checkproject/submitdetail", 1));
        // A new check sends an empty docid with project P9. The reply's PV-5 is then used to load
        // it through finddetail.
        assertEquals("", sent.get("docid"));
        assertEquals("December output", sent.get("desc"));
        assertEquals("P9", sent.get("proj"));
        assertEquals("PV-5", app.query(app.await("/app/checkproject/finddetail", 1)).get("docid"));
    }

    /**
     * Casts to TextView, so it is only for views that are text views.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

}
