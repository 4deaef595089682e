package com.dorrafen.psa.activity.approvelist;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.approvelist.event.ApproveListSyncEvent;
import com.dorrafen.psa.activity.common.ApproveDetailActivity;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.userdefined.activity.UserDefinedDetailActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The to-do approval list of one document type (the pattern of SxdpmestreqApproveListActivity):
 * the documents awaiting the user's approval, searchable, each opening its detail, the checked
 * ones approved or rejected in a batch with a comment. A subclass names the type through
 * createController() and its title. On leaving after a change it broadcasts "APPROVE_ALL_LIST"
 * so the approve-all list reloads its counts; it closes itself when an approval empties the list.
 * It reloads on "APPROVE_ALL_LIST", which a detail sends once it handled a document.
 */
public abstract class DocApproveListActivity extends BaseActivity implements BatchApproveHelper.ApproveCallback {

	protected ApproveListController presenter;

	/** The list's controller: server list path, batch type, row model, type code, detail type. */
	protected abstract ApproveListController createController();

	/** Plural title of the list. */
	protected abstract int getTitleRes();

	/** Builds a controller for a type whose documents UserDefinedDetailActivity shows by code. */
	protected ApproveListController controller(String listPath, String batchType, Class<?> modelClass, String docType) {
		// These documents open in UserDefinedDetailActivity as custom details, looked up by the
		// type code docType.
		return new ApproveListController(this, listPath, batchType, modelClass, docType, UserDefinedDetailActivity.TYPE_CUSTOM_DETAIL);
	}

	/** Opens a tapped row in the type's own screen, by the row's id under key; the list's ids are offered as next. */
	protected ApproveListController.DetailOpener opener(final Intent screen, final String key) {
		return new ApproveListController.DetailOpener() {
			@Override
			public void open(int position, JSONObject row) {
				// Ids are gathered at tap time from the current rows, in list order, so position
				// indexes the tapped document.
				List<String> ids = new ArrayList<String>();
				for (JSONObject each : presenter.rowList) {
					ids.add(each.optString(key));
				}
				// A copy of screen is filled, so the template intent stays unchanged for later
				// taps.
				startActivity(ApproveDetailActivity.intent(new Intent(screen), key, ids, position));
			}
		};
	}

	@Override
	protected int getLayoutId() {
		return R.layout.materialuseactivity_layout;
	}

	@Override
	protected void findViewById() {
		// Registered here and unregistered in Destroy. The controller's sync events arrive on the
		// main thread.
		EventBus.getDefault().register(this);
		// initTitle and initDate both read presenter, so it is created with the first view lookup.
		presenter = createController();
		// Batch replies come back through onResult.
		presenter.approveHelper.setCallback(this);
		presenter.recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
		presenter.bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
		presenter.bottomButtonLayout.setVisibility(View.VISIBLE);
		presenter.searchEdit = (EditText) findViewById(R.id.et_search);
		presenter.clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);
		presenter.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					presenter.clearLayout.setVisibility(TextUtils.isEmpty(v.getText()) ? View.GONE : View.VISIBLE);
					presenter.refreshData();
				}
				return false;
			}
		});
		presenter.clearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.searchEdit.getText().clear();
				presenter.clearLayout.setVisibility(View.GONE);
				presenter.refreshData();
			}
		});
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		navBarLayout = navbar;
		// Must be set before presenter.init() in initDate, or the select-all button is never
		// shown.
		presenter.navBarLayout = navBarLayout;
		navBarLayout.setTitle(getTitleRes());
		navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leave();
			}
		});
	}

	@Override
	protected void initDate(Bundle savedInstanceState) {
		// init() builds itemRowBuilder, so the button listener can only be attached after it.
		presenter.init();
		presenter.itemRowBuilder.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
			@Override
			public void onItemClick(View view) {
				// 5 is the approve button and 6 the reject button, as the controller adds them.
				final int mark = ((SpinnerPopTypeBean) view.getTag()).getMarkId();
				// With nothing checked, no dialog opens.
				if (presenter.selectedList.isEmpty()) {
					Toast.makeText(DocApproveListActivity.this, ResourceCache.getInstance(DocApproveListActivity.this).getLabel(R.string.select_submit), Toast.LENGTH_SHORT).show();
					return;
				}
				DialogHelper.getInstance().showCommentDialog(DocApproveListActivity.this, null, null, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String text = DialogHelper.getInstance().getInputText();
						// Kept on the presenter so that an approve repeated with a chosen next
						// approver reuses the same comment.
						presenter.comment = text == null ? "" : text;
						if (mark == 5) {
							presenter.approveHelper.submitApprove(presenter.comment, presenter.selectedList, "");
						} else {
							presenter.approveHelper.submitReject(presenter.comment, presenter.selectedList);
						}
						DialogHelper.getInstance().dismissContentDialog();
					}
				}, false, true);
			}
		});
	}

	@Override
	public void onResult(Object result) {
		// Any batch reply marks a change, so leaving tells the approve-all list to reload.
		presenter.dataChanged = true;
		// On this failure code the list reloads as a plain LOAD, so an emptied list does not close
		// the screen.
		if (BatchApproveHelper.appDocsFailedCode5.equals(result.toString())) {
			presenter.refreshData();
		} else {
			presenter.refreshAfterApprove();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(ApproveListSyncEvent event) {
		// An approve that left no rows closes the screen, but not under a search filter: an empty
		// filtered list does not mean nothing is left.
		if (ApproveListSyncEvent.APPROVE.equals(event.getType()) && event.getCount() == 0
				&& TextUtils.isEmpty(presenter.searchEdit.getText().toString())) {
			leave();
			return;
		}
		presenter.handleSyncEvent(event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A pick that returns no data is ignored.
		if (data != null) {
			presenter.handleActivityResult(requestCode, data);
		}
	}

	private void leave() {
		if (presenter.dataChanged) {
			// Broadcast only after a change, so an untouched list causes no reload of the counts.
			mySendBroadcast("APPROVE_ALL_LIST", 0, null);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back also goes through leave(), so the broadcast is not skipped.
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected boolean registerReceiver() {
		return true;
	}

	@Override
	protected void oonReceive(String action, int type, Bundle bundle) {
		// A detail handled a document: mark the change and reload from the first row.
		presenter.dataChanged = true;
		presenter.refreshData();
	}

	@Override
	protected void setBroadcaseFilter(IntentFilter filter) {
		filter.addAction("APPROVE_ALL_LIST");
	}

	@Override
	protected void Destroy() {
		EventBus.getDefault().unregister(this);
	}
}
