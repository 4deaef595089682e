/*
 * Robolectric tests that drive the team timesheet entry screen against a local stub server
 * scripted with canned JSON replies for each request path. Each test assigns that server to the
 * shared field, logs in, builds the activity, then waits for the expected requests before checking
 * the list rows, the fields sent or the form's child views. Replies are registered before the
 * screen is built, so the first request already finds its answer. The helpers search view trees
 * and lay out the document list so rows can be read by position.
 */
package com.dorrafen.psa.activity.teamts.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEntryActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSFindprojectActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.Project;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TeamTSDocListTest {

    /**
     * Holds the stub server for the running test; every test sets it on its first line so stop()
     * can close it.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        // Runs after each test, including failing ones, so the next test does not start while this
        // server is still running.
        app.stop();
    }


    /**
     * Depth-first search that returns the first Button whose label equals text, or null if the
     * tree holds none; contentEquals compares characters, so a styled CharSequence label still
     * matches a plain String.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Measuring and laying the list out at 1000 by 3000 makes it bind view holders, so
     * findViewHolderForAdapterPosition can find them afterwards.
     */
    private static RecyclerView list(TeamTSEntryActivity entry) {
        for (Fragment f : entry.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamTSSearchFragment) {
                RecyclerView rows = (RecyclerView) f.getView().findViewById(R.id.recyclerView);
                rows.measure(0, 0);
                rows.layout(0, 0, 1000, 3000);
                return rows;
            }
        }
        // Reached only when no attached fragment is a TeamTSSearchFragment.
        throw new AssertionError("the document list is not shown");
    }

    /**
     * Joins the row's date and project with one space, for example "2026-03-03 Tunnel"; the
     * position must already be bound by list().
     */
    private static String row(RecyclerView rows, int position) {
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(R.id.teamts_doc_date)).getText() + " " + ((TextView) item.findViewById(R.id.teamts_doc_project)).getText();
    }

    @Test
    public void theDocumentListLoadsPageByPageAndATapOpensTheDocument() throws Exception {
        // The two doclist replies are given in order: the first page holds 2 of the 3 documents,
        // and the second holds the third.
        app = new TestServer().reply("/app/teamts/doclist",
                "{\"code\":\"2\",\"total\":3,\"datas\":[{\"docid\":\"TD1\",\"date\":\"2026-03-02\",\"projdesc\":\"Bridge\"},"
                        + "{\"docid\":\"TD2\",\"date\":\"2026-03-03\",\"projdesc\":\"Tunnel\"}]}",
                "{\"code\":\"2\",\"total\":3,\"datas\":[{\"docid\":\"TD3\",\"date\":\"2026-03-04\",\"projdesc\":\"Harbour\"}]}");
        app.logIn();
        // module entry: a project, then the team timesheet screen; the user turns to the document list
        TeamTSFindprojectActivity find = Robolectric.buildActivity(TeamTSFindprojectActivity.class).setup().get();
        // The find-project screen starts a search for a result as soon as it is created; returning
        // a Project with RESULT_OK makes it start the entry screen, whose intent is taken next.
        ShadowActivity.IntentForResult search = shadowOf(find).getNextStartedActivityForResult();
        Project project = new Project();
        project.setProj("P1");
        project.setProjdesc("Bridge");
        shadowOf(find).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("project", project));
        TeamTSEntryActivity entry = Robolectric.buildActivity(TeamTSEntryActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        // Lets the entry screen's startup work run for 1500 ms before the tap.
        TestServer.run(1500);
        entry.findViewById(R.id.ll_data).performClick();
        Dialog unsaved = ShadowDialog.getLatestDialog();
        // Switching may show a dialog first; when one is showing, its button with the R.string.no
        // label from ResourceCache is clicked.
        if (unsaved != null && unsaved.isShowing()) {
            button(unsaved.getWindow().getDecorView(), ResourceCache.getInstance(entry).getLabel(R.string.no)).performClick();
        }
        app.await("/app/teamts/doclist", 1);
        RecyclerView rows = list(entry);
        // The first page request starts at 0.
        assertEquals("0", app.fields(app.sent("/app/teamts/doclist").get(0)).get("start"));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2026-03-03 Tunnel", row(rows, 1));

        // 2 of 3: pulling up asks for the rest, which is added below
        for (Fragment f : entry.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamTSSearchFragment) {
                TeamTSSearchFragment list = (TeamTSSearchFragment) f;
                // Calls the load-more handler directly instead of simulating a pull-up gesture.
                list.listHelper.onLoadMore(list.listHelper.refreshLayout);
            }
        }
        // The second request starts at 2, the number of rows already loaded.
        assertEquals("2", app.fields(app.await("/app/teamts/doclist", 2)).get("start"));
        rows = list(entry);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("2026-03-04 Harbour", row(rows, 2));

        // Tapping the third row should open the entry screen for document TD3.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent opened = shadowOf(entry).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(TeamTSEntryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("TD3", opened.getStringExtra("docid"));
    }

    /** Clear, then a scroll before the reload's reply: no row past the emptied list is bound, and the new rows show. */
    @Test
    public void aScrollRightAfterTheClearButtonWaitsForTheNewRows() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds 12 rows, TD10 to TD21, dated 2026-03-10 to 2026-03-21, with a comma before each
        // row after the first.
        for (int i = 10; i < 22; i++) {
            page.append(i > 10 ? "," : "").append("{\"docid\":\"TD").append(i).append("\",\"date\":\"2026-03-").append(i).append("\",\"projdesc\":\"Bridge\"}");
        }
        String first = "{\"code\":\"2\",\"total\":30,\"datas\":[" + page + "]}";
        // The reload's reply differs only in projdesc, so rows from it can be told apart from the
        // first page.
        app = new TestServer().reply("/app/teamts/doclist", first, first.replace("Bridge", "Tunnel"));
        app.logIn();
        TeamTSEntryActivity entry = Robolectric.buildActivity(TeamTSEntryActivity.class, new Intent()).setup().get();
        TestServer.run(1000);
        app.await("/app/teamts/doclist", 1);
        RecyclerView rows = (RecyclerView) entry.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getChildCount() > 0);
        // Fewer than 12 bound children means not every row fits, so a scroll can move past the
        // visible ones.
        assertTrue(rows.getChildCount() < 12); // more rows than fit on the screen

        ((TextView) entry.findViewById(R.id.et_search)).setText("Bri");
        // Clearing the search text sends a second doclist request; the 2000-pixel scroll happens
        // before its reply arrives.
        entry.findViewById(R.id.ll_imgClear).performClick();
        rows.scrollBy(0, 2000);
        app.await("/app/teamts/doclist", 2);
        TestServer.until(() -> rows.getChildCount() > 0);
        assertEquals(12, rows.getAdapter().getItemCount());
        // The first row reads Tunnel, so the reloaded page has taken the place of the old one.
        assertEquals("2026-03-10 Tunnel", row(rows, 0));
    }

    /** A saved sheet is reloaded from the server and shows its lines once. */
    @Test
    public void aSavedSheetReloadsWithItsLinesShownOnce() throws Exception {
        // The saved sheet has exactly one line, L1, so a single line view is expected after the
        // reload.
        app = new TestServer().reply("/app/teamts/detail",
                "{\"code\":\"2\",\"datas\":[{\"docid\":\"TD1\",\"date\":\"2026-03-02\",\"proj\":\"P1\",\"projdesc\":\"Bridge\","
                        + "\"wbs\":\"W1\",\"wbsdesc\":\"Design\",\"note\":\"Site day\",\"tslist\":[{\"uuid\":\"L1\",\"empname\":\"Ann Lee\",\"hours\":\"8\"}]}]}")
                .reply("/app/teamts/save", "{\"code\":\"2\",\"datas\":[{\"docid\":\"TD1\"}]}");
        app.logIn();
        TeamTSEntryActivity entry = Robolectric.buildActivity(TeamTSEntryActivity.class,
                new Intent().putExtra("docid", "TD1")).setup().get();
        TestServer.run(1000);
        app.await("/app/teamts/detail", 1);
        TestServer.run(1000);
        TeamTSCreateFragment sheet = null;
        for (Fragment f : entry.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeamTSCreateFragment) {
                sheet = (TeamTSCreateFragment) f;
            }
        }
        ViewGroup bar = (ViewGroup) sheet.getView().findViewById(R.id.ll_bottombutton);
        // Clicks the first button in the bottom bar; the test then waits for a save request
        // followed by a second detail request.
        bar.getChildAt(0).performClick();
        app.await("/app/teamts/save", 1);
        app.await("/app/teamts/detail", 2);
        TestServer.run(1000);
        ViewGroup lines = (ViewGroup) sheet.getView().findViewById(R.id.contant_frg_main);
        // One child means the reloaded sheet's line was added once, not on top of the line from
        // the first load.
        assertEquals(1, lines.getChildCount());
    }
}
