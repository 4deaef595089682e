/*
 * Exercises the sales-chance card against a server subclass that answers the list and detail paths
 * itself and passes every other path to the parent's dispatch. Each detail request is recorded in
 * details. The count therefore shows when the card has loaded (one) and when a save makes it
 * reload (two). openCard builds the card straight from extras and waits for that first load. The
 * tests then use the progress and quotation tabs, a stage advance through the stage picker, and
 * grading from the bar's more menu. The texts, collect and text helpers turn what rows and views
 * show into strings for the asserts.
 */
package com.dorrafen.psa.activity.crm.chance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.activity.SaleChanceListActivity;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.dialog.SelectCustomerLookupActivity;
import com.dorrafen.psa.dialog.SelectWbsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * The sales-chance module: a chance of the list opens its card, which shows the chance; its tabs
 * (progress with the stages by name and a stage advance, quotations with their lines) and its
 * grading.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesChanceSeedActivityTest {

    /**
     * The list is a CopyOnWriteArrayList because dispatch runs on the mock server's thread while
     * the test thread polls its size and reads its entries.
     */
    private final List<RecordedRequest> details = new CopyOnWriteArrayList<RecordedRequest>();
    /**
     * This field is read on the server thread for every detail request, hence volatile. Its phase
     * 3 is expected to show as the negotiation string, and its amount and currency as "5000.00
     * USD".
     */
    private volatile String detail = "{\"code\":\"2\",\"datas\":[{\"chance\":\"CH9\",\"title\":\"New plant wiring\",\"custid\":\"C1\","
            + "\"custname\":\"Acme Co\",\"preamount\":\"5000.00\",\"than\":\"40\",\"comdate\":\"2026-12-31\",\"resname\":\"\",\"cusmanager\":\"E01\","
            + "\"isvip\":\"0\",\"status\":\"0\",\"currency\":\"USD\",\"editable\":\"1\",\"phase\":\"3\",\"decimal\":\"2\",\"gradingid\":\"A\"}]}";

    /**
     * Paths are matched by prefix, so query strings added by the app still match. Any other path
     * goes to the parent's dispatch.
     */
    private final TestServer app = new TestServer() {
        @Override
        public MockResponse dispatch(RecordedRequest request) {
            String path = request.getPath();
            if (path.startsWith("/psa/app/chance/list")) {
                return new MockResponse().setBody("{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"chance\":\"CH9\","
                        + "\"title\":\"New plant wiring\",\"custname\":\"Acme Co\",\"preamount\":\"5000.00\",\"than\":\"40\","
                        + "\"status\":\"0\",\"editable\":\"1\"}]}");
            }
            if (path.startsWith("/psa/app/chance/finddetail")) {
                // The request is added before the body is returned, so a test polling
                // details.size() sees it as soon as it is served.
                details.add(request);
                return new MockResponse().setBody(detail);
            }
            return super.dispatch(request);
        }
    };

    public SalesChanceSeedActivityTest() throws Exception {
    }

    @After
    public void stop() throws Exception {
        // Shuts down the mock server after each test, releasing its port and thread.
        app.server.shutdown();
    }

    @Test
    public void aChanceOfTheListOpensItsCardWithTheChanceShown() throws Exception {
        app.logIn();
        SaleChanceListActivity list = Robolectric.buildActivity(SaleChanceListActivity.class).setup().get();
        // The fixed idle of 1500 gives the one-row list reply time to reach the adapter before the
        // count is read. A shorter wait could find it empty.
        TestServer.idle(1500);
        ListView rows = (ListView) list.findViewById(R.id.crm_plain_list);
        assertEquals(1, rows.getAdapter().getCount());
        // The row item's string form must contain the title. The same string serves as the failure
        // message, so a mismatch shows what the row held.
        assertTrue(String.valueOf(rows.getAdapter().getItem(0)), String.valueOf(rows.getAdapter().getItem(0)).contains("New plant wiring"));
        rows.performItemClick(null, 0, 0);
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(SalesChanceSeedActivity.class.getName(), card.getComponent().getClassName());

        SalesChanceSeedActivity screen = Robolectric.buildActivity(SalesChanceSeedActivity.class, card).setup().get();
        TestServer.idle(1500);
        // The first recorded detail request must carry the clicked chance's id in its docid
        // parameter.
        assertEquals("CH9", details.get(0).getRequestUrl().queryParameter("docid"));
        assertEquals("New plant wiring", text(screen, R.id.saleschance_titleCard_tv1));
        assertEquals("Acme Co", text(screen, R.id.saleschance_titleCard_tv2));
        assertEquals("5000.00 USD", text(screen, R.id.tv_preamount));
        // Only the day is asserted, so the check holds whatever format the due date is shown in.
        assertTrue(text(screen, R.id.saleschance_titleCard_tv5), text(screen, R.id.saleschance_titleCard_tv5).contains("31"));
        assertEquals(screen.getString(R.string.negotiation), text(screen, R.id.tv_phase));
    }

    @Test
    public void theProgressTabNamesEachStageAndAStageAdvanceIsSavedForTheChance() throws Exception {
        // This one track row is at step 1 with notes, and is expected to render as a stage-name
        // line plus a separate notes line.
        app.reply("/app/chance/trackproess", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"empid\":\"E01\",\"empname\":\"Ann Lee\","
                + "\"date\":\"2026-05-04\",\"time\":\"10:00\",\"step\":\"1\",\"status\":\"0\",\"than\":\"40\",\"notes\":\"Price agreed\"}]}");
        app.reply("/app/chance/savetrack", "{\"code\":\"0\"}");
        SalesChanceSeedActivity card = openCard();
        card.findViewById(R.id.tv_track).performClick();
        // Opening the progress tab must query the track list for the card's chance id.
        assertEquals("CH9", app.await("/app/chance/trackproess", 1).getRequestUrl().queryParameter("chance"));
        List<String> shown = texts((ListView) card.findViewById(R.id.content_listview));
        // The stage name and the employee name are joined by two spaces in one view. The notes
        // come from another view, because texts flattens every TextView of a row.
        assertTrue(shown.toString(), shown.contains("Negotiation  Ann Lee") && shown.contains("Price agreed"));

        card.findViewById(R.id.squtofrg_ll_addNew).performClick();
        ShadowActivity.IntentForResult stages = shadowOf(card).getNextStartedActivityForResult();
        // The card is expected to start the stage picker with request code 291. receiveResult
        // below replays that same intent with the picker's result.
        assertEquals(291, stages.requestCode);
        SelectWbsActivity picker = Robolectric.buildActivity(SelectWbsActivity.class, stages.intent).setup().get();
        ((ListView) picker.findViewById(R.id.select_list)).performItemClick(null, 1, 1);
        // Robolectric does not pass results between built activities by itself, so the picker's
        // result code and intent are handed to the card by hand. The card then starts the stage
        // form.
        shadowOf(card).receiveResult(stages.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(CreateSalesChanceNegotiationActivity.class.getName(), opened.getComponent().getClassName());

        CreateSalesChanceNegotiationActivity stage = Robolectric.buildActivity(CreateSalesChanceNegotiationActivity.class, opened).setup().get();
        ((EditText) stage.findViewById(R.id.crm_stage_notes)).setText("Met the buyer");
        stage.findViewById(R.id.crm_stage_save).performClick();
        Map<String, String> sent = app.fields(app.await("/app/chance/savetrack", 1));
        assertEquals("CH9", sent.get("chance"));
        assertEquals("1", sent.get("wbs"));
        // "40" matches the than value of both the detail and the track row; no chance of success
        // is typed on the stage form.
        assertEquals("40", sent.get("than"));
        assertEquals("Met the buyer", sent.get("notes"));
        TestServer.until(stage::isFinishing);
        // After the save the stage screen finishes and the card fetches its detail again, taking
        // the count from one to two.
        TestServer.until(() -> details.size() == 2);
    }

    @Test
    public void theProgressTabShowsATrackRecordWithoutAChanceOfSuccess() throws Exception {
        // The than value is empty here, to check that a row without a chance of success still
        // shows its notes.
        app.reply("/app/chance/trackproess", "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"empid\":\"E01\",\"empname\":\"Ann Lee\","
                + "\"date\":\"2026-05-04\",\"time\":\"10:00\",\"step\":\"0\",\"status\":\"0\",\"than\":\"\",\"notes\":\"First call\"}]}");
        SalesChanceSeedActivity card = openCard();
        card.findViewById(R.id.tv_track).performClick();
        app.await("/app/chance/trackproess", 1);
        ListView rows = (ListView) card.findViewById(R.id.content_listview);
        // The adapter is set only once the reply is handled, so the test polls until it exists
        // before reading rows.
        TestServer.until(() -> rows.getAdapter() != null);
        assertTrue(texts(rows).toString(), texts(rows).contains("First call"));
    }

    @Test
    public void aQuotationOfTheQuoteTabOpensWithItsHeadAndLines() throws Exception {
        app.reply("/app/chance/quotelist", "{\"code\":\"2\",\"datas\":[{\"quoteid\":\"Q1\",\"quotecode\":\"QT-1\",\"desc\":\"First offer\"}]}");
        app.reply("/app/chance/quotedetail", "{\"code\":\"2\",\"datas\":[{\"quoteid\":\"Q1\",\"desc\":\"First offer\",\"date\":\"2026-05-04\","
                + "\"submittername\":\"Ann Lee\",\"quotetotal\":\"4800.00\",\"currency\":\"USD\",\"decimal\":\"2\",\"notes\":\"Valid 30 days\","
                + "\"info_doc\":[{\"uuid\":\"L1\",\"proddesc\":\"Cable 3x2.5\",\"count\":\"100\",\"realprice\":\"48\"}]}]}");
        SalesChanceSeedActivity card = openCard();
        card.findViewById(R.id.tv_quo).performClick();
        assertEquals("CH9", app.await("/app/chance/quotelist", 1).getRequestUrl().queryParameter("chance"));
        // The quotation tab lives in a fragment. The loop keeps the view of the QuoteFragment
        // among the manager's fragments, and other fragments leave page unchanged.
        View page = null;
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            page = f instanceof QuoteFragment ? f.getView() : page;
        }
        ((ListView) page.findViewById(R.id.crm_plain_list)).performItemClick(null, 0, 0);
        Intent opened = shadowOf(card).getNextStartedActivity();
        // The clicked quotation's id reaches the quote screen as the quoteid extra, and the screen
        // then sends it to the detail path.
        assertEquals("Q1", opened.getStringExtra("quoteid"));

        SalesChanceSquoteInfoActivity quote = Robolectric.buildActivity(SalesChanceSquoteInfoActivity.class, opened).setup().get();
        assertEquals("Q1", app.await("/app/chance/quotedetail", 1).getRequestUrl().queryParameter("quoteid"));
        assertEquals("First offer", text(quote, R.id.sc_quote_desc));
        assertEquals("4800.00 USD", text(quote, R.id.sc_quote_total));
        // Each line's text views are flattened in view order: the price 48 appears as 48.00, then
        // the description, then the count.
        assertEquals("[48.00, Cable 3x2.5, 100]", texts((ListView) quote.findViewById(R.id.sc_quote_lines)).toString());
    }

    @Test
    public void theMoreMenuGradesTheChanceWithTheRatingPicked() throws Exception {
        app.reply("/app/chance/grading", "{\"code\":\"0\"}");
        SalesChanceSeedActivity card = openCard();
        // The rating lookup is saved to the cache before the menu opens, as a JSON array of
        // one-entry id-to-label objects. A is the detail's gradingid, so the grading screen is
        // expected to show A's label, and picker row 1 is the B entry.
        HashMap<String, String> lookups = new HashMap<String, String>();
        lookups.put("rating", "[{\"A\":\"Key account\"},{\"B\":\"Standard\"}]");
        LookupCache.getInstance(card).saveAll(lookups);
        ((ViewGroup) card.navBarLayout.getChildAt(1)).getChildAt(1).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called with item 0, the grading entry, which must start
        // GradingActivity.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent opened = shadowOf(card).getNextStartedActivity();
        assertEquals(GradingActivity.class.getName(), opened.getComponent().getClassName());

        GradingActivity grading = Robolectric.buildActivity(GradingActivity.class, opened).setup().get();
        assertEquals("Key account", text(grading, R.id.grading_cust_tv));
        grading.findViewById(R.id.grading_cust_tv).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(grading).getNextStartedActivityForResult();
        SelectCustomerLookupActivity ratings = Robolectric.buildActivity(SelectCustomerLookupActivity.class, pick.intent).setup().get();
        ((ListView) ratings.findViewById(R.id.select_list)).performItemClick(null, 1, 1);
        // The rating picker's result is handed to the grading screen by hand, as with the stage
        // picker.
        shadowOf(grading).receiveResult(pick.intent, shadowOf(ratings).getResultCode(), shadowOf(ratings).getResultIntent());
        ((EditText) grading.findViewById(R.id.grading_note_et)).setText("Budget approved");
        ((ViewGroup) grading.findViewById(R.id.ll_bottombutton)).getChildAt(0).performClick();

        Map<String, String> sent = app.fields(app.await("/app/chance/grading", 1));
        assertEquals("CH9", sent.get("chance"));
        assertEquals("B", sent.get("gradingid"));
        assertEquals("Budget approved", sent.get("notes"));
        TestServer.until(grading::isFinishing);
        // Saving a grading finishes the screen and makes the card fetch its detail a second time.
        TestServer.until(() -> details.size() == 2);
    }

    /**
     * Stores the session, then builds the card straight from chance, status and editable extras
     * instead of going through the list. It returns once the first detail request has been served
     * and a further idle of 300 has passed, so callers start with the card loaded.
     */
    private SalesChanceSeedActivity openCard() throws Exception {
        app.storeSession();
        SalesChanceSeedActivity card = Robolectric.buildActivity(SalesChanceSeedActivity.class, new Intent()
                .putExtra("chance", "CH9").putExtra("status", "0").putExtra("editable", "1")).setup().get();
        TestServer.until(() -> details.size() == 1);
        TestServer.idle(300);
        return card;
    }

    /**
     * Each row's view is built fresh from the adapter with no convertView, so rows off screen are
     * included. The result is every TextView's text, in row order and then view order.
     */
    private static List<String> texts(ListView list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /**
     * This is a depth-first walk. A TextView, including subclasses such as EditText and
     * CheckedTextView, is taken as a leaf. A ViewGroup is searched in child order, and any other
     * view adds nothing.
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

    private static String text(android.app.Activity screen, int id) {
        // The found view is cast, so the id must name a TextView, or a subclass, on that screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
