package com.dorrafen.psa.activity.timesheet.utils;

/**
 * Flags shared by the timesheet screens.
 */
public class TimeSheetFlags {
    /** set when a timesheet line was saved and the lists must reload */
    public static boolean refreshFlag = false;
}
