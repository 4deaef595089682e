package com.dorrafen.psa.activity.teamtimesheet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorrafen.psa.activity.general.ProjectSearchActivity;
import com.dorrafen.psa.activity.teamtimesheet.model.TeamTSDetailModel;
import com.dorrafen.psa.model.Project;

/**
 * Picks the project of a team timesheet through the project search (UriType "ts"). With the
 * "iscallback" extra the project goes back to the open team timesheet in the broadcast
 * TEAMTSFINDPROJECTACTIVITY (proj, projdesc); otherwise (the module entry, or "add" on the team
 * timesheet screen) a new team timesheet opens for it.
 */
public class TeamTSFindprojectActivity extends Activity {
    /**
     * Tells the project search result apart in onActivityResult.
     */
    private static final int REQUEST_PROJECT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the search is already open, and starting it again would stack a second
        // one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(this, ProjectSearchActivity.class);
            intent.putExtra("UriType", "ts");
            startActivityForResult(intent, REQUEST_PROJECT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROJECT && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            Project project = (Project) data.getExtras().getSerializable("project");
            if (project != null) {
                // The open team timesheet receives proj and projdesc in the broadcast, with type
                // 0.
                if (getIntent().getBooleanExtra("iscallback", false)) {
                    Intent picked = new Intent("TEAMTSFINDPROJECTACTIVITY");
                    picked.putExtra("proj", project.getProj());
                    picked.putExtra("projdesc", project.getProjdesc());
                    picked.putExtra("type", 0);
                    sendBroadcast(picked);
                } else {
                    // The new document carries only the project. Its date, task and lines stay
                    // unset.
                    TeamTSDetailModel model = new TeamTSDetailModel();
                    model.setProj(project.getProj());
                    model.setProjdesc(project.getProjdesc());
                    TeamTSEntryActivity.launch(this, model, "", "", "");
                }
            }
        }
        // Closes in every case, including a cancelled search or a result without a project.
        finish();
    }
}
