/*
 * Runs a batch approval list screen: it builds an ApproveListController, hands it the list, search
 * and button views, and lets it hold the data, selection, paging offset and navbar. Searching or
 * clearing resets paging and reloads. A detail-screen broadcast or a helper result marks
 * dataChanged and refreshes. EventBus sync events update the list or, once approval empties it,
 * clear the view. initDate and initTitle dereference presenter, so findViewById must run before
 * them. Leaving through the home icon or the back key broadcasts "APPROVE_ALL_LIST" only if
 * dataChanged was set.
 */
package com.dorrafen.psa.activity.sxdpmestreq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.approvelist.controller.ApproveListController;
import com.dorrafen.psa.activity.sxdpmestreq.model.SxdpmestreqApproveListModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.activity.approvelist.event.ApproveListSyncEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing ApproveCallback lets the BatchApproveHelper report approve and reject outcomes back
 * into onResult.
 */
public class SxdpmestreqApproveListActivity extends BaseActivity implements BatchApproveHelper.ApproveCallback {

    /**
     * This stays null until findViewById creates it. Every other method reads and writes list
     * state through it rather than through fields of the activity.
     */
    protected ApproveListController presenter;

    /**
     * Unregistering pairs with the register call in findViewById. Without it the bus keeps a
     * reference to the finished activity and keeps delivering sync events to it.
     */
    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * dataChanged is set only by onResult and oonReceive. Leaving the screen without an approval,
     * rejection or detail change therefore sends no broadcast.
     */
    public void sendApproveAllBroadcast() {
        if (presenter.dataChanged) {
            mySendBroadcast("APPROVE_ALL_LIST", 0, null);
        }
    }

    /**
     * result must not be null, because toString is called on it. A failure with code 5 triggers a
     * full refreshData, while approve or reject success triggers refreshAfterApprove. Any other
     * result is ignored and leaves dataChanged as it was.
     */
    @Override
    public void onResult(Object result) {
        if (BatchApproveHelper.appDocsFailedCode5.equals(result.toString())) {
            presenter.dataChanged = true;
            presenter.refreshData();
        } else if (BatchApproveHelper.appDocsSuccess.equals(result.toString())) {
            presenter.dataChanged = true;
            presenter.refreshAfterApprove();
        } else if (BatchApproveHelper.rejectDocsSuccess.equals(result.toString())) {
            presenter.dataChanged = true;
            presenter.refreshAfterApprove();
        }
    }

    @Override
    protected void findViewById() {
        // This registration is undone in Destroy, and it lets onDataSynEvent receive
        // ApproveListSyncEvent posts.
        EventBus.getDefault().register(this);

        presenter = new ApproveListController(this);
        // The helper is created inside the controller, and it needs this callback before any
        // submitApprove or submitReject, or those outcomes would not reach onResult.
        presenter.approveHelper.setCallback(this);
        presenter.recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);
        presenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
        presenter.bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        // The bottom buttons start visible. onDataSynEvent hides them once an approval leaves the
        // list empty and shows them again on the next event that still has data.
        presenter.bottomButtonLayout.setVisibility(View.VISIBLE);

        presenter.searchEdit = (EditText) findViewById(R.id.et_search);
        presenter.clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);

        // The hint is two localized labels joined by a slash.
        String hint = ResourceCache.getInstance(this).getLabel(R.string.APP_Submitter) + "/" + ResourceCache.getInstance(this).getLabel(R.string.description);
        presenter.searchEdit.setHint(hint);

        presenter.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action reloads, and it resets paging first: loadMore off,
                // rows and selection cleared, offset back to 0. Without that reset, the new
                // query's results would be appended after the old rows. Returning false leaves the
                // key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    presenter.loadMore = false;
                    presenter.dataList.clear();
                    presenter.selectedList.clear();
                    presenter.start = 0;
                    presenter.requestData();
                }
                return false;
            }
        });
        presenter.searchEdit.addTextChangedListener(searchWatcher);
        // Clearing the text also fires searchWatcher, which hides this button. The list is then
        // reloaded from offset 0 with no filter, using the same reset as a search.
        presenter.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.searchEdit.getText().clear();
                presenter.loadMore = false;
                presenter.dataList.clear();
                presenter.selectedList.clear();
                presenter.start = 0;
                presenter.requestData();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // When the stored select-all flag is "0", the screen starts with nothing selected and the
        // SelectAll label. For any other value the controller keeps its own defaults. This runs
        // before init so init sees the chosen values.
        if (TextUtils.equals("0", AmountUtils.getSelectAllFlag((Context) this))) {
            presenter.selectTextRes = R.string.SelectAll;
            presenter.allSelected = false;
        }
        presenter.init();
        // The listener is attached after init, and it handles the approve and reject buttons
        // through actionListener.
        presenter.itemRowBuilder.setItemClickListener(actionListener);
    }

    @Override
    protected void initTitle(NavBarLayout navbar) {
        navBarLayout = navbar;
        // The controller keeps its own reference to the navbar, and onDataSynEvent later reaches
        // it there to call setDoneTextView.
        presenter.navBarLayout = navBarLayout;
        navBarLayout.setTitle(R.string.APP_QuoCostEvaluation_Plural);
        // The home icon behaves like the back key: it broadcasts if anything changed, then
        // finishes.
        navBarLayout.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveAllBroadcast();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.materialuseactivity_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the returned Intent is null the controller is never called, so handleActivityResult
        // only ever receives non-null data.
        if (data == null)
            return;
        presenter.handleActivityResult(requestCode, data);
    }

    @Override
    protected void oonReceive(String paramContext, int paramInt, Bundle paramBundle) {
        // Only the detail screen's action is handled here. It marks the data changed, switches the
        // label to UnselectAll with allSelected true, and reloads the list.
        if (paramContext.equals("SXDPMESTREQDETAILACTIVITY")) {
            presenter.dataChanged = true;
            presenter.selectTextRes = R.string.UnselectAll;
            presenter.allSelected = true;
            presenter.refreshData();
        }
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentfilter) {
        // This is the single action added to the filter, matching the one oonReceive checks.
        intentfilter.addAction("SXDPMESTREQDETAILACTIVITY");
    }

    /**
     * 搜索框文字改变监听器
     */
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The clear button is shown only while the box has text. An empty box hides it with GONE,
        // so it takes no space.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                presenter.clearLayout.setVisibility(View.GONE);
            } else {
                presenter.clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The clicked view's tag must be a SpinnerPopTypeBean, or the cast fails. Mark id 5 approves
     * and 6 rejects the current selection. Any other id falls through and does nothing.
     */
    public ItemRowBuilder.ItemClickListener actionListener = new ItemRowBuilder.ItemClickListener() {
        @Override
        public void onItemClick(View view) {
            SpinnerPopTypeBean popTypeBean = (SpinnerPopTypeBean) view.getTag();
            switch (popTypeBean.getMarkId()) {
                case 5: {
                    List<SxdpmestreqApproveListModel> list = presenter.selectedList;
                    // With nothing selected, a toast is shown instead of the comment dialog, so
                    // the helper never receives an empty list.
                    if (list == null || list.size() == 0) {
                        Toast.makeText(SxdpmestreqApproveListActivity.this, ResourceCache.getInstance(SxdpmestreqApproveListActivity.this).getLabel(R.string.select_submit), Toast.LENGTH_SHORT).show();
                    } else {
                        DialogHelper.getInstance().showCommentDialog(SxdpmestreqApproveListActivity.this, null, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null dialog input becomes "", so the helper always gets a
                                // non-null comment, and the text is also kept on the controller.
                                presenter.comment = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                                presenter.approveHelper.submitApprove(presenter.comment, presenter.selectedList, "");
                                // The dialog closes right after the request is handed off. Its
                                // outcome arrives later through onResult.
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false, true);
                    }
                }
                break;
                case 6: {
                    List<SxdpmestreqApproveListModel> list = presenter.selectedList;
                    // The rejection path uses the same empty-selection guard as approval.
                    if (list == null || list.size() == 0) {
                        Toast.makeText(SxdpmestreqApproveListActivity.this, ResourceCache.getInstance(SxdpmestreqApproveListActivity.this).getLabel(R.string.select_submit), Toast.LENGTH_SHORT).show();
                    } else {
                        DialogHelper.getInstance().showCommentDialog(SxdpmestreqApproveListActivity.this, null, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.comment = DialogHelper.getInstance().getInputText() == null ? "" : DialogHelper.getInstance().getInputText();
                                // Unlike submitApprove, submitReject takes no third argument.
                                presenter.approveHelper.submitReject(presenter.comment, presenter.selectedList);
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false, true);
                    }
                }
                break;
            }
        }
    };

    /**
     * Delivery on the main thread is required because the handler changes views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(ApproveListSyncEvent event) {
        if (event == null)
            return;
        // Any event that is not APPROVE, or an APPROVE with a count of at least 1, keeps the bar
        // visible and goes to the controller. For example, APPROVE with count 2 is delegated,
        // while APPROVE with count 0 falls to the empty-list branch.
        if (!ApproveListSyncEvent.APPROVE.equals(event.getType()) || event.getCount() >= 1) {// 非批准事件或列表仍有数据
            presenter.bottomButtonLayout.setVisibility(View.VISIBLE);
            presenter.handleSyncEvent(event);
        } else {
            // The screen finishes only when the search box is empty. With a search term it stays
            // open and shows an empty list instead.
            if (presenter.searchEdit != null && TextUtils.isEmpty(presenter.searchEdit.getText().toString())) {
                sendApproveAllBroadcast();
                this.finish();
            }
            // finish() does not stop this method, so the list, selection, adapter and bottom bar
            // are cleared in both cases.
            presenter.dataList.clear();
            presenter.selectedList.clear();
            presenter.adapter.notifyDataSetChanged();
            presenter.bottomButtonLayout.setVisibility(View.GONE);
            presenter.navBarLayout.setDoneTextView(0, null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sends the change broadcast before finishing, as the home icon does. Other
        // keys only reach the return statement.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendApproveAllBroadcast();
            this.finish();
        }
        return false;
    }
}
