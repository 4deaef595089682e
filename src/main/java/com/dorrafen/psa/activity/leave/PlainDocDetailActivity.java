package com.dorrafen.psa.activity.leave;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plain form shared by the read-only document screens of cash, repayment and appeals: one GET
 * of a detail path, the first "datas" item shown field by field.
 */
public abstract class PlainDocDetailActivity extends BaseActivity {

	protected TextView detailText;

	/** Server path of the detail, e.g. "/app/cash/finddetail". */
	protected abstract String detailPath();

	/** Query pairs (key, value, ...) read from the extras. */
	protected abstract String[] detailParams();

	protected abstract int titleRes();

	@Override
	protected int getLayoutId() {
		return R.layout.area_leave_plain_detail;
	}

	@Override
	protected boolean registerReceiver() {
		return false;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
	}

	@Override
	protected void Destroy() {
	}

	@Override
	protected void findViewById() {
		detailText = (TextView) findViewById(R.id.area_leave_detail_text);
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		this.navBarLayout = navBarLayout;
		navBarLayout.setTitle(titleRes());
		navBarLayout.setHomeAsUp(this);
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		String url = UrlBuilder.getInstance().buildUrl(this, detailPath(), detailParams());
		AsyncHttpController.getInstance(this).doGet(this, url, 1, true, true, new HaiResponseHandler() {
			@Override
			public void onHaiSuccess(Object jsonObject) {
				JSONObject json = (JSONObject) jsonObject;
				JSONArray datas = json.optJSONArray("datas");
				JSONObject data = datas != null ? datas.optJSONObject(0) : json.optJSONObject("datas");
				showDetail(data);
			}

			@Override
			public void onHaiSuccessOther(Object jsonObject) {
			}
		});
	}

	protected void showDetail(JSONObject data) {
		if (data == null) return;
		StringBuilder sb = new StringBuilder();
		Iterator<String> keys = data.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			Object value = data.opt(key);
			if (value instanceof JSONArray || value instanceof JSONObject) continue;
			String text = String.valueOf(value);
			if (TextUtils.isEmpty(text) || "null".equals(text)) continue;
			sb.append(key).append(": ").append(text).append('\n');
		}
		detailText.setText(sb.toString());
	}

	/** An extra as text, "" when absent. */
	protected String extra(String key) {
		String value = getIntent().getStringExtra(key);
		return value == null ? "" : value;
	}
}
