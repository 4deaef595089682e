/*
 * Tests the invoice request editor, and the company tax info screen it opens for the invoice
 * title, against a server subclass that answers invoice paths itself. Every request under
 * /psa/app/invoice/ is recorded so tests can read its query or form body. Other paths go to
 * TestServer's own dispatch. The first test picks a new title and checks that its customer's tax
 * info is fetched, edited, saved, and carried in the invoice save. The second test checks that tax
 * info already stored on the invoice opens without a fetch and is saved for that customer.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import static org.junit.Assert.assertEquals;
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
import com.dorrafen.psa.activity.crm.kaipiao.K_Activity_InvCompInfo;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;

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
import org.robolectric.shadows.ShadowActivity;

/** The invoice request editor and the company (tax) info screen it opens for the invoice title. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest {

    /**
     * volatile because the second test rewrites it before the server thread reads it in dispatch.
     */
    private volatile String detail = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"status\":\"0\",\"showflow\":\"0\","
            + "\"custom\":\"C1\",\"customname\":\"Acme Co\",\"currency\":\"USD\",\"decimal\":\"2\",\"titleid\":\"T1\","
            + "\"titledesc\":\"Acme Co\",\"desc\":\"March works\",\"entity\":\"E1\",\"entityname\":\"HQ\","
            + "\"terms\":[{\"uuid\":\"U1\",\"termdesc\":\"Milestone 1\",\"reqcash\":\"300\"}]}]}";
    /**
     * Written on the server's dispatch thread and read on the test thread, so it uses a
     * copy-on-write list that can be iterated while requests are added.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<RecordedRequest>();

    private final TestServer app = new TestServer() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            if (path.startsWith("/psa/app/invoice/")) {
                requests.add(request);
            }
            if (path.startsWith("/psa/app/invoice/finddetail")) {
                return new MockResponse().setBody(detail);
            }
            if (path.startsWith("/psa/app/invoice/findinvoicetitle")) {
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"titleid\":\"T2\",\"desc\":\"Acme Trading\","
                        + "\"custid\":\"C2\"}]}");
            }
            // "save?" with the query mark keeps the invoice save apart from saveinvcompinfo, since
            // a plain "save" prefix would match both.
            if (path.startsWith("/psa/app/invoice/saveinvcompinfo") || path.startsWith("/psa/app/invoice/save?")) {
                return new MockResponse().setBody("{\"code\":\"0\",\"datas\":[]}");
            }
            if (path.startsWith("/psa/app/invoice/invcompinfo")) {
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"alias\":\"Acme Trading Ltd\",\"taxno\":\"TX-42\","
                        + "\"generalpayers\":\"0\"}]}");
            }
            return super.dispatch(request);
        }
    };

    public InvoiceDetailActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        // Only the mock server is shut down here, not app.stop() as in the contract tests.
        app.server.shutdown();
    }

    @Test
    public void theCompanyInfoOfAPickedTitleIsThatCustomersAndItsSaveGoesWithTheInvoice() throws Exception {
        app.logIn();
        Intent open = new Intent().putExtra("reqid", "R1").putExtra("type", "0");
        InvoiceDetailActivity editor = Robolectric.buildActivity(InvoiceDetailActivity.class,
                open.setClassName("com.dorrafen.eworkpad", InvoiceDetailActivity.class.getName())).setup().get();
        await("finddetail");
        assertEquals("Acme Co", text(editor, R.id.tv_customname));
        assertEquals("March works", text(editor, R.id.et_description));

        editor.findViewById(R.id.tv_titledesc).performClick();
        Intent pick = TestServer.next(editor);
        // The title lookup uses the customer and currency from the detail reply.
        HttpUrl titles = find("findinvoicetitle").getRequestUrl();
        assertEquals("C1", titles.queryParameter("customer"));
        assertEquals("USD", titles.queryParameter("currency"));
        assertEquals(SelectCustomerLookupActivity.class.getName(), pick.getComponent().getClassName());

        SelectCustomerLookupActivity picker = Robolectric.buildActivity(SelectCustomerLookupActivity.class, pick).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.select_list);
        // Row 0 is title T2 "Acme Trading", which belongs to customer C2.
        list.performItemClick(null, 0, 0);
        ShadowActivity picked = shadowOf(picker);
        shadowOf(editor).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
        assertEquals("Acme Trading", text(editor, R.id.tv_titledesc));

        editor.findViewById(R.id.iv_titledesc).performClick();
        Intent info = shadowOf(editor).getNextStartedActivity();
        assertEquals(K_Activity_InvCompInfo.class.getName(), info.getComponent().getClassName());
        K_Activity_InvCompInfo company = Robolectric.buildActivity(K_Activity_InvCompInfo.class, info).setup().get();
        await("invcompinfo");
        // After the pick, the company info is fetched for the title's customer C2, not the
        // invoice's customer C1.
        assertEquals("C2", find("invcompinfo").getRequestUrl().queryParameter("custid"));
        assertEquals("TX-42", text(company, R.id.et_taxno));
        assertEquals("Acme Trading Ltd", text(company, R.id.et_alias));

        ((EditText) company.findViewById(R.id.et_taxno)).setText("TX-43");
        button(company, R.string.save).performClick();
        await("saveinvcompinfo");
        String form = find("saveinvcompinfo").getBody().readUtf8();
        // The form body is read as UTF-8 text; the check only needs both pairs to appear in it.
        assertTrue(form, form.contains("custid=C2") && form.contains("taxno=TX-43"));
        assertTrue(company.isFinishing());

        button(editor, R.string.save).performClick();
        await("save?");
        String saved = find("save?").getBody().readUtf8();
        // The invoice save carries both the edited tax number and the picked title id.
        assertTrue(saved, saved.contains("TX-43") && saved.contains("T2"));
    }

    @Test
    public void storedTaxInfoOpensAsItIsAndIsSavedForTheTitlesCustomer() throws Exception {
        // Stored invoice tax fields, with custid C7, are inserted just before "terms" in the
        // detail reply.
        detail = detail.replace("\"terms\"", "\"custid\":\"C7\",\"invoicetaxno\":\"TX-1\",\"invoicename\":\"Acme Co\","
                + "\"invoicebank\":\"Bank\",\"invoiceaccount\":\"001\",\"invoicephone\":\"555\",\"invoiceaddr01\":\"Main St\","
                + "\"invoicetaxpayertype\":\"0\",\"terms\"");
        app.logIn();
        Intent open = new Intent().putExtra("reqid", "R1").putExtra("type", "0");
        InvoiceDetailActivity editor = Robolectric.buildActivity(InvoiceDetailActivity.class,
                open.setClassName("com.dorrafen.eworkpad", InvoiceDetailActivity.class.getName())).setup().get();
        await("finddetail");

        editor.findViewById(R.id.iv_titledesc).performClick();
        K_Activity_InvCompInfo company = Robolectric.buildActivity(K_Activity_InvCompInfo.class,
                shadowOf(editor).getNextStartedActivity()).setup().get();
        // Gives the info screen time to send any request, so the check below can show that it sent
        // none.
        TestServer.idle(300);
        assertEquals("TX-1", text(company, R.id.et_taxno));
        assertEquals("Main St", text(company, R.id.et_address));
        button(company, R.string.save).performClick();
        await("saveinvcompinfo");
        String form = find("saveinvcompinfo").getBody().readUtf8();
        // The trailing "&" makes sure the value is exactly C7 and not just text starting with C7.
        assertTrue(form, form.contains("custid=C7&"));
        for (RecordedRequest r : requests) {
            assertTrue(r.getPath(), !r.getPath().startsWith("/psa/app/invoice/invcompinfo"));
        }
    }

    /** The row the user taps, found by its label (the label sits in the tapped row). */
    private static View button(Activity screen, int label) {
        List<View> found = TestServer.withText(screen.getWindow().getDecorView(), ResourceCache.getInstance(screen).getLabel(label));
        if (found.isEmpty()) {
            throw new AssertionError("no button " + label);
        }
        View text = found.get(0);
        return text.hasOnClickListeners() ? text : (View) text.getParent();
    }


    /**
     * Returns the first matching request in the order they arrived, so a repeated call yields the
     * earliest one.
     */
    private RecordedRequest find(String name) {
        for (RecordedRequest r : requests) {
            if (r.getPath().startsWith("/psa/app/invoice/" + name)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + name + " in " + requests);
    }

    private void await(String name) throws InterruptedException {
        // Polls up to 200 rounds of idle(25); once a match is seen it idles 300 more so the reply
        // is handled before the test looks at the screen.
        for (int i = 0; i < 200; i++) {
            TestServer.idle(25);
            for (RecordedRequest r : requests) {
                if (r.getPath().startsWith("/psa/app/invoice/" + name)) {
                    TestServer.idle(300);
                    return;
                }
            }
        }
        throw new AssertionError("no request to " + name);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
