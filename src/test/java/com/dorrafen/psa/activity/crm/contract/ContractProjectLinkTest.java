/*
 * Follows a contract from the list into its detail screen, opens the project picker from the
 * detail's Project line, picks another project and confirms it. The test checks that the picker
 * asks the server for projects using the contract's customer, id and currency. It also checks that
 * the link request names the picked project, and that both the detail and the list are requested
 * again afterward.
 */
package com.dorrafen.psa.activity.crm.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.app.ResourceCache;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A contract's project, tapped by a user who may edit contracts, is linked to another project picked. */
@RunWith(RobolectricTestRunner.class)
public class ContractProjectLinkTest {

    /**
     * Login reply with contract "editable" turned to "1"; the Project line opens the picker only
     * for this user.
     */
    private final TestServer app = new TestServer(TestServer.LOGIN.replace("\"contract\":{\"editable\":\"0\"",
            "\"contract\":{\"editable\":\"1\""));

    public ContractProjectLinkTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theContractsProjectOpensThePickerAndTheProjectPickedIsLinkedAndTheContractReloads() throws Exception {
        app.reply("/app/contract/list", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"contractcode\":\"C-001\"}]}");
        // custid and currency here are what the picker's findproject query must carry.
        app.reply("/app/contract/finddetail", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"contractno\":\"C-001\","
                + "\"custid\":\"CU1\",\"currency\":\"USD\",\"proj\":\"P1\",\"projdesc\":\"Old plant\"}]}");
        app.reply("/app/contract/findproject", "{\"code\":\"2\",\"total\":\"2\",\"datas\":[{\"proj\":\"P1\",\"projdesc\":\"Old plant\"},"
                + "{\"proj\":\"P2\",\"projdesc\":\"New plant\"}]}");
        app.reply("/app/contract/connectproject", "{\"code\":\"0\"}");
        app.logIn();
        ContractMainActivity main = Robolectric.buildActivity(ContractMainActivity.class).setup().get();
        app.await("/app/contract/list", 1);
        ((ListView) main.findViewById(R.id.crm_plain_list)).performItemClick(null, 0, 0);
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        app.await("/app/contract/finddetail", 1);

        ListView fields = (ListView) detail.findViewById(R.id.crm_plain_list);
        // The Project line is row 2 of the detail's field list and shows projdesc, not the proj
        // code.
        assertEquals("Project: Old plant", fields.getAdapter().getItem(2));
        fields.performItemClick(null, 2, 2);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProjectSearchActivity.class.getName(), open.getComponent().getClassName());
        ProjectSearchActivity picker = Robolectric.buildActivity(ProjectSearchActivity.class, open).setup().get();
        Map<String, String> asked = app.query(app.await("/app/contract/findproject", 1));
        assertEquals("CU1", asked.get("custid"));
        assertEquals("K1", asked.get("contractid"));
        assertEquals("USD", asked.get("currency"));

        ListView projects = (ListView) picker.findViewById(R.id.content_listview);
        // Unlike the other clicks, this passes a real row view from the adapter; row 1 is P2 "New
        // plant".
        projects.performItemClick(projects.getAdapter().getView(1, null, projects), 1, 1);
        // The OK button is found by its label text from ResourceCache, and the first match is
        // tapped.
        TestServer.withText(picker.getWindow().getDecorView(), ResourceCache.getInstance(picker).getLabel(R.string.ok))
                .get(0).performClick();
        Map<String, String> linked = app.form(app.await("/app/contract/connectproject", 1));
        assertEquals("K1", linked.get("contractid"));
        assertEquals("P2", linked.get("proj"));
        // No payments were chosen, so paymentids is sent as an empty JSON array.
        assertEquals("[]", linked.get("paymentids"));
        assertTrue(picker.isFinishing());
        // The link makes the detail and the list each send their request a second time.
        app.await("/app/contract/finddetail", 2);
        app.await("/app/contract/list", 2);
    }
}
