package com.dorrafen.psa.activity.teamts.stack;

import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSFindprojectActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The project finder screens opened from a team timesheet, oldest first.
 */
public class TeamTSProjectStack {
    /**
     * This class only holds the list. It is static, so every screen shares one instance.
     */
    public static List<TeamTSFindprojectActivity> activities = new ArrayList<>();
}
