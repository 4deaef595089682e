package com.dorrafen.psa.activity.timesheet;

/** Clock-in facts of a timesheet day (reply of /app/ts/findclockinfo). */
public class TSClockinfoModel {
}
