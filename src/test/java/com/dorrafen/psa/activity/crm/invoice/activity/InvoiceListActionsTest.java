/*
 * Drives the invoice-request list screen against a local test server. Setup answers the list path
 * with one request, R1, gives every other path a code 0 fallback, signs in, builds the screen and
 * waits for the first list load. The tests long-press the single row and pick items from its popup
 * menu. They check the form each action posts, the approver round trip on submit, the confirm
 * dialog before delete, and the detail screen that a plain tap opens. Helpers fetch the row once
 * its view holder exists and find the dialog's OK button by its label.
 */
package com.dorrafen.psa.activity.crm.invoice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.dialog.SelectApproveActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** The invoice-request list: a row's detail, and the actions of its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListActionsTest {

    private TestServer app;
    private InvoiceMainListActivity list;

    @Before
    public void openList() throws Exception {
        app = new TestServer();
        // The list reply nests R1 inside a group whose amount, 300.00, is the value the total
        // field must show.
        app.reply("/app/invoice/list", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"amount\":\"300.00\",\"detail\":[{\"reqid\":\"R1\","
                + "\"custom\":\"C1\",\"pid\":\"P1\",\"compname\":\"Acme Co\",\"date\":\"2026-03-01\",\"invoicecash\":\"300\","
                + "\"currency\":\"USD\",\"status\":\"Saved\"}]}]}");
        // This fallback body answers any path without a reply of its own, so the unsubmit, cancel
        // and delete actions get a plain answer.
        app.otherwise("{\"code\":\"0\"}");
        app.storeSession();
        list = Robolectric.buildActivity(InvoiceMainListActivity.class).setup().get();
        app.await("/app/invoice/list", 1);
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aSubmitTheServerWantsAnApproverForGoesAgainWithThePickedOne() throws Exception {
        // Submit is given two bodies. The first names approver E07, which sends the screen to the
        // picker; the second is a plain success that ends the round trip.
        app.reply("/app/invoice/submit", "{\"code\":\"2\",\"datas\":[{\"reqid\":\"R1\",\"appgroups\":[{\"approver\":\"E07\","
                + "\"name\":\"Bob Stone\"}]}]}", "{\"code\":\"0\"}");
        menu(0);
        Map<String, String> first = app.form(app.await("/app/invoice/submit", 1));
        assertEquals("R1", first.get("reqid"));
        // No approver has been picked yet, so the first submit carries an empty nextapp.
        assertEquals("", first.get("nextapp"));
        assertEquals("C1", first.get("custom"));

        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(SelectApproveActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectApproveActivity picker = Robolectric.buildActivity(SelectApproveActivity.class, pick.intent).setup().get();
        ListView approvers = (ListView) picker.findViewById(R.id.select_list);
        assertEquals("Bob Stone", approvers.getAdapter().getItem(0).toString());
        approvers.performItemClick(null, 0, 0);
        // Handing the picker's result back to the list, as Android does on return, is what makes
        // the list post the second submit.
        shadowOf(list).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Map<String, String> again = app.form(app.await("/app/invoice/submit", 2));
        assertEquals("R1", again.get("reqid"));
        assertEquals("E07", again.get("nextapp"));
        // A second list request shows that the list reloads after the successful submit.
        app.await("/app/invoice/list", 2);
    }

    @Test
    public void theRowMenuUnsubmitsCancelsAndDeletesAfterAskingAndATapOpensTheRequest() throws Exception {
        assertEquals("300.00", ((TextView) list.findViewById(R.id.crm_invoice_total)).getText().toString());
        menu(1);
        Map<String, String> unsubmit = app.form(app.await("/app/invoice/unsubmit", 1));
        assertEquals("R1", unsubmit.get("reqid"));
        assertEquals("P1", unsubmit.get("pid"));
        menu(2);
        assertEquals("R1", app.form(app.await("/app/invoice/cancel", 1)).get("reqid"));
        menu(3);
        // Idling before the check gives a delete request time to show up if the menu had sent it
        // without asking.
        TestServer.idle(200);
        assertEquals(0, app.sent("/app/invoice/delete").size());
        // The OK button is found by walking the dialog's views, matching its localized label
        // rather than an id.
        ok(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performClick();
        assertEquals("R1", app.form(app.await("/app/invoice/delete", 1)).get("reqid"));

        row().performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("R1", open.getStringExtra("reqid"));
        // A tap from the owner's list opens the detail with type "0"; the approver's list uses
        // "1".
        assertEquals("0", open.getStringExtra("type"));
    }

    /** Long-presses the request's row and taps the menu's item (0 submit, 1 unsubmit, 2 cancel, 3 delete). */
    private void menu(int item) throws Exception {
        row().performLongClick();
        // The popup that the long press showed is the latest one Robolectric recorded. Calling its
        // listener with the menu item has the same effect as tapping that item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(item));
    }

    private View row() throws Exception {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.crm_invoice_list);
        // RecyclerView lays out rows only after its adapter gets data, so position 0 may have no
        // holder yet; waiting keeps itemView from being read on null.
        TestServer.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        return rows.findViewHolderForAdapterPosition(0).itemView;
    }

    /** The dialog's OK button. */
    private View ok(View view) {
        // This is a depth-first search. A TextView whose text equals the localized OK label is
        // returned, groups are searched child by child, and null comes back when nothing matches.
        if (view instanceof TextView && ResourceCache.getInstance(list).getLabel(R.string.ok).equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = ok(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
