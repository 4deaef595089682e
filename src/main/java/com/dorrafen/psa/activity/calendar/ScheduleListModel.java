package com.dorrafen.psa.activity.calendar;

public class ScheduleListModel {
}
