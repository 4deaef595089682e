package com.dorrafen.psa.activity.projectapproval;

import android.content.Context;
import android.content.Intent;

/**
 * The basic-estimate cost categories of one WBS of a project establishment request: the
 * standard-estimate screen, its presenter asking for the basic estimate (mode BASIC_ESTIMATE).
 */
public class ActivityBasicEstimateDetail extends ActivityStandardEstimateDetail {

    /**
     * mode is sent as the int extra "model_flag". EstimateDetailPresenter falls back to
     * STANDARD_ESTIMATE when that extra is missing.
     */
    public static void launch(Context ctx, String reqId, String parentId, String title, int mode) {
        Intent i = new Intent(ctx, ActivityBasicEstimateDetail.class);
        i.putExtra("reqid", reqId);
        i.putExtra("parentid", parentId);
        i.putExtra("title", title);
        i.putExtra("model_flag", mode);
        ctx.startActivity(i);
    }
}
