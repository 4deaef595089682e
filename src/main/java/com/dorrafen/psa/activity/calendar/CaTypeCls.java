package com.dorrafen.psa.activity.calendar;

/**
 * Kind of a calendar day item, set by CalendarDayItem from its type code.
 */
public enum CaTypeCls {
	normal, SalesCommunication, BusinessPartner, ProjectCommunication, ExtraObject
}
