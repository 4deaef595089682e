package com.dorrafen.psa.activity.apply_errands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.github.clans.fab.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutworkRequestTest {

    private TestServer app;

    @Before
    public void signIn() throws Exception {
        app = new TestServer(TestServer.login("\"wfflag\":\"0\",\"swmultcurn\":\"0\",\"funtcurr\":\"USD\""));
        app.logIn();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private static String field(String multipart, String name) {
        int at = multipart.indexOf("name=\"" + name + "\"");
        assertTrue(name + " not sent", at >= 0);
        int start = multipart.indexOf("\r\n\r\n", at) + 4;
        return multipart.substring(start, multipart.indexOf("\r\n", start));
    }

    @Test
    public void aNewFieldWorkRequestIsSavedWithItsReasonCostAndDates() throws Exception {
        app.reply("/app/ow/save", "{\"code\":\"0\"}");
        Apply_Errand_Activity list = Robolectric.buildActivity(Apply_Errand_Activity.class).setup().get();
        ViewGroup menu = (ViewGroup) list.findViewById(R.id.fam_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        Intent create = TestServer.next(list);

        Apply_Errand_DetailActivity form = Robolectric.buildActivity(Apply_Errand_DetailActivity.class, create).setup().get();
        TestServer.idle(200);
        ((EditText) form.findViewById(R.id.et_nt_content)).setText("Client visit");
        ((EditText) form.findViewById(R.id.ed_expect_content)).setText("25");
        form.findViewById(R.id.ll_relateproj).performClick(); // not tied to a project
        ViewGroup bar = (ViewGroup) form.findViewById(R.id.ll_bottombutton);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((SpinnerPopTypeBean) bar.getChildAt(i).getTag()).getMarkId() == 28) {
                bar.getChildAt(i).performClick();
            }
        }

        RecordedRequest save = app.take("/app/ow/save");
        assertNotNull("the request was not saved", save);
        String body = save.getBody().readUtf8();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("Client visit", field(body, "reason"));
        assertEquals("25", field(body, "extcost"));
        assertEquals(today, field(body, "bdate"));
        assertEquals(today, field(body, "edate"));
        assertEquals("", field(body, "reqid"));
        assertEquals("E01", field(body, "docemp"));
        TestServer.idle(200);
        assertTrue("a saved request closes the form", form.isFinishing());
    }
}
