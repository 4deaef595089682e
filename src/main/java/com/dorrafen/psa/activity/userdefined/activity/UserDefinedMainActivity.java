package com.dorrafen.psa.activity.userdefined.activity;

import android.app.Activity;
import android.content.Intent;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.DocApproveListActivity;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.userdefined.model.UserDefinedMainModel;

/**
 * The documents of one user-defined (custom OA) approval type awaiting the user's approval
 * (LIST_PATH with the type code as oatype), each shown by UserDefinedDetailActivity; batch approve
 * and reject as in DocApproveListActivity. Opened for every type code the approve-all hub does not
 * know.
 */
public class UserDefinedMainActivity extends DocApproveListActivity {
	public static final String LIST_PATH = "/app/oacustom/tdllist";

	/**
	 * oatype chooses which type's documents are listed. oaname only sets the title.
	 */
	public static void start(Activity activity, String oatype, String oaname) {
		Intent intent = new Intent(activity, UserDefinedMainActivity.class);
		intent.putExtra("oatype", oatype);
		intent.putExtra("oaname", oaname);
		activity.startActivity(intent);
	}

	@Override
	protected ApproveListController createController() {
		String oatype = getIntent().getStringExtra("oatype") == null ? "" : getIntent().getStringExtra("oatype");
		// oatype is URI-encoded so that a code with spaces or & stays one query parameter. The
		// same code also goes to the controller as the type.
		return controller(LIST_PATH + "?oatype=" + android.net.Uri.encode(oatype), BatchApproveHelper.userDefinedType,
				UserDefinedMainModel.class, oatype);
	}

	@Override
	protected int getTitleRes() {
		return R.string.home_naviga_name3;
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		// The type's own name replaces the default title only when oaname is non-empty.
		super.initTitle(navbar);
		String name = getIntent().getStringExtra("oaname");
		if (name != null && name.length() > 0) {
			navBarLayout.setTitle(name);
		}
	}
}
