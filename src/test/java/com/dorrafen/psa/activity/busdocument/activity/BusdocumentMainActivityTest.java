/*
 * Robolectric tests of the business-document browser, both the module screen and its share-target
 * variant, against a MockWebServer that answers by the suffix of each request path. The server
 * offers one folder, "Contracts", holding one file, plan.pdf, and accepts uploads. List requests
 * are recorded in lists and upload or download requests in files, both in arrival order, so tests
 * find a given request by its index. Before each test, the cached FileProvider roots and the
 * MqttManager instance are cleared, and the server's /psa URL is stored as the login URL.
 * openFolder brings a screen to the opened folder, and waitFor polls the RecyclerView until a
 * given name shows.
 */
package com.dorrafen.psa.activity.busdocument.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.PublicTakePhotoActivity;
import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.config.CookieTool;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BusdocumentMainActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh server and
     * fresh record lists.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * URLs of folder-list and file-list requests in order: index 0 is the first folder list, 1 the
     * file list after tapping the folder, and 2 the list loaded after that.
     */
    private final List<HttpUrl> lists = new ArrayList<>();
    /**
     * Requests to the upload endpoint and downloads of files/plan.pdf, kept whole so tests can
     * read their multipart bodies.
     */
    private final List<RecordedRequest> files = new ArrayList<>();
    /**
     * Body of the autologin reply; the dispatcher reads this field each time that request arrives.
     */
    private String login;

    @Before
    public void start() throws Exception {
        // Done before any activity is built, so the provider reads its roots from this test's app.
        forgetFileProviderRoots();
        // MqttManager keeps the context of the first app it saw; each test has an app of its own.
        java.lang.reflect.Field manager = com.dorrafen.psa.mqtt.manager.MqttManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        // Reflection sets the private static field to null, so the next use builds a manager for
        // the current app.
        manager.set(null, null);
        // The login reply of the app's tests: every display setting on.
        login = TestServer.LOGIN;
        // The dispatcher runs off the main thread and matches on path suffixes, so the /psa prefix
        // of the stored base URL plays no part; the checks run in order and the first match
        // answers.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/app/sys/autologin")) {
                    return new MockResponse().setBody(login);
                }
                if (path.endsWith(BusdocumentConstants.FOLDER_LIST_URL)) {
                    lists.add(request.getRequestUrl());
                    // One folder, uuid F1, of type proj, with isuploadfile set to "1"; the upload
                    // test relies on it as a folder that takes files.
                    return new MockResponse().setBody("{\"code\":\"2\",\"total\":1,\"datas\":[{\"uuid\":\"F1\",\"foldertype\":\"proj\","
                            + "\"foldername\":\"Contracts\",\"folderclass\":\"0\",\"isuploadfile\":\"1\"}]}");
                }
                if (path.endsWith(BusdocumentConstants.UPLOAD_URL) || path.endsWith("/files/plan.pdf")) {
                    files.add(request);
                    // A download gets the file text "plan text"; an upload gets code "0".
                    return new MockResponse().setBody(path.endsWith("/files/plan.pdf") ? "plan text" : "{\"code\":\"0\"}");
                }
                if (path.endsWith(BusdocumentConstants.FILE_LIST_URL)) {
                    lists.add(request.getRequestUrl());
                    return new MockResponse().setBody("{\"code\":\"2\",\"total\":1,\"datas\":[{\"fileid\":\"D9\",\"filename\":\"plan.pdf\","
                            + "\"filepath\":\"files/plan.pdf\"}]}");
                }
                // Any other path gets code "2" with an empty list.
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[]}");
            }
        });
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        // App requests go to this base URL, which is why the asserted encoded paths start with
        // "/psa".
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBrowserListsTheTopFoldersAndATappedFolderListsItsFiles() throws Exception {
        // visible() attaches the window so the RecyclerView lays out its rows; waitFor reads only
        // attached child views.
        BusdocumentMainActivity screen = Robolectric.buildActivity(BusdocumentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusdocumentMainActivity.class)).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // The list's string form "[Contracts]" proves exactly one row is shown.
        assertEquals("[Contracts]", waitFor(list, "Contracts").toString());
        HttpUrl folders = lists.get(0);
        // The top level is asked for with an empty uuid, starting at offset 0.
        assertEquals("", folders.queryParameter("uuid"));
        assertEquals("0", folders.queryParameter("start"));

        // Row 0 is the folder F1; tapping it asks the server for that folder's files.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(list, "plan.pdf").contains("plan.pdf"));
        // The local name files hides the field of the same name; here it is the URL of the second
        // list request.
        HttpUrl files = lists.get(1);
        assertEquals("/psa" + BusdocumentConstants.FILE_LIST_URL, files.encodedPath());
        assertEquals("F1", files.queryParameter("uuid"));
        // The folder's foldertype from the list reply goes back with the file-list request.
        assertEquals("proj", files.queryParameter("foldertype"));
    }

    /** A tapped file row is downloaded and handed to a viewer. */
    @Test
    public void aTappedFileIsDownloadedAndOpened() throws Exception {
        BusdocumentMainActivity screen = openFolder(BusdocumentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusdocumentMainActivity.class));
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // After openFolder, row 0 is the file plan.pdf.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestServer.until(() -> files.size() == 1);
        assertEquals("/psa/files/plan.pdf", files.get(0).getRequestUrl().encodedPath());
        // A one-element array lets the lambda store the started intent for the assertions after
        // the wait.
        Intent[] viewer = new Intent[1];
        TestServer.until(() -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        // The viewer gets a content URI for the downloaded copy under the provider's external
        // root, at dorrafen/file/plan.pdf.
        assertEquals("content://com.dorrafen.eworkpad.fileProviders/external/dorrafen/file/plan.pdf", viewer[0].getDataString());
    }

    /** In the module, a folder that takes files offers Upload: the picked file is posted to the folder. */
    @Test
    public void theModuleUploadsAPickedFileIntoTheFolder() throws Exception {
        BusdocumentMainActivity screen = openFolder(BusdocumentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusdocumentMainActivity.class));
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // A folder that takes files shows exactly one button in the module's bottom bar.
        assertEquals(1, bar.getChildCount());
        // Each button is a ViewGroup whose first child is the TextView holding its label.
        assertEquals(label(R.string.BusDocument_Upload), ((TextView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0)).getText().toString());
        bar.getChildAt(0).performClick();
        // Upload starts PublicTakePhotoActivity for a result rather than reading a file itself.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PublicTakePhotoActivity.class.getName(), picker.intent.getComponent().getClassName());
        // A real file in the cache directory stands for the picked file, so its bytes can be found
        // in the posted body.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "minutes.txt");
        Files.write(picked.toPath(), "minutes".getBytes("UTF-8"));
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The result carries "sign" set to "1" and the File itself as a Serializable under
        // "pcreturnbitfile".
        bundle.putString("sign", "1");
        bundle.putSerializable("pcreturnbitfile", picked);
        data.putExtras(bundle);
        // Delivering the result opens a confirmation dialog; the upload only starts once its
        // positive button is clicked.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_tip_positive).performClick();

        TestServer.until(() -> files.size() == 1);
        RecordedRequest upload = files.get(0);
        assertEquals("/psa" + BusdocumentConstants.UPLOAD_URL, upload.getRequestUrl().encodedPath());
        // clone() reads a copy of the recorded body buffer, so reading does not drain the
        // original.
        String body = upload.getBody().clone().readUtf8();
        assertEquals("F1", part(body, "uuid"));
        assertEquals("proj", part(body, "foldertype"));
        // The file part is named "file" and keeps the picked file's name.
        assertTrue(body, body.contains("name=\"file\"; filename=\"minutes.txt\"") && body.contains("minutes"));
        // The third list request is the file list loaded again after the upload.
        TestServer.until(() -> lists.size() == 3);
        assertEquals("/psa" + BusdocumentConstants.FILE_LIST_URL, lists.get(2).encodedPath());
    }

    /** Another app's shared file opens the browser, which saves it into the picked folder. */
    @Test
    public void aFileSharedFromAnotherAppIsSavedIntoThePickedFolder() throws Exception {
        // The bytes are written under external storage at the path that the shared URI below names
        // under another app's provider authority; the upload must carry these bytes.
        File shared = new File(Environment.getExternalStorageDirectory(), "Download/plan.pdf");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), "shared plan".getBytes("UTF-8"));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.example.files/external_files/Download/plan.pdf"));
        // Resolution goes through the manifest, so this checks that the share activity is the one
        // declared for ACTION_SEND of application/pdf.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(send, 0);
        assertEquals(BusdocumentMainShareActivity.class.getName(), target.activityInfo.name);

        // The class name makes the intent explicit so Robolectric can build that activity from it.
        send.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        BusdocumentMainShareActivity screen = openFolder(BusdocumentMainShareActivity.class, send);
        ViewGroup bar = (ViewGroup) screen.findViewById(R.id.ll_bottombutton);
        // As a share target the bar has two buttons; the second is Save.
        assertEquals(2, bar.getChildCount());
        assertEquals(label(R.string.save), ((TextView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0)).getText().toString());
        bar.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_tip_positive).performClick();

        TestServer.until(() -> files.size() == 1);
        String body = files.get(0).getBody().clone().readUtf8();
        assertTrue(body, body.contains("filename=\"plan.pdf\"") && body.contains("shared plan"));
        assertEquals("F1", part(body, "uuid"));
        // Polls until the latest dialog's title reads Saved; the null check covers a latest dialog
        // that lacks that title view.
        TestServer.until(() -> {
            TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.upload_tip_title);
            return title != null && label(R.string.BusDocument_Saved).equals(title.getText().toString());
        });
    }

    /** One photo shared as image/jpeg (its URI in EXTRA_STREAM) is the file saved into the picked folder. */
    @Test
    public void aSharedPhotoIsSavedIntoThePickedFolder() throws Exception {
        // Here the shared URI names the app's own provider under its external root, and the bytes
        // sit at the matching DCIM path.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/beach.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "beach photo".getBytes("UTF-8"));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.dorrafen.eworkpad.fileProviders/external/DCIM/beach.jpg"));
        send.setClass(RuntimeEnvironment.getApplication(), BusdocumentMainShareActivity.class);
        BusdocumentMainShareActivity screen = openFolder(BusdocumentMainShareActivity.class, send);
        ((ViewGroup) screen.findViewById(R.id.ll_bottombutton)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_tip_positive).performClick();

        TestServer.until(() -> files.size() == 1);
        String body = files.get(0).getBody().clone().readUtf8();
        assertTrue(body, body.contains("filename=\"beach.jpg\"") && body.contains("beach photo"));
    }

    /** In the module, Back leaves the folder, then closes the browser (it does not start the main screen anew). */
    @Test
    public void backLeavesTheFolderThenClosesTheModule() throws Exception {
        BusdocumentMainActivity screen = openFolder(BusdocumentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusdocumentMainActivity.class));
        // One ACTION_DOWN back event is fed to onKeyDown directly, twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        waitFor((RecyclerView) screen.findViewById(R.id.recyclerView), "Contracts");
        // The first Back goes up from the folder, and the folder list is loaded again as the third
        // list request.
        assertEquals("/psa" + BusdocumentConstants.FOLDER_LIST_URL, lists.get(2).encodedPath());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // At the top level, Back finishes the screen instead of starting another one.
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    /** Opens the browser and the "Contracts" folder, whose files are listed. */
    private <T extends Activity> T openFolder(Class<T> type, Intent intent) throws Exception {
        // The sequence is: build and show the screen, wait for the folder row, tap it, then wait
        // for the file row.
        T screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        waitFor(list, "Contracts");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(list, "plan.pdf");
        return screen;
    }

    /** FileProvider keeps the storage roots of the first test that used it; each test has its own. */
    private static void forgetFileProviderRoots() throws Exception {
        // The support FileProvider keeps parsed path settings in a static map named sCache;
        // clearing it makes them be read again for the current app.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A form field of a multipart body. */
    private static String part(String body, String name) {
        // Matches the name header line, any further header lines, the blank line, then lazily
        // captures the value up to the next CRLF; for example "name=\"uuid\"\r\n\r\nF1\r\n" yields
        // "F1". Only the first match counts, values must fit on one line, and a missing field
        // gives null.
        Matcher m = Pattern.compile("name=\"" + name + "\"\r\n(?:[^\r\n]+\r\n)*\r\n(.*?)\r\n").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String label(int res) {
        // Labels come through ResourceCache, the same source the screens use, so comparisons match
        // the displayed text.
        return ResourceCache.getInstance(RuntimeEnvironment.getApplication()).getLabel(res);
    }

    /**
     * Up to 400 rounds, each draining the main looper, sleeping 25 ms and rereading every attached
     * row's name, which is about 10 seconds in all. The loop stops once text is among the names,
     * and it returns the last snapshot, which may lack text, so callers assert on it.
     */
    private static List<String> waitFor(RecyclerView list, String text) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 400 && !names.contains(text); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            names.clear();
            for (int j = 0; j < list.getChildCount(); j++) {
                names.add(((TextView) list.getChildAt(j).findViewById(R.id.tv_busdoc_name)).getText().toString());
            }
        }
        return names;
    }
}
