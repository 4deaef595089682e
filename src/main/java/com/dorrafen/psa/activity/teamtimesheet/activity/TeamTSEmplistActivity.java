/*
 * Lists the employees returned for a project, task and date, leaving out any employee id already
 * on the timesheet. The list is in multiple-choice mode and prefixes a check mark to each picked
 * row. start must be called first: it fills the static exclusion set and passes the three query
 * values as extras. "OK" turns the checked rows into new timesheet lines, hands them to
 * selectListener, and closes the screen.
 */
package com.dorrafen.psa.activity.teamtimesheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ListView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainListActivity;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailItemModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the employees to add to a team timesheet (GET /app/teamts/emplist by project, task and
 * date), leaving out those already on it. "OK" hands the picked employees, as new lines, to
 * selectListener.
 */
public class TeamTSEmplistActivity extends PlainListActivity {

    /** Receives the employees picked. */
    public interface OnEmployeesSelectedListener {
        void onSelected(List<TeamTSDetailItemModel> items);
    }

    /**
     * Static, so it has to be set before the screen opens and outlives it. It is called only when
     * at least one employee is picked.
     */
    public static OnEmployeesSelectedListener selectListener;
    /**
     * Shared by every instance. start clears it and refills it from the current lines, so
     * exclusions never carry over from a previous call.
     */
    private static final Set<String> present = new HashSet<>();

    /**
     * A null details list excludes nobody. Employee ids are compared as plain strings.
     */
    public static void start(Activity activity, List<TeamTSDetailItemModel> details, String project, String wbs, String date) {
        present.clear();
        if (details != null) {
            for (TeamTSDetailItemModel item : details) {
                present.add(item.getEmpid());
            }
        }
        Intent intent = new Intent(activity, TeamTSEmplistActivity.class);
        intent.putExtra("proj", project);
        intent.putExtra("wbs", wbs);
        intent.putExtra("date", date);
        activity.startActivity(intent);
    }

    @Override
    protected int getTitleRes() {
        return R.string.ts_area_select_employees;
    }

    @Override
    protected int getLimit() {
        return 0;
    }

    @Override
    protected String getListPath() {
        return "/app/teamts/emplist";
    }

    @Override
    protected String[] getListParams() {
        // Given as name/value pairs: each query name is followed by the extra stored under the
        // same key by start.
        return new String[]{"proj", extra("proj"), "wbs", extra("wbs"), "date", extra("date")};
    }

    @Override
    protected boolean acceptRow(JSONObject row) {
        // Drops rows whose empid is already on the timesheet, so an employee cannot be added
        // twice.
        return !present.contains(first(row, "empid"));
    }

    /** a picked employee is marked with a check */
    @Override
    protected String rowText(JSONObject row) {
        // Looks up the row's position in rows to ask the ListView whether it is checked. This
        // assumes list positions equal indexes in rows.
        return (listView.isItemChecked(rows.indexOf(row)) ? "\u2713 " : "") + first(row, "empname") + "  " + first(row, "empid");
    }

    @Override
    protected void onRowClick(JSONObject row) {
        // In multiple-choice mode the ListView toggles the check itself. This only redraws the
        // rows so that rowText adds or drops the mark.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        // Without multiple-choice mode, getCheckedItemPositions would not report the picks read by
        // "OK".
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }

    @Override
    protected void initTitle(NavBarLayout bar) {
        super.initTitle(bar);
        bar.setDoneTextView(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TeamTSDetailItemModel> items = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                // Reads each checked position as the same index in rows. Only the fields of the
                // row are copied into a fresh line; the other line fields stay null.
                for (int i = 0; i < rows.size(); i++) {
                    if (checked != null && checked.get(i)) {
                        JSONObject row = rows.get(i);
                        TeamTSDetailItemModel item = new TeamTSDetailItemModel();
                        item.setEmpid(first(row, "empid"));
                        item.setEmpname(first(row, "empname"));
                        item.setBtime(first(row, "btime"));
                        item.setEtime(first(row, "etime"));
                        item.setWorktime(first(row, "worktime"));
                        // New lines start with isot and status both "0".
                        item.setIsot("0");
                        item.setStatus("0");
                        items.add(item);
                    }
                }
                // With no pick the listener is not called, but the screen closes either way.
                if (selectListener != null && items.size() > 0) {
                    selectListener.onSelected(items);
                }
                finish();
            }
        });
    }
}
