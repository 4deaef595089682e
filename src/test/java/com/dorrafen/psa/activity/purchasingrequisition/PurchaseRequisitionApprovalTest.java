/*
 * Drives a purchase requisition from the approval hub to its category entry screen and its line
 * detail, and checks the batch approval and rejection forms sent. openEntry() registers the list
 * and category replies and walks hub, list and entry. Each test then adds the replies for its own
 * detail and for the approve or reject calls. After an approval the category list loads again with
 * every row checked, so the later reject covers both categories. The bottom button bar is read by
 * position: index 0 approves and index 1 rejects.
 */
package com.dorrafen.psa.activity.purchasingrequisition;

import static org.junit.Assert.assertEquals;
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
import com.dorrafen.psa.activity.approveall.ApproveAllHelper;
import com.dorrafen.psa.activity.approveall.ApproveAllListActivity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A purchase requisition from the to-do list: its categories approved and rejected, one line approved and one rejected from its detail. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRequisitionApprovalTest {

    /**
     * Rebuilt for each test, so the counts passed to await start at 1 in every test.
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

    @Test
    public void theCheckedCategoriesAndALineAreSentInTheBatchApprovalsForm() throws Exception {
        // Detail line with tid T7; its "resourse" text is not what gets sent as the approval
        // message.
        app.reply(PurchasingRequisitionDetailController.DETAIL_PATH, "{\"code\":\"2\",\"datas\":[{\"tid\":\"T7\",\"empname\":\"Ann Lee\","
                + "\"resourse\":\"Steel beams\",\"qty\":\"2\",\"unitcost\":\"250\"}]}");
        app.reply("/app/tdl/appdocs", "{\"code\":\"0\"}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        Activity entry = openEntry();
        // The category load is sent with the project and budget type taken from the list row (P1
        // and "1").
        Map<String, String> load = app.query(app.await(PurchasRequisitionController.CATEGORY_LIST_PATH, 1));
        assertEquals("P1", load.get("proj"));
        assertEquals("1", load.get("budgettype"));
        ListView rows = (ListView) entry.findViewById(R.id.lv_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        View cement = rows.getAdapter().getView(1, null, rows);
        // A category row shows its description, two spaces, then the amount and currency.
        assertEquals("Cement  70 USD", ((TextView) cement.findViewById(android.R.id.text1)).getText().toString());
        // Both categories start checked, so this click leaves only Steel checked.
        cement.performClick(); // unchecks it

        button(entry, 0).performClick();
        Map<String, String> approve = app.form(app.await("/app/tdl/appdocs", 1));
        // docids holds a JSON array of objects, one per checked category, each with its tid and
        // its category description as the message.
        JSONArray items = new JSONArray(approve.get("docids"));
        assertEquals(1, items.length());
        assertEquals("T7", items.getJSONObject(0).getString("tid"));
        assertEquals("Steel", items.getJSONObject(0).getString("message"));
        assertEquals("", approve.get("nextapp"));
        assertEquals("1", approve.get("validbudget"));

        // The second category load follows the approval, and it checks every row again.
        app.await(PurchasRequisitionController.CATEGORY_LIST_PATH, 2); // reloaded, all checked again
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        button(entry, 1).performClick();
        Map<String, String> reject = app.form(app.await("/app/tdl/rejdocs", 1));
        // Both categories are rejected, and docids repeats the requisition's reqid once for each
        // tid, so both arrays keep the same length.
        assertEquals("[\"T7\",\"T8\"]", reject.get("tids"));
        assertEquals("[\"R5\",\"R5\"]", reject.get("docids"));

        // A long click, not a tap, opens a category's line detail.
        rows.getAdapter().getView(0, null, rows).performLongClick();
        Intent line = shadowOf(entry).getNextStartedActivity();
        assertEquals(PurchasingRequisitionDetailActivity.class.getName(), line.getComponent().getClassName());
        Activity detail = app.open(PurchasingRequisitionDetailActivity.class, line);
        assertEquals("R5", app.query(app.await(PurchasingRequisitionDetailController.DETAIL_PATH, 1)).get("reqid"));
        TestServer.until(() -> ((ViewGroup) detail.findViewById(R.id.prdetaillayout)).getChildCount() > 0);
        button(detail, 0).performClick();
        // The detail's approve is the second approval request; it sends the category's tid and its
        // description "Steel", not the line's resource text.
        JSONObject item = new JSONArray(app.form(app.await("/app/tdl/appdocs", 2)).get("docids")).getJSONObject(0);
        assertEquals("T7", item.getString("tid"));
        assertEquals("Steel", item.getString("message"));
    }


    /** The hub's purchase requisitions, one requisition (R5, with categories T7 and T8) tapped: its entry screen. */
    private Activity openEntry() throws Exception {
        // One requisition R5 of project P1 without WBS and with budget type "1"; these values come
        // back in the category request.
        app.reply(PurchasingRequisitionListActivity.LIST_PATH, "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"tid\":\"T5\",\"reqid\":\"R5\","
                + "\"empname\":\"Ann Lee\",\"proj\":\"P1\",\"projdesc\":\"Harbour bridge\",\"haswbs\":\"0\",\"budgettype\":\"1\"}]}");
        // Two categories of R5, T7 Steel for 500 and T8 Cement for 70, both in USD.
        app.reply(PurchasRequisitionController.CATEGORY_LIST_PATH, "{\"code\":\"2\",\"total\":\"2\",\"datas\":["
                + "{\"tid\":\"T7\",\"reqid\":\"R5\",\"category\":\"C1\",\"categorydesc\":\"Steel\",\"reqamt\":\"500\",\"currency\":\"USD\"},"
                + "{\"tid\":\"T8\",\"reqid\":\"R5\",\"category\":\"C2\",\"categorydesc\":\"Cement\",\"reqamt\":\"70\",\"currency\":\"USD\"}]}");
        Activity hub = app.open(ApproveAllListActivity.class, new Intent());
        // Asks the hub to open its purchase requisitions; the intent is only recorded and is read
        // on the next line.
        new ApproveAllHelper().openApproveActivity(hub, "PUREQ", "Purchase requisition", "1");
        Activity list = app.open(PurchasingRequisitionListActivity.class, shadowOf(hub).getNextStartedActivity());
        RecyclerView docs = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> docs.getAdapter().getItemCount() == 1);
        docs.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        docs.layout(0, 0, 480, 1600);
        // The RecyclerView was measured and laid out just above, because it creates no view
        // holders before that.
        docs.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PurchasRequisitionWbsEntryActivity.class.getName(), intent.getComponent().getClassName());
        Activity entry = app.open(PurchasRequisitionWbsEntryActivity.class, intent);
        return entry;
    }

    /**
     * Returns the child at index of the screen's bottom button bar, or null if the bar has fewer
     * children.
     */
    private static View button(Activity screen, int index) {
        return ((ViewGroup) screen.findViewById(R.id.ll_bottombutton)).getChildAt(index);
    }

    /** A line rejected from its detail sends its tid and, as the list's reject does, its requisition's reqid. */
    @Test
    public void aLineRejectedFromItsDetailSendsItsRequisitionsReqid() throws Exception {
        app.reply(PurchasingRequisitionDetailController.DETAIL_PATH, "{\"code\":\"2\",\"datas\":[{\"tid\":\"T8\",\"empname\":\"Ann Lee\","
                + "\"resourse\":\"Cement bags\",\"qty\":\"7\",\"unitcost\":\"10\"}]}");
        app.reply("/app/tdl/rejdocs", "{\"code\":\"0\"}");
        Activity entry = openEntry();
        ListView rows = (ListView) entry.findViewById(R.id.lv_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);

        // The second row is Cement, T8 of category C2, which the detail request and the reject
        // form then carry.
        rows.getAdapter().getView(1, null, rows).performLongClick();
        Activity detail = app.open(PurchasingRequisitionDetailActivity.class, shadowOf(entry).getNextStartedActivity());
        Map<String, String> load = app.query(app.await(PurchasingRequisitionDetailController.DETAIL_PATH, 1));
        assertEquals("R5", load.get("reqid"));
        // The detail is loaded by requisition and category, not by line tid.
        assertEquals("C2", load.get("category"));
        TestServer.until(() -> ((ViewGroup) detail.findViewById(R.id.prdetaillayout)).getChildCount() > 0);
        button(detail, 1).performClick();
        Map<String, String> reject = app.form(app.await("/app/tdl/rejdocs", 1));
        assertEquals("[\"T8\"]", reject.get("tids"));
        assertEquals("[\"R5\"]", reject.get("docids"));
        // The detail closes itself after a successful reject.
        TestServer.until(detail::isFinishing);
    }
}
