package com.dorrafen.psa.activity.teamts.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The team timesheet screens open, oldest first, so that a finished flow can close them.
 */
public class TeamTSActivityStack {
    public static List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }
}
