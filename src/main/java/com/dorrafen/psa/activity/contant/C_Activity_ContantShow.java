package com.dorrafen.psa.activity.contant;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.NavBarLayout;
import com.dorrafen.psa.activity.common.PlainDetailActivity;
import com.dorrafen.psa.activity.crm.chance.CreateSalesChanceActivity;
import com.dorrafen.psa.tool.ItemRowBuilder;

import org.json.JSONObject;

/**
 * One customer contact, opened with its id under "contactid": every field of DETAIL_PATH; the
 * title bar's button opens the contact's follow-up records (C_Activity_ContantTrackList); once the
 * contact is shown, the bottom button opens a new sales chance for it (CreateSalesChanceActivity,
 * "contant_chance") with its company, name, phone and customer group.
 */
public class C_Activity_ContantShow extends PlainDetailActivity {
	public static final String DETAIL_PATH = "/app/contact/detail";
	/** the contact's record, as DETAIL_PATH gave it */
	private JSONObject contact;

	@Override
	protected String getDetailPath() {
		return DETAIL_PATH;
	}

	@Override
	protected String[] getDetailParams() {
		return new String[]{"contactid", extra("contactid")};
	}

	@Override
	protected void initTitle(NavBarLayout navbar) {
		super.initTitle(navbar);
		navBarLayout.setDoneTextView(R.string.communication_record_omit, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(C_Activity_ContantShow.this, C_Activity_ContantTrackList.class);
				intent.putExtra("contactid", extra("contactid"));
				startActivity(intent);
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.approve_plain_detail;
	}

	@Override
	protected void showRecord(JSONObject record) {
		// the first record shown is the contact's; its nested lists come after it
		if (contact == null) {
			contact = record;
			ItemRowBuilder buttons = new ItemRowBuilder(this, (LinearLayout) findViewById(R.id.ll_bottombutton));
			buttons.setItemClickListener(new ItemRowBuilder.ItemClickListener() {
				@Override
				public void onItemClick(View v) {
					Intent intent = new Intent(C_Activity_ContantShow.this, CreateSalesChanceActivity.class);
					intent.putExtra("comeFrom", "contant_chance");
					intent.putExtra("chanceName", contact.optString("compname"));
					intent.putExtra("contactName", contact.optString("contactname"));
					intent.putExtra("telephone", contact.optString("telephone"));
					intent.putExtra("contactid", extra("contactid"));
					intent.putExtra("custid", contact.optString("custid"));
					intent.putExtra("custgrpid", contact.optString("custgrpid"));
					intent.putExtra("custgrpdesc", contact.optString("custgrpdesc"));
					startActivity(intent);
				}
			});
			buttons.addItem(R.string.crm_contact_new_chance, 0, 0, R.color.White, 0);
		}
		super.showRecord(record);
	}

	@Override
	protected int getTitleRes() {
		return R.string.other_contacts;
	}
}
