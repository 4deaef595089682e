/*
 * Approval list screen that keeps its state and layout in an ApproveListPresenter: initData
 * creates it from the type extra, setListeners wires the list, search box and clear button to it,
 * and loadData asks it to refresh. Results return as DataSyncEvent posts matched on the
 * presenter's eventKey, and a "MvvmDetailActivity" broadcast from the detail screen clears the
 * selection and reloads. Selected rows and the approver picked in another activity are handed to
 * the presenter's approver helper for submission.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.model.ApproverInfo;

import java.util.List;

public class MvvmApplicationActivity extends BaseMvvmActivity {



    private ApproveListPresenter controller;


    @Override
    protected void loadData() {
        controller.refresh();
    }

    @Override
    protected void setListeners() {
            // 设置 ListView 的 item 点击事件
            controller.binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 点击 item 选中/取消选中
                    ApproveItemViewModel item = (ApproveItemViewModel) controller.binding.listView.getAdapter().getItem(position);
                    if (item == null) return;

                    if (item.getSelect()) {
                        controller.deselectItem(item);
                    } else {
                        controller.selectItem(item);
                    }


                }
            });


        // Combines two localized labels with a slash, e.g. "<submitter>/<description>".
        String searchHint = ResourceCache.getInstance(this).getLabel(R.string.APP_Submitter) + "/" + ResourceCache.getInstance(this).getLabel(R.string.description);
        controller.binding.searchView.setHint(searchHint);
            //添加软键盘搜索监听事件
            controller.binding.searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action starts a new query: it resets the
                    // no-more-data flag, both selection collections and the page number to 0
                    // before refreshing, so results start again from the first page with nothing
                    // selected.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        controller.noMoreData=false;
                        controller.selectedItems.clear();
                        controller.checkedIds.clear();
                        controller.pageNo=0;
                        controller.refresh();
                    }
                    // Returning false leaves the action unconsumed, so the keyboard's default
                    // handling still runs.
                    return false;
                }
            });
            //TextWatcher
            controller.binding.searchView.addTextChangedListener(searchWatcher);
            //清除事件
            controller.binding.clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the text first means the refresh that follows runs with an empty
                    // search box, after the same paging and selection reset as a search.
                    controller.binding.searchView.getText().clear();
                    controller.noMoreData=false;
                    controller.selectedItems.clear();
                    controller.checkedIds.clear();
                    controller.pageNo=0;
                    controller.refresh();
                }
            });

    }

    //TextWatcher 根据搜索框内容显示/隐藏清除按钮
    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {


            // The clear button is GONE for empty text, taking no space, and VISIBLE otherwise;
            // this runs after every edit, including the clear button's own.
            if (TextUtils.isEmpty(s.toString())) {
                controller.binding.clearButton.setVisibility(View.GONE);
            } else {
                controller.binding.clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择审核人返回
        if (requestCode == 6) {
            // 返回为空
            if (data == null) {
                return;
            }
            //选择审核人 后更新
            ApproverInfo approverInfo = data.getExtras().getParcelable("approverInfo");
            // The picked approver id is stored on the presenter before submitApprove, which
            // receives it together with the presenter's memo and currently selected items.
            controller.approverId = approverInfo.getApprover();
            controller.approverHelper.submitApprove(controller.memo, controller.selectedItems, controller.approverId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void oonReceive(String action, int type, Bundle bundle) {
        // Only the action added in setBroadcaseFilter is handled; type and extras are ignored.
        if ("MvvmDetailActivity".equals(action)) {
            controller.clearSelection();
            controller.refresh();
        }
    }

    @Override
    protected boolean registerReceiver() {
        return true;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter filter) {
        filter.addAction("MvvmDetailActivity");
    }

    public static void start(Activity activity, String type) {
        Intent intent = new Intent(activity, MvvmApplicationActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }
    @Override
    protected void initData(Bundle bundle) {
        // The presenter must exist before the base onCreate goes on to setListeners and loadData,
        // both of which dereference it; its reportType is set from the launch extra before init
        // runs.
        controller = new ApproveListPresenter(this);
        Intent intent = getIntent();
        controller.reportType = intent.getStringExtra("type");
        controller.init();
    }


    @Override
    protected void handleDataSync(DataSyncEvent event) {

        if (event == null)
            return;
        String key = event.getKey();
        // Events with any other key are ignored; the payload is taken as the list of row view
        // models and the event count as the total.
        if (controller.eventKey.equals(key)){
            controller.itemList = (List<ApproveItemViewModel>) event.getData();
            controller.totalCount = event.getCount();
            // With no rows the screen closes only when the search box is empty; either way
            // selections are cleared and both the list container and the empty view are hidden.
            // Example: a search that matches nothing keeps the screen open, while an unfiltered
            // load with a total of 0 finishes it.
            if (controller.totalCount < 1){
                //没有数据时：搜索框为空则关闭页面，否则清空列表
                if (controller.binding.searchView != null && TextUtils.isEmpty(controller.binding.searchView.getText().toString())){
                    finish();
                }
                controller.selectedItems.clear();
                controller.checkedIds.clear();
                controller.adapter.notifyDataSetChanged();
                controller.binding.listContainer.setVisibility(View.GONE);
                controller.binding.emptyView.setVisibility(View.GONE);
                return;
            }
            controller.binding.listContainer.setVisibility(View.VISIBLE);
            // With rows present, the list container is shown and the presenter both shows its
            // content and runs loadMore.
            controller.showContent();
            controller.loadMore();
        }

    }
}
