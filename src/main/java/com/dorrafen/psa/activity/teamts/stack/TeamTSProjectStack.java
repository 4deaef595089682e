package com.dorrafen.psa.activity.teamts.stack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The project finder screens opened from a team timesheet, oldest first.
 */
public class TeamTSProjectStack {
    public static List<Activity> activities = new ArrayList<>();
}
