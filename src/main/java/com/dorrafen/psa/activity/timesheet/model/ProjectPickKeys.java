package com.dorrafen.psa.activity.timesheet.model;

/**
 * Preference names and keys of the project last picked for a timesheet line, and of the entry
 * mode that decides which timesheet entry screen opens.
 */
public class ProjectPickKeys {
    /** preferences file of the last picked project */
    public static final String spName = "TimeSheetProject_Sp";
    /**
     * Keys under spName for the picked project's code, its WBS and the WBS description. Readers
     * must use these same names.
     */
    public static final String projKey = "proj";
    public static final String wbsKey = "wbs";
    public static final String wbsDescKey = "wbsdesc";

    /** preferences file and key of the timesheet entry mode */
    public static final String pickSpName = "TimeSheetPick_Sp";
    /**
     * This key is stored under pickSpName, not spName. pickValue is the only entry mode defined
     * here.
     */
    public static final String pickKey = "entrymode";
    /** entry mode value: fill a timesheet by finding a project first */
    public static final String pickValue = "1";
}
