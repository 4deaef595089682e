/*
 * The screen sets reportType, then calls init, which builds the views, the batch helper and the
 * buttons. refresh fetches page pageNo and posts it on EventBus; the screen copies the event's
 * rows and total into itemList and totalCount, then calls loadMore, which appends them, advances
 * pageNo and sets noMoreData. Scrolling to the end calls refresh again while no load is running
 * and more rows remain. selectItem, deselectItem and clearSelection keep the row flags,
 * selectedItems and checkedIds in step, and a finished batch action clears the selection and
 * reloads from page 0.
 */
package com.dorrafen.psa.activity.mvvm_util;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.BR;
import com.dorrafen.psa.activity.approveall.BatchApproveHelper;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.callback.HaiResponseHandler;
import com.dorrafen.psa.http.AsyncHttpController;
import com.dorrafen.psa.i.MvvmApplicationBinding;
import com.dorrafen.psa.tool.DialogHelper;
import com.dorrafen.psa.tool.ItemRowBuilder;
import com.dorrafen.psa.tool.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * State and requests of the report approval list (deliverable reports, project starts, project
 * holds; reportType is a ReportType value). A load posts a DataSyncEvent under eventKey; the screen
 * hands it back through itemList and totalCount, and loadMore then appends the page to the list.
 * Rows are selected by tapping; approve and reject go through BatchApproveHelper, which asks for the
 * next approver (result 6) when the server wants one.
 */
public class ApproveListPresenter {

    /**
     * Page size: start is pageNo * 12, so page 2 asks from row 24.
     */
    private static final int LIMIT = 12;

    private final Activity activity;
    public MvvmApplicationBinding binding;
    public BindingListAdapter<ApproveItemViewModel> adapter;
    public BatchApproveHelper approverHelper;

    public String reportType = "";
    /**
     * Set in init from reportType, so screens of different types post and listen under separate
     * keys.
     */
    public String eventKey = "";
    /** The page just loaded, as handed back by the screen. */
    public List<ApproveItemViewModel> itemList = new ArrayList<>();
    public int totalCount;
    public int pageNo;
    public boolean noMoreData;
    public boolean loading;
    /** The approval comment last entered, sent again when an approver has been picked. */
    public String memo = "";
    public String approverId = "";

    /** The rows shown. */
    public final List<ApproveItemViewModel> shownItems = new ArrayList<>();
    /**
     * Holds the same rows as the selected flags, in tap order, alongside checkedIds.
     */
    public final List<ApproveItemViewModel> selectedItems = new ArrayList<>();
    /** Tids of the selected rows. */
    public final List<String> checkedIds = new ArrayList<>();

    public ApproveListPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Start and pause types pick their own path and any other value falls to the report path;
     * batchType and titleRes make the same three-way choice, while itemLayout gives the report row
     * layout only for GAINS_TYPE.
     */
    private String listPath() {
        if (ReportType.PROJ_START_TYPE.equals(reportType)) {
            return "/app/tdl/projstartapps";
        } else if (ReportType.PROJ_PAUSE_TYPE.equals(reportType)) {
            return "/app/tdl/projpauseapps";
        }
        return "/app/tdl/reportapps";
    }

    private String batchType() {
        if (ReportType.PROJ_START_TYPE.equals(reportType)) {
            return BatchApproveHelper.projectStartType;
        } else if (ReportType.PROJ_PAUSE_TYPE.equals(reportType)) {
            return BatchApproveHelper.projectStopType;
        }
        return BatchApproveHelper.reportedAppType;
    }

    private int titleRes() {
        if (ReportType.PROJ_START_TYPE.equals(reportType)) {
            return R.string.ProjStart_NavTitlePlural;
        } else if (ReportType.PROJ_PAUSE_TYPE.equals(reportType)) {
            return R.string.ProjPause_NavTitlePlural;
        }
        return R.string.GainsReport_NavTitlePlural;
    }

    private int itemLayout() {
        if (ReportType.GAINS_TYPE.equals(reportType)) {
            return R.layout.reportedapplicationadapter_item;
        }
        return R.layout.projectstartstopadapter_item;
    }

    /** Builds the screen: title, list, select-all and the approve / reject buttons. */
    public void init() {
        // Only null is replaced, so an empty string stays and takes the last branch of each helper
        // above.
        if (reportType == null) {
            reportType = ReportType.GAINS_TYPE;
        }
        eventKey = "MvvmApplication_" + reportType;
        binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.mvvmapplicationactivity, null, false);
        // The binding is inflated without a parent and then becomes the whole content view.
        activity.setContentView(binding.getRoot());
        final ResourceCache labels = ResourceCache.getInstance(activity);
        binding.titleView.setText(labels.getLabel(titleRes()));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        updateSelectAll();
        binding.selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A full selection is cleared; otherwise only unselected rows are added, so with 3
                // rows shown and 1 selected the other 2 get selected and none twice.
                if (!shownItems.isEmpty() && selectedItems.size() == shownItems.size()) {
                    clearSelection();
                } else {
                    for (ApproveItemViewModel item : shownItems) {
                        if (!item.getSelect()) {
                            selectItem(item);
                        }
                    }
                }
            }
        });

        adapter = new BindingListAdapter<>(activity, itemLayout(), shownItems, BR.item);
        binding.listView.setAdapter(adapter);
        binding.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row becomes visible; loading blocks a second request while
                // one is running, and an empty list never fires, so the screen must start the
                // first load.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && !noMoreData && !loading) {
                    refresh();
                }
            }
        });

        approverHelper = new BatchApproveHelper(activity, AsyncHttpController.getInstance(activity), batchType());
        approverHelper.setCallback(new BatchApproveHelper.ApproveCallback() {
            @Override
            public void onResult(Object response) {
                // After a batch result the selection is dropped and pageNo reset to 0, so the
                // refresh replaces the whole list instead of appending to it.
                activity.sendBroadcast(new android.content.Intent("APPROVE_ALL_LIST"));
                clearSelection();
                noMoreData = false;
                pageNo = 0;
                refresh();
            }
        });
        ItemRowBuilder buttons = new ItemRowBuilder(activity, binding.bottomLayout);
        binding.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.q_blue));
        // Mark ids 5 and 6 tell the buttons apart; the click handler treats 5 as approve and any
        // other id as reject.
        buttons.addItem(R.string.to_approve, 5, 0, R.color.White, 0);
        buttons.addItem(R.string.to_Reject, 6, 0, R.color.White, 0);
        buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
            @Override
            public void onItemClick(View v) {
                final boolean approve = ((com.dorrafen.psa.activity.crm.chance.SpinnerPopTypeBean) v.getTag()).getMarkId() == 5;
                // With nothing selected only a toast shows and no comment is asked for.
                if (selectedItems.isEmpty()) {
                    DialogHelper.getInstance().showToast(activity, labels.getLabel(R.string.uib1_select_first));
                    return;
                }
                DialogHelper.getInstance().showCommentDialog(activity, null, null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        memo = DialogHelper.getInstance().getInputText();
                        DialogHelper.getInstance().dismissContentDialog();
                        // The helper gets a copy, so later selection changes do not touch the rows
                        // being sent.
                        List<ApproveItemViewModel> items = new ArrayList<>(selectedItems);
                        if (approve) {
                            approverHelper.submitApprove(memo, items, "");
                        } else {
                            approverHelper.submitReject(memo, items);
                        }
                    }
                }, false, true);
            }
        });
    }

    /** Loads page pageNo with the search text as filter and posts it as a DataSyncEvent. */
    public void refresh() {
        // Before init there is no search field to read, so nothing loads.
        if (binding == null) {
            return;
        }
        loading = true;
        String filter = binding.searchView.getText().toString().trim();
        String url = UrlBuilder.getInstance().buildUrl(activity, listPath(),
                "start", String.valueOf(pageNo * LIMIT), "limit", String.valueOf(LIMIT), "filter", filter);
        // Captured because loadMore may advance pageNo before this reply arrives; it is also
        // passed as true only for the first page.
        final int requestedPage = pageNo;
        AsyncHttpController.getInstance(activity).doGet(activity, url, 1, requestedPage == 0, false, new HaiResponseHandler() {
            @Override
            public void onHaiSuccess(Object json) {
                loading = false;
                JSONObject reply = (JSONObject) json;
                List<ApproveItemViewModel> items = new ArrayList<>();
                int total = 0;
                // A reply whose code is not "2" still posts an event, with no rows and total 0, so
                // loadMore then marks the list as complete.
                if ("2".equals(reply.optString("code"))) {
                    total = reply.optInt("total");
                    JSONArray datas = reply.optJSONArray("datas");
                    if (datas != null) {
                        for (int i = 0; i < datas.length(); i++) {
                            JSONObject row = datas.optJSONObject(i);
                            if (row != null) {
                                items.add(toItem(row));
                            }
                        }
                    }
                    // The total is raised to at least the rows received so far: page 1 with 5 rows
                    // and a reported total of 0 gives 12 + 5 = 17, so noMoreData turns true after
                    // that page.
                    total = Math.max(total, requestedPage * LIMIT + items.size());
                }
                EventBus.getDefault().post(new DataSyncEvent(eventKey, items, total));
            }

            @Override
            public void onHaiSuccessOther(Object json) {
                // No event is posted here, so pageNo stays and the next scroll to the end asks for
                // the same page again.
                loading = false;
            }
        });
    }

    private ApproveItemViewModel toItem(JSONObject row) {
        ApproveItemViewModel item = new ApproveItemViewModel();
        item.setReqId(text(row, "reqid"));
        item.setEmpName(text(row, "empname"));
        item.setReqDate(text(row, "reqdate"));
        item.setGainsType(text(row, "gainstype"));
        item.setGainsCode(text(row, "gainscode"));
        item.setGainsName(text(row, "gainsname"));
        item.setProjDesc(text(row, "projdesc"));
        item.setTid(text(row, "tid"));
        item.setTitle(text(row, "title"));
        item.setNotes(text(row, "notes"));
        item.setReadFlag(text(row, "readflag"));
        item.setEmpId(text(row, "empid"));
        item.setApprover(text(row, "approver"));
        // Each row is stamped with the current report type and starts unselected.
        item.setType(reportType);
        item.setSelected(false);
        return item;
    }

    private static String text(JSONObject row, String key) {
        String value = row.optString(key);
        // A value read as the text "null", whether from a JSON null or a string, becomes empty.
        return "null".equals(value) ? "" : value;
    }

    /** Shows the list and hides the empty note. */
    public void showContent() {
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.emptyView.setVisibility(View.GONE);
    }

    /** Appends the page handed back in itemList (the first page replaces the list). */
    public void loadMore() {
        // The first page replaces the rows and later pages append; with a total of 30, pages of
        // 12, 12 and 6 bring the count to 30 and noMoreData turns true.
        if (pageNo == 0) {
            shownItems.clear();
        }
        if (itemList != null) {
            shownItems.addAll(itemList);
        }
        pageNo++;
        noMoreData = shownItems.size() >= totalCount;
        adapter.notifyDataSetChanged();
        updateSelectAll();
    }

    public void selectItem(ApproveItemViewModel item) {
        item.setSelected(true);
        // The flag is always set, but the contains check keeps a row and its tid from being added
        // twice.
        if (!selectedItems.contains(item)) {
            selectedItems.add(item);
            checkedIds.add(item.getTid());
        }
        updateSelectAll();
    }

    public void deselectItem(ApproveItemViewModel item) {
        item.setSelected(false);
        selectedItems.remove(item);
        // The first matching tid is removed, so rows that share a tid each take one entry.
        checkedIds.remove(item.getTid());
        updateSelectAll();
    }

    public void clearSelection() {
        for (ApproveItemViewModel item : selectedItems) {
            item.setSelected(false);
        }
        selectedItems.clear();
        checkedIds.clear();
        updateSelectAll();
    }

    private void updateSelectAll() {
        if (binding == null) {
            return;
        }
        // An empty list always shows the select-all label.
        boolean all = !shownItems.isEmpty() && selectedItems.size() == shownItems.size();
        binding.selectAllView.setText(ResourceCache.getInstance(activity).getLabel(all ? R.string.UnselectAll : R.string.SelectAll));
    }
}
