package com.dorrafen.psa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.calendar.CalendarScheduleManager;
import com.dorrafen.psa.activity.calendar.ScheduleListModel;

import java.util.List;

/**
 * The calendar tab's page: today's own schedule (/app/ca/personalschedulelist) and the clock-in
 * button, which asks the main screen to clock in (broadcast "FRAGMENTPERSONAL_CLICKCLOCK").
 */
public class CalendarContentFragment extends Fragment {

	private TextView dateText;
	private LinearLayout listLayout;
	private CalendarScheduleManager manager;
	private ClockHelper clockHelper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar_content, container, false);
		dateText = (TextView) view.findViewById(R.id.calendar_date);
		listLayout = (LinearLayout) view.findViewById(R.id.calendar_schedules);
		Button clockButton = (Button) view.findViewById(R.id.calendar_clock);
		clockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().sendBroadcast(new android.content.Intent("FRAGMENTPERSONAL_CLICKCLOCK"));
			}
		});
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
				show(object);
			}
		});
		load();
		return view;
	}

	public ClockHelper getClockHelper() {
		return clockHelper;
	}

	private void load() {
		manager.resetToToday();
		dateText.setText(manager.year + "-" + manager.month + "-" + manager.day);
		manager.loadSchedules();
	}

	@SuppressWarnings("unchecked")
	private void show(Object object) {
		if (getActivity() == null) {
			return;
		}
		listLayout.removeAllViews();
		if (!(object instanceof List)) {
			return;
		}
		for (ScheduleListModel model : (List<ScheduleListModel>) object) {
			TextView row = new TextView(getActivity());
			StringBuilder sb = new StringBuilder();
			if (model.getBtime() != null) {
				sb.append(model.getBtime());
			}
			if (model.getEtime() != null) {
				sb.append(" - ").append(model.getEtime());
			}
			if (model.getDesc() != null) {
				sb.append("  ").append(model.getDesc());
			}
			row.setText(sb.toString());
			row.setPadding(24, 16, 24, 16);
			listLayout.addView(row);
		}
	}
}
