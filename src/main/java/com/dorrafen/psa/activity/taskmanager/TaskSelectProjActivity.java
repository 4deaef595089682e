/*
 * Lets the user pick one or more projects from a server-side list that is searched by keyword and
 * paged twelve at a time by pulling up, and hands the picks back to the caller as the activity
 * result. initDate reads from the launching intent the ids of projects to flag as lurker, then
 * issues the first request. requestProjects builds the URL from offset, pageSize and the search
 * text, parses each reply into Project objects and passes them to showProjects; parse failures
 * reach onResult2, which undoes the paging step. Taps go through toggleSelect, which keeps
 * selectedProjects in step with the adapter and relabels the done button with the count; pressing
 * it returns that list under "data".
 */
package com.dorrafen.psa.activity.taskmanager;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.BaseActivity;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.http.ResultListener;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.tool.UrlBuilder;
import com.dorrafen.psa.widget.customer.PullToRefreshLayout;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务管理模块中 可以查看 全部项目。
 */
public class TaskSelectProjActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener, ResultListener {

    protected EditText searchEdit;
    protected ListView listView;
    protected LinearLayout clearButton;
    protected PullToRefreshLayout refreshLayout;
    protected ProjectSelectAdapter adapter;

    /**
     * True while a pull-up page is pending; showProjects then appends instead of replacing, and
     * onResult2 steps offset back.
     */
    protected boolean isLoadingMore = false;
    /**
     * Zero-based start index sent as "start"; it grows by pageSize for each load-more and returns
     * to 0 on a new search.
     */
    protected int offset = 0;
    protected int pageSize = 12;
    /**
     * Total match count reported by the server, used with offset to decide when pull-up stops.
     */
    protected int total = 0;
    protected String keyword = "";

    protected List<Project> projects = new ArrayList<Project>();
    /**
     * Project ids handed in by the caller; matching rows are flagged lurker and ignore taps.
     * readIntentData replaces this list.
     */
    protected List<String> lurkerProjIds = new ArrayList<String>();
    /**
     * Picks kept across searches and pages; showProjects re-marks freshly built rows with
     * contains, so matching depends on how Project defines equals.
     */
    protected List<Project> selectedProjects = new ArrayList<Project>();

    protected AsyncHttpController request;
    /**
     * Path only, passed to UrlBuilder together with the query pairs.
     */
    protected String listUrl = "/app/taskcoop/findallprojectlist";

    @Override
    protected int getLayoutId() {

        return R.layout.contant_director_layout;
    }

    @Override
    protected void Destroy() {

    }

    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        // Whitespace-only text counts as empty, so the clear button stays hidden until a visible
        // character is typed.
        @Override
        public void afterTextChanged(Editable arg0) {
            if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
                clearButton.setVisibility(View.INVISIBLE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 点击选中 或者 取消 选中的操作.
     *
     * @param project
     */
    public void toggleSelect(Project project, int position) {

        // The Project's own select flag decides the direction; the contains checks keep
        // selectedProjects free of duplicates.
        if (project.isSelect()) {
            adapter.deselect(position);
            if (selectedProjects.contains(project)) {
                selectedProjects.remove(project);
            }
        } else {
            adapter.select(position);
            if (!selectedProjects.contains(project)) {
                selectedProjects.add(project);
            }
        }

        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    @Override
    public void onResult2(Object result) {
        // A failed load-more undoes the offset step from onLoadMore, so the next pull-up asks for
        // the same page again; for example offset 12 goes back to 0.
        if (isLoadingMore) {
            offset -= pageSize;
        }
        isLoadingMore = false;
        // 1 = load more failed
        refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
    }

    public void showProjects(List<Project> projects) {
        if (projects != null && projects.size() != 0) {
            refreshLayout.setIscanPullUp(true);
            if (isLoadingMore) {
                // 0 = load more succeeded
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
            // A first page or a new search replaces the rows; a load-more page is appended after
            // the rows already shown.
            if (!isLoadingMore) {
                this.projects.clear();
            }
            this.projects.addAll(projects);
            isLoadingMore = false;
            // Pull-up stops on a short list or once the total is reached: with total 30, offset 24
            // and pageSize 12, 30 <= 36 disables it. The size check is on the whole accumulated
            // list.
            if (this.projects.size() < pageSize || total <= offset + pageSize) {
                refreshLayout.setIscanPullUp(false);
            }
            Log.i("tag", "getDataFromTransmit==" + lurkerProjIds);
            // Both flags are rebuilt on every row each time, so lurker ids and earlier picks also
            // apply to rows just fetched.
            for (Project p : this.projects) {
                if (lurkerProjIds.contains(p.getProj())) {
                    p.setLurker(true);
                } else {
                    p.setLurker(false);
                }
                if (selectedProjects.contains(p)){
                    p.setSelect(true);
                }else{
                    p.setSelect(false);
                }
            }
        } else {
            // A null or empty reply empties the list shown and resets the done view.
            this.projects.clear();
            if(navBarLayout != null)
            navBarLayout.setDoneTextView(0, null);
        }
        adapter.notifyDataSetChanged();
    }

    public void updateDoneButton(){
        // Example: three picks give the R.string.ok label followed by "(3)"; clicking returns the
        // list and closes the activity.
        int count = selectedProjects == null ? 0 : selectedProjects.size();
        if (count > 0){
            navBarLayout.setCountDoneTextView (R.string.ok, ResourceCache.getInstance(this).getLabel(R.string.ok) + "(" + count + ")",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The cast holds because selectedProjects is an ArrayList, which is
                    // Serializable; the caller reads it back under "data".
                    bundle.putSerializable("data", (Serializable) selectedProjects);
                    intent.putExtras(bundle);
                    TaskSelectProjActivity.this.setResult (Activity.RESULT_OK, intent);
                    TaskSelectProjActivity.this.finish();
                }
            });
        }else{
            navBarLayout.setDoneTextView(0, null);
        }
    }

    public void requestProjects() {
        // Reads the raw field text, so leading or trailing spaces reach the server even when the
        // search action stored a trimmed keyword.
        keyword = searchEdit.getText().toString();
        String enStr = null;
        try {
            // UTF-8 is always supported on Java, so enStr is not left null in practice.
            enStr = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        String url = UrlBuilder.getInstance().buildUrl(this, listUrl,
                "start", "" + offset,
                "limit", "" + pageSize,
                "filter", enStr);

        // With no URL, nothing is requested and the list and paging state stay as they are.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        request = AsyncHttpController.getInstance(TaskSelectProjActivity.this);
        request.setSessionListener(this);
        request.doGet(this, url, 1, true, false,
                new HaiResponseHandler() {

                    @Override
                    public void onHaiSuccess(Object response) {

                        // Fields absent from an item become empty strings through optString, so
                        // every array entry still yields a Project.
                        List<Project> projects = new ArrayList<Project>();

                        try {
                            String code = ((JSONObject) response).getString("code");
                            // Only code "2" is treated as data; error replies reach onResult2
                            // through the session listener. A missing key ends parsing and is
                            // handled as a failed load, and a non-numeric total ends parsing
                            // before showProjects runs.
                            if ("2".equals(code)) {
                                String totalStr = ((JSONObject) response).getString("total");
                                total = Integer.parseInt(totalStr);
                                JSONArray array = ((JSONObject) response).getJSONArray("datas");
                                if (array != null && array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject item = (JSONObject) array.get(i);
                                        String proj = item.optString("proj");
                                        String projDesc = item.optString("projdesc");
                                        String manager = item.optString("managername");
                                        String status = item.optString("status");
                                        String sdate = item.optString("sdate");

                                        Project project = new Project();
                                        project.setProj(proj);
                                        project.setProjdesc(projDesc);
                                        project.setManagername(manager);
                                        project.setStatus(status);
                                        project.setSdate(sdate);

                                        projects.add(project);
                                    }
                                }
                                showProjects(projects);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Parsing failures go through the same rollback as a failed request.
                            onResult2(null);
                        }
                    }

                    @Override
                    public void onHaiSuccessOther(Object response) {

                    }
                }
        );

    }

    public void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // These ids are matched against Project.getProj in showProjects.
            lurkerProjIds = intent.getStringArrayListExtra("data");
        }
    }

    @Override
    protected void findViewById() {

        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        // Only pull-up loading is used, which is why onRefresh is left empty.
        refreshLayout.setIscanPullDown(false);
        refreshLayout.setOnRefreshListener(this);

        listView = (ListView) findViewById(R.id.approve_lv_slv_ht);
        searchEdit = (EditText) findViewById(R.id.et_search);
        clearButton = (LinearLayout) findViewById(R.id.ll_imgClear);

        // The adapter shares the projects list itself, so clearing or adding to it shows after
        // notifyDataSetChanged; it must exist before bindListeners attaches it.
        adapter = new ProjectSelectAdapter(this, projects);

        bindListeners();

        initSearchHint();

    }

    public void initSearchHint() {
        searchEdit.setHint(ResourceCache.getInstance(this).getLabel(R.string.Project));
    }

    public void bindListeners() {
        clearButton.setOnClickListener(TaskSelectProjActivity.this);
        listView.setOnItemClickListener(TaskSelectProjActivity.this);
        searchEdit.addTextChangedListener(searchWatcher);
        listView.setAdapter(adapter);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId,
                                          KeyEvent arg2) {
                // A search restarts paging at offset 0 and clears the rows before requesting,
                // while selections are kept; returning false leaves the key event to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    offset = 0;
                    pageSize = 12;
                    projects.clear();
                    adapter.notifyDataSetChanged();
                    requestProjects();
                }
                return false;
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Lurker ids are read before the first request so the first page is flagged.
        readIntentData();

        requestProjects();

    }

    @Override
    protected void initTitle(NavBarLayout navBarLayout) {
        // Stored for updateDoneButton and showProjects, which use it to show or reset the done
        // view.
        this.navBarLayout = navBarLayout;

        navBarLayout.setTitle(R.string.Project);
        navBarLayout.setHomeAsUp(this);
    }

    @Override
    protected boolean registerReceiver() {
        return false;
    }

    @Override
    protected void setBroadcaseFilter(IntentFilter intentFilter) {

    }

    @Override
    protected void oonReceive(String action, int resultCode, Bundle results) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_imgClear:
                // Clearing the text also fires searchWatcher, which hides the button as well; the
                // list is not reloaded until a search action.
                searchEdit.getText().clear();
                clearButton.setVisibility(View.INVISIBLE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Project item = (Project) listView.getAdapter().getItem(position);

        // Lurker rows can be neither selected nor deselected.
        if (!item.isLurker()) {
            toggleSelect(item, position);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Example: offset 0 becomes 12, so the request asks for start=12 and limit=12. The flag is
        // set after the request is issued and is read when the reply reaches showProjects or
        // onResult2.
        offset = offset + pageSize;
        pageSize = 12;
        requestProjects();
        isLoadingMore = true;

    }
}
