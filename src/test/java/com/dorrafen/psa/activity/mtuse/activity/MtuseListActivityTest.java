package com.dorrafen.psa.activity.mtuse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;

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
public class MtuseListActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void logIn() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"code\":\"2\",\"datas\":[{\"reqid\":\"MU-12\",\"desc\":\"Cement for pier 3\","
                        + "\"reqdate\":\"2026-12-01\",\"statusdesc\":\"Draft\"}]}");
            }
        });
        server.start();
        String key = CookieTool.LoginKeys.loginUrlKey;
        CookieTool.putString(RuntimeEnvironment.getApplication(), key, key, server.url("/psa").toString());
        LoginInfo info = new LoginInfo();
        info.setToken("T-1");
        info.setEmpid("E01");
        info.writeCooki(RuntimeEnvironment.getApplication(), info, "0");
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aTappedRequestOpensAsAMaterialUseDocument() throws Exception {
        MtuseListActivity list = Robolectric.buildActivity(MtuseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MtuseListActivity.class)).setup().get();
        HttpUrl url = server.takeRequest(10, TimeUnit.SECONDS).getRequestUrl();
        assertEquals("/psa" + MtuseListActivity.LIST_PATH, url.encodedPath());
        ListView listView = (ListView) list.findViewById(R.id.other_plain_list);
        for (int i = 0; i < 400 && listView.getAdapter().getCount() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("Cement for pier 3", ((TextView) row.findViewById(R.id.other_row_title)).getText().toString());

        listView.performItemClick(row, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MtuseDetailActivity.class.getName(), open.getComponent().getClassName());
        MtuseDetailActivity detail = Robolectric.buildActivity(MtuseDetailActivity.class, open).setup().get();
        String page = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(page, page.contains("uuid=MU-12") && page.contains("oatype=EQMATAPP"));
    }
}
