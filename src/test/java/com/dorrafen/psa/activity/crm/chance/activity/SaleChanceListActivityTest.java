/*
 * Runs the sales-chance list through its more menu and tab bar against the test server. It covers
 * a new chance with a picked customer, the attention search adding a found chance, switching tabs
 * and hiding a stage in the channel screen, and the progress filter's checked rows. openList logs
 * in, builds the list and waits for its first type 0 list request, so each test starts from a
 * loaded list. The menu helper taps the bar's popup row and returns the intent it started. Its
 * rows 0, 1 and 2 lead to the new-chance form, the search and the filter.
 */
package com.dorrafen.psa.activity.crm.chance.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.CreateSalesChanceActivity;
import com.dorrafen.psa.activity.crm.chance.SalechanceSearchActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceChannelActivity;
import com.dorrafen.psa.activity.crm.chance.SalesChanceRightActivity;

import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The sales-chance list: its stage tabs and the stages shown, a new chance, the attention search, the progress filter. */
@RunWith(RobolectricTestRunner.class)
public class SaleChanceListActivityTest {

    /**
     * Each test gets its own server, shut down in stop afterwards.
     */
    private final TestServer app = new TestServer();

    public SaleChanceListActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aNewChanceIsSentWithThePickedCustomerAndTheTypedFieldsAndTheListReloads() throws Exception {
        app.reply("/app/chance/customlist", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"custid\":\"C1\",\"custname\":\"Acme Co\","
                + "\"custgrpid\":\"G1\",\"custgrpdesc\":\"Key accounts\",\"custdecimal\":\"2\",\"custgrpdecimal\":\"2\"}]}");
        app.reply("/app/chance/addchance", "{\"code\":\"0\"}");
        SaleChanceListActivity list = openList();
        // Records how many type 0 list requests were made so far. The reload after saving is then
        // awaited as one more than this count, not as a fixed number.
        int listed = app.sent("/app/chance/list", "type", "0").size();
        CreateSalesChanceActivity form = Robolectric.buildActivity(CreateSalesChanceActivity.class,
                menu(list, 0, CreateSalesChanceActivity.class)).setup().get();

        form.findViewById(R.id.iv_choose_customer).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The same search activity serves both customer picking and chance search. The jump extra
        // (custom here, search in the next test) tells the two uses apart.
        assertEquals("custom", pick.intent.getStringExtra("jump"));
        SalechanceSearchActivity customers = Robolectric.buildActivity(SalechanceSearchActivity.class, pick.intent).setup().get();
        app.await("/app/chance/customlist", 1);
        ((ListView) customers.findViewById(R.id.content_listview)).performItemClick(null, 0, 0);
        // The search screen's result is handed to the form by hand. The form must then show the
        // picked customer's group label.
        shadowOf(form).receiveResult(pick.intent, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        assertEquals("Key accounts", ((TextView) form.findViewById(R.id.salesChance_customerGroup_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.salesChance_contacts_tv)).setText("Bob Hill");
        ((EditText) form.findViewById(R.id.salesChance_notes_et)).setText("New plant wiring");
        ((EditText) form.findViewById(R.id.et_than)).setText("40");
        ((ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();

        Map<String, String> sent = app.fields(app.await("/app/chance/addchance", 1));
        // The token is not entered in the form; it is expected from the login done in openList.
        // The same holds for docemp in the search test.
        assertEquals("T-1", sent.get("token"));
        assertEquals("C1", sent.get("custid"));
        assertEquals("Acme Co", sent.get("custname"));
        assertEquals("G1", sent.get("custgroupid"));
        assertEquals("Bob Hill", sent.get("contact"));
        assertEquals("New plant wiring", sent.get("desc"));
        assertEquals("40", sent.get("than"));
        TestServer.until(form::isFinishing);
        // The form finishes after the save, and the list must then send one more type 0 list
        // request than before, i.e. reload.
        app.await("/app/chance/list", "type", "0", listed + 1);
    }

    @Test
    public void theAttentionSearchFindsChancesAndAddsThePickedOne() throws Exception {
        app.reply("/app/chance/searchlist", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"chance\":\"CH1\",\"desc\":\"Plant wiring\"},"
                + "{\"chance\":\"CH2\",\"desc\":\"Office lights\"}]}");
        app.reply("/app/chance/addimportchance", "{\"code\":\"0\"}");
        SaleChanceListActivity list = openList();
        Intent opened = menu(list, 1, SalechanceSearchActivity.class);
        assertEquals("search", opened.getStringExtra("jump"));
        SalechanceSearchActivity search = Robolectric.buildActivity(SalechanceSearchActivity.class, opened).setup().get();
        // On opening, the search screen queries once with type 1, before any text is typed.
        assertEquals("1", app.await("/app/chance/searchlist", 1).getRequestUrl().queryParameter("type"));

        EditText box = (EditText) search.findViewById(R.id.selectcustomer_edit);
        box.setText("wiring");
        // The search key action sends a second searchlist request, with the typed filter and start
        // 0.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecordedRequest searched = app.await("/app/chance/searchlist", 2);
        assertEquals("wiring", searched.getRequestUrl().queryParameter("filter"));
        assertEquals("0", searched.getRequestUrl().queryParameter("start"));
        ListView rows = (ListView) search.findViewById(R.id.content_listview);
        // Both chances of the two-entry reply are listed.
        assertEquals(2, rows.getAdapter().getCount());

        // Clicking row 0 selects CH1, and the bar's button at index 2 posts the selection as a
        // JSON array of chance ids.
        rows.performItemClick(null, 0, 0);
        ((ViewGroup) search.navBarLayout.getChildAt(1)).getChildAt(2).performClick();
        Map<String, String> added = app.fields(app.await("/app/chance/addimportchance", 1));
        assertEquals("[\"CH1\"]", added.get("chances"));
        assertEquals("E01", added.get("docemp"));
        assertEquals("T-1", added.get("token"));
        TestServer.until(search::isFinishing);
    }

    @Test
    public void theTabsListTheirStagesAndAStageHiddenInTheChannelScreenLeavesTheList() throws Exception {
        SaleChanceListActivity list = openList();
        ViewGroup tabs = (ViewGroup) list.findViewById(R.id.crm_customer_tabs);
        // The four tabs in order. The test compares them in the list-like form that labels builds.
        assertEquals("[All, In Progress, Won, Lost]", labels(tabs));
        app.await("/app/chance/list", "type", "0", 1);
        // The tab at index 2, Won, asks for the list with type 5.
        tabs.getChildAt(2).performClick();
        app.await("/app/chance/list", "type", "5", 1);

        list.findViewById(R.id.button_more_columns).performClick();
        // The more-columns button opens the channel screen for a result, whose intent is later
        // replayed to the list.
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        SalesChanceChannelActivity channels = Robolectric.buildActivity(SalesChanceChannelActivity.class, opened.intent).setup().get();
        RecyclerView shown = (RecyclerView) channels.findViewById(R.id.recyle_top);
        // The short idles let the RecyclerView lay out its children before child 3 is read, and
        // let the tap be handled before the count is checked.
        TestServer.idle(100);
        // Tapping the fourth shown stage, Lost in the labels above, removes it from the shown set,
        // leaving three.
        tap(shown, shown.getChildAt(3));
        TestServer.idle(100);
        assertEquals(3, shown.getAdapter().getItemCount());
        channels.onBackPressed();
        // Going back ends the screen with result code 3. The test passes that code and the result
        // intent to the list, which must then drop the hidden tab.
        assertEquals(3, shadowOf(channels).getResultCode());

        shadowOf(list).receiveResult(opened.intent, 3, shadowOf(channels).getResultIntent());
        assertEquals("[All, In Progress, Won]", labels(tabs));
    }

    @Test
    public void theProgressFilterMarksTheStatusesTapped() throws Exception {
        SaleChanceListActivity list = openList();
        SalesChanceRightActivity filter = Robolectric.buildActivity(SalesChanceRightActivity.class,
                menu(list, 2, SalesChanceRightActivity.class)).setup().get();
        ListView rows = (ListView) filter.findViewById(R.id.general_ListView);
        assertEquals(4, rows.getAdapter().getCount());
        // Row 2's view is then built fresh from the adapter. The check therefore shows the checked
        // state is held by the adapter, not only by the clicked view.
        rows.performItemClick(null, 2, 2);
        CheckedTextView won = (CheckedTextView) rows.getAdapter().getView(2, null, rows);
        assertEquals("Won", won.getText().toString());
        assertTrue(won.isChecked());
    }

    private SaleChanceListActivity openList() throws Exception {
        app.logIn();
        SaleChanceListActivity list = Robolectric.buildActivity(SaleChanceListActivity.class).setup().get();
        app.await("/app/chance/list", "type", "0", 1);
        return list;
    }

    /** Taps the bar's "more" button and the menu's row; gives the screen the row opened. */
    private static Intent menu(SaleChanceListActivity list, int row, Class<? extends Activity> expected) {
        ((ViewGroup) list.navBarLayout.getChildAt(1)).getChildAt(1).performClick();
        // Only the latest PopupWindow of the application is used. Its content view's children are
        // the menu rows, indexed by row.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(row).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    /**
     * Sends a down and an up event at the child's centre, 10 apart in time. Left and top are
     * relative to the parent, so the parent hit-tests that child: a child at left 0 and width 100
     * gets x 50.
     */
    private static void tap(View parent, View child) {
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Builds the same bracketed, comma-separated form as List.toString, e.g. "[All, In Progress,
     * Won]". Every child of tabs must be a TextView.
     */
    private static String labels(ViewGroup tabs) {
        StringBuilder out = new StringBuilder("[");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(((TextView) tabs.getChildAt(i)).getText());
        }
        return out.append("]").toString();
    }
}
