package com.dorrafen.psa.model.calendar;

import java.io.Serializable;

/**
 * An invitee of a calendar entry (CalendarBusinessPartner, CalendarProjectCommunicationmodel,
 * CalendarExtraObjectType).
 */
public class CalendarInviteesModel implements Serializable {

	/**
	 * There are no fields, so a serialized copy carries nothing beyond its class.
	 */
	private static final long serialVersionUID = 1L;
}
