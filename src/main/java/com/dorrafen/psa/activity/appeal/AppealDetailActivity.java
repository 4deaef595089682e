package com.dorrafen.psa.activity.appeal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.List;

/**
 * One appeal (extra "grieid"), read-only: the fields of DETAIL_PATH, and its approval trail
 * (AppealApi.loadApproveTrail) behind the nav bar's trail button.
 */
public class AppealDetailActivity extends PlainDetailActivity {

	public static final String DETAIL_PATH = "/app/grie/finddetail";

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1028 && msg.obj != null) {
				DialogHelper.getInstance().showApproveTrail((List<Approve_TrailBean>) msg.obj, AppealDetailActivity.this);
			}
		}
	};

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[] { "grieid", extra("grieid") };
	}

	@Override
	protected int getTitleRes() {
		return R.string.area_leave_appeal_title;
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		super.initTitle(navBarLayout);
		navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = UrlBuilder.getInstance().buildUrl(AppealDetailActivity.this, BaseParseData.TRAIL_URL, "docid", extra("grieid"));
				AppealApi.getInstance().loadApproveTrail(handler, url, AppealDetailActivity.this);
			}
		});
	}
}
