/*
 * Lists sales-chance communication records grouped by date, one row per group, and opens the edit
 * screen when a record is tapped. Each group is a map from a date string to that day's records.
 * getView passes the row position to CommunicationViewBuilder, which reads the group back through
 * getItem, builds one child view per record and binds it. The builder calls onItemClick when a
 * record is tapped; that method turns the record into a seed bean and starts
 * CreateSalesCommunicationActivity.
 */
package com.dorrafen.psa.activity.crm.chance;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.crm.customer.LookupModel;
import com.dorrafen.psa.app.LookupCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CommunicationListAdapter extends BaseAdapter implements CommunicationViewBuilder.CommunicationClickListener {
	/**
	 * One map per row. Each map's key is the group's date. When a map holds several entries, the
	 * builder uses only the last one it iterates.
	 */
	private List<LinkedHashMap<String, List<SalesChanceCommunicationBean>>> groups;
    private CommunicationViewBuilder helper;
    private Context context;
    /**
     * Lookup list loaded once, under the SALESACTIONS key, and passed to every bind.
     */
    private List<LookupModel> actions;

	public CommunicationListAdapter(Context context) {
		this.context = context;
		helper = new CommunicationViewBuilder(context);
		
		// Registering the adapter as listener is what routes the builder's row clicks to
		// onItemClick.
		helper.setClickListener(this);
		actions = LookupCache.getInstance(context).getLookups("SALESACTIONS");
	}
	
	/**
	 * Stores the list reference as given and redraws. A null list shows no rows.
	 */
	public void setGroups(List<LinkedHashMap<String, List<SalesChanceCommunicationBean>>> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		int size = 0;
        if (groups != null) {
            size = groups.size();
        }
        return size;
	}

	@Override
	public LinkedHashMap<String, List<SalesChanceCommunicationBean>> getItem(int position) {
		LinkedHashMap<String, List<SalesChanceCommunicationBean>> lm = null;
        if (groups != null) {
            lm = groups.get(position);
        }
        return lm;
	}
	
	@Override
	public void onItemClick(SalesChanceCommunicationBean bean, View view) {
		if (bean == null) {
            return;
        }
		
		// custdesc goes as its own extra below because toSeedBean does not copy it. The seed bean
		// must be Serializable or Parcelable for putExtra to accept it.
		SalesChanceSeedCommunicationBean seedBean = toSeedBean(bean) ;

		Intent intent = new Intent(context, CreateSalesCommunicationActivity.class);
		intent.putExtra("isCreateNew", false);
		intent.putExtra("bean", seedBean);
		intent.putExtra("custdesc", bean.getCustdesc());
		context.startActivity(intent);
	}
	
	private SalesChanceSeedCommunicationBean toSeedBean(SalesChanceCommunicationBean bean) {
		
		// Only the empid2 of each invitee is copied. A null invitee list yields no invitees.
		List<SalesChanceCommunicationBean.Invitee> select_invits = bean.getInvits();
		List<String> invits = new ArrayList<String>();
		for (int i = 0; select_invits != null && i < select_invits.size(); i++) {
			invits.add(select_invits.get(i).getEmpid2());
		}
		
		// Fields are copied one to one. Fields not set here, such as empname, are not carried into
		// the edit screen.
		SalesChanceSeedCommunicationBean seedBean = new SalesChanceSeedCommunicationBean();
		seedBean.setContactname(bean.getContactname());
		seedBean.setTask(bean.getTask());
		seedBean.setAddress(bean.getAddress());
		seedBean.setNotes(bean.getNotes());
		seedBean.setStatus(bean.getStatus());
		seedBean.setInvitees(invits);
		
		seedBean.setIsremind(bean.getIsremind());
		seedBean.setDate(bean.getDate());
		seedBean.setBtime(bean.getBtime());
		seedBean.setEtime(bean.getEtime());
		seedBean.setRemdate(bean.getRemdate());
		seedBean.setRemtime(bean.getRemtime());
		seedBean.setComid(bean.getComid());
		seedBean.setAttach(bean.getAttach());
		
		return seedBean ;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = null;

		List<SalesChanceCommunicationBean> beans = helper.loadGroup(position, this);

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		view = inflater.inflate(R.layout.sc_comparent, parent, false);

		List<CommunicationViewHolder> views = helper.createChildViews((ViewGroup)view, parent, beans);

		helper.bindChildViews(position, beans, views, actions);

		return view;
	}
	
	/**
	 * dateText and weekText point into the shared group header; the other fields point into one
	 * record's child view.
	 */
	static class CommunicationViewHolder {
        TextView dateText;
        TextView weekText;
        TextView nameText;
        TextView notesText;
        TextView beginTimeText;
        TextView endTimeText;
        TextView descText;
        LinearLayout rootLayout;
        ImageView headImage;
	}
}
