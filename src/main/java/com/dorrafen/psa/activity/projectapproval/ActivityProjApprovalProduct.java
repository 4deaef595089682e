package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;

/**
 * The revenue lines (products) of one WBS of a project establishment request: organisation,
 * dates and responsible over the product rows and their revenue, as the presenter loads them in
 * mode REVENUE.
 */
public class ActivityProjApprovalProduct extends ActivityStandardEstimateDetail {

    /**
     * wbsId travels as "parentid", the key the presenter reads the WBS from. The mode is always
     * REVENUE here.
     */
    public static void launch(Context ctx, String reqId, String wbsId, String title) {
        Intent i = new Intent(ctx, ActivityProjApprovalProduct.class);
        i.putExtra("reqid", reqId);
        i.putExtra("parentid", wbsId);
        i.putExtra("title", title);
        i.putExtra("model_flag", ApprovalMode.REVENUE);
        ctx.startActivity(i);
    }

    @Override
    public void initLabels() {
        // The base labels are set first. Then the category and price headers are relabelled as
        // product and revenue total.
        super.initLabels();
        ((TextView) findViewById(R.id.tv_categoryres)).setText(ResourceCache.getInstance(this).getLabel(R.string.product));
        ((TextView) findViewById(R.id.tv_priceres)).setText(ResourceCache.getInstance(this).getLabel(R.string.revenuetotal));
    }
}
