/*
 * Shows the team timesheet document list with a search box, leaving loading, paging and display to
 * a TeamTSDoclistPresenter. onCreateView creates the presenter, gives it the list and refresh
 * views, wires the search input and clear button, and only then calls start, which sets up those
 * views. The filter is applied when the keyboard's search action fires or the clear button is
 * pressed, not while typing. reload and handleResult are public so the host can pass refresh
 * requests and responses through to the presenter.
 */
package com.dorrafen.psa.activity.teamts.create;

import android.os.Bundle;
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
import com.dorrafen.psa.activity.teamts.doclist.TeamTSDoclistPresenter;
import com.dorrafen.psa.activity.timesheet.TimesheetResponse;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;
import com.dorrafen.psa.recyclerview.PullableRecycleView;

public class TeamTSSearchFragment extends Fragment implements View.OnClickListener {
    protected LinearLayout clearButton, searchTopLayout;
    protected TeamTSDoclistPresenter listHelper;
    protected EditText searchInput;

    /**
     * Writes the presenter's public listView and refreshLayout fields, which its setupList uses;
     * the top search layout is hidden with GONE.
     */
    private void bindViews(View view) {
        listHelper.listView = (PullableRecycleView) view.findViewById(R.id.recyclerView);
        listHelper.refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refreshView);
        clearButton = (LinearLayout) view.findViewById(R.id.ll_imgClear);
        searchInput= (EditText) view.findViewById(R.id.et_search);
        searchTopLayout = (LinearLayout) view.findViewById(R.id.ll_top);
        searchTopLayout.setVisibility(View.GONE);
    }

    private void bindListeners() {
        clearButton.setOnClickListener(this);

        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int  actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH applies the filter; returning false leaves the editor's
                // default handling in place.
                switch(actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        finishTypingSearch();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The trimmed text becomes the presenter's filter, and reload requests again from the first
     * row.
     */
    private void finishTypingSearch() {
        listHelper.filter = searchInput.getText().toString().trim();
        listHelper.reload();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        //s:变化后的所有字符
        //start:开始调用时的索引值
        //before:被改变的字符数量
        //count:新增字符数量
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable edit) {
            String text = searchInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            // Clears the rows at once so old results are not shown while the list reloads; with no
            // rows held, reload falls back to a page of 12.
            case R.id.ll_imgClear:
                searchInput.getText().clear();
                clearButton.setVisibility(View.INVISIBLE);
                listHelper.filter = searchInput.getText().toString().trim();
                listHelper.dataList.clear();
                listHelper.listView.getAdapter().notifyDataSetChanged();
                listHelper.reload();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leave_history_layout, container, false);
        listHelper = new TeamTSDoclistPresenter(getActivity());
        bindViews(view);
        bindListeners();
        listHelper.start();
        return view;
    }

    public void reload(){
        listHelper.reload();
    }

    public void handleResult(TimesheetResponse dataResponse) {
        listHelper.handleResult(dataResponse);
    }
}
