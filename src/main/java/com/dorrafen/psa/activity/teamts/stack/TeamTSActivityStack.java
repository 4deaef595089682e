package com.dorrafen.psa.activity.teamts.stack;

import com.dorrafen.psa.activity.teamtimesheet.activity.TeamTSEntryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The team timesheet screens open, oldest first, so that a finished flow can close them.
 */
public class TeamTSActivityStack {
    /**
     * This list is static, so it outlives each screen. add appends, so index 0 is the oldest.
     */
    public static List<TeamTSEntryActivity> activities = new ArrayList<>();

    public static void add(TeamTSEntryActivity activity) {
        activities.add(activity);
    }
}
