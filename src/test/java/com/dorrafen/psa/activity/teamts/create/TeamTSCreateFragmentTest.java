/*
 * Walks the team timesheet module. The project finder passes a project to the entry screen, the
 * task finder a task to the sheet, and the employee picker the lines; the save then posts formdata
 * together with newrecord and updatedrecord JSON arrays. After a save, the sheet reloads by the
 * returned docid, and its attachments tab asks for that docid's files. A second test deletes a
 * loaded sheet through its confirmation dialog.
 */
package com.dorrafen.psa.activity.teamts.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.MainActivity1;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEmplistActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEntryActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSFindprojectActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.ResourceIds;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.Wbs;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.ModuleNavigator;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A team sheet made from the module: its lines, its save, its attachments tab, and a sheet deleted. */
@RunWith(RobolectricTestRunner.class)
public class TeamTSCreateFragmentTest {

    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }


    /**
     * Only visible fragments match, so a hidden fragment of the same type is passed over; the
     * first visible match is returned.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Same lookup as TcAttendanceClockTest.action, but limited to the sheet's own bottom bar.
     */
    private static View action(TeamTSCreateFragment sheet, int markId) {
        ViewGroup bar = (ViewGroup) sheet.getView().findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < bar.getChildCount(); i++) {
            Object tag = bar.getChildAt(i).getTag();
            if (tag instanceof SpinnerPopTypeBean && ((SpinnerPopTypeBean) tag).getMarkId() == markId) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + markId);
    }

    /**
     * Searches depth first for the first visible view of the given type whose text equals text
     * exactly, and returns null when nothing matches. type must be a TextView or a subclass of it,
     * since a match is cast to TextView.
     */
    private static View withText(View view, String text, Class<?> type) {
        if (type.isInstance(view) && text.contentEquals(((TextView) view).getText()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static RecyclerView laidOut(View list) {
        RecyclerView rows = (RecyclerView) list;
        // Exact specs fix the list at 480 by 2000, and the layout creates the holders that
        // findViewHolderForAdapterPosition returns.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return rows;
    }

    @Test
    public void aNewSheetNeedsLinesThenSavesThePickedEmployeesAndItsAttachmentsTabListsTheSavedSheetsFiles() throws Exception {
        // emplist row E02 has worktime 8, which the saved line carries. The save answers with
        // docid TD9, and detail and attachlist are then asked for with that docid.
        app = new TestServer()
                .reply("/app/teamts/emplist", "{\"code\":\"2\",\"datas\":[{\"empid\":\"E02\",\"empname\":\"Bo Chen\",\"btime\":\"0900\","
                        + "\"etime\":\"1800\",\"worktime\":\"8\"},{\"empid\":\"E03\",\"empname\":\"Cy Diaz\"}]}")
                .reply("/app/teamts/save", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TD9\"}]}")
                .reply("/app/teamts/detail", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TD9\",\"date\":\"" + AmountUtils.getToday() + "\",\"proj\":\"P1\","
                        + "\"projdesc\":\"Bridge\",\"wbs\":\"W1\",\"wbsdesc\":\"Design\",\"tslist\":[{\"reqid\":\"L1\",\"uuid\":\"U1\",\"empid\":\"E02\","
                        + "\"empname\":\"Bo Chen\",\"worktime\":\"8\",\"status\":\"0\"}]}]}")
                .reply("/app/teamts/attachlist", "{\"code\":\"2\",\"datas\":[{\"attachid\":\"A1\",\"attachname\":\"site-photo.jpg\",\"attachformat\":\"jpg\"}]}");
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, app.logIn()).setup().get();
        TestServer.idle(300);
        // This target starts TeamTSFindprojectActivity, which at once starts a project search for
        // a result.
        new ModuleNavigator().navigate(main, ModuleNavigator.wokPrefix + ResourceIds.resIdH);
        TeamTSFindprojectActivity find = Robolectric.buildActivity(TeamTSFindprojectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult search = shadowOf(find).getNextStartedActivityForResult();
        Project project = new Project();
        project.setProj("P1");
        project.setProjdesc("Bridge");
        // Returning project P1 "Bridge" as the search result makes the finder start
        // TeamTSEntryActivity.
        shadowOf(find).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("project", project));
        TeamTSEntryActivity entry = Robolectric.buildActivity(TeamTSEntryActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        TestServer.run(1500);
        TeamTSCreateFragment sheet = fragment(entry.getSupportFragmentManager(), TeamTSCreateFragment.class);
        assertEquals("Bridge", ((TextView) sheet.getView().findViewById(R.id.tv_projdesc)).getText().toString());

        // the task, picked as the task finder returns it
        sheet.getView().findViewById(R.id.tv_wbsdesc).performClick();
        // The task finder is started from the entry activity, so the result is delivered back to
        // it.
        ShadowActivity.IntentForResult taskFinder = shadowOf(entry).getNextStartedActivityForResult();
        Wbs task = new Wbs();
        task.setWbs("W1");
        task.setWbsdesc("Design");
        shadowOf(entry).receiveResult(taskFinder.intent, Activity.RESULT_OK, new Intent().putExtra("data", task));
        assertEquals("Design", ((TextView) sheet.getView().findViewById(R.id.tv_wbsdesc)).getText().toString());

        // no lines: the save is refused with a message
        action(sheet, 28).performClick();
        // Mark id 28 is the save button. With no lines it shows the TeamS_SaveMsg toast, and
        // nothing is posted.
        TestServer.idle(300);
        assertEquals(ResourceCache.getInstance(entry).getLabel(R.string.TeamS_SaveMsg), ShadowToast.getTextOfLatestToast());
        assertEquals(0, app.sent("/app/teamts/save").size());

        // the add button picks employees for the project and date
        TeamTSDetailFragment lines = fragment(sheet.getChildFragmentManager(), TeamTSDetailFragment.class);
        ViewGroup fab = (ViewGroup) lines.getView().findViewById(R.id.fam_menu);
        // Every FloatingActionButton in fam_menu that has a click listener is clicked; together
        // these clicks start the employee picker.
        for (int i = 0; i < fab.getChildCount(); i++) {
            if (fab.getChildAt(i) instanceof FloatingActionButton && fab.getChildAt(i).hasOnClickListeners()) {
                fab.getChildAt(i).performClick();
            }
        }
        Intent pick = shadowOf(entry).getNextStartedActivity();
        assertEquals(TeamTSEmplistActivity.class.getName(), pick.getComponent().getClassName());
        TeamTSEmplistActivity employees = Robolectric.buildActivity(TeamTSEmplistActivity.class, pick).setup().get();
        // The picker asks for employees with the sheet's project, task and date.
        Map<String, String> asked = app.query(app.await("/app/teamts/emplist", 1));
        assertEquals("P1", asked.get("proj"));
        assertEquals("W1", asked.get("wbs"));
        assertEquals(AmountUtils.getToday(), asked.get("date"));
        ListView people = (ListView) employees.findViewById(R.id.other_plain_list);
        assertEquals(2, people.getAdapter().getCount());
        // Row 0, Bo Chen (E02), is picked and then confirmed with the nav bar's ok text.
        people.performItemClick(null, 0, 0);
        withText(employees.navBarLayout, ResourceCache.getInstance(employees).getLabel(R.string.ok), TextView.class).performClick();
        RecyclerView rows = laidOut(lines.getView().findViewById(R.id.recyclerView));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Bo Chen", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.teamts_detail_name)).getText().toString());

        action(sheet, 28).performClick();
        Map<String, String> saved = app.fields(app.await("/app/teamts/save", 1));
        JSONObject form = new JSONObject(saved.get("formdata"));
        // docid is empty because the sheet has not been saved before.
        assertEquals("", form.getString("docid"));
        assertEquals(AmountUtils.getToday(), form.getString("date"));
        assertEquals("P1", form.getString("proj"));
        assertEquals("W1", form.getString("wbs"));
        assertEquals("E01", form.getString("docemp"));
        JSONArray added = new JSONArray(saved.get("newrecord"));
        assertEquals(1, added.length());
        assertEquals("E02", added.getJSONObject(0).getString("empid"));
        assertEquals("8", added.getJSONObject(0).getString("worktime"));
        // newrecord holds the one picked line, and updatedrecord is "[]" because the sheet had no
        // loaded lines to change.
        assertEquals("[]", saved.get("updatedrecord"));

        // saved: the sheet reloads as TD9, and its attachments tab lists TD9's files
        assertEquals("TD9", app.query(app.await("/app/teamts/detail", 1)).get("docid"));
        // run gives the TD9 detail answer time to fill the sheet before docid is read.
        TestServer.run(1000);
        assertEquals("TD9", ((TextView) sheet.getView().findViewById(R.id.tv_docid)).getText().toString());
        // Tapping ll_data opens the attachments tab, which asks for TD9's files.
        sheet.getView().findViewById(R.id.ll_data).performClick();
        assertEquals("TD9", app.query(app.await("/app/teamts/attachlist", 1)).get("docid"));
        AttachmentListFragment files = fragment(sheet.getChildFragmentManager(), AttachmentListFragment.class);
        RecyclerView attachments = laidOut(files.getView().findViewById(R.id.recyclerView));
        assertEquals(1, attachments.getAdapter().getItemCount());
        assertEquals("site-photo.jpg", ((TextView) attachments.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.teamts_attach_name)).getText().toString());
    }

    /** A sheet's delete asks first, sends the sheet, and the screen turns to the document list. */
    @Test
    public void aDeletedSheetIsSentAfterTheConfirmationAndTheListIsShown() throws Exception {
        // detail holds sheet TD1 with one line; delete answers with just code 0.
        app = new TestServer()
                .reply("/app/teamts/detail", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TD1\",\"date\":\"2026-03-02\",\"proj\":\"P1\",\"projdesc\":\"Bridge\","
                        + "\"wbs\":\"W1\",\"wbsdesc\":\"Design\",\"tslist\":[{\"reqid\":\"L1\",\"uuid\":\"U1\",\"empname\":\"Bo Chen\",\"status\":\"0\"}]}]}")
                .reply("/app/teamts/delete", "{\"code\":\"0\"}");
        app.logIn();
        // Opening the entry screen with docid TD1 loads that sheet directly, without going through
        // the project finder.
        TeamTSEntryActivity entry = Robolectric.buildActivity(TeamTSEntryActivity.class, new Intent().putExtra("docid", "TD1")).setup().get();
        // The detail request is let run, its arrival is confirmed, and then its answer is given
        // time to fill the sheet.
        TestServer.run(1000);
        app.await("/app/teamts/detail", 1);
        TestServer.run(1000);
        TeamTSCreateFragment sheet = fragment(entry.getSupportFragmentManager(), TeamTSCreateFragment.class);

        // Mark id 2 is the delete button; its click only opens the dialog, as no delete has been
        // sent when the ok button is found.
        action(sheet, 2).performClick();
        // The dialog's confirm button is found by its ok label among the views under its window.
        View yes = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ResourceCache.getInstance(entry).getLabel(R.string.ok),
                android.widget.Button.class);
        assertNotNull(yes);
        assertEquals(0, app.sent("/app/teamts/delete").size());
        yes.performClick();
        Map<String, String> sent = app.fields(app.await("/app/teamts/delete", 1));
        assertEquals("TD1", sent.get("docid"));
        assertEquals("E01", sent.get("docemp"));

        // After the delete, the document list is requested and TeamTSSearchFragment becomes the
        // visible fragment.
        app.await("/app/teamts/doclist", 1);
        assertTrue(fragment(entry.getSupportFragmentManager(), TeamTSSearchFragment.class).isVisible());
    }
}
