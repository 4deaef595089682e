/*
 * Checks that UrlBuilder.buildUrl joins the stored login URL and a path, adds the session fields
 * that LoginInfo.writeCooki stored, and then adds the caller's name/value pairs, each URL-encoded
 * once.
 */
package com.dorrafen.psa.tool;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dorrafen.psa.config.CookieTool;
import com.dorrafen.psa.model.LoginInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    private Context context;

    @Before
    public void logIn() {
        context = RuntimeEnvironment.getApplication();
        String key = CookieTool.LoginKeys.loginUrlKey;
        CookieTool.putString(context, key, key, "https://psa.example.test/psa");
        LoginInfo info = new LoginInfo();
        // The token holds a space and an "&" so the expected URL shows how session values are
        // encoded.
        info.setToken("t 1&x");
        info.setEmpid("E01");
        info.setEntity("ENT");
        info.writeCooki(context, info, "0");
    }

    @Test
    public void urlCarriesTheSessionThatLoginStoredAndEncodesEachValueOnce() {
        // Order is token, docemp, entity, then the caller's pairs. Space becomes +, & becomes %26,
        // = becomes %3D and % becomes %25, each encoded once.
        assertEquals("https://psa.example.test/psa/app/ts/list?token=t+1%26x&docemp=E01&entity=ENT"
                        + "&date=2026-12-01&memo=a+b%26c%3D%25",
                UrlBuilder.getInstance().buildUrl(context, "/app/ts/list", "date", "2026-12-01", "memo", "a b&c=%"));
    }

    @Test
    public void callerValuesReplaceSessionValuesAndFollowAQueryInThePath() {
        // A query already in the path is kept and the rest follow after "&". Passing "token" with
        // null replaces the session token with an empty value.
        assertEquals("https://psa.example.test/psa/app/ca/finddetail?type=10&token=&docemp=E01&entity=ENT",
                UrlBuilder.getInstance().buildUrl(context, "/app/ca/finddetail?type=10", "token", null));
    }
}
