/*
 * Checks that a project on the purchase requisition to-do list opens its WBS entry screen. It also
 * checks that the screen asks for the WBS rows of that project and budget type, and shows each
 * row's amounts. The list row's proj and budgettype reach the entry request through the intent the
 * list starts. The project description shown on the entry screen is not in the entry reply, so it
 * too must come from the list row.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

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
public class PurchasingRequisitionListActivityTest {

    /**
     * Rebuilt for each test and stopped afterwards, so the count of 1 passed to await counts only
     * this test's requests.
     */
    private TestServer app;

    @Before
    public void start() throws Exception {
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** A project of the to-do list opens its requisition WBS rows. */
    @Test
    public void aProjectOfTheListOpensItsWbsRows() throws Exception {
        // haswbs "1" is what sends the tap to the WBS entry screen, and B2 is the budget type
        // expected in the entry request.
        app.reply(PurchasingRequisitionListActivity.LIST_PATH, "{\"code\":\"2\",\"total\":1,\"datas\":[{\"tid\":\"T1\",\"reqid\":\"R1\","
                + "\"proj\":\"P9\",\"projdesc\":\"Harbour\",\"haswbs\":\"1\",\"budgettype\":\"B2\",\"empname\":\"Ann Lee\"}]}");
        // One WBS row with a requested amount of 100 and a budget of 250, shown as "100 / 250
        // USD".
        app.reply(PurchasRequisitionController.ENTRY_LIST_PATH, "{\"code\":\"2\",\"total\":1,\"datas\":[{\"wbs\":\"W1\","
                + "\"wbsdesc\":\"Foundations\",\"reqamt\":\"100\",\"budgamt\":\"250\",\"currency\":\"USD\",\"currdec\":\"2\"}]}");
        Activity list = Robolectric.buildActivity(PurchasingRequisitionListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PurchasingRequisitionListActivity.class)).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The adapter is null until the list reply has been handled, hence the null check before
        // its count is read.
        TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out is what makes the RecyclerView create the view holder that is
        // clicked below.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchasRequisitionWbsEntryActivity.class.getName(), open.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(PurchasRequisitionWbsEntryActivity.class, open).setup().get();
        // The entry screen sends its request while it is set up, so the first request to this path
        // is the one it makes.
        Map<String, String> query = app.query(app.await(PurchasRequisitionController.ENTRY_LIST_PATH, 1));
        assertEquals("P9", query.get("proj"));
        assertEquals("B2", query.get("budgettype"));
        ListView wbs = (ListView) entry.findViewById(R.id.lv_list);
        TestServer.until(() -> wbs.getAdapter().getCount() == 1);
        List<String> shown = new ArrayList<>();
        // getView builds the row outside any window, and its texts are collected from the detached
        // view tree.
        collect(wbs.getAdapter().getView(0, null, wbs), shown);
        assertTrue(shown.toString(), shown.contains("Foundations") && shown.contains("100 / 250 USD"));
        shown.clear();
        collect(entry.getWindow().getDecorView(), shown);
        // "Harbour" is only in the list reply, so seeing it here proves the description was passed
        // to the entry screen.
        assertTrue(shown.toString(), shown.contains("Harbour"));
    }

    /**
     * Depth-first walk that adds the text of every TextView found, empty ones included.
     */
    private static void collect(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
