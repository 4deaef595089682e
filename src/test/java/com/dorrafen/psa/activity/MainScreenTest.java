/*
 * Robolectric tests of MainActivity1 and the screens it starts, run against a TestServer that
 * returns canned JSON by path. Each test builds the server, logs in with app.logIn(), opens the
 * main screen through open() and then taps views. It checks the requests the server recorded, the
 * fragment in main_content, stored data or the next intent started. The @After hook stops the
 * server the test created.
 */
package com.dorrafen.psa.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.announcement.Announcement_DetailActivity;
import com.dorrafen.psa.activity.crm.contract.PickWorkmateActivity;
import com.dorrafen.psa.activity.me.MyInvoiceActivity;
import com.dorrafen.psa.activity.me.MeUserActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.fragment.MeFragment;
import com.dorrafen.psa.home.active2.ActiveFragment;
import com.dorrafen.psa.home.active2.NewsListFragment;
import com.dorrafen.psa.home.activity.HomeAddModelActivity;
import com.dorrafen.psa.home.activity.RecordActivity;
import com.dorrafen.psa.phonebook.PhoneBookDao;
import com.dorrafen.psa.tool.BankInfoLoader;
import com.hyphenate.easemodel.SortModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: the start-up load, its tabs, back twice, a push for the news tab, the news and Me tabs' rows, the active tab's up and delete taps, the news records, the module picker, a new chat group's members. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every test must assign this before anything can fail, because stop() calls it
     * unconditionally.
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /**
     * setup() runs the activity through create, start and resume. The 300 ms idle then lets the
     * start-up requests and their callbacks finish before the test acts.
     */
    private MainActivity1 open(Intent intent) throws Exception {
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class, intent).setup().get();
        TestServer.idle(300);
        return main;
    }

    /**
     * The fragment currently in main_content, the container the tabs swap.
     */
    private Fragment shown(MainActivity1 main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    @Test
    public void theStartLoadsTheUserEachTabOpensAndBackTwiceLeaves() throws Exception {
        app = new TestServer().reply("/app/me/info", "{\"code\":\"2\",\"datas\":[{\"username\":\"Ann Lee\",\"projdesc\":\"Bridge\"}]}");
        MainActivity1 main = open(app.logIn());
        // await(path, 1) waits for the first request to that path, and query parses its query
        // string into a map.
        Map<String, String> info = app.query(app.await("/app/me/info", 1));
        assertEquals("T-1", info.get("token"));
        assertEquals("E01", info.get("docemp"));
        // The reply's user name is saved to the "config" preferences inside a callback, so the
        // test polls until it appears.
        TestServer.until(() -> "Ann Lee".equals(main.getSharedPreferences("config", Context.MODE_MULTI_PROCESS).getString("username", "")));

        main.findViewById(R.id.chats_layout).performClick();
        TestServer.idle(100);
        assertTrue(shown(main) instanceof ActiveFragment);
        main.findViewById(R.id.me_layout).performClick();
        TestServer.idle(100);
        assertTrue(shown(main) instanceof MeFragment);
        main.findViewById(R.id.home_layout).performClick();
        TestServer.idle(100);
        // The home tab is checked by its home_modules view being present rather than by a fragment
        // type.
        assertTrue(main.findViewById(R.id.home_modules) != null);

        // The first back press must leave the activity running; only the second one finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPushForTheNewsTabOpensItAndItsAnnouncementOpensByItsId() throws Exception {
        app = new TestServer().reply("/app/news/allmsg",
                "{\"code\":\"2\",\"datas\":[{\"msg\":[{\"msgid\":\"M7\",\"msgsubject\":\"Office closed\",\"title\":\"Office closed\"}]}]}");
        Intent push = app.logIn();
        // With NEWSJUMP set, the main screen starts on the active tab, as the next assertion
        // checks.
        push.putExtra("NEWSJUMP", true);
        MainActivity1 main = open(push);
        assertTrue(shown(main) instanceof ActiveFragment);

        app.await("/app/news/allmsg", 1);
        // find walks the whole window depth-first. The first ll_click it reaches is the row built
        // from the single msg entry.
        View row = find(main.getWindow().getDecorView(), R.id.ll_click);
        row.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(Announcement_DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The announcement's id travels to the detail screen as the "msgid" extra.
        assertEquals("M7", detail.getStringExtra("msgid"));
    }

    @Test
    public void aNewsRowOfTypeCaWithAPageOpensTheMainScreen() throws Exception {
        app = new TestServer().reply("/app/news/allmsg", "{\"code\":\"2\",\"datas\":[{\"news\":[{\"newsid\":\"N1\",\"newstitle\":\"Timesheet\","
                + "\"newsdate\":\"2024-05-06\",\"reqid\":\"R1\",\"type\":\"CA\",\"bindto\":\"\",\"ishaspage\":\"1\"}]}]}");
        MainActivity1 main = open(app.logIn());
        main.findViewById(R.id.chats_layout).performClick();
        app.await("/app/news/allmsg", 1);
        View sections = shown(main).getView().findViewById(R.id.recyclerView);
        // The RecyclerView creates and binds its rows only after an explicit measure and layout
        // with a size.
        sections.measure(0, 0);
        sections.layout(0, 0, 1000, 4000); // all sections bound, the news one last
        // Picks the ll_click whose subtree holds the "Timesheet" text, so a click on another
        // section's row cannot satisfy the test.
        find(sections, v -> v.getId() == R.id.ll_click && !TestServer.withText(v, "Timesheet").isEmpty()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName(main, MainActivity1.class), opened.getComponent());
        // The tap starts MainActivity1 again, with NEWSJUMP set to true.
        assertTrue(opened.getBooleanExtra("NEWSJUMP", false));
    }

    /** Quick taps, before the 500 ms reorder: up twice on the last title, then delete on the one it passed; each acts where the row is now. */
    @Test
    public void quickUpAndDeleteTapsOnTheActiveTabActOnTheRowsCurrentPlaces() throws Exception {
        // A single empty object in datas leaves every section without rows.
        app = new TestServer().reply("/app/news/allmsg", "{\"code\":\"2\",\"datas\":[{}]}");
        MainActivity1 main = open(app.logIn());
        main.findViewById(R.id.chats_layout).performClick();
        app.await("/app/news/allmsg", 1);
        RecyclerView sections = (RecyclerView) shown(main).getView().findViewById(R.id.recyclerView);
        TestServer.until(() -> sections.getAdapter().getItemCount() == 4); // notices, to-dos, logs, news, all empty
        sections.measure(0, 0);
        sections.layout(0, 0, 1000, 4000);
        // Views are captured at their first positions; the later taps hit these same views after
        // the rows have moved.
        View news = sections.findViewHolderForAdapterPosition(3).itemView;
        View todo = sections.findViewHolderForAdapterPosition(1).itemView;
        news.findViewById(R.id.iv_up).performClick();
        news.findViewById(R.id.iv_up).performClick();
        // Trace, from notices, to-dos, logs, news: the first up gives notices, to-dos, news, logs.
        // The second gives notices, news, to-dos, logs. Deleting to-dos leaves notices, news,
        // logs, which is the expected saved list.
        todo.findViewById(R.id.iv_del).performClick();
        // 600 ms covers the 500 ms delay before the reordering is applied and saved.
        TestServer.run(600);
        assertEquals(List.of(ActiveFragment.MSG_CODE, ActiveFragment.NEWS_CODE, ActiveFragment.LOG_CODE),
                BankInfoLoader.getList(main, "ACTIVE_SHOWPOSITION_SHOWE01"));
    }

    @Test
    public void theEmptyNewsTabOpensTheRecordsListingEveryNewsItem() throws Exception {
        // Only listall gets a reply here; allmsg falls back to the server's default answer.
        app = new TestServer().reply("/app/news/listall", "{\"code\":\"2\",\"datas\":[{\"newsid\":\"N1\",\"newstitle\":\"Leave approved\","
                + "\"newsdate\":\"2024-05-06\",\"isread\":\"0\",\"iscollection\":\"0\",\"issigndelete\":\"0\"}]}");
        MainActivity1 main = open(app.logIn());
        main.findViewById(R.id.chats_layout).performClick();
        app.await("/app/news/allmsg", 1);
        // linear belongs to the news tab with no rows; tapping it starts RecordActivity.
        shown(main).getView().findViewById(R.id.linear).performClick();
        RecordActivity records = (RecordActivity) app.open(RecordActivity.class, shadowOf(main).getNextStartedActivity());
        app.await("/app/news/listall", 1);
        Fragment list = records.getSupportFragmentManager().findFragmentById(R.id.record_content);
        // The assertion message prints the fragment that was found if it is the wrong type.
        assertTrue(String.valueOf(list), list instanceof NewsListFragment);
        RecyclerView rows = (RecyclerView) list.getView().findViewById(R.id.recyclerView);
        // Polls because the rows arrive in a callback after the request.
        TestServer.until(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Exactly one view in the list must show the loaded title.
        assertEquals(1, TestServer.withText(rows, "Leave approved").size());
    }

    @Test
    public void theMeTabOpensTheProfileWhoseSaveSendsTheSignatureAndTheInvoiceDetails() throws Exception {
        // The company info reply is held back 500 ms so the invoice screen is laid out before it
        // arrives.
        app = new TestServer().replyAfter(500, "/app/me/companyinfo",
                "{\"code\":\"2\",\"datas\":[{\"companyname\":\"Dorrafen Ltd\",\"taxno\":\"TX-9\"}]}");
        MainActivity1 main = open(app.logIn());
        main.findViewById(R.id.me_layout).performClick();
        TestServer.idle(100);

        main.findViewById(R.id.me_profile).performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(MeUserActivity.class.getName(), profile.getComponent().getClassName());
        MeUserActivity me = Robolectric.buildActivity(MeUserActivity.class, profile).setup().get();
        ((EditText) me.findViewById(R.id.et_qianming_commounts)).setText("Hello");
        done(me);
        // form parses the POST body of the save request; the edited text must arrive as its
        // signature field.
        assertEquals("Hello", app.form(app.await("/app/me/setupsave", 1)).get("signature"));

        main.findViewById(R.id.me_invoice).performClick();
        Intent invoice = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInvoiceActivity.class.getName(), invoice.getComponent().getClassName());
        MyInvoiceActivity details = Robolectric.buildActivity(MyInvoiceActivity.class, invoice).setup().get();
        TestServer.run(100); // laid out before the reply comes
        app.await("/app/me/companyinfo", 1);
        // The picture is drawn only after the reply, so the test polls for its drawable before
        // reading the text fields.
        TestServer.until(() -> ((ImageView) details.findViewById(R.id.picture)).getDrawable() != null);
        assertEquals("Dorrafen Ltd", ((TextView) details.findViewById(R.id.tv_companyname)).getText().toString());
        assertEquals("TX-9", ((TextView) details.findViewById(R.id.tv_taxno)).getText().toString());
        ImageView picture = (ImageView) details.findViewById(R.id.picture);
        Bitmap drawn = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // The bitmap must be at least 200 by 200 pixels; the message shows the actual size.
        assertTrue(drawn.getWidth() + "x" + drawn.getHeight(), drawn.getWidth() >= 200 && drawn.getHeight() >= 200);
        picture.performClick();
        // Tapping the picture starts ImageActivity.
        assertEquals(ImageActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewChatGroupGetsTheTappedColleaguesListedByLetterWithTheirDepartment() throws Exception {
        app = new TestServer();
        MainActivity1 main = open(app.logIn());
        List<SortModel> book = new ArrayList<>();
        book.add(person("E09", "Zoe King", "Sales"));
        book.add(person("E05", "Bob Hart", "Finance"));
        // Two colleagues are written straight into the phone book store, not in name order, so the
        // picker's sorting shows in its first row.
        new PhoneBookDao(main).insertAll(book);
        main.findViewById(R.id.telephone_message_ll).performClick();
        TestServer.idle(100);
        // On the messages tab this title button starts the colleague picker; the module-picker
        // test uses the same id on the home tab.
        main.findViewById(R.id.title_bar_layout2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PickWorkmateActivity.class.getName(), intent.getComponent().getClassName());

        PickWorkmateActivity pick = Robolectric.buildActivity(PickWorkmateActivity.class, intent).setup().get();
        ListView list = (ListView) pick.findViewById(R.id.crm_plain_list);
        View first = list.getAdapter().getView(0, null, list);
        // The first row is the colleague whose name starts with B, shown with the department in
        // parentheses, and its letter header reads "B".
        assertEquals("Bob Hart ( Finance )", ((TextView) first.findViewById(R.id.title_calendar_team)).getText().toString());
        assertEquals("B", ((TextView) first.findViewById(R.id.catalog_calendar_team)).getText().toString());

        final List<String> added = new ArrayList<>();
        // The receiver is registered on the main activity to catch the TUIKIT_GROUP_ADD broadcast
        // and collect its "employees" list.
        main.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent broadcast) {
                added.addAll(broadcast.getStringArrayListExtra("employees"));
            }
        }, new IntentFilter("TUIKIT_GROUP_ADD"));
        list.performItemClick(first, 1, 1);
        list.performItemClick(first, 1, 1);
        // Position 1 is tapped twice and position 0 once. The expected result holds only the
        // position-0 colleague, so a second tap must undo the first.
        list.performItemClick(first, 0, 0);
        done(pick);
        TestServer.idle(100);
        assertEquals(List.of("E05"), added);
    }

    @Test
    public void theModulePickerKeepsTheCheckedModulesOnTheHomeTab() throws Exception {
        app = new TestServer();
        MainActivity1 main = open(app.logIn());
        main.findViewById(R.id.title_bar_layout2).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeAddModelActivity.class.getName(), intent.getComponent().getClassName());
        HomeAddModelActivity picker = Robolectric.buildActivity(HomeAddModelActivity.class, intent).setup().get();
        ViewGroup boxes = (ViewGroup) picker.findViewById(R.id.home_add_list);
        // The label of the second box is remembered, and the loop then leaves only that box
        // checked.
        String kept = ((CheckBox) boxes.getChildAt(1)).getText().toString();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((CheckBox) boxes.getChildAt(i)).setChecked(i == 1);
        }
        picker.findViewById(R.id.home_add_save).performClick();
        assertTrue(picker.isFinishing());

        // Switching back to tab 0 rebuilds the home modules from the saved choice.
        main.switchTab(0);
        TestServer.idle(100);
        ViewGroup modules = (ViewGroup) main.findViewById(R.id.home_modules);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < modules.getChildCount(); i++) {
            shown.add(((TextView) modules.getChildAt(i)).getText().toString());
        }
        // home_modules must end with exactly two entries, one of them the kept label.
        assertTrue(shown.toString(), shown.contains(kept) && shown.size() == 2);
    }

    private static SortModel person(String id, String name, String department) {
        SortModel model = new SortModel();
        model.setEmployee(id);
        model.setEmpname(name);
        model.setDepartment(department);
        model.setStatus("1");
        return model;
    }

    /** Taps the title bar's done button. */
    private static void done(android.app.Activity activity) {
        String label = ResourceCache.getInstance(activity).getLabel(R.string.done);
        assertTrue(find(activity.getWindow().getDecorView(), v -> v instanceof TextView
                && label.equals(((TextView) v).getText().toString())).performClick());
    }

    private static View find(View view, int id) {
        return find(view, v -> v.getId() == id);
    }

    /**
     * Depth-first, pre-order: the root is tested first, then each child subtree in order. Returns
     * null if nothing matches.
     */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
