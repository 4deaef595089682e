/*
 * Shows a list of items awaiting approval and lets the user search it and approve or reject the
 * selected entries in one batch. CustomerappsPresenter owns the list, selection, paging and search
 * state, along with the views this activity hands it in findViewById. The activity turns user
 * input, EventBus events and broadcasts into presenter calls. Approve and reject go through the
 * presenter's approveHelper, which reports back through onResult, and that result triggers a
 * reload or a refresh. Each path that closes the screen sends the APPROVE_ALL_LIST broadcast
 * first.
 */
package com.dorrafen.psa.activity.customersapps.activity;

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
import com.dorrafen.psa.activity.common.listener.RefreshFinishedListener;
import com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean;
import com.dorrafen.psa.activity.customerapproval.CustomerappsConstants;
import com.dorrafen.psa.activity.customerapproval.event.CustomerappsEvent;
import com.dorrafen.psa.activity.customerapproval.presenter.CustomerappsPresenter;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomerappsActivity extends BaseActivity implements BatchApproveHelper.ApproveCallback, RefreshFinishedListener {
    protected CustomerappsPresenter presenter;

    /**
     * Pairs with the register call in findViewById; without it EventBus would keep a reference to
     * this destroyed activity and keep delivering events to it.
     */
    @Override
    protected void Destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefreshFinished() {
        sendApproveAllListBroadcast();
        finish();
    }

    /**
     * Called before every finish in this class; the 0 and null arguments pass no extra data with
     * the broadcast.
     */
    public void sendApproveAllListBroadcast() {
        mySendBroadcast("APPROVE_ALL_LIST", 0, null);
    }

    /**
     * result must be non-null because toString is called on it. The appDocsFailedCode5 flag
     * triggers presenter.reload, a successful approve or reject triggers presenter.refresh, and
     * any other flag is ignored.
     */
    @Override
    public void onResult(Object result) {
        String flag = result.toString();
        if (BatchApproveHelper.appDocsFailedCode5.equals(flag)) {
            isRequestNetWork = true;
            presenter.reload();
        } else if (BatchApproveHelper.appDocsSuccess.equals(flag)) {
            isRequestNetWork = true;
            presenter.refresh();
        } else if (BatchApproveHelper.rejectDocsSuccess.equals(flag)) {
            isRequestNetWork = true;
            presenter.refresh();
        }
    }

    /**
     * This must run before initTitle and initDate, because both of them use the presenter created
     * here. It also registers this activity as the approve helper's callback.
     */
    @Override
    protected void findViewById() {
        EventBus.getDefault().register(this);
        presenter = new CustomerappsPresenter(this);
        presenter.attach(this);
        presenter.approveHelper.setCallback(this);
        presenter.recyclerView = (PullableRecycleView) findViewById(R.id.recyclerView);//待审批list
        presenter.refreshLayout = (PullToRefreshLayout) findViewById(R.id.refreshView);
        presenter.bottomButtonLayout = (LinearLayout) findViewById(R.id.ll_bottombutton);
        presenter.bottomButtonLayout.setVisibility(View.VISIBLE);
        presenter.searchEdit = (EditText) findViewById(R.id.et_search);
        presenter.clearLayout = (LinearLayout) findViewById(R.id.ll_Clear);
        // The search hint joins two labels from ResourceCache with a slash.
        String hint = ResourceCache.getInstance(this).getLabel(R.string.APP_Submitter) + "/" + ResourceCache.getInstance(this).getLabel(R.string.description);
        presenter.searchEdit.setHint(hint);

        presenter.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){//点击了搜索按钮
                    // Resets paging and selection before searching, so the results replace the
                    // current list starting at page zero instead of being appended. Returning
                    // false leaves the editor action unconsumed.
                    presenter.loadMore = false;
                    presenter.dataList.clear();
                    presenter.selectedList.clear();
                    presenter.pageIndex = 0;
                    presenter.search();
                }
                return false;
            }
        });

        presenter.searchEdit.addTextChangedListener(searchTextWatcher);
        presenter.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides this clear button.
                // The same reset used by the search action then reloads from page zero with an
                // empty search box.
                presenter.searchEdit.getText().clear();
                presenter.loadMore = false;
                presenter.dataList.clear();
                presenter.selectedList.clear();
                presenter.pageIndex = 0;
                presenter.search();
            }
        });
    }

    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while the box holds text.
            if (TextUtils.isEmpty(s.toString())) {
                presenter.clearLayout.setVisibility(View.GONE);
            } else {
                presenter.clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // When the select mode is "0", the presenter starts with the SelectAll label and nothing
        // selected, and these values are set before initData runs. For any other mode the
        // presenter keeps its own defaults.
        if (TextUtils.equals("0", AmountUtils.getSelectMode((Context) this))) {
            presenter.selectAllTextId = R.string.SelectAll;
            presenter.allSelected = false;
        }
        presenter.initData();
        // Bottom button clicks go to itemClickListener, which dispatches on each button's markId.
        presenter.bottomButtons.setItemClickListener(itemClickListener);
    }

    @Override
    protected void initTitle(NavBarLayout title) {
        // Kept on the presenter because onDataSynEvent later resets the done text through it.
        presenter.navBarLayout = title;
        title.setTitle(R.string.AddCustomer_TitleSimple);
        title.setHomeIcon(R.drawable.return_arrow_nor_new, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendApproveAllListBroadcast();
                finish();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped. resultCode is not passed on, so the presenter decides
        // using only requestCode and the returned intent.
        if (data == null) {
            return;
        }
        presenter.handleActivityResult(requestCode, data);
    }

    /**
     * 审批
     *
     * @param myEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(CustomerappsEvent myEvent) {
        if (myEvent == null) {
            return;
        }
        // A zero count closes the screen only when the search box is empty. For example, a search
        // with no matches keeps the screen open on an empty list, while zero items with a blank
        // box broadcasts and finishes. The clearing below runs in both cases, because the method
        // continues after finish.
        if (CustomerappsConstants.LIST_COUNT.equals(myEvent.getType()) && myEvent.getCount() < 1) {
            if (presenter.searchEdit != null && TextUtils.isEmpty(presenter.searchEdit.getText().toString())) {
                sendApproveAllListBroadcast();
                finish();
            }
            presenter.dataList.clear();
            presenter.selectedList.clear();
            presenter.adapter.notifyDataSetChanged();
            presenter.bottomButtonLayout.setVisibility(View.GONE);
            presenter.navBarLayout.setDoneTextView(0, null);

        } else {
            // Any other event, including a LIST_COUNT of one or more, shows the buttons again and
            // is passed to the presenter.
            presenter.bottomButtonLayout.setVisibility(View.VISIBLE);
            presenter.handleEvent(myEvent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super.onKeyDown, so the back key is handled
        // only by the broadcast and finish here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听back按键
            sendApproveAllListBroadcast();
            finish();
        }
        return false;
    }


    @Override
    protected void oonReceive(String arg0, int arg1, Bundle arg2) {
        // Acts only on the UserDefinedDetailActivity action added in setBroadcaseFilter: it
        // attaches this activity again and reloads the list. arg0 must be non-null.
        if (arg0.equals("UserDefinedDetailActivity")) {
            presenter.attach(this);
            isRequestNetWork = true;
            presenter.reload();
        }
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {
        intentFilter.addAction("UserDefinedDetailActivity");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.materialuseactivity_layout;
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }


    public ItemRowBuilder.ItemClickListener itemClickListener = new ItemRowBuilder.ItemClickListener() {

        @Override
        public void onItemClick(View view) {
            // Each bottom button must carry a SpinnerPopTypeBean as its tag. markId 5 approves, 6
            // rejects, and any other id does nothing.
            SpinnerPopTypeBean data = (SpinnerPopTypeBean) view.getTag();
            switch (data.getMarkId()) {

                case 5:
                    // Nothing is submitted without a selection; the user gets a toast instead.
                    if (presenter.selectedList != null && presenter.selectedList.size() != 0) {
                        DialogHelper.getInstance().showCommentDialog(CustomerappsActivity.this, null, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A null comment is sent as an empty string, and submitApprove
                                // gets an empty third argument. The dialog closes after
                                // submitting, and the outcome reaches onResult through the
                                // helper's callback.
                                presenter.comment = DialogHelper.getInstance().getInputText() != null ? DialogHelper.getInstance().getInputText() : "";
                                presenter.approveHelper.submitApprove(presenter.comment, presenter.selectedList, "");
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false, true);
                    } else {
                        Toast.makeText(CustomerappsActivity.this, ResourceCache.getInstance(CustomerappsActivity.this).getLabel(R.string.select_submit), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case 6:
                    if (presenter.selectedList != null && presenter.selectedList.size() != 0) {
                        DialogHelper.getInstance().showCommentDialog(CustomerappsActivity.this, null, null, null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Follows the same flow as approve, but submitReject takes only
                                // the comment and the selection.
                                presenter.comment = DialogHelper.getInstance().getInputText() != null ? DialogHelper.getInstance().getInputText() : "";
                                presenter.approveHelper.submitReject(presenter.comment, presenter.selectedList);
                                DialogHelper.getInstance().dismissContentDialog();
                            }
                        }, false, true);
                    } else {
                        Toast.makeText(CustomerappsActivity.this, ResourceCache.getInstance(CustomerappsActivity.this).getLabel(R.string.select_submit), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
