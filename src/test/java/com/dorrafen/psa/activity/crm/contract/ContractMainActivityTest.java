/*
 * Drives the contract screens in Robolectric against a TestServer that gives canned JSON replies
 * for contract paths, and checks both what the screens show and the requests they send. Each test
 * signs in, builds an activity, and waits for its requests before checking views. Screens opened
 * through intents are built from the recorded intent, and results are passed back with
 * receiveResult. The helpers at the end read a detail page's lines, tap a RecyclerView row with
 * real touch events, and find text views by their text anywhere in a window.
 */
package com.dorrafen.psa.activity.crm.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The contract module: its tabs and lists, the tab editor, and a contract with its attachments. */
@RunWith(RobolectricTestRunner.class)
public class ContractMainActivityTest {

    /** signed in as a user who may edit contracts */
    private final TestServer app = new TestServer(TestServer.LOGIN.replace("\"contract\":{\"editable\":\"0\"",
            "\"contract\":{\"editable\":\"1\""));

    public ContractMainActivityTest() throws Exception {
        // Replies shared by every test here: one user-defined tab, U7 "Big deals", and one
        // contract row, K1.
        app.reply("/app/contract/userdefinedlist", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"U7\",\"desc\":\"Big deals\"}]}");
        app.reply("/app/contract/list", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"contractcode\":\"C-001\","
                + "\"desc\":\"Wiring 2026\",\"custname\":\"Acme\",\"amount\":\"1200\",\"currency\":\"USD\"}]}");
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void theTabsListTheirContractsAndARowOpensTheContract() throws Exception {
        app.logIn();
        ContractMainActivity main = Robolectric.buildActivity(ContractMainActivity.class).setup().get();
        // The first list request carries an empty uuid, meaning no user-defined tab is selected
        // yet.
        app.await("/app/contract/list", "uuid", "", 1);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mRadioGroup_content);
        // One tab comes from userdefinedlist and one is built in, so "Big deals" is the child at
        // index 1.
        assertEquals(2, tabs.getChildCount());
        assertEquals("Big deals", ((TextView) tabs.getChildAt(1)).getText().toString());
        ListView list = (ListView) main.findViewById(R.id.crm_plain_list);
        // The row text joins contractcode, desc, custname, amount and currency from the list
        // reply, with two spaces between each.
        assertEquals("C-001  Wiring 2026  Acme  1200  USD", list.getAdapter().getItem(0));

        // A null view is enough to fire the list's item click at position 0.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ContractDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("K1", open.getStringExtra("contractid"));

        // U7 requests already sent are counted first, so the wait below needs one new request
        // caused by the tab click.
        int before = app.sent("/app/contract/list", "uuid", "U7").size();
        tabs.getChildAt(1).performClick();
        app.await("/app/contract/list", "uuid", "U7", before + 1);
    }

    @Test
    public void aTabHiddenInTheEditorLeavesTheList() throws Exception {
        app.logIn();
        ContractMainActivity main = Robolectric.buildActivity(ContractMainActivity.class).setup().get();
        app.await("/app/contract/list", 1);
        // The editor is started for a result; its intent is used to build the editor itself, and
        // later to deliver its result back to the main screen.
        main.findViewById(R.id.button_more_columns).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        ContractChannelActivity editor = Robolectric.buildActivity(ContractChannelActivity.class, edit.intent).setup().get();

        RecyclerView shown = (RecyclerView) editor.findViewById(R.id.recyle_top);
        // RecyclerView has no item click, so the second shown tab is tapped with a synthetic
        // touch; this moves it to the bottom (hidden) list.
        tap(shown, shown.getChildAt(1));
        TestServer.idle(100);
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.recyle_bottom)).getAdapter().getItemCount());
        editor.onBackPressed();
        // On back, the editor returns result code 3, and the main screen rebuilds its tabs from
        // the returned intent, leaving one tab.
        assertEquals(3, shadowOf(editor).getResultCode());

        shadowOf(main).receiveResult(edit.intent, 3, shadowOf(editor).getResultIntent());
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.mRadioGroup_content);
        assertEquals(1, tabs.getChildCount());
    }

    @Test
    public void theContractShowsItsAttachmentsAndANoteSavedOnOneReloadsThem() throws Exception {
        // finddetail is needed for the detail screen to open; attachlist supplies one attachment,
        // whose creator and notes show on the attachment screen.
        app.reply("/app/contract/finddetail", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"contractdesc\":\"Wiring 2026\"}]}");
        app.reply("/app/contract/attachlist", "{\"code\":\"2\",\"datas\":[{\"uuid\":\"A1\",\"attachname\":\"signed.pdf\","
                + "\"creatname\":\"Ann Lee\",\"notes\":\"first copy\",\"attachpath\":\"/files/signed.pdf\"}]}");
        app.reply("/app/contract/saveattach", "{\"code\":\"0\"}");
        app.logIn();
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
                new Intent().putExtra("contractid", "K1")).setup().get();
        // The attachment list is requested for the contract in the intent extra.
        assertEquals("K1", app.query(app.await("/app/contract/attachlist", 1)).get("contractid"));
        List<TextView> shown = texts(detail.getWindow().getDecorView());

        find(shown, "signed.pdf").performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        ContractAttachDetailActivity attachment = Robolectric.buildActivity(ContractAttachDetailActivity.class, open).setup().get();
        assertEquals("Ann Lee", ((TextView) attachment.findViewById(R.id.tv_creatname)).getText().toString());
        EditText note = (EditText) attachment.findViewById(R.id.et_comment);
        assertEquals("first copy", note.getText().toString());

        note.setText("second copy");
        ((ViewGroup) attachment.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();
        Map<String, String> form = app.form(app.await("/app/contract/saveattach", 1));
        assertEquals("A1", form.get("uuid"));
        assertEquals("K1", form.get("contractid"));
        assertEquals("second copy", form.get("note"));
        // After the save, a second attachlist request shows that the list reloads.
        app.await("/app/contract/attachlist", 2);
    }

    /** The contract's pages: its fields with labels, its products and its other fields; a change reloads the page shown. */
    @Test
    public void theContractsPagesShowItsFieldsProductsAndOtherFieldsAndAChangeReloadsThePageShown() throws Exception {
        // The detail reply has no proj, so the Project line below ends empty; its optional field
        // shows its valuedesc "North", not its value "N".
        app.reply("/app/contract/finddetail", "{\"code\":\"2\",\"datas\":[{\"contractid\":\"K1\",\"contractno\":\"C-001\","
                + "\"contractdesc\":\"Wiring 2026\",\"custname\":\"Acme\",\"orgamt\":\"1200\",\"currency\":\"USD\","
                + "\"optionalfields\":[{\"desc\":\"Region\",\"value\":\"N\",\"valuedesc\":\"North\"}]}]}");
        app.reply("/app/contract/productlist", "{\"code\":\"2\",\"datas\":[{\"prodname\":\"Cable\",\"number\":\"40\",\"orgamt\":\"800\"}]}");
        app.logIn();
        ContractDetailActivity detail = Robolectric.buildActivity(ContractDetailActivity.class,
                new Intent().putExtra("contractid", "K1")).setup().get();
        assertEquals("K1", app.query(app.await("/app/contract/finddetail", 1)).get("contractid"));
        // Page 0 lists its fields as "Label: value" lines; labels and order come from the screen,
        // not from the key order of the reply.
        assertEquals("[Contract No.: C-001, Description: Wiring 2026, Customer: Acme, Currency: USD, Total Contract Amount: 1200, Project: ]",
                page(detail, 0).toString());
        assertEquals("K1", app.query(app.await("/app/contract/productlist", 1)).get("contractid"));
        // Each product row joins prodname, number and orgamt with two spaces.
        assertEquals("[Cable  40  800]", page(detail, 1).toString());

        detail.findViewById(R.id.contract_tab_product).performClick();
        TestServer.idle(200);
        // finddetail requests are counted after the products tab is shown, so the broadcast can be
        // checked to reload only that page.
        int details = app.sent("/app/contract/finddetail").size();
        detail.sendBroadcast(new Intent("CONTRACTSTARTACTIVITY_STRATHOLDON"));
        app.await("/app/contract/productlist", 2);
        assertEquals(details, app.sent("/app/contract/finddetail").size());

        detail.findViewById(R.id.contract_tab_fields).performClick();
        // until polls, because the fields page may not have its view or data yet.
        TestServer.until(() -> page(detail, 2).contains("Region: North"));
    }

    /** The lines of the contract's page shown at the index. */
    private static List<String> page(ContractDetailActivity detail, int index) {
        ViewPager pager = (ViewPager) detail.findViewById(R.id.contract_detail_pager);
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        List<String> lines = new ArrayList<String>();
        ListView list = view == null ? null : (ListView) view.findViewById(R.id.crm_plain_list);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            lines.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return lines;
    }

    /** A finger's tap on the view, a child of the list. */
    private static void tap(RecyclerView list, View child) {
        long now = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to the RecyclerView, which matches the coordinates the
        // list's own touch events use; the point is the child's centre.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down event at the same point, which reads as a tap
        // and not a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Walks the view tree depth first and collects every TextView, including EditTexts and
     * Buttons, in layout order.
     */
    private static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<TextView>();
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Used only to list every text in the failure message of find.
     */
    private static List<String> names(List<TextView> views) {
        List<String> out = new ArrayList<String>();
        for (TextView view : views) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /**
     * Returns the first view in tree order whose text matches exactly, and fails the test with all
     * the texts when none does.
     */
    private static TextView find(List<TextView> views, String text) {
        for (TextView view : views) {
            if (text.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no " + text + " in " + names(views));
    }
}
