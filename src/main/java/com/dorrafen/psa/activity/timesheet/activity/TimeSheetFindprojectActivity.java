/*
 * Has no layout of its own. On first creation it launches ProjectSearchActivity with UriType "ts"
 * and waits for the result. A returned project becomes a new TimeSheetDetail dated today, which
 * TimeSheetEntryActivity opens with an empty docid. Whatever the result, the activity then
 * finishes.
 */
package com.dorrafen.psa.activity.timesheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.model.Project;
import com.dorrafen.psa.model.TimeSheetDetail;
import com.dorrafen.psa.tool.AmountUtils;

/**
 * The timesheet module entry in "find the project first" mode: picks a project through the project
 * search (UriType "ts"), then opens a new timesheet line of today for it.
 */
public class TimeSheetFindprojectActivity extends Activity {
    private static final int REQUEST_PROJECT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so a recreated screen does not open a second search.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, ProjectSearchActivity.class);
            intent.putExtra("UriType", "ts");
            startActivityForResult(intent, REQUEST_PROJECT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every check must pass before the extras are read: the matching request code, RESULT_OK,
        // and a non-null intent with extras.
        if (requestCode == REQUEST_PROJECT && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Project project = (Project) data.getExtras().getSerializable("project");
            if (project != null) {
                TimeSheetDetail detail = new TimeSheetDetail();
                detail.setProj(project.getProj());
                detail.setProjdesc(project.getProjdesc());
                detail.setDate(AmountUtils.getToday());
                TimeSheetEntryActivity.start(this, detail, "");
            }
        }
        // Runs on cancel and when no project came back as well, so the user never lands on this
        // empty screen.
        finish();
    }
}
