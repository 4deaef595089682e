/*
 * Robolectric test that starts the cash request list against a TestServer holding one pending
 * request, lays the list out by hand so a row view exists, checks the row's amount, description
 * and status label, then checks the intent a tap starts.
 */
package com.dorrafen.psa.activity.cash.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.TestServer;
import com.dorrafen.psa.activity.loan.apply.LoanBaseActivity;
import com.dorrafen.psa.app.ResourceCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's cash requests: each with its amount and status; a tapped one opens the request. */
@RunWith(RobolectricTestRunner.class)
public class CashMainActivityTest {

    /**
     * Assigned in the test with its own scripted reply and stopped in stop().
     */
    private TestServer app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    @Test
    public void aRequestShowsItsAmountAndStatusAndOpensAsTheApplicants() throws Exception {
        // A status of "1" is shown with the overtime_pending label, as asserted below.
        app = new TestServer().storeSession().reply("/app/cash/findlist",
                "{\"code\":\"2\",\"total\":\"1\",\"datas\":[{\"docid\":\"D3\",\"amount\":\"800.00\",\"currency\":\"USD\","
                        + "\"notes\":\"Site trip\",\"status\":\"1\",\"reqdate\":\"2026-12-01\"}]}");
        CashMainActivity list = Robolectric.buildActivity(CashMainActivity.class).setup().get();
        app.await("/app/cash/findlist", 1);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        TestServer.until(() -> rows.getAdapter().getItemCount() == 1);
        // The activity has no visible window, so the RecyclerView is measured and laid out at a
        // fixed 480 by 1600 size; without this, no view holder exists for position 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 1600);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("800.00", ((TextView) row.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("Site trip", ((TextView) row.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(ResourceCache.getInstance(list).getLabel(R.string.overtime_pending),
                ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        row.performClick();
        Intent request = shadowOf(list).getNextStartedActivity();
        assertEquals("D3", request.getStringExtra("docid"));
        // The request opens in apply mode: the extra key "sHOW_VIEW" carries
        // LoanBaseActivity.SHOW_VIEW_APPLY.
        assertEquals(LoanBaseActivity.SHOW_VIEW_APPLY, request.getStringExtra("sHOW_VIEW"));
    }
}
