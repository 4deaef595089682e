package com.dorrafen.psa.activity.equipment;

import com.dorrafen.psa.activity.common.TypedDocDetailActivity;

/**
 * An equipment use request (type EQUUSEAPP), opened with its id under "reqid" or "docid"; shown as the to-do detail
 * of that type.
 */
public class EquipmentDetailActivity extends TypedDocDetailActivity {

	@Override
	protected String getDocType() {
		return "EQUUSEAPP";
	}
}
