/*
 * Shows a leave history list and hands loading, refreshing and actions to a LeaveListPresenter2
 * created in onCreateView. The fragment gives the presenter its recycler and refresh views, hides
 * the top bar and wires a search box: typing toggles the clear button, while the keyboard search
 * action or the clear button copy the trimmed text into presenter.searchKey and refresh. The
 * presenter gets the fragment's handler, which shows an approval trail dialog on message 1028.
 * reload, submitWithApprover and handleResult all go through the presenter, so they need
 * onCreateView to have run first.
 */
package com.dorrafen.psa.activity.leave.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.leave.event.LeaveEvent;
import com.dorrafen.psa.activity.leave.presenter.LeaveListPresenter2;
import com.dorrafen.psa.model.AppgrousModel;
import com.dorrafen.psa.tool.DialogHelper;

import java.util.List;

public class LeaveHistoryFragment extends Fragment implements View.OnClickListener {

    protected LeaveListPresenter2 presenter;

    protected LinearLayout topLayout;//top
    protected EditText searchEdit;
    protected LinearLayout clearLayout;


    /**
     * Passed to the presenter in onCreateView; for message 1028 a non-null obj is cast to a List
     * and shown as a trail dialog, a null obj is ignored, and other codes do nothing.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1028:
                    Object obj = msg.obj;
                    if (obj != null) {
                        List trail = (List) obj;
                        DialogHelper.getInstance().showApproveTrail(trail, getContext());
                    }
                    break;
            }
        }
    };


    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Reads the field rather than s; because of the trim, whitespace-only input counts as
            // empty and keeps the clear button hidden.
            String content = searchEdit.getText().toString().trim();

            if (TextUtils.isEmpty(content)) {
                clearLayout.setVisibility(View.INVISIBLE);
            } else {
                clearLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    /**
     * Must run after the presenter exists, because it writes the presenter's recyclerView and
     * refreshLayout fields.
     */
    private void initViews(View view) {
        presenter.recyclerView = view.findViewById(R.id.recyclerView);
        presenter.refreshLayout = view.findViewById(R.id.refreshView);

        clearLayout = view.findViewById(R.id.ll_imgClear);
        searchEdit = view.findViewById(R.id.et_search);
        topLayout = view.findViewById(R.id.ll_top);

        topLayout.setVisibility(View.GONE);
    }


    private void bindListeners() {
        clearLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    presenter.searchKey = searchEdit.getText().toString().trim();
                    //点击搜索后重置filter参数
                    presenter.refresh();
                }
                // Returning false leaves the editor's own handling of the action in place after
                // the refresh.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.ll_imgClear) {
            searchEdit.getText().clear();//然后会调用afterTextChanged方法
            clearLayout.setVisibility(View.INVISIBLE);

            // Reads back the cleared text, so the refresh below runs with an empty searchKey.
            presenter.searchKey = searchEdit.getText().toString().trim();

            presenter.refresh();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leave_history_layout, container, false);
        // Order matters: initViews writes into this presenter, and initData gets the fragment
        // arguments only after the presenter has its views and the listeners are bound.
        presenter = new LeaveListPresenter2(getActivity(), handler);
        initViews(view);
        bindListeners();
        presenter.initData(getArguments());
        return view;
    }


    public void reload() {
        presenter.refresh();
    }

    /**
     * Only a null Intent is skipped; otherwise the extras must hold an AppgrousModel under
     * approverInfo, whose approver name is sent as a submit for the presenter's current reqid.
     */
    public void submitWithApprover(Intent data) {
        if (data == null) {
            return;
        }
        AppgrousModel approverModel = (AppgrousModel) data.getExtras().getSerializable("approverInfo");
        String approverName = approverModel.getApprover();
        presenter.doAction(getActivity(), presenter.reqid, "submit", approverName, false);
    }


    /**
     * Passes the event unchanged to the presenter's onEvent.
     */
    public void handleResult(LeaveEvent event) {
        presenter.onEvent(event);
    }


}
