package com.dorrafen.psa.activity.timesheet.model;

public class TimeSheetPeriodModel {
}
