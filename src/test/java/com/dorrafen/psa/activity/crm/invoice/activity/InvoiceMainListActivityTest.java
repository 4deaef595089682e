/*
 * Walks the wizard that creates a new invoice request: the list's Add button, then the customer,
 * contract, project and term finders, and finally the editor. The test server is subclassed so
 * that every request under /psa/app/invoice/ is recorded in a shared list and each finder path
 * gets a fixed body. The contract body is empty when the filter is Gas. Each step builds the next
 * screen from the intent the previous one started, waits with await, which polls the recorded
 * list, and checks the query it sent through last. Tree-walking helpers find the screen's only
 * ListView and its nav-bar buttons by label.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.app.ResourceCache;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new invoice request: the list's Add, then customer, contract, project and terms, then the editor. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceMainListActivityTest {

    /**
     * The server's thread adds to this list while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<RecordedRequest>();

    private final TestServer app = new TestServer() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            // Only invoice paths are recorded; await and last match entries in this list by path
            // prefix.
            if (path.startsWith("/psa/app/invoice/")) {
                requests.add(request);
            }
            if (path.startsWith("/psa/app/invoice/custlist")) {
                return body("{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"customer\":\"C1\",\"name\":\"Acme 中\","
                        + "\"currency\":\"USD\",\"decimal\":\"2\",\"customerentity\":\"E1\"}]}");
            }
            if (path.startsWith("/psa/app/invoice/findeasycontract")) {
                // A filter of Gas yields an empty result, which the second test relies on; any
                // other contract query finds K1.
                return body(path.contains("filter=Gas") ? "{\"code\":\"2\",\"total\":\"0\",\"datas\":[]}"
                        : "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"contractid\":\"K1\",\"contractdesc\":\"Wiring 2026\"}]}");
            }
            if (path.startsWith("/psa/app/invoice/findproject")) {
                return body("{\"code\":\"2\",\"datas\":[{\"proj\":\"P1\",\"projdesc\":\"Plant A\"}]}");
            }
            if (path.startsWith("/psa/app/invoice/paymentinvoiceinfo")) {
                return body("{\"code\":\"2\",\"datas\":[{\"uuid\":\"U1\",\"termdesc\":\"Milestone 1\",\"reqcash\":\"300\"},"
                        + "{\"uuid\":\"U2\",\"termdesc\":\"Milestone 2\",\"reqcash\":\"700\"}]}");
            }
            // Other paths, such as login and the invoice list, fall back to the base server's
            // handling.
            return super.dispatch(request);
        }
    };

    private static MockResponse body(String json) {
        return new MockResponse().setBody(json);
    }

    /**
     * Java requires this throws clause on an explicit constructor when the server field's
     * initializer can throw a checked exception.
     */
    public InvoiceMainListActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        app.server.shutdown();
    }

    @Test
    public void addGoesThroughTheFindersToANewRequestOfTheChosenProject() throws Exception {
        InvoiceCustomerFinderActivity customers = openCustomerFinder();

        EditText search = (EditText) customers.findViewById(R.id.selectproject_edit);
        // The non-ASCII character checks that the filter survives URL encoding; queryParameter
        // reads it back decoded.
        search.setText("Acme 中");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The count is 2 because the finder's opening load was the first custlist request.
        await("custlist", 2);
        assertEquals("Acme 中", last("custlist").queryParameter("filter"));
        // pick asserts that there is exactly one row before tapping it, so a filter that failed to
        // narrow the list fails here.
        pick(customers);

        // The contract finder is built from the intent that the customer pick started, and start
        // checks that it targets this class.
        InvoiceContractFinderActivity contracts = start(InvoiceContractFinderActivity.class, TestServer.next(customers));
        await("findeasycontract", 1);
        assertEquals("C1", last("findeasycontract").queryParameter("customer"));
        // The currency sent comes from the picked customer's row.
        assertEquals("USD", last("findeasycontract").queryParameter("currency"));
        search = (EditText) contracts.findViewById(R.id.selectproject_edit);
        search.setText("Wiring 中");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("findeasycontract", 2);
        assertEquals("Wiring 中", last("findeasycontract").queryParameter("filter"));
        pick(contracts);

        InvoiceProjFinderActivity projects = start(InvoiceProjFinderActivity.class, TestServer.next(contracts));
        await("findproject", 1);
        assertEquals("K1", last("findproject").queryParameter("contract"));
        pick(projects);

        InvoiceTermFinderActivity terms = start(InvoiceTermFinderActivity.class, TestServer.next(projects));
        await("paymentinvoiceinfo", 1);
        assertEquals("P1", last("paymentinvoiceinfo").queryParameter("proj"));
        // Terms need no pick; Next in the nav bar moves on with the loaded terms.
        navButton(terms, R.string.Next).performClick();

        InvoiceDetailActivity editor = start(InvoiceDetailActivity.class, shadowOf(terms).getNextStartedActivity());
        // Idling lets the editor's own loads settle before its fields are read.
        TestServer.idle(500);
        assertEquals("Acme 中", text(editor, R.id.tv_customname));
        assertEquals("Wiring 2026", text(editor, R.id.tv_contractdesc));
        assertEquals("Plant A", text(editor, R.id.tv_projectdesc));
        // Both served terms, U1 and U2, must reach the editor's list.
        assertEquals(2, ((RecyclerView) editor.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A search the server finds no contract for empties the list of the search before. */
    @Test
    public void aContractSearchWithNoMatchEmptiesTheList() throws Exception {
        InvoiceCustomerFinderActivity customers = openCustomerFinder();
        pick(customers);

        InvoiceContractFinderActivity contracts = start(InvoiceContractFinderActivity.class, TestServer.next(customers));
        await("findeasycontract", 1);
        // The unfiltered load shows one contract, so the later count of zero proves the list was
        // emptied rather than never filled.
        assertEquals(1, list(contracts.getWindow().getDecorView()).getAdapter().getCount());
        EditText search = (EditText) contracts.findViewById(R.id.selectproject_edit);
        search.setText("Gas");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("findeasycontract", 2);
        // The count is polled because the adapter changes only after the response is handled.
        TestServer.until(() -> list(contracts.getWindow().getDecorView()).getAdapter().getCount() == 0);
    }

    /** Logs in, opens the invoice list and taps Add: the customer finder, its first page loaded. */
    private InvoiceCustomerFinderActivity openCustomerFinder() throws Exception {
        app.logIn();
        InvoiceMainListActivity list = Robolectric.buildActivity(InvoiceMainListActivity.class).setup().get();
        // Lets the list's first load finish before the Add button is looked up.
        TestServer.idle(300);
        navButton(list, R.string.Public_Add).performClick();
        InvoiceCustomerFinderActivity customers = start(InvoiceCustomerFinderActivity.class, shadowOf(list).getNextStartedActivity());
        await("custlist", 1);
        return customers;
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails at once if the previous screen started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the one row of the screen's list. */
    private static void pick(Activity screen) {
        ListView list = list(screen.getWindow().getDecorView());
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View navButton(BaseActivity screen, int label) {
        // The label comes localized from ResourceCache, so the search matches the text the bar
        // actually shows.
        View button = find(screen.navBarLayout, ResourceCache.getInstance(screen).getLabel(label));
        if (button == null) {
            throw new AssertionError("no button " + label);
        }
        return button;
    }

    private static View find(View view, String text) {
        // Only visible views match, so a hidden view with the same label is passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Later matches overwrite found, so this returns the URL of the most recent matching request,
     * or null if none was recorded.
     */
    private HttpUrl last(String name) {
        HttpUrl found = null;
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith("/psa/app/invoice/" + name)) {
                found = r.getRequestUrl();
            }
        }
        return found;
    }

    /**
     * Polls for up to 200 rounds, idling 25 each time, and counts the recorded requests whose path
     * starts with the name. Once the count is reached it idles 300 more, so the response is
     * handled before the caller asserts. If the count is never reached it fails with the path and
     * count.
     */
    private void await(String name, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            TestServer.idle(25);
            int n = 0;
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith("/psa/app/invoice/" + name)) {
                    n++;
                }
            }
            if (n >= count) {
                TestServer.idle(300);
                return;
            }
        }
        throw new AssertionError("no request " + count + " to " + name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
