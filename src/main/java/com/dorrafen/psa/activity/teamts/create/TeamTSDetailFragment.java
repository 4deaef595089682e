/*
 * Holds and edits the employee rows of a team timesheet entry in memory, starting from the
 * serializable "data" list in the arguments. Adding goes through TeamTSEmplistActivity and editing
 * or deleting a row through TeamTSEmpDetailActivity; both report back through static listener
 * fields that this fragment assigns right after starting them. Removed rows that carry a reqid are
 * kept in deletedItems, and getDetails and getDeletedItems hand both live lists to the caller.
 * Whenever the list becomes empty it broadcasts "TEAMTSCREATEFRAGMENT_ENABLE" with "1", and after
 * employees are added, with "0".
 */
package com.dorrafen.psa.activity.teamts.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.github.clans.fab.FloatingActionMenu;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.teamts.adapter.TeamTSDetailAdapter;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEmpDetailActivity;
import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEmplistActivity;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailItemModel;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener2;

import java.util.ArrayList;
import java.util.List;

public class TeamTSDetailFragment extends Fragment {
    protected RecyclerView recyclerView;
    protected FloatingActionMenu menu;
    protected List<TeamTSDetailItemModel> details;
    protected String date, project, extraArg, settlement,docId;
    protected TeamTSDetailAdapter adapter;
    /**
     * Set on click or long press; the context menu and its delete action both act on this row.
     */
    protected TeamTSDetailItemModel selectedItem;
    /**
     * Only removed rows with a non-empty reqid are added here; removed rows without a reqid are
     * simply dropped.
     */
    protected List<TeamTSDetailItemModel> deletedItems = new ArrayList<>();

    /**
     * Must run after details is non-null, because the adapter is built on that list; onCreateView
     * replaces a missing list before calling this.
     */
    private void setupRecycler() {
        registerForContextMenu(recyclerView);
        adapter = new TeamTSDetailAdapter(details, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setBackgroundResource(R.color.white);
        adapter.setOnItemActionListener(new OnItemActionListener2() {
            @Override public void onItemClick(Object t, int postion, String operation) {//item
                selectedItem=(TeamTSDetailItemModel)t;
                TeamTSEmpDetailActivity.start(getActivity(),selectedItem,date,docId);
                // The detail screen reports back through this static field: code 0 removes the row
                // at the clicked position, code 1 replaces it with the returned copy, and any
                // other code only refreshes the view.
                TeamTSEmpDetailActivity.detailListener = new TeamTSEmpDetailActivity.DetailResultListener() {
                    @Override public void onResult(TeamTSDetailItemModel modification, int code) {
                        if (code==0){//delete
                            details.remove(postion);
                            if (!TextUtils.isEmpty(modification.getReqid())){
                                deletedItems.add(modification);
                            }
                            // Emptying the list broadcasts enable "1", the same signal the
                            // context-menu delete sends.
                            if (details==null||details.size()==0){
                                broadcastEnable("1");
                            }
                        }else if (code==1){//save
                            details.set(postion,modification);
                        }
                        adapter.notifyDataSetChanged();
                    }
                };
            }

            @Override public void onItemLongClick(Object object, int postion, String operation) {
                selectedItem=(TeamTSDetailItemModel)object;
            }
        });
    }

    public List<TeamTSDetailItemModel> getDetails() {
        return details;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item id 1 is the delete entry added in onCreateContextMenu; unlike the detail-screen
        // path it removes by object, not by position.
        if (item.getItemId() == 1 && selectedItem != null) {
            if (!TextUtils.isEmpty(selectedItem.getReqid())) {//有reqid的才标记为删除
                deletedItems.add(selectedItem);
            }
            details.remove(selectedItem);
            adapter.notifyDataSetChanged();
            if (details == null || details.size() == 0) {
                broadcastEnable("1");
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Delete is offered only when the selected row's status is empty or "0"; otherwise no item
        // is added from here.
        if (selectedItem != null && (TextUtils.isEmpty(selectedItem.getStatus()) || TextUtils.equals("0",selectedItem.getStatus()))) {
            menu.add(0, 1, 1, ResourceCache.getInstance(getActivity()).getLabel(R.string.delete));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teamts_emp_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        menu = (FloatingActionMenu) view.findViewById(R.id.fam_menu);
        Bundle argunents = getArguments();
        // The unchecked cast relies on the caller storing a List of TeamTSDetailItemModel under
        // "data".
        details = (List<TeamTSDetailItemModel>) argunents.getSerializable("data");
        date = argunents.getString("date");
        project = argunents.getString("proj");
        extraArg = argunents.getString("wbs");
        settlement = argunents.getString("issettlement");
        docId = argunents.getString("docid");
        // A missing settlement flag defaults to "0"; it is copied onto every employee added later.
        if (TextUtils.isEmpty(settlement)) {
            settlement = "0";
        }
        menu.setVisibility(View.VISIBLE);
        if (details == null) {//无数据情况
           details=new ArrayList<>();
        }
        menu.setOnMenuButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                TeamTSEmplistActivity.start(getActivity(),details, project, extraArg, date);
                // Selected employees are stamped with the settlement flag, appended to details and
                // shown, then enable "0" is broadcast.
                TeamTSEmplistActivity.selectListener = new TeamTSEmplistActivity.OnEmployeesSelectedListener() {
                    @Override
                    public void onSelected(List<TeamTSDetailItemModel> items) {
                        for (TeamTSDetailItemModel model : items) {
                            model.setIssettlement(settlement);
                        }
                        details.addAll(items);
                        adapter.notifyDataSetChanged();
                        broadcastEnable("0");
                    }
                };

            }
        });
        setupRecycler();
        return view;
    }

    public List<TeamTSDetailItemModel> getDeletedItems() {
        return deletedItems;
    }

    /**
     * Sends the status string as the "enable" extra of a "TEAMTSCREATEFRAGMENT_ENABLE" broadcast
     * through the host activity.
     */
    private void broadcastEnable(String status) {
        Intent mIntent = new Intent();
        mIntent.setAction("TEAMTSCREATEFRAGMENT_ENABLE");
        Bundle mBundle = new Bundle();
        mBundle.putString("enable", status);
        mIntent.putExtras(mBundle);
        getActivity().sendBroadcast(mIntent);
    }

}
