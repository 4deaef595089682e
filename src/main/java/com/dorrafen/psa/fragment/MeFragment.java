/*
 * Builds the "me" tab's view, fills the name from the "config" preferences and the id from
 * UserInfoHelper, and starts one of four screens on a tap. The receiver is registered in
 * onCreateView and unregistered in onDestroyView, so it lives as long as the view does. showUser
 * runs once when the view is built and again on each broadcast.
 */
package com.dorrafen.psa.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.me.MeCommunicateActivity;
import com.dorrafen.psa.activity.me.MePersonalMessageActivity;
import com.dorrafen.psa.activity.me.MeUserActivity;
import com.dorrafen.psa.activity.me.MyInvoiceActivity;
import com.dorrafen.psa.tool.UserInfoHelper;

/**
 * The main screen's "me" tab: the user's name and id, and the way to the profile, personal and
 * contact details screens and the company invoice details. The name follows the
 * "notifyUserNameRefresh" broadcast sent when the user info arrives.
 */
public class MeFragment extends Fragment implements View.OnClickListener {

	private TextView nameText;
	private TextView idText;

	/**
	 * Rereads both values from scratch, so it needs nameText and idText already found;
	 * registration only happens after that.
	 */
	private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showUser();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_me, container, false);
		nameText = (TextView) view.findViewById(R.id.me_name);
		idText = (TextView) view.findViewById(R.id.me_user_id);
		view.findViewById(R.id.me_profile).setOnClickListener(this);
		view.findViewById(R.id.me_personal).setOnClickListener(this);
		view.findViewById(R.id.me_contact).setOnClickListener(this);
		view.findViewById(R.id.me_invoice).setOnClickListener(this);
		// Fills the texts at once rather than waiting for a broadcast; it must come after the
		// findViewById calls because it writes into both TextViews.
		showUser();
		// Registered on the activity, so it must be unregistered on that same activity in
		// onDestroyView. Every new view registers again, and each registration is matched by one
		// unregister there.
		getActivity().registerReceiver(refreshReceiver, new IntentFilter("notifyUserNameRefresh"));
		return view;
	}

	@Override
	public void onDestroyView() {
		// Without this, the activity keeps a receiver that writes into the views of a destroyed
		// view.
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroyView();
	}

	private void showUser() {
		// When no "username" is stored, the default "" leaves the name blank.
		SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
		nameText.setText(config.getString("username", ""));
		idText.setText(UserInfoHelper.getInstance().getUserId());
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id; an id that is none of the four does nothing.
		int id = v.getId();
		if (id == R.id.me_profile) {
			SharedPreferences config = getActivity().getSharedPreferences("config", Context.MODE_MULTI_PROCESS);
			Intent intent = new Intent(getActivity(), MeUserActivity.class);
			// The profile screen gets the photo paths and signature as extras, each "" when it is
			// not stored.
			intent.putExtra("photopath", config.getString("photopath", ""));
			intent.putExtra("photoorgpath", config.getString("photoorgpath", ""));
			intent.putExtra("signature", config.getString("signature", ""));
			startActivity(intent);
		} else if (id == R.id.me_personal) {
			startActivity(new Intent(getActivity(), MePersonalMessageActivity.class));
		} else if (id == R.id.me_contact) {
			startActivity(new Intent(getActivity(), MeCommunicateActivity.class));
		} else if (id == R.id.me_invoice) {
			startActivity(new Intent(getActivity(), MyInvoiceActivity.class));
		}
	}
}
