/*
 * Owns the items list that the schedule adapter draws: slot 0 is a blank shortcut entry and the
 * rest is the latest reply, rebuilt by show. Every reload goes through load, which first moves the
 * manager back to today. The manager's listener tells replies apart: the personal type carries the
 * list, and any other type reports a finish or delete and loads again. The receiver is registered
 * in onCreateView and removed in onDestroyView, so those two must stay paired.
 */
package com.dorrafen.psa.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.apply_errands.Apply_Errand_DetailActivity;
import com.dorrafen.psa.activity.calendar.CalendarScheduleAdapter;
import com.dorrafen.psa.activity.calendar.CalendarScheduleManager;
import com.dorrafen.psa.activity.calendar.ScheduleListModel;
import com.dorrafen.psa.activity.leave.Leav_holidayActivity;
import com.dorrafen.psa.activity.overtime_application.OvertimeAppliDetailActivity;
import com.dorrafen.psa.app.ResourceCache;
import com.dorrafen.psa.recyclerview.listener.OnItemActionListener;
import com.dorrafen.psa.tool.AmountUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The calendar tab's page: today's own schedule (/app/ca/personalschedulelist) drawn by
 * CalendarScheduleAdapter under its shortcut row, and the clock-in button, which asks the main
 * screen to clock in (broadcast "FRAGMENTPERSONAL_CLICKCLOCK"). A tapped item opens in the screen
 * of its kind; a long-pressed one is finished or deleted (CalendarScheduleManager), then the day
 * reloads.
 */
public class CalendarContentFragment extends Fragment {

	/** The kinds of item that AmountUtils.createIntent opens; leave, overtime and field work open in their own screens. */
	private static final List<String> OPENED_TYPES = Arrays.asList("1", "2", "3", "4", "5", "8", "9", "10", "11");

	private TextView dateText;
	private final List<ScheduleListModel> items = new ArrayList<ScheduleListModel>();
	private CalendarScheduleAdapter adapter;
	private CalendarScheduleManager manager;
	private ClockHelper clockHelper;
	/** An entry finished or deleted in its own screen (CalendarEventActivity) reloads the day. */
	private final BroadcastReceiver changed = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			load();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar_content, container, false);
		dateText = (TextView) view.findViewById(R.id.calendar_date);
		Button clockButton = (Button) view.findViewById(R.id.calendar_clock);
		clockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().sendBroadcast(new android.content.Intent("FRAGMENTPERSONAL_CLICKCLOCK"));
			}
		});
		// Handed out through getClockHelper; its success callback reloads the day.
		clockHelper = new ClockHelper(getActivity(), new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
		manager = new CalendarScheduleManager(getActivity(), CalendarScheduleManager.typePersonal);
		manager.setListener(new CalendarScheduleManager.ScheduleListener() {
			@Override
			public void onResult(String type, Object object) {
				if (CalendarScheduleManager.typePersonal.equals(type)) {
					show(object);
				} else {
					load();
				}
			}
		});
		RecyclerView list = (RecyclerView) view.findViewById(R.id.calendar_schedule_list);
		list.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new CalendarScheduleAdapter(getActivity(), items, CalendarScheduleManager.typePersonal, true);
		adapter.setItemListener(new OnItemActionListener() {
			@Override
			public void onItemClick(int position, String action) {
				// Types in OPENED_TYPES go through the shared intent factory with the page's date;
				// leave, overtime and field work each use their own screen and extra names, and
				// any other type opens nothing.
				ScheduleListModel item = items.get(position);
				if (OPENED_TYPES.contains(item.getType())) {
					startActivity(AmountUtils.createIntent(getActivity(), item.getType(), item.getReqid(), date()));
				} else if (adapter.typeLeave.equals(item.getType())) {
					startActivity(new Intent(getActivity(), Leav_holidayActivity.class).putExtra("reqid", item.getReqid()).putExtra("load", "load"));
				} else if (adapter.typeOvertime.equals(item.getType())) {
					// Overtime takes the id under "docid" with an empty status, unlike leave and
					// field work, which take "reqid" plus "load".
					startActivity(new Intent(getActivity(), OvertimeAppliDetailActivity.class).putExtra("docid", item.getReqid()).putExtra("status", ""));
				} else if (adapter.typeErrand.equals(item.getType())) {
					startActivity(new Intent(getActivity(), Apply_Errand_DetailActivity.class).putExtra("reqid", item.getReqid()).putExtra("load", "load"));
				}
			}

			@Override
			public void onItemLongClick(int position) {
				final ScheduleListModel item = items.get(position);
				ResourceCache labels = ResourceCache.getInstance(getActivity());
				new AlertDialog.Builder(getActivity())
						.setItems(new String[]{labels.getLabel(R.string.finish), labels.getLabel(R.string.delete)},
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Index 0 is the finish label and 1 the delete label, in
										// the order of the array above; delete needs uuid, id and
										// source, while finish needs only reqid and type.
										if (which == 0) {
											manager.finishEvent(item.getReqid(), item.getType());
										} else {
											manager.deleteEvent(item.getUuid(), item.getId(), item.getSource(), item.getType());
										}
									}
								}).show();
			}
		});
		list.setAdapter(adapter);
		IntentFilter filter = new IntentFilter();
		// A broadcast with any of these save actions reloads the day through the receiver.
		for (String action : new String[]{"SAVE_EXTRAOBJECT_OK", "SAVE_BUSINESS_OK", "SAVE_PROJCOMMUNICATION_OK",
				"SAVE_SALESCOMMUNICATION_OK", "SAVE_PROJEKTFEL_OK"}) {
			filter.addAction(action);
		}
		getActivity().registerReceiver(changed, filter);
		load();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registerReceiver in onCreateView, which runs again whenever the view is
		// recreated.
		getActivity().unregisterReceiver(changed);
		super.onDestroyView();
	}

	public ClockHelper getClockHelper() {
		return clockHelper;
	}

	private String date() {
		// Not zero-padded: month 3 and day 5 end in "-3-5", and this same string goes to the
		// detail screens and the adapter.
		return manager.year + "-" + manager.month + "-" + manager.day;
	}

	private void load() {
		// Resetting first means every reload shows today, whatever day the manager held before.
		manager.resetToToday();
		dateText.setText(date());
		manager.loadSchedules();
	}

	/** The shortcut row (viewType "0"), then the day's items. */
	@SuppressWarnings("unchecked")
	private void show(Object object) {
		// The reply can arrive after the fragment has left its activity; then nothing is touched.
		if (getActivity() == null) {
			return;
		}
		items.clear();
		ScheduleListModel shortcuts = new ScheduleListModel();
		shortcuts.setViewType("0");
		items.add(shortcuts);
		// A reply that is not a List leaves only the shortcut entry.
		if (object instanceof List) {
			items.addAll((List<ScheduleListModel>) object);
		}
		// The adapter gets the same items list that this fragment fills.
		adapter.updateItems(items, date());
	}
}
