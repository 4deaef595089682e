package com.dorrafen.psa.activity.equipment;

import com.alibaba.fastjson.JSON;
import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.model.equipment.EquipmentDetailBean;
import com.dorrafen.psa.model.parsedata.EquipmentList_ParseData;

import org.json.JSONObject;

/**
 * An equipment use request (type EQUUSEAPP), opened with its id under "reqid": read from
 * EquipmentList_ParseData.EQUIPMENT_DETAIL_URL into EquipmentDetailBean and shown as the
 * equipment and its category, quantity, project and task, the time of use, purpose, notes and
 * the requester.
 */
public class EquipmentDetailActivity extends PlainDetailActivity {

	@Override
	protected String getDetailPath() {
		return EquipmentList_ParseData.EQUIPMENT_DETAIL_URL;
	}

	@Override
	protected String[] getDetailParams() {
		// Params go as key-value pairs: the request id from the opening intent is sent under
		// reqid.
		return new String[] { "reqid", extra("reqid") };
	}

	@Override
	protected int getTitleRes() {
		return R.string.Equipment_EquipmentAprTitle;
	}

	@Override
	protected void showRecord(JSONObject record) {
		EquipmentDetailBean request = JSON.parseObject(record.toString(), EquipmentDetailBean.class);
		// String concatenation prints "null" for any field the record lacks, on this line and
		// those below.
		addLine(request.getEqpdesc() + "  " + request.getCatedesc());
		addLine(getString(R.string.qty) + ": " + request.getQuantity() + " " + request.getUomdesc());
		addLine(getString(R.string.Project) + ": " + request.getProjdesc());
		addLine(getString(R.string.Task) + ": " + request.getWbsdesc());
		// Date and time come as separate fields and are joined with one space, for start here and
		// for end below.
		addLine(getString(R.string.Public_StartTime) + ": " + request.getSdate() + " " + request.getBtime());
		addLine(getString(R.string.Public_EndTime) + ": " + request.getEdate() + " " + request.getEtime());
		addLine(getString(R.string.equipment_purpose) + ": " + request.getPurpose());
		addLine(getString(R.string.Notes) + ": " + request.getNotes());
		addLine(getString(R.string.APP_Submitter) + ": " + request.getEmpname() + "  " + request.getDocdate());
	}
}
