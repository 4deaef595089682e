/*
 * Checks the document library screen. The test first clears FileProvider's static cache, then
 * serves a two-document list and one file body, opens the screen, and confirms that the first load
 * starts at offset 0. It checks that a row's text joins the file name, folder and date. It then
 * taps the first row and follows the download, which carries the session token, to the file saved
 * under external storage and the VIEW intent that carries its content URI.
 */
package com.dorrafen.psa.activity.docbase.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocMainListActivityTest {

    private TestServer app;

    @Before
    public void start() throws Exception {
        // FileProvider keeps the storage roots of the first test that used it; each test has its own.
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so reflection must lift access before reading it
        // through a null instance.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // storeSession returns the server, so construction and sign-in chain into one assignment.
        app = new TestServer().storeSession();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The library lists the documents by file name; a tapped one is downloaded and handed to a viewer. */
    @Test
    public void aTappedDocumentIsDownloadedAndOpened() throws Exception {
        app.reply(DocMainListActivity.LIST_PATH, "{\"code\":\"2\",\"total\":2,\"datas\":["
                + "{\"id\":\"D1\",\"filename\":\"guide.pdf\",\"filepath\":\"docs/guide.pdf\",\"foldername\":\"Manuals\",\"submitdate\":\"2024-05-01\"},"
                + "{\"id\":\"D2\",\"filename\":\"plan.doc\",\"filepath\":\"docs/plan.doc\",\"foldername\":\"Plans\",\"submitdate\":\"2024-05-02\"}]}");
        app.reply("/docs/guide.pdf", "guide text");
        DocMainListActivity list = Robolectric.buildActivity(DocMainListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocMainListActivity.class)).setup().get();
        // Paging begins at offset 0.
        assertEquals("0", app.query(app.await(DocMainListActivity.LIST_PATH, 1)).get("start"));
        ListView rows = (ListView) list.findViewById(R.id.other_plain_list);
        TestServer.until(() -> rows.getAdapter().getCount() == 2);
        // Builds the row view from the adapter directly, without waiting for the ListView to lay
        // it out.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("guide.pdf\nManuals  2024-05-01", ((TextView) row.findViewById(R.id.other_row_title)).getText().toString());

        rows.performItemClick(row, 0, 0);
        RecordedRequest download = app.await("/docs/guide.pdf", 1);
        // The download URL carries the token as a query parameter.
        assertEquals("T-1", app.query(download).get("token"));
        Intent[] viewer = new Intent[1];
        // The viewer starts only after the download finishes, so the started intent is polled; the
        // one-slot array lets the lambda hand it back.
        TestServer.until(() -> (viewer[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        // The URI maps the external storage root through FileProvider's external path to
        // dorrafen/file/guide.pdf.
        assertEquals("content://com.dorrafen.eworkpad.fileProviders/external/dorrafen/file/guide.pdf", viewer[0].getDataString());
        File saved = new File(Environment.getExternalStorageDirectory(), "dorrafen/file/guide.pdf");
        // The saved file must hold exactly the served body.
        assertEquals("guide text", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }
}
