package com.dorrafen.psa.activity.common;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.loopj.android.http.RequestParams;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approveall.TransferActivity;
import com.dorrafen.psa.activity.approveall.TransferChooseNameActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.model.ApproverInfo;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A document awaiting the user's approval (the id extra idKey(), "reqid" by default), shown by
 * the subclass from its reply, with the bar SignAppsDetailActivity offers: approve and reject with
 * a comment (BatchApproveHelper of approveType(), the document read as the list's row model), and
 * transfer (TransferChooseNameActivity) unless showtransfer is "0"; a tid of "0" or none offers
 * nothing. Once approved, rejected or transferred, the next document of the list it was opened
 * from (the "reqids" extra, from "position") is offered; with none left the screen closes, back
 * to the main screen when a push opened it ("MqttMsg"), and "APPROVE_ALL_LIST" is sent.
 */
public abstract class ApproveDetailActivity extends PlainDetailActivity implements BatchApproveHelper.ApproveCallback {

	/**
	 * Mark ids of the bar's buttons. act reads them back from the tapped view's
	 * SpinnerPopTypeBean.
	 */
	private static final int APPROVE = 5, REJECT = 6, NEXT = 7, TRANSFER = 8;

	private BatchApproveHelper helper;
	private ItemRowBuilder buttons;
	/**
	 * Holds exactly the shown document once its reply arrives. BatchApproveHelper takes it as a
	 * one-row list.
	 */
	private List<Object> row = new ArrayList<Object>();
	/**
	 * memo outlives the comment dialog so that an approve asking for a next approver (request code
	 * 6) is sent again with the same comment.
	 */
	private String id, tid = "", memo = "";
	private List<String> queue;
	private int position;

	/** BatchApproveHelper's type of the documents */
	protected abstract String approveType();

	/** the list's row model, which BatchApproveHelper reads (tid and the ids) */
	protected abstract Class<?> rowModel();

	/** Shows the document, e.g. through addField. */
	protected abstract void showItem(JSONObject record);

	/** the extra, and query parameter, holding the document's id */
	protected String idKey() {
		return "reqid";
	}

	/** the document shown */
	protected String id() {
		// Read lazily from the intent. act's NEXT replaces it, so the next request asks for the
		// next document. An absent extra gives "".
		if (id == null) {
			id = extra(idKey());
		}
		return id;
	}

	/** the task of the document shown, as its reply gave it */
	protected String tid() {
		return tid;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[]{idKey(), id()};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approve_plain_detail;
	}

	/** The intent for one document of a list: its id and those of the whole list, for next. */
	public static Intent intent(Intent intent, String idKey, List<String> ids, int position) {
		// position must be within ids. The list is copied into an ArrayList, which
		// putStringArrayListExtra needs.
		return intent.putExtra(idKey, ids.get(position)).putStringArrayListExtra("reqids", new ArrayList<String>(ids))
				.putExtra("position", position);
	}

	@Override
	protected void findViewById() {
		super.findViewById();
		queue = getIntent().getStringArrayListExtra("reqids");
		position = getIntent().getIntExtra("position", 0);
		helper = new BatchApproveHelper(this, AsyncHttpController.getInstance(this), approveType());
		helper.setCallback(this);
		buttons = new ItemRowBuilder(this, (LinearLayout) findViewById(R.id.ll_bottombutton));
		buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
			@Override
			public void onItemClick(View v) {
				act(((SpinnerPopTypeBean) v.getTag()).getMarkId());
			}
		});
	}

	private void act(final int action) {
		if (action == TRANSFER) {
			TransferChooseNameActivity.start(this, tid, "");
		} else if (action == NEXT) {
			// position moves before the read. NEXT is offered only while position + 1 is within
			// the queue, so this stays in range.
			id = queue.get(++position);
			requestData();
		} else {
			final DialogHelper dialog = DialogHelper.getInstance();
			dialog.showCommentDialog(this, null, null, null, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null input is sent as "", so the helper always gets a string.
					memo = dialog.getInputText() == null ? "" : dialog.getInputText();
					if (action == APPROVE) {
						helper.submitApprove(memo, row, "");
					} else {
						reject(memo);
					}
					dialog.dismissContentDialog();
				}
			}, false, true);
		}
	}

	@Override
	protected final void showRecord(JSONObject record) {
		// tid is read before the buttons below, which depend on it, and is kept for transfer.
		tid = record.optString("tid");
		// Fields are filled directly, so row models without setters (ProcurementApprovedModel) fill too.
		row = Collections.singletonList(JSON.parseObject(record.toString(), rowModel(), Feature.SupportNonPublicField));
		showItem(record);
		((LinearLayout) findViewById(R.id.ll_bottombutton)).removeAllViews();
		// The bar was cleared first, which drops a Next button left by done(). A tid of "0" or
		// empty gets no buttons.
		if (!TextUtils.isEmpty(tid) && !"0".equals(tid)) {
			buttons.addItem(R.string.to_approve, APPROVE, 0, R.color.White, 0);
			buttons.addItem(R.string.to_Reject, REJECT, 0, R.color.White, 0);
			if (!"0".equals(record.optString("showtransfer"))) {
				buttons.addItem(R.string.transfer, TRANSFER, 0, R.color.White, 0);
			}
		}
	}

	/** Rejects the document with the comment: BatchApproveHelper's reject, unless the type has its own. */
	protected void reject(String memo) {
		helper.submitReject(memo, row);
	}

	/** Posts a reject in the type's own form; the server's "0" ends the document as a reject does. */
	protected void postReject(String path, RequestParams params) {
		AsyncHttpController.getInstance(this).doPost(this, UrlBuilder.getInstance().buildUrl(this, path), params, 1, true, false,
				new HaiResponseHandler() {
					@Override
					public void onHaiSuccess(Object json) {
						// Only a "0" code ends the document. Any other code leaves the bar as it
						// is.
						if ("0".equals(((JSONObject) json).optString("code"))) {
							done();
						}
					}

					@Override
					public void onHaiSuccessOther(Object json) {
					}
				});
	}

	/** The record's list under key read as the model, empty when the record has none. */
	protected static <T> List<T> list(JSONObject record, String key, Class<T> model) {
		JSONArray array = record.optJSONArray(key);
		// A key that is missing or not an array gives a new empty list rather than null.
		return array == null ? new ArrayList<T>() : JSON.parseArray(array.toString(), model);
	}

	/** A "label: value" line; an empty value is left out. */
	protected void addField(int label, String value) {
		if (!TextUtils.isEmpty(value)) {
			addLine(getString(label) + ": " + value);
		}
	}

	/** The document is done with: the next one of the list is offered, or the screen closes. */
	protected void done() {
		// Sent first, so the list screen reloads even while this screen stays open for Next.
		mySendBroadcast("APPROVE_ALL_LIST", 0, null);
		setResult(RESULT_OK);
		((LinearLayout) findViewById(R.id.ll_bottombutton)).removeAllViews();
		// The bar was just cleared so the finished document cannot be approved or rejected twice.
		// Only Next may be put back.
		if (queue != null && position + 1 < queue.size()) {
			buttons.addItem(R.string.approve_next, NEXT, 0, R.color.White, 0);
		} else if (getIntent().getBooleanExtra("MqttMsg", false)) {
			mqttBackBtn(this);
		} else {
			finish();
		}
	}

	@Override
	public void onResult(Object result) {
		// Any other result leaves the bar as it is.
		if (BatchApproveHelper.appDocsSuccess.equals(result.toString()) || BatchApproveHelper.rejectDocsSuccess.equals(result.toString())) {
			done();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// BatchApproveHelper asks for the next approver under request code 6.
		if (requestCode == 6 && data != null) {
			// A missing approver, or one without a name, is sent as "".
			ApproverInfo approver = data.getParcelableExtra("approverInfo");
			helper.submitApprove(memo, row, approver == null || approver.getApprover() == null ? "" : approver.getApprover());
		}
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction(TransferActivity.ACTION_TRANSFER);
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// Only TransferActivity.ACTION_TRANSFER is registered, so any broadcast here means the
		// document was transferred.
		done();
	}
}
