/*
 * Shows one appeal through PlainDetailActivity and adds a submit button and a trail button. The
 * first submit sends an empty nextapp. When the handler then gets a list of approvers (913), the
 * user picks one in SelectApproverActivity and the submit is repeated with that approver's id. On
 * 912 the submit button is hidden and the fields are reloaded; error codes open dialogs. Submit
 * replies and the trail list arrive on the same handler.
 */
package com.dorrafen.psa.activity.appeal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.dialog.SelectApproverActivity;
import com.dorrafen.psa.model.Approve_TrailBean;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.model.FailureMsgBean;
import com.dorrafen.psa.model.parsedata.BaseParseData;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * One appeal (extra "grieid"): the fields of DETAIL_PATH, its submit (AppealApi.loadFlowDetails on
 * SUBMIT_PATH: done with the flow's status, or the approvers to pick one from, then sent again
 * with "nextapp"), and its approval trail (AppealApi.loadApproveTrail) behind the nav bar's
 * trail button.
 */
public class AppealDetailActivity extends PlainDetailActivity {

	public static final String DETAIL_PATH = "/app/grie/finddetail";
	public static final String SUBMIT_PATH = "/app/grie/submit";

	/**
	 * Built on the thread that creates the activity, so the dialogs open there; the branches that
	 * cast msg.obj skip a null obj.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1028 && msg.obj != null) {
				DialogHelper.getInstance().showApproveTrail((List<Approve_TrailBean>) msg.obj, AppealDetailActivity.this);
			} else if (msg.what == 913 && msg.obj != null) {
				Intent intent = new Intent(AppealDetailActivity.this, SelectApproverActivity.class);
				intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) msg.obj);
				// Request code 913 is the one onActivityResult checks before resubmitting with the
				// chosen approver.
				startActivityForResult(intent, 913);
			} else if (msg.what == 912) {
				// Hiding the button prevents a second submit of the same appeal, and requestData
				// reloads the fields to show their new state.
				findViewById(R.id.appeal_submit).setVisibility(View.GONE);
				requestData();
			} else if (msg.what == 914 && msg.obj != null) {
				DialogHelper.getInstance().showNumberedMessage(AppealDetailActivity.this, R.string.error, (String) msg.obj, R.string.ok, null, false);
			} else if (msg.what == 1666 && msg.obj != null) {
				DialogHelper.getInstance().showFailureList(AppealDetailActivity.this, ((FailureMsgBean) msg.obj).getList(), null, false, true);
			} else if (msg.what == 1285) {
				// msg.arg1 carries the result code shown in the error dialog.
				DialogHelper.getInstance().showResultErrorDialog(AppealDetailActivity.this, R.string.error, msg.arg1, R.string.ok);
			} else if (msg.what == 1426) {
				DialogHelper.getInstance().showNumberedMessage(AppealDetailActivity.this, R.string.error, getString(R.string.systen_exception), R.string.ok, null, false);
			}
		}
	};

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		// A key and value pair; the same grieid extra is also sent on submit and, as docid, for
		// the trail.
		return new String[] { "grieid", extra("grieid") };
	}

	@Override
	protected int getTitleRes() {
		return R.string.area_leave_appeal_title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.appeal_detail;
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		findViewById(R.id.appeal_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty approver for the first attempt; an approver is sent only after one has
				// been picked.
				submit("");
			}
		});
	}

	private void submit(String nextApprover) {
		String url = UrlBuilder.getInstance().buildUrl(this, SUBMIT_PATH);
		AppealApi.getInstance().loadFlowDetails(url, UrlBuilder.getInstance().buildParams(this, "grieid", extra("grieid"), "nextapp", nextApprover), handler);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Goes ahead only when data came back; the chosen ApproverInfo's approver id becomes
		// nextapp.
		if (requestCode == 913 && data != null && data.getExtras() != null) {
			submit(((ApproverInfo) data.getExtras().getParcelable("approverInfo")).getApprover());
		}
	}

	@Override
	protected void initTitle(NavBarLayout navBarLayout) {
		// The parent's title setup runs first, and the trail text button is then added on the
		// right.
		super.initTitle(navBarLayout);
		navBarLayout.setDoneTextView(R.string.trail_title, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The trail is fetched by sending this appeal's grieid as docid to
				// BaseParseData.TRAIL_URL; the list comes back as message 1028.
				String url = UrlBuilder.getInstance().buildUrl(AppealDetailActivity.this, BaseParseData.TRAIL_URL, "docid", extra("grieid"));
				AppealApi.getInstance().loadApproveTrail(handler, url, AppealDetailActivity.this);
			}
		});
	}
}
