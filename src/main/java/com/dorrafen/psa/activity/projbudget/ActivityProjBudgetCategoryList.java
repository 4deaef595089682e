package com.dorrafen.psa.activity.projbudget;

import android.content.Context;
import android.content.Intent;

import com.dorrafen.psa.activity.projectapproval.ActivityStandardEstimateDetail;
import com.dorrafen.psa.activity.projectapproval.ApprovalMode;

/**
 * The budget categories of one WBS (reqid, parentid the WBS, title): the estimate screen, its
 * presenter asking for the budget category list (mode BUDGET).
 */
public class ActivityProjBudgetCategoryList extends ActivityStandardEstimateDetail {

    public static void launch(Context ctx, String reqId, String parentId, String title) {
        // reqid, parentid and title are passed as given, nulls included.
        Intent i = new Intent(ctx, ActivityProjBudgetCategoryList.class);
        i.putExtra("reqid", reqId);
        i.putExtra("parentid", parentId);
        i.putExtra("title", title);
        // The BUDGET mode makes the estimate screen ask for the budget category list.
        i.putExtra("model_flag", ApprovalMode.BUDGET);
        ctx.startActivity(i);
    }
}
