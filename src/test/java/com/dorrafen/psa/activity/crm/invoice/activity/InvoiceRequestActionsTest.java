/*
 * Checks the bottom-bar actions of the invoice request editor against a test server that answers
 * finddetail with request R1 and one term. One test reaches a new editor through the term finder.
 * It checks that save posts nothing while the description is empty, then posts the form once the
 * description is filled in. The other tests open R1 from the owner's invoice list or from the
 * approval list, check the type the detail load carries, and press submit, approve or reject. They
 * follow the approver picker or the comment prompt through to the posted form. Buttons are found
 * by the mark id stored in each bar child's tag.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.activity.crm.kaipiao.K_Activity_KaiPiaoShenPi;
import com.dorrafen.psa.dialog.SelectApproveActivity;
import com.dorrafen.psa.model.InvoiceProjModel;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** An invoice request's owner saves and submits it; its approver approves or rejects it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceRequestActionsTest {

    /**
     * The shared detail of R1; its customer id C1 reappears in the submit forms.
     */
    private static final String DETAIL = "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"status\":\"0\",\"showflow\":\"0\",\"tid\":\"T9\","
            + "\"custom\":\"C1\",\"customname\":\"Acme Co\",\"currency\":\"USD\",\"titleid\":\"T1\",\"titledesc\":\"Acme Co\","
            + "\"desc\":\"March works\",\"entity\":\"E1\",\"entityname\":\"HQ\","
            + "\"terms\":[{\"uuid\":\"U1\",\"termdesc\":\"Milestone 1\",\"reqcash\":\"300\"}]}]}";

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        app = new TestServer();
        app.reply("/app/invoice/finddetail", DETAIL);
        app.storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aNewRequestWithoutADescriptionIsNotSent() throws Exception {
        // The new editor loads this contract to fill in entity E1 and title T1, which the save
        // form must carry.
        app.reply("/app/invoice/findeasycontract", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"entity\":\"E1\","
                + "\"entitydesc\":\"HQ\",\"titleid\":\"T1\",\"desc\":\"Acme Co\",\"custid\":\"C1\"}]}");
        app.reply("/app/invoice/save", "{\"code\":\"0\"}");
        app.reply("/app/invoice/paymentinvoiceinfo", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"U1\",\"termdesc\":\"Milestone 1\","
                + "\"reqcash\":\"300\"}]}");
        // The term finder reads the chosen customer, currency, project and contract from the data
        // extra.
        InvoiceProjModel project = new InvoiceProjModel();
        project.setCustomer("C1");
        project.setCurrency("USD");
        project.setProj("P1");
        project.setContractid("K1");
        InvoiceTermFinderActivity finder = Robolectric.buildActivity(InvoiceTermFinderActivity.class,
                new Intent().putExtra("data", project)).setup().get();
        app.await("/app/invoice/paymentinvoiceinfo", 1);
        find(finder.navBarLayout, ResourceCache.getInstance(finder).getLabel(R.string.Next)).performClick();
        InvoiceDetailActivity editor = Robolectric.buildActivity(InvoiceDetailActivity.class,
                shadowOf(finder).getNextStartedActivity()).setup().get();
        app.await("/app/invoice/findeasycontract", 1);

        EditText description = (EditText) editor.findViewById(R.id.et_description);
        // An empty description has to block the save.
        description.setText("");
        button(editor, 28).performClick();
        TestServer.idle(300);
        // Nothing is posted, and the field's background switches to the read_stroke drawable as
        // the warning.
        assertEquals(0, app.sent("/app/invoice/save").size());
        assertEquals(R.drawable.read_stroke, shadowOf(description.getBackground()).getCreatedFromResId());

        description.setText("March works");
        button(editor, 28).performClick();
        Map<String, String> form = app.form(app.await("/app/invoice/save", 1));
        // The form sends the description as describe and the project id as project.
        assertEquals("March works", form.get("describe"));
        assertEquals("C1", form.get("custom"));
        assertEquals("E1", form.get("entity"));
        assertEquals("T1", form.get("titleid"));
        assertEquals("P1", form.get("project"));
    }

    @Test
    public void theOwnersSubmitGoesToTheApproverTheServerAskedFor() throws Exception {
        app.reply("/app/invoice/submitdetail", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"appgroups\":[{\"approver\":\"E07\","
                + "\"name\":\"Bob Stone\"}]}]}");
        app.reply("/app/invoice/submit", "{\"code\":\"0\"}");
        InvoiceDetailActivity editor = open("0");
        // Submit first posts submitdetail with the editor's fields; its reply names approver E07
        // and opens the picker.
        button(editor, 1).performClick();
        assertEquals("March works", app.form(app.await("/app/invoice/submitdetail", 1)).get("describe"));

        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        SelectApproveActivity picker = Robolectric.buildActivity(SelectApproveActivity.class, pick.intent).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 0, 0);
        // Returning the picker's result is what makes the editor post the actual submit, with
        // nextapp E07.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Map<String, String> form = app.form(app.await("/app/invoice/submit", 1));
        assertEquals("R1", form.get("reqid"));
        assertEquals("C1", form.get("custom"));
        assertEquals("E07", form.get("nextapp"));
    }

    @Test
    public void theApproverApprovesWithAComment() throws Exception {
        app.reply("/app/tdl/appinvoice", "{\"code\":\"0\"}");
        InvoiceDetailActivity editor = open("1");
        button(editor, 5).performClick();
        // Fills in the comment that the approve post waits for.
        TestServer.comment("Fine by me");
        Map<String, String> form = app.form(app.await("/app/tdl/appinvoice", 1));
        assertEquals("R1", form.get("reqid"));
        assertEquals("Fine by me", form.get("memo"));
        // No approver was picked on this path, so nextapp is empty.
        assertEquals("", form.get("nextapp"));
        // A successful approval closes the editor.
        TestServer.until(editor::isFinishing);
    }

    @Test
    public void theApproverRejectsWithAComment() throws Exception {
        app.reply("/app/tdl/rejinvoice", "{\"code\":\"0\"}");
        InvoiceDetailActivity editor = open("1");
        button(editor, 6).performClick();
        TestServer.comment("Wrong amount");
        Map<String, String> form = app.form(app.await("/app/tdl/rejinvoice", 1));
        assertEquals("Wrong amount", form.get("memo"));
        // Reject sends the request ids as a JSON array, even when there is only one.
        assertEquals("[\"R1\"]", form.get("reqids"));
        TestServer.until(editor::isFinishing);
    }

    /** The request R1: the owner's from the invoice list ("0"), the approver's from the approval list ("1"). */
    private InvoiceDetailActivity open(String type) throws Exception {
        Intent intent;
        // Approver path: the approval list's single row opens R1.
        if ("1".equals(type)) {
            app.reply("/app/tdl/invoiceapps", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"empname\":\"Ann Lee\"}]}");
            K_Activity_KaiPiaoShenPi approvals = Robolectric.buildActivity(K_Activity_KaiPiaoShenPi.class).setup().get();
            ListView rows = (ListView) approvals.findViewById(R.id.other_plain_list);
            // Waits for both the adapter and its single row before tapping.
            TestServer.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
            rows.performItemClick(null, 0, 0);
            intent = shadowOf(approvals).getNextStartedActivity();
        } else {
            // Owner path: R1 is tapped in the invoice list once its view holder is laid out.
            app.reply("/app/invoice/list", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"amount\":\"300\",\"detail\":[{"
                    + "\"reqid\":\"R1\",\"custom\":\"C1\",\"compname\":\"Acme Co\"}]}]}");
            InvoiceMainListActivity list = Robolectric.buildActivity(InvoiceMainListActivity.class).setup().get();
            RecyclerView rows = (RecyclerView) list.findViewById(R.id.crm_invoice_list);
            TestServer.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            intent = shadowOf(list).getNextStartedActivity();
        }
        InvoiceDetailActivity editor = Robolectric.buildActivity(InvoiceDetailActivity.class, intent).setup().get();
        // The type the screen was opened with reaches the server as the type query parameter of
        // finddetail.
        assertEquals(type, app.query(app.await("/app/invoice/finddetail", 1)).get("type"));
        return editor;
    }

    private static View find(View view, String text) {
        // Depth-first match on a visible TextView's text; returns null when nothing matches.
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

    /** Writes the comment into the dialog that asks for it, and confirms. */

    /** The bottom-bar row with the mark (28 save, 1 submit, 5 approve, 6 reject). */
    private static View button(InvoiceDetailActivity editor, int mark) {
        ViewGroup bar = (ViewGroup) editor.findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Each bar child is cast to a SpinnerPopTypeBean through its tag; the mark id decides
            // which action the child is.
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == mark) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no button " + mark);
    }
}
