/*
 * Robolectric tests of material use requests against a local TestServer, with each test setting up
 * its own canned replies. The first opens a listed draft, checks the fields loaded into the
 * request screen, saves an edit, and submits it, feeding the approver pick back as an activity
 * result. The second starts a new request from the list, picks a project through the project
 * search screen, and saves it. After a save, the request is loaded again by the reqid the save
 * reply carries.
 */
package com.dorrafen.psa.activity.mtuse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.model.Project;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Material use requests: the list, a request opened from it, saved and submitted to an approver, and a new one. */
@RunWith(RobolectricTestRunner.class)
public class MtuseListActivityTest {

    /**
     * A draft with a project, task, location and one material line; the tests read it back field
     * by field.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"MU-12\",\"desc\":\"Cement for pier 3\",\"status\":\"0\","
            + "\"proj\":\"P1\",\"projdesc\":\"Harbour pier\",\"wbs\":\"W1\",\"wbsdesc\":\"Piling\",\"locid\":\"L2\",\"locdesc\":\"Yard 2\","
            + "\"requireddate\":\"2026-12-20\",\"note\":\"Before noon\",\"reference\":\"R-7\",\"attach\":[],"
            + "\"details\":[{\"uuid\":\"U1\",\"matcode\":\"M100\",\"matdesc\":\"Cement\",\"catedesc\":\"Bulk\",\"useqty\":\"40\",\"locdesc\":\"Yard 2\"}]}]}";

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aListedRequestIsSavedThenSubmittedToThePickedApprover() throws Exception {
        app = new TestServer().storeSession()
                .reply("/app/mtuse/list", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"MU-12\",\"desc\":\"Cement for pier 3\",\"projdesc\":\"Harbour pier\","
                        + "\"locdesc\":\"Yard 2\",\"requireddate\":\"2026-12-20\",\"status\":\"0\",\"statusdesc\":\"Draft\"}]}")
                .reply("/app/mtuse/finddetail", DETAIL)
                .reply("/app/mtuse/save", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"MU-12\",\"status\":\"0\",\"showflow\":\"0\"}]}")
                .reply("/app/mtuse/submitdetail",
                        "{\"code\":\"2\",\"datas\":[{\"reqid\":\"MU-12\",\"appgroups\":[{\"approver\":\"E08\",\"name\":\"Di Ng\"}]}]}",
                        "{\"code\":\"0\"}");
        MtuseListActivity list = Robolectric.buildActivity(MtuseListActivity.class).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Cement for pier 3", ((TextView) row.findViewById(R.id.other_row_title)).getText().toString());
        // The sub line joins project, location, required date and status text, with two spaces
        // between each.
        assertEquals("Harbour pier  Yard 2  2026-12-20  Draft", ((TextView) row.findViewById(R.id.other_row_sub)).getText().toString());

        rows.performItemClick(row, 0, 0);
        MtuseDetailActivity doc = Robolectric.buildActivity(MtuseDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        Map<String, String> load = app.query(app.await("/app/mtuse/finddetail", 1));
        assertEquals("MU-12", load.get("reqid"));
        // A request opened from this list is loaded with type "0", while the approval list in the
        // material approve test sends "1".
        assertEquals("0", load.get("type"));
        EditText desc = (EditText) doc.findViewById(R.id.mtuse_desc);
        TestServer.until(() -> "Cement for pier 3".equals(desc.getText().toString()));
        assertEquals("Harbour pier", text(doc, R.id.mtuse_project));
        assertEquals("Piling", text(doc, R.id.mtuse_task));
        assertEquals("Yard 2", text(doc, R.id.mtuse_location));
        // A draft shows no approve button.
        assertEquals(View.GONE, doc.findViewById(R.id.mtuse_approve).getVisibility());
        ListView lines = (ListView) doc.findViewById(R.id.mtuse_lines);
        // Tapping a material line opens ReceiveMatDetailActivity.
        lines.performItemClick(null, 0, 0);
        assertEquals(ReceiveMatDetailActivity.class.getName(), shadowOf(doc).getNextStartedActivity().getComponent().getClassName());

        desc.setText("Cement for piers 3 and 4");
        doc.findViewById(R.id.mtuse_save).performClick();
        // Save posts the whole request as JSON in the formdata field, with the edited desc and
        // every other field as loaded.
        JSONObject form = new JSONObject(app.form(app.await("/app/mtuse/save", 1)).get("formdata"));
        assertEquals("MU-12", form.getString("reqid"));
        assertEquals("Cement for piers 3 and 4", form.getString("desc"));
        assertEquals("P1", form.getString("proj"));
        assertEquals("W1", form.getString("wbs"));
        assertEquals("L2", form.getString("locid"));
        assertEquals("2026-12-20", form.getString("requireddate"));
        assertEquals("Before noon", form.getString("note"));
        // After saving, the request is loaded again and the list is fetched again.
        app.await("/app/mtuse/finddetail", 2);
        app.await("/app/mtuse/list", 2);

        doc.findViewById(R.id.mtuse_submit).performClick();
        // The first submit goes out with an empty nextapp.
        assertEquals("", app.form(app.await("/app/mtuse/submitdetail", 1)).get("nextapp"));
        // A one-element array lets the lambda passed to until store the Intent it polls for, since
        // a lambda cannot assign a local variable.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        TestServer.until(() -> (pick[0] = shadowOf(doc).getNextStartedActivityForResult()) != null);
        assertEquals(SelectApproveActivity.class.getName(), pick[0].intent.getComponent().getClassName());
        // The first approver in the picker Intent's "data" list is returned under "approverInfo"
        // as if it had been picked, without building the picker.
        AppgrousModel approver = ((ArrayList<AppgrousModel>) pick[0].intent.getSerializableExtra("data")).get(0);
        shadowOf(doc).receiveResult(pick[0].intent, Activity.RESULT_OK, new Intent().putExtra("approverInfo", approver));
        // The second submit carries the picked approver and the same request in formdata.
        Map<String, String> again = app.form(app.await("/app/mtuse/submitdetail", 2));
        assertEquals("E08", again.get("nextapp"));
        assertEquals("MU-12", new JSONObject(again.get("formdata")).getString("reqid"));
        TestServer.until(doc::isFinishing);
    }

    @Test
    public void theListMakesANewRequestThatIsSavedWithThePickedProject() throws Exception {
        app = new TestServer().storeSession()
                .reply("/app/mtuse/save", "{\"code\":\"6\",\"datas\":[{\"reqid\":\"MU-13\",\"status\":\"0\",\"showflow\":\"0\"}]}")
                .reply("/app/mtuse/finddetail", DETAIL.replace("MU-12", "MU-13"));
        MtuseListActivity list = Robolectric.buildActivity(MtuseListActivity.class).setup().get();
        // The create button is found by its label text, read through ResourceCache so the test
        // matches the label the app shows.
        TestServer.withText(list.getWindow().getDecorView(), ResourceCache.getInstance(list).getLabel(R.string.Public_CreatDoc)).get(0).performClick();
        Intent created = shadowOf(list).getNextStartedActivity();
        // A new request is started without a reqid.
        assertNull(created.getStringExtra("reqid"));
        MtuseDetailActivity doc = Robolectric.buildActivity(MtuseDetailActivity.class, created).setup().get();
        // A new request can be saved but offers no delete.
        assertEquals(View.VISIBLE, doc.findViewById(R.id.mtuse_save).getVisibility());
        assertEquals(View.GONE, doc.findViewById(R.id.mtuse_delete).getVisibility());

        doc.findViewById(R.id.mtuse_project).performClick();
        ShadowActivity.IntentForResult search = shadowOf(doc).getNextStartedActivityForResult();
        assertEquals(ProjectSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The project search result returns a Project under "project", and its description fills
        // the project field.
        shadowOf(doc).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("project", new Project("P2", "Bridge deck")));
        assertEquals("Bridge deck", text(doc, R.id.mtuse_project));
        ((EditText) doc.findViewById(R.id.mtuse_desc)).setText("Rebar for the deck");
        doc.findViewById(R.id.mtuse_save).performClick();
        JSONObject form = new JSONObject(app.form(app.await("/app/mtuse/save", 1)).get("formdata"));
        // reqid goes out empty for a request that has never been saved.
        assertEquals("", form.getString("reqid"));
        assertEquals("Rebar for the deck", form.getString("desc"));
        assertEquals("P2", form.getString("proj"));
        // The request is then loaded by the new reqid, and saving alone sends nothing to
        // submitdetail.
        assertEquals("MU-13", app.query(app.await("/app/mtuse/finddetail", 1)).get("reqid"));
        assertTrue(app.sent("/app/mtuse/submitdetail").isEmpty());
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
