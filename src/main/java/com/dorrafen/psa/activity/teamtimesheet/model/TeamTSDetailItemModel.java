package com.dorrafen.psa.activity.teamtimesheet.model;

public class TeamTSDetailItemModel {
}
