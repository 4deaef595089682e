/*
 * Tests the contact screens against a MockWebServer: the contact list with its phone dial, a
 * contact's details, the contact's follow-ups with attachment download, and a pushed follow-up.
 * logIn stores the server's "/psa" address as the login URL and writes a session with token T-1.
 * One dispatcher answers every request by path prefix and falls back to the contact list. Each
 * test starts a screen, takes the request it sent, and then polls the main looper until the reply
 * has been rendered.
 */
package com.dorrafen.psa.activity.contant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.psa.TestServer;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;
import com.dorrafen.psa.tool.push.PushIntentRouter;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class C_Activity_ContantMainShowTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server.
     */
    private final MockWebServer server = new MockWebServer();

    @Before
    public void logIn() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // On a device the public folders (Download) lie under the external storage root, as here.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        // The specific paths are checked before the fallback. Any path not matched here, the
        // contact list included, gets the two contacts.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/psa" + C_Activity_ContantTrackList.LIST_PATH)) {
                    return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"week\":\"Thu\",\"date\":\"2024-05-02\","
                            + "\"timeStyle\":\"10:30\",\"followname\":\"Ann Lee\",\"typeValue\":\"Visit\",\"notes\":\"Talked pricing\","
                            + "\"contactname\":\"Mia Wong\",\"compname\":\"Harbour Ltd\",\"attachurl\":\"files/quote.pdf\",\"type\":\"2\"}]}");
                }
                if (request.getPath().startsWith("/psa" + C_Activity_TrackRecord.DETAIL_PATH)) {
                    return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"notes\":\"Sent the quote\",\"followname\":\"Ann Lee\"}]}");
                }
                // The follow-up's attachurl of "files/quote.pdf" is fetched beneath the "/psa"
                // base.
                if (request.getPath().startsWith("/psa/files/quote.pdf")) {
                    return new MockResponse().setBody("quote text");
                }
                if (request.getPath().startsWith("/psa" + C_Activity_ContantShow.DETAIL_PATH)) {
                    return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"contactname\":\"Mia Wong\",\"email\":\"mia@example.test\"}]}");
                }
                // The first contact, Bo Chan, has an empty phone number. The second, Mia Wong, is
                // the one whose phone number the first test dials.
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"contactid\":\"C3\",\"contactname\":\"Bo Chan\","
                        + "\"compname\":\"Acme\",\"mobilephone\":\"\"},{\"contactid\":\"C7\",\"contactname\":\"Mia Wong\","
                        + "\"compname\":\"Harbour Ltd\",\"mobilephone\":\"5550107\"}]}");
            }
        });
        // The server must be started before server.url is called below.
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        // The same value is used as both the key and the name when storing the base URL.
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        // The stored token T-1 is what the list request is later asserted to carry.
        info.writeCooki(RuntimeEnvironment.getApplication(), info, "0");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theListShowsTheContactsAndATappedOneOpensWithItsDetailsAndPhoneDials() throws Exception {
        C_Activity_ContantMainShow list = Robolectric.buildActivity(C_Activity_ContantMainShow.class,
                new Intent(RuntimeEnvironment.getApplication(), C_Activity_ContantMainShow.class)).setup().get();
        // The list request must arrive within 10 seconds, or takeRequest returns null and the next
        // line throws.
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + C_Activity_ContantMainShow.LIST_PATH, url.encodedPath());
        assertEquals("T-1", url.queryParameter("token"));
        ListView listView = (ListView) list.findViewById(R.id.other_plain_list);
        // The loop polls at most 400 times with a 25 ms sleep each, roughly 10 seconds, until both
        // contacts are in the adapter.
        for (int i = 0; i < 400 && listView.getAdapter().getCount() < 2; i++) {
            idle();
        }
        // Passing null as the convert view makes the adapter build a fresh row for position 1, Mia
        // Wong.
        View row = listView.getAdapter().getView(1, null, listView);
        assertEquals("Mia Wong", ((TextView) row.findViewById(R.id.tv_all_name)).getText().toString());
        assertEquals("Harbour Ltd", ((TextView) row.findViewById(R.id.tv_compname)).getText().toString());

        row.findViewById(R.id.iv_phone).performClick();
        Intent dial = shadowOf(list).getNextStartedActivity();
        // The phone icon opens the dialer with the number filled in rather than placing a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550107", dial.getDataString());

        listView.performItemClick(row, 1, 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(C_Activity_ContantShow.class.getName(), open.getComponent().getClassName());
        // Tapping the row passes its contactid, C7, to the detail screen.
        assertEquals("C7", open.getStringExtra("contactid"));

        C_Activity_ContantShow show = Robolectric.buildActivity(C_Activity_ContantShow.class, open).setup().get();
        url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + C_Activity_ContantShow.DETAIL_PATH, url.encodedPath());
        assertEquals("C7", url.queryParameter("contactid"));
        StringBuilder texts = new StringBuilder();
        // The text is rebuilt on every round, because the views change as the reply is rendered.
        for (int i = 0; i < 400 && texts.indexOf("mia@example.test") < 0; i++) {
            idle();
            texts.setLength(0);
            collect(show.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.indexOf("email: mia@example.test") >= 0);
    }

    @Test
    public void aContactsFollowUpsListWithTheirAttachmentOpened() throws Exception {
        Intent contact = new Intent(RuntimeEnvironment.getApplication(), C_Activity_ContantShow.class);
        contact.putExtra("contactid", "C7");
        C_Activity_ContantShow show = Robolectric.buildActivity(C_Activity_ContantShow.class, contact).setup().get();
        assertEquals("/psa" + C_Activity_ContantShow.DETAIL_PATH, server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        // The follow-up button is found by its label text, as given by ResourceCache.
        View button = TestServer.withText(show.getWindow().getDecorView(), ResourceCache.getInstance(show).getLabel(R.string.communication_record_omit)).get(0);
        button.performClick();
        Intent open = shadowOf(show).getNextStartedActivity();
        assertEquals(C_Activity_ContantTrackList.class.getName(), open.getComponent().getClassName());

        C_Activity_ContantTrackList tracks = Robolectric.buildActivity(C_Activity_ContantTrackList.class, open).setup().get();
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + C_Activity_ContantTrackList.LIST_PATH, url.encodedPath());
        // The contactid C7 is carried from the detail screen's intent into the follow-up list
        // request.
        assertEquals("C7", url.queryParameter("contactid"));
        ListView listView = (ListView) tracks.findViewById(R.id.other_plain_list);
        for (int i = 0; i < 400 && listView.getAdapter().getCount() < 1; i++) {
            idle();
        }
        View row = listView.getAdapter().getView(0, null, listView);
        // The title joins followname and typeValue with ">". The company name is shown as "
        // (Harbour Ltd)", with a leading space and parentheses.
        assertEquals("Ann Lee>Visit", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Talked pricing", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(" (Harbour Ltd)", ((TextView) row.findViewById(R.id.tv_compname)).getText().toString());

        // Tapping the attachment downloads the file first, which is why logIn resets FileProvider
        // and points the public folders at external storage.
        row.findViewById(R.id.img_attach).performClick();
        assertEquals("/psa/files/quote.pdf", server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl().encodedPath());
        Intent viewer = null;
        // The viewer intent is started only after the download finishes, so the test polls for it
        // the same way it polls for replies.
        for (int i = 0; i < 400 && viewer == null; i++) {
            idle();
            viewer = shadowOf(tracks).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getDataString(), viewer.getDataString().endsWith("/quote.pdf"));
    }

    @Test
    public void aPushedFollowUpOpensWithItsDetails() throws Exception {
        // The follow-up push is routed by the same router as the approval pushes, with TR3 as its
        // id.
        Intent push = PushIntentRouter.getInstance().createIntent(RuntimeEnvironment.getApplication(), "TR3", "ADDTRACKREC", "", "", false, null);
        assertEquals(C_Activity_TrackRecord.class.getName(), push.getComponent().getClassName());
        C_Activity_TrackRecord record = Robolectric.buildActivity(C_Activity_TrackRecord.class, push).setup().get();
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + C_Activity_TrackRecord.DETAIL_PATH, url.encodedPath());
        // The push id is sent as traceid in the follow-up detail query.
        assertEquals("TR3", url.queryParameter("traceid"));
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 400 && texts.indexOf("Sent the quote") < 0; i++) {
            idle();
            texts.setLength(0);
            collect(record.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.indexOf("notes: Sent the quote") >= 0);
    }


    /**
     * The tree is walked depth first and each TextView's text is added on its own line. Buttons
     * and edit fields are TextView subclasses, so their text is collected too.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static void idle() throws InterruptedException {
        // Running the main looper delivers tasks that have already been posted. The sleep then
        // gives background request threads time to post their results before the next round.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(25);
    }
}
