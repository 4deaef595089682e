/*
 * Drives a contact's new-chance path from the contact list to the posted chance, using canned
 * server replies. The list's first row opens the contact card. The card's only bottom button opens
 * the sales-chance form. The list and detail replies share contact id C7, but only the detail
 * reply carries the customer id and group. The test checks that the form shows the detail's values
 * with the name field locked, and that the add request posts those values plus the typed notes.
 */
package com.dorrafen.psa.activity.contant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.CreateSalesChanceActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new sales chance from a contact: the form comes filled with the contact's company, name, phone and group. */
@RunWith(RobolectricTestRunner.class)
public class ContactSalesChanceTest {

    /**
     * JUnit builds a new test object for each test method, so each test gets its own server, which
     * stop shuts down afterwards.
     */
    private final TestServer app = new TestServer();

    public ContactSalesChanceTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aContactsNewChanceComesFilledWithTheContactAndIsSentForIt() throws Exception {
        // The replies are registered before logging in and before any screen is built, so they are
        // in place when the screens' setup sends the first requests.
        app.reply(C_Activity_ContantMainShow.LIST_PATH, "{\"code\":\"2\",\"datas\":[{\"contactid\":\"C7\",\"contactname\":\"Mia Wong\","
                + "\"compname\":\"Harbour Ltd\",\"mobilephone\":\"5550107\"}]}");
        // Only this detail reply has custid CU3 and group G1 with its label. The later checks on
        // those values therefore show that the form was filled from the detail request, not from
        // the list row.
        app.reply(C_Activity_ContantShow.DETAIL_PATH, "{\"code\":\"2\",\"datas\":[{\"contactid\":\"C7\",\"contactname\":\"Mia Wong\","
                + "\"compname\":\"Harbour Ltd\",\"telephone\":\"5550107\",\"custid\":\"CU3\",\"custgrpid\":\"G1\","
                + "\"custgrpdesc\":\"Key accounts\"}]}");
        // The add call gets a bare code 0 with no datas array, unlike the code 2 list and detail
        // replies.
        app.reply("/app/chance/addchance", "{\"code\":\"0\"}");
        app.logIn();
        C_Activity_ContantMainShow list = Robolectric.buildActivity(C_Activity_ContantMainShow.class).setup().get();
        // The first list request is awaited before clicking, so that a row exists at position 0.
        app.await(C_Activity_ContantMainShow.LIST_PATH, 1);
        ((ListView) list.findViewById(R.id.other_plain_list)).performItemClick(null, 0, 0);
        // The card is built from the intent the list just started, so its detail request must
        // carry the clicked row's contact id.
        C_Activity_ContantShow contact = Robolectric.buildActivity(C_Activity_ContantShow.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("C7", app.query(app.await(C_Activity_ContantShow.DETAIL_PATH, 1)).get("contactid"));

        ViewGroup buttons = (ViewGroup) contact.findViewById(R.id.ll_bottombutton);
        // The bottom bar is still empty right after setup, so the test polls until it holds
        // exactly one button: the new-chance one checked next.
        TestServer.until(() -> buttons.getChildCount() == 1);
        assertEquals(contact.getString(R.string.crm_contact_new_chance),
                ((TextView) ((ViewGroup) buttons.getChildAt(0)).getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        Intent open = shadowOf(contact).getNextStartedActivity();
        assertEquals(CreateSalesChanceActivity.class.getName(), open.getComponent().getClassName());
        // The form is built from the card's started intent, so every prefilled field below has to
        // reach it through that intent.
        CreateSalesChanceActivity form = Robolectric.buildActivity(CreateSalesChanceActivity.class, open).setup().get();
        assertEquals("Harbour Ltd", ((EditText) form.findViewById(R.id.salesChance_customer_tv)).getText().toString());
        EditText name = (EditText) form.findViewById(R.id.salesChance_contacts_tv);
        assertEquals("Mia Wong", name.getText().toString());
        // The contact name arrives from the card and is expected to be disabled, so it cannot be
        // retyped.
        assertFalse(name.isEnabled());
        assertEquals("5550107", ((EditText) form.findViewById(R.id.salesChance_phone_tv)).getText().toString());
        assertEquals("Key accounts", ((TextView) form.findViewById(R.id.salesChance_customerGroup_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.salesChance_notes_et)).setText("Harbour cranes");
        ((ViewGroup) form.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();
        // Only the notes are typed. Every other posted field comes from the prefilled form, and
        // custid CU3 and custgroupid G1 were never shown on screen.
        Map<String, String> sent = app.fields(app.await("/app/chance/addchance", 1));
        assertEquals("CU3", sent.get("custid"));
        assertEquals("Harbour Ltd", sent.get("custname"));
        assertEquals("C7", sent.get("contactid"));
        assertEquals("Mia Wong", sent.get("contact"));
        assertEquals("5550107", sent.get("telephone"));
        assertEquals("G1", sent.get("custgroupid"));
        assertEquals("Harbour cranes", sent.get("desc"));
    }
}
