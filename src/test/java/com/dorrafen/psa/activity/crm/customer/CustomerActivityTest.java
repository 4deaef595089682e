/*
 * Robolectric tests of CustomerActivity, its two search screens and CustomerDetailActivity against
 * a TestServer subclass. Its dispatch answers the tab list and the customer list itself, records
 * each customer-list request in lists, and passes every other path to the base server's replies.
 * List tests log in and wait on lists through waitFor. Card tests store a session, open the card
 * for C1, then tap and check the requests, row texts, dialogs and started intents.
 */
package com.dorrafen.psa.activity.crm.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.general.ProjectSearchActivityTest;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The customer module: its tabs, the list of a tab, a search in it, a customer's card from the
 * list, the customer search, important customers added, the card's payments received and the map
 * of a customer's address, and the card's unclear invoices.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerActivityTest {

    /**
     * Path of the card's unclear-invoice list, shared by the recreate and load-more tests and
     * their helper.
     */
    private static final String INVOICES = "/app/custom/oneunclearinvlist";

    /**
     * volatile because dispatch reads it on the server's thread, while a test may replace it
     * before opening the screen.
     */
    private volatile String listReply = "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"custom\":\"C1\","
            + "\"customname\":\"Acme & Co\",\"contracttotalamt\":\"1200.00\",\"currency\":\"USD\"}]}";
    /**
     * Copy-on-write because the server thread adds requests while the test thread counts and reads
     * them.
     */
    private final List<RecordedRequest> lists = new CopyOnWriteArrayList<RecordedRequest>();

    private final TestServer app = new TestServer() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            // Requests arrive under the /psa prefix; matching by prefix ignores the query string.
            if (path.startsWith("/psa/app/custom/userdefinedlist")) {
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"uuid\":\"U7\",\"desc\":\"Key accounts\"}]}");
            }
            if (path.startsWith("/psa/app/custom/list")) {
                lists.add(request);
                return new MockResponse().setBody(listReply);
            }
            // Other paths get the replies registered through reply, fail or the base defaults.
            return super.dispatch(request);
        }
    };

    public CustomerActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        // Shuts down the underlying mock server directly.
        app.server.shutdown();
    }

    @Test
    public void theListShowsTheCustomersAndASearchSendsItsTextEncodedOnce() throws Exception {
        app.logIn();
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        waitFor(1);

        ViewGroup tabs = (ViewGroup) screen.findViewById(R.id.crm_customer_tabs);
        // Two tabs in total, the second labelled from the userdefinedlist reply.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Key accounts", ((TextView) tabs.getChildAt(1)).getText().toString());

        HttpUrl first = lists.get(0).getRequestUrl();
        assertEquals("T-1", first.queryParameter("token"));
        // The first list request carries an empty uuid.
        assertEquals("", first.queryParameter("uuid"));
        ListView list = (ListView) screen.findViewById(R.id.lv_importantcustomer);
        String shown = texts(list);
        // The row shows the amount and currency joined by a space.
        assertTrue(shown, shown.contains("Acme & Co") && shown.contains("1200.00 USD"));

        EditText search = (EditText) screen.findViewById(R.id.selectcustomer_edit);
        // Surrounding spaces and a non-ASCII character. The decoded filter must equal the trimmed
        // text, which fails if the value was encoded twice.
        search.setText(" Acme 中 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(2);
        HttpUrl searched = lists.get(1).getRequestUrl();
        assertEquals("Acme 中", searched.queryParameter("filter"));
        // A new search asks again from row 0.
        assertEquals("0", searched.queryParameter("start"));
    }

    @Test
    public void aListTheServerRefusesShowsItsReason() throws Exception {
        // A refusal: code "1" with the reason in msg[0].desc.
        listReply = "{\"code\":\"1\",\"msg\":[{\"desc\":\"No right to customers\"}]}";
        app.logIn();
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        waitFor(1);
        assertEquals(0, ((ListView) screen.findViewById(R.id.lv_importantcustomer)).getAdapter().getCount());
        List<String> shown = new ArrayList<String>();
        // Gathers every text in the latest dialog's window to look for the reason.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.contains("No right to customers"));
    }

    @Test
    public void theCardsAddressOpensTheInstalledMapAppAtThatAddress() throws Exception {
        app.reply("/app/custom/customcard", "{\"code\":\"2\",\"datas\":[{\"custname\":\"Acme\",\"address\":\"1 Main St\"}]}");
        // Stores a session without the login step, because the card is opened directly.
        app.storeSession();
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // The shadow package manager now reports the map app as installed, so the chooser's button
        // for it can open it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        CustomerDetailActivity card = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("customer", "C1")).setup().get();
        app.await("/app/custom/customcard", 1);

        card.findViewById(R.id.ll_location).performClick();
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        chooser.getContentView().findViewById(R.id.btn_select_baidu).performClick();
        Intent map = shadowOf(card).getNextStartedActivity();
        // The started intent's data must use that app's URI scheme and end with the card's
        // address.
        assertTrue(map.getDataString(), map.getDataString().startsWith("baidumap://") && map.getDataString().endsWith("address=1 Main St"));
    }

    @Test
    public void aCustomerOfTheListOpensItsCardAndTheFooterOpensNothing() throws Exception {
        CustomerActivity screen = openList();
        ListView list = (ListView) screen.findViewById(R.id.lv_importantcustomer);
        // Position 1 lies past the single customer, on the footer, and must start nothing.
        list.performItemClick(null, 1, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Intent card = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), card.getComponent().getClassName());
        // The card receives the id from the row's "custom" field as the "customer" extra.
        assertEquals("C1", card.getStringExtra("customer"));
    }

    @Test
    public void theCustomerSearchFindsByTextAndAPickedCustomerOpensItsCard() throws Exception {
        app.reply("/app/custom/getcustomers", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"customer\":\"C2\",\"name\":\"Bolt Ltd\",\"currency\":\"EUR\"}]}");
        CustomerActivity screen = openList();
        // Row 0 of the "more" menu opens the customer search.
        Intent opened = menu(screen, 0, CustomerSearchActivity.class);
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, opened).setup().get();
        assertEquals("T-1", app.await("/app/custom/getcustomers", 1).getRequestUrl().queryParameter("token"));
        EditText box = (EditText) search.findViewById(R.id.selectcustomer_edit);
        box.setText("Bolt");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The second request to getcustomers is the one the search action sent.
        HttpUrl searched = app.await("/app/custom/getcustomers", 2).getRequestUrl();
        assertEquals("Bolt", searched.queryParameter("filter"));
        assertEquals("0", searched.queryParameter("start"));

        ListView rows = (ListView) search.findViewById(R.id.content_listview);
        assertTrue(texts(rows), texts(rows).contains("Bolt Ltd"));
        rows.performItemClick(null, 0, 0);
        Intent card = shadowOf(search).getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("C2", card.getStringExtra("customer"));
    }

    @Test
    public void aPickedCustomerIsAddedToTheImportantOnesAndTheListReloads() throws Exception {
        app.reply("/app/custom/getvipcustoms", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"customer\":\"C2\",\"name\":\"Bolt Ltd\"}]}");
        // The add request is answered with code "0".
        app.reply("/app/custom/addvipcustom", "{\"code\":\"0\"}");
        CustomerActivity screen = openList();
        ImportantCustomerSearchActivity pick = Robolectric.buildActivity(ImportantCustomerSearchActivity.class,
                menu(screen, 1, ImportantCustomerSearchActivity.class)).setup().get();
        assertEquals("E01", app.await("/app/custom/getvipcustoms", 1).getRequestUrl().queryParameter("docemp"));
        ((ListView) pick.findViewById(R.id.content_listview)).performItemClick(null, 0, 0);
        // The done button is the third child of the nav bar's second child; its label ends with
        // the picked count in parentheses.
        TextView done = (TextView) ((ViewGroup) pick.navBarLayout.getChildAt(1)).getChildAt(2);
        assertTrue(done.getText().toString(), done.getText().toString().endsWith("(1)"));
        done.performClick();

        RecordedRequest added = app.await("/app/custom/addvipcustom", 1);
        assertEquals("E01", added.getRequestUrl().queryParameter("docemp"));
        // The picked ids are sent as a JSON array in the customers form field.
        assertEquals("[\"C2\"]", app.form(added).get("customers"));
        TestServer.until(pick::isFinishing);
        // More than one recorded list request shows the customer list reloaded after the add.
        TestServer.until(() -> lists.size() > 1);
    }

    @Test
    public void theCardsPaymentsReceivedListTheCustomersReceipts() throws Exception {
        app.reply("/app/custom/customcard", "{\"code\":\"2\",\"datas\":[{\"custname\":\"Acme\"}]}");
        app.reply("/app/custom/onereceiptlist", "{\"code\":\"2\",\"datas\":[{\"custname\":\"Acme\",\"custid\":\"C1\",\"amount\":\"1,000.00\","
                + "\"type\":\"1\",\"date\":\"2026-05-04\",\"notes\":\"Wire transfer\",\"currency\":\"USD\"}]}");
        app.storeSession();
        CustomerDetailActivity card = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("customer", "C1")).setup().get();
        app.await("/app/custom/customcard", 1);
        // This tab loads ReviceAmtFragment, which sends onereceiptlist with the card's customer
        // id.
        card.findViewById(R.id.tv_reviceamt).performClick();
        Map<String, String> asked = app.query(app.await("/app/custom/onereceiptlist", 1));
        assertEquals("C1", asked.get("custid"));
        assertEquals("2", asked.get("type"));
        String shown = texts((ListView) card.findViewById(R.id.approve_lv_slv_ht));
        // The row must show the amount, the notes and the "Amount" label the fragment passes to
        // the adapter.
        assertTrue(shown, shown.contains("1,000.00") && shown.contains("Wire transfer") && shown.contains("Amount"));
    }

    /** The card recreated (as after turning the phone) on its unclear invoices, or on its payments received, asks for the customer's rows again; tapped, the invoices show again. */
    @Test
    public void theCardRecreatedOnItsUnclearInvoicesOrPaymentsAsksForTheCustomersRowsAgain() throws Exception {
        ActivityController<CustomerDetailActivity> card = openInvoices(1);
        // Re-creating the activity while the invoices are shown must send a second invoice request
        // without any tap.
        card.recreate();
        assertEquals("C1", app.query(app.await(INVOICES, 2)).get("custid"));
        app.await("/app/custom/customcard", 2);
        // After re-creation the card is loaded again, and tapping the tab must show the one
        // invoice row again.
        card.get().findViewById(R.id.tv_invoiceamt).performClick();
        TestServer.until(() -> invoiceRows(card.get()) == 1);

        card.get().findViewById(R.id.tv_reviceamt).performClick();
        app.await("/app/custom/onereceiptlist", 1);
        // The second receipt request carries the same custid and type that ReviceAmtFragment reads
        // back from its arguments.
        card.recreate();
        Map<String, String> asked = app.query(app.await("/app/custom/onereceiptlist", 2));
        assertEquals("C1", asked.get("custid"));
        assertEquals("2", asked.get("type"));
    }

    /** A load-more of the unclear invoices that fails, or finds no more rows, ends: the footer goes, the rows stay and the next pull asks for the failed page again. */
    @Test
    @Config(qualifiers = "w800dp-h1280dp") // a tablet: the page has room below the card
    public void aFailedOrEmptyLoadMoreOfTheUnclearInvoicesEnds() throws Exception {
        // 12 rows out of a total of 20, so the list still has more to load.
        CustomerDetailActivity card = openInvoices(12).get();
        PullToRefreshLayout layout = (PullToRefreshLayout) card.findViewById(R.id.refresh_view);
        // The footer is the layout's last child.
        TextView footer = (TextView) layout.getChildAt(layout.getChildCount() - 1);
        ListView list = (ListView) card.findViewById(R.id.approve_lv_slv_ht);
        // Every later invoice request is answered with status 500 until the reply is replaced.
        app.fail(INVOICES, 500);
        ProjectSearchActivityTest.pullUp(layout, list);
        app.await(INVOICES, 2);
        // Gives the failed load time to finish and hide the footer.
        TestServer.run(1000);
        assertEquals(View.GONE, footer.getVisibility());

        // The next load-more gets an empty page.
        app.reply(INVOICES, TestServer.EMPTY);
        ProjectSearchActivityTest.pullUp(layout, list);
        // The failed page is asked for again: 12 rows are loaded, so the next request starts at
        // 12, not 24.
        assertEquals("12", app.query(app.await(INVOICES, 3)).get("start"));
        assertEquals(View.GONE, footer.getVisibility());
        // Neither the failure nor the empty page removes the 12 rows already shown.
        assertEquals(12, invoiceRows(card));
    }

    /** Opens C1's card (no contacts page) and its unclear invoices, rows of 20 in all; waits for them. */
    private ActivityController<CustomerDetailActivity> openInvoices(int rows) throws Exception {
        // Builds the datas entries, for example rows = 2 gives INV-0 and INV-1, each with a
        // balance of 10.00, joined by a comma.
        StringBuilder datas = new StringBuilder();
        for (int i = 0; i < rows; i++) {
            datas.append(i == 0 ? "" : ",").append("{\"invnum\":\"INV-").append(i).append("\",\"balamt\":\"10.00\"}");
        }
        app.reply("/app/custom/customcard", "{\"code\":\"2\",\"datas\":[{\"custname\":\"Acme\",\"emptype\":\"0\"}]}");
        // total stays 20 whatever the row count, so a short first page still reads as having more
        // to load.
        app.reply(INVOICES, "{\"code\":\"2\",\"total\":\"20\",\"datas\":[" + datas + "]}");
        app.storeSession();
        ActivityController<CustomerDetailActivity> card = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtra("customer", "C1")).setup();
        app.await("/app/custom/customcard", 1);
        card.get().findViewById(R.id.tv_invoiceamt).performClick();
        assertEquals("C1", app.query(app.await(INVOICES, 1)).get("custid"));
        // Waits until the list shows exactly the requested number of rows.
        TestServer.until(() -> invoiceRows(card.get()) == rows);
        return card;
    }

    private static int invoiceRows(CustomerDetailActivity card) {
        ListView list = (ListView) card.findViewById(R.id.approve_lv_slv_ht);
        // Returns -1 while the list or its adapter is missing, so the callers' polling keeps
        // going.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private CustomerActivity openList() throws Exception {
        app.logIn();
        CustomerActivity screen = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        waitFor(1);
        return screen;
    }

    /** Taps the bar's "more" button and the menu's row; gives the screen the row opened. */
    private static Intent menu(CustomerActivity screen, int row, Class<?> expected) {
        ((ViewGroup) screen.navBarLayout.getChildAt(1)).getChildAt(1).performClick();
        // The "more" button opens a popup; the newest popup window is the menu.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(row).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), opened.getComponent().getClassName());
        return opened;
    }

    private void waitFor(int requests) throws InterruptedException {
        // Polls up to 200 times, 25 ms apart, until enough list requests have come in. The extra
        // 200 ms afterwards lets a surplus request show up and fail the count check.
        for (int i = 0; i < 200 && lists.size() < requests; i++) {
            TestServer.idle(25);
        }
        TestServer.idle(200);
        assertEquals(requests, lists.size());
    }

    /**
     * Builds each row through adapter.getView and collects every text in it, so one string holds
     * all rows' texts.
     */
    private static String texts(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), out);
        }
        return out.toString();
    }

    /**
     * Depth-first over the view tree; any TextView, including subclasses such as EditText,
     * contributes its text.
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
