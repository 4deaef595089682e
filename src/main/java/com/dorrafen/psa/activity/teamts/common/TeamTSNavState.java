package com.dorrafen.psa.activity.teamts.common;

/**
 * Navigation state of the team timesheet screens.
 */
public class TeamTSNavState {
    /** true when the document was opened from the search list */
    public static boolean fromSearchList = false;
}
