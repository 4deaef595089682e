package com.dorrafen.psa.activity.busdocument.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.busdocument.BusdocumentConstants;
import com.dorrafen.psa.config.CookieTool;

import java.util.ArrayList;
import java.util.List;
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
public class BusdocumentMainActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final List<HttpUrl> lists = new ArrayList<>();
    private String login;

    @Before
    public void start() throws Exception {
        // MqttManager keeps the context of the first app it saw; each test has an app of its own.
        java.lang.reflect.Field manager = com.dorrafen.psa.mqtt.manager.MqttManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // The login reply of the app's tests: every display setting on.
        login = TestServer.LOGIN;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/app/sys/autologin")) {
                    return new MockResponse().setBody(login);
                }
                if (path.endsWith(BusdocumentConstants.FOLDER_LIST_URL)) {
                    lists.add(request.getRequestUrl());
                    return new MockResponse().setBody("{\"code\":\"2\",\"total\":1,\"datas\":[{\"uuid\":\"F1\",\"foldertype\":\"proj\","
                            + "\"foldername\":\"Contracts\",\"folderclass\":\"0\",\"isuploadfile\":\"1\"}]}");
                }
                if (path.endsWith(BusdocumentConstants.FILE_LIST_URL)) {
                    lists.add(request.getRequestUrl());
                    return new MockResponse().setBody("{\"code\":\"2\",\"total\":1,\"datas\":[{\"fileid\":\"D9\",\"filename\":\"plan.pdf\","
                            + "\"filepath\":\"/files/plan.pdf\"}]}");
                }
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[]}");
            }
        });
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBrowserListsTheTopFoldersAndATappedFolderListsItsFiles() throws Exception {
        BusdocumentMainActivity screen = Robolectric.buildActivity(BusdocumentMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusdocumentMainActivity.class)).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertEquals("[Contracts]", waitFor(list, "Contracts").toString());
        HttpUrl folders = lists.get(0);
        assertEquals("", folders.queryParameter("uuid"));
        assertEquals("0", folders.queryParameter("start"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(waitFor(list, "plan.pdf").contains("plan.pdf"));
        HttpUrl files = lists.get(1);
        assertEquals("/psa" + BusdocumentConstants.FILE_LIST_URL, files.encodedPath());
        assertEquals("F1", files.queryParameter("uuid"));
        assertEquals("proj", files.queryParameter("foldertype"));
    }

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
