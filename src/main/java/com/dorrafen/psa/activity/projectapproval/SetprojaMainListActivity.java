package com.dorrafen.psa.activity.projectapproval;

import android.content.Intent;
import android.text.TextUtils;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.model.SetprojaMainListModel;
import com.google.gson.Gson;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's project establishment requests (module entry), each row a SetprojaMainListModel
 * opened in SetprojaDetailActivity; "Create" starts a new request at its first step
 * (SetprojaOneActivity). The list loads again when a request's detail reports a change.
 */
public class SetprojaMainListActivity extends PlainListActivity {
	public static final String LIST_PATH = "/app/setproja/list";

	@Override
	protected String getListPath() {
		return LIST_PATH;
	}

	@Override
	protected int getTitleRes() {
		return R.string.projapproval;
	}

	@Override
	protected Intent getCreateIntent() {
		return new Intent(this, SetprojaOneActivity.class);
	}

	@Override
	protected String[] getReloadActions() {
		// The list reloads on this action from a request's detail screen.
		return new String[]{"SETPROJADETAILACTIVITY"};
	}

	@Override
	protected String rowTitle(JSONObject row) {
		return model(row).getPrjname();
	}

	@Override
	protected String rowSubtitle(JSONObject row) {
		SetprojaMainListModel model = model(row);
		List<String> parts = new ArrayList<String>();
		// Empty fields are dropped so no gap is left for them. For example, customer "", template
		// "T", date "D" and status "S" give "T  D  S".
		for (String part : new String[]{model.getCustomer(), model.getPrjtempname(), model.getDate(), model.getStatus()}) {
			if (!TextUtils.isEmpty(part)) {
				parts.add(part);
			}
		}
		return TextUtils.join("  ", parts);
	}

	@Override
	protected void onRowClick(JSONObject row) {
		SetprojaDetailActivity.start(this, null, model(row).getDocid(), "0");
	}

	private static SetprojaMainListModel model(JSONObject row) {
		// Converts the row through its JSON text, so fields map by their JSON names. rowTitle,
		// rowSubtitle and onRowClick each parse the row again.
		return new Gson().fromJson(row.toString(), SetprojaMainListModel.class);
	}
}
