/*
 * ListView adapter for the contact list, with one recycled row per contact. Each row shows the
 * name with its person-stage label, the mobile number, the company and a relative last-update
 * time. The privilege mode is fixed in the constructor and decides two things: whether the message
 * and phone buttons get this adapter as their click handler, and whether those buttons are shown.
 * A tap is forwarded to the registered ContactActionListener only when the click guard allows it.
 * SectionIndexer lookups match sections against the first character of each item's sort letters.
 */
package com.dorrafen.psa.activity.contant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.CrmPrivilegeCache.PrivilegeMode;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.tool.AmountUtils;
import com.dorrafen.psa.tool.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public class ContactMainAdapter extends BaseAdapter implements View.OnClickListener, SectionIndexer {
	private List<C_Model_ContantMain> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Its canClick result decides whether a button tap is forwarded to the listener.
	 */
	private ContactHelper clickGuard;
	private ContactActionListener listener;
	/**
	 * Set only on message taps; phone taps pass the item straight through.
	 */
	private C_Model_ContantMain selectedItem;
	private PrivilegeMode privilegeMode;
	/**
	 * Stage lookups loaded under the key CMPERSONSTAGE in the constructor and used to turn a
	 * contact's perstate code into a label.
	 */
	private List<LookupModel> personStages = new ArrayList<LookupModel>();
	/**
	 * Resolved once here, so bindData does no label lookups per row.
	 */
	private String yesterdayText, beforeYesterdayText;

	public ContactMainAdapter(Context context, List<C_Model_ContantMain> items, PrivilegeMode privilegeMode) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.privilegeMode = privilegeMode;
		this.clickGuard = new ContactHelper(context);
		this.personStages = LookupCache.getInstance(context).getLookups("CMPERSONSTAGE");

		ResourceCache.getInstance(context).getLabel(R.string.APP_DaysAgo);
		yesterdayText = ResourceCache.getInstance(context).getLabel(R.string.tele_yesterday);
		beforeYesterdayText = ResourceCache.getInstance(context).getLabel(R.string.Public_BeforeYesterday);
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * on the next redraw.
	 */
	public void updateItems(List<C_Model_ContantMain> totalValues, List<C_Model_ContantMain> personStages) {
		this.items = totalValues;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so an adapter built before data arrives shows an empty
		// list instead of failing.
		return items == null ? 0 : items.size();
	}

	@Override
	public C_Model_ContantMain getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		C_Model_ContantMain model = getItem(position);
		MainViewHolder viewHolder = null;
		// Views are inflated only when no recycled row is offered; the holder rides in the view's
		// tag so recycled rows skip the findViewById calls.
		if (convertView == null) {
			viewHolder = new MainViewHolder();
			convertView = inflater.inflate(R.layout.contant_companyname_item, null);
			viewHolder.alphaView = (TextView) convertView.findViewById(R.id.tv_alpha);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_all_name);
			viewHolder.telView = (TextView) convertView.findViewById(R.id.tv_tel);
			viewHolder.compNameView = (TextView) convertView.findViewById(R.id.tv_compname);
			viewHolder.msgButton = (ImageView) convertView.findViewById(R.id.iv_msg);
			viewHolder.phoneButton = (ImageView) convertView.findViewById(R.id.iv_phone);
			viewHolder.phoneLayout = (RelativeLayout) convertView.findViewById(R.id.rll_phone);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MainViewHolder) convertView.getTag();
		}
		// This must be refreshed on every bind because a recycled holder may still carry another
		// row's index, and onClick reads this value.
		viewHolder.position = position;
		bindListeners(viewHolder);
		bindData(viewHolder, model, position);
		// Applied after bindData so it overrides the VISIBLE that bindData may have set on the
		// message button.
		if(AmountUtils.isMessageHidden(context)){
			viewHolder.msgButton.setVisibility(View.GONE);
		}
		return convertView;
	}

	public void bindListeners(MainViewHolder viewHolder) {
		// In any other mode the buttons get no click handler from this adapter.
		if (privilegeMode == PrivilegeMode.edit || privilegeMode == PrivilegeMode.all) {
			viewHolder.msgButton.setTag(viewHolder);
			viewHolder.msgButton.setOnClickListener(this);

			viewHolder.phoneButton.setTag(viewHolder);
			viewHolder.phoneButton.setOnClickListener(this);
		}
	}

	public void bindData(MainViewHolder viewHolder, C_Model_ContantMain model, final int position) {
		try {
			// getDaysAgo decides the format. For a value laid out as "yyyy-MM-dd HH:mm:ss", 0 days
			// shows characters 11–16 ("HH:mm"), 1 and 2 days show the localized words, and
			// anything else shows characters 0–10 ("yyyy-MM-dd"). Any exception, such as a null or
			// short value, is swallowed and the time text is left unchanged.
			if (DateFormatter.getDaysAgo(model.getLstupdate()) == 0) {// 0天前
				viewHolder.timeView.setText(model.getLstupdate().substring(11, 16));
			} else if (DateFormatter.getDaysAgo(model.getLstupdate()) == 1) {// 1天前--》昨天
				viewHolder.timeView.setText(yesterdayText);
			} else if (DateFormatter.getDaysAgo(model.getLstupdate()) == 2) { // 2天前 --》前天
				viewHolder.timeView.setText(beforeYesterdayText);
			} else {
				viewHolder.timeView.setText(model.getLstupdate().substring(0, 10));
			}

		} catch (Exception e) {
		}
		// When the stage lookup gives an empty label the name is shown alone; otherwise it is
		// shown as "Name (Stage)".
		String perstate = LookupCache.getLookupValue(context, personStages, model.getPerstate());
		if(TextUtils.isEmpty(perstate)){
			viewHolder.nameView.setText(model.getContactname());
		}else{
			viewHolder.nameView.setText(model.getContactname() + " ("+perstate+")");
		}

		// The whole phone block collapses when there is no mobile number, so the row shows no
		// empty number field.
		if (TextUtils.isEmpty(model.getMobilephone())) {
			viewHolder.phoneLayout.setVisibility(View.GONE);
		} else {
			viewHolder.phoneLayout.setVisibility(View.VISIBLE);
			viewHolder.telView.setText(model.getMobilephone());
		}

		// An empty company name, or one equal to either of these two literal strings, is replaced
		// with the app's localized company label.
		if (TextUtils.isEmpty(model.getCompname()) || "公司".equals(model.getCompname()) || "Company".equals(model.getCompname())) {
			viewHolder.compNameView.setText(ResourceCache.getInstance(context).getLabel(R.string.company));
		} else {
			viewHolder.compNameView.setText(model.getCompname());
		}

		try {
			// Check mode hides only the message button. Edit and all modes show both buttons
			// exactly when a mobile number exists. Any other mode leaves visibility as the layout
			// or the previous binding left it.
			if (privilegeMode == PrivilegeMode.check) {
				viewHolder.msgButton.setVisibility(View.GONE);
			} else if (privilegeMode == PrivilegeMode.edit || privilegeMode == PrivilegeMode.all) {
				if (TextUtils.isEmpty(model.getMobilephone())) {
					viewHolder.msgButton.setVisibility(View.GONE);
					viewHolder.phoneButton.setVisibility(View.GONE);
				} else {
					viewHolder.msgButton.setVisibility(View.VISIBLE);
					viewHolder.phoneButton.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each button's tag points to this holder, so onClick recovers the row through position.
	 */
	class MainViewHolder {
		private TextView alphaView;
		private TextView nameView;
		private TextView telView;
		private TextView compNameView;
		private TextView timeView;
		private ImageView msgButton, phoneButton;
		private RelativeLayout phoneLayout;
		int position;
	}

	/**
	 * Linear scan that compares the section index with the character code of the upper-cased first
	 * sort letter. For example, section 65 ('A') returns the first index whose sort letters start
	 * with 'a' or 'A', and -1 if there is none. Every item's sort letters must be non-empty.
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = items.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@SuppressWarnings("unused")
	@Override
	public int getSectionForPosition(int position) {
		// Returns the character code of the first sort letter as stored, without upper-casing; for
		// example "b..." gives 98.
		C_Model_ContantMain model = items.get(position);
		return model.getSortLetters().charAt(0);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object[] getSections() {
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_msg:
			if (clickGuard.canClick()) {
				MainViewHolder viewHolder = (MainViewHolder) view.getTag();
				selectedItem = getItem(viewHolder.position);
				listener.onAction(selectedItem, "3");
			}
			break;
		case R.id.iv_phone:
			if (clickGuard.canClick()) {
				MainViewHolder viewHolder = (MainViewHolder) view.getTag();
				C_Model_ContantMain item = getItem(viewHolder.position);
				listener.onAction(item, "5");
			}
			break;
		default:
			break;
		}
	}

	public void setListener(ContactActionListener listener2) {
		this.listener = listener2;
	}
}
