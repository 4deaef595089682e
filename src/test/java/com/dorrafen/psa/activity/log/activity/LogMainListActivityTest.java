/*
 * Robolectric tests of the work log list against a local TestServer. Setup gives the list a
 * two-row reply, starts the list and waits until both rows are in its adapter, so each test starts
 * from the same loaded list. One test taps a row and follows it into the detail screen. The other
 * long-presses a row, picks a folder in the folder screen, and checks the move request and the
 * list's reload.
 */
package com.dorrafen.psa.activity.log.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.journal.JournalMuluActivity;
import com.dorrafen.psa.activity.journal.JournalReplyAllDataActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogMainListActivityTest {

    /**
     * Both logs share parentid P0, which the move test expects back as orgparentid.
     */
    private static final String LOGS = "{\"code\":\"2\",\"total\":2,\"datas\":["
            + "{\"reqid\":\"R1\",\"parentid\":\"P0\",\"title\":\"Site visit\",\"date\":\"2024-05-02\"},"
            + "{\"reqid\":\"R2\",\"parentid\":\"P0\",\"title\":\"Design review\",\"date\":\"2024-05-03\"}]}";

    private TestServer app;
    private LogMainListActivity list;
    private ListView rows;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
        app.reply(LogMainListActivity.LIST_PATH, LOGS);
        list = Robolectric.buildActivity(LogMainListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LogMainListActivity.class)).setup().get();
        // The first list call must reach the server before the adapter is polled for its two rows.
        app.await(LogMainListActivity.LIST_PATH, 1);
        rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        // Reading the first row's title shows the rows are bound from the reply, not only counted.
        assertEquals("Site visit", ((TextView) row(0).findViewById(R.id.other_row_title)).getText().toString());
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A tapped log opens with its details. */
    @Test
    public void aTappedLogOpensWithItsDetails() throws Exception {
        app.reply(JournalReplyAllDataActivity.DETAIL_PATH, "{\"code\":\"2\",\"datas\":[{\"title\":\"Design review\",\"content\":\"Walls approved\"}]}");
        // Taps the second log, R2, whose detail request must carry its reqid and status "1".
        rows.performItemClick(row(1), 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(JournalReplyAllDataActivity.class.getName(), open.getComponent().getClassName());
        Activity log = Robolectric.buildActivity(JournalReplyAllDataActivity.class, open).setup().get();
        Map<String, String> query = app.query(app.await(JournalReplyAllDataActivity.DETAIL_PATH, 1));
        assertEquals("R2", query.get("reqid"));
        assertEquals("1", query.get("status"));
        // All of the detail screen's text views are scanned, because the test knows only the text
        // ("content: " plus the reply's content), not which view shows it.
        TestServer.until(() -> texts(log).contains("content: Walls approved"));
    }

    /** A long-pressed log is moved into a picked folder; the list then loads again. */
    @Test
    public void aLongPressedLogMovesIntoThePickedFolder() throws Exception {
        // Two bodies are given: the first answers the root folder listing, and the second, which
        // is empty, answers the listing made after Reports is opened.
        app.reply("/app/log/persondir", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"F1\",\"title\":\"Reports\",\"path\":\"/Reports\"}]}",
                "{\"code\":\"2\",\"datas\":[]}");
        app.reply("/app/log/move", "{\"code\":\"0\"}");
        // The long-press listener is called directly with row 0, the log R1.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(0), 0, 0);
        Intent move = shadowOf(list).getNextStartedActivity();
        assertEquals(JournalMuluActivity.class.getName(), move.getComponent().getClassName());
        assertEquals("file", move.getStringExtra("move"));

        JournalMuluActivity folders = Robolectric.buildActivity(JournalMuluActivity.class, move).setup().get();
        Map<String, String> root = app.query(app.await("/app/log/persondir", 1));
        // The first listing starts at the root with an empty parentid and names the log being
        // moved as currentid.
        assertEquals("", root.get("parentid"));
        assertEquals("R1", root.get("currentid"));
        ListView folderList = (ListView) folders.findViewById(R.id.approve_lv_slv_ht);
        TestServer.until(() -> folderList.getAdapter() != null && folderList.getAdapter().getCount() == 1);
        View reports = folderList.getAdapter().getView(0, null, folderList);
        assertEquals("Reports", ((TextView) reports.findViewById(android.R.id.text1)).getText().toString());
        folderList.performItemClick(reports, 0, 0);
        // Opening Reports lists its contents with F1 as the parent.
        assertEquals("F1", app.query(app.await("/app/log/persondir", 2)).get("parentid"));

        // ll_delete_only confirms the move into the folder now open, F1.
        folders.findViewById(R.id.ll_delete_only).performClick();
        Map<String, String> form = app.form(app.await("/app/log/move", 1));
        // reqids is a JSON array of the moved logs, orgparentid is the row's own parentid, and
        // newparentid is the folder opened last.
        assertEquals("[\"R1\"]", form.get("reqids"));
        assertEquals("P0", form.get("orgparentid"));
        assertEquals("F1", form.get("newparentid"));
        TestServer.until(folders::isFinishing);
        // A second list call shows the list loads again once the folder screen has finished.
        app.await(LogMainListActivity.LIST_PATH, 2);
    }

    /**
     * Builds a new row view from the adapter, with no recycled view, so a row can be read without
     * the ListView being laid out.
     */
    private View row(int position) {
        return rows.getAdapter().getView(position, null, rows);
    }

    /**
     * Returns the text of every TextView under the window's decor view, in tree order.
     */
    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A TextView, including subclasses such as EditText and Button, adds its text and is not
        // searched further. A ViewGroup is searched child by child, and any other view adds
        // nothing.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
