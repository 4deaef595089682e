package com.dorrafen.psa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrafen.eworkpad.R;
import com.dorrafen.psa.activity.calendar.CalendarWeekFragment;
import com.dorrafen.psa.config.CalendarLicense2;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The main screen's calendar tab: the day page (today's schedule and clock-in) and the week view
 * (CalendarWeekFragment, the user's own week with the calendar rights the login stored), one at a
 * time; the week view reports its week to the main screen (SelectionListener).
 */
public class CalendarFragment extends Fragment implements View.OnClickListener {

	private CalendarContentFragment contentFragment;
	private CalendarWeekFragment weekFragment;
	private View dayView;
	private View weekView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		dayView = view.findViewById(R.id.calendar_content);
		weekView = view.findViewById(R.id.calendar_week_content);
		view.findViewById(R.id.calendar_mode_day).setOnClickListener(this);
		view.findViewById(R.id.calendar_mode_week).setOnClickListener(this);
		Calendar today = Calendar.getInstance();
		contentFragment = new CalendarContentFragment();
		// Calendar.MONTH counts from 0, so the +1 gives the calendar month: in March, MONTH is 2
		// and the week view gets 3. The week view always opens on today's week.
		weekFragment = new CalendarWeekFragment(getActivity(), new HashMap<String, String>(),
				CalendarLicense2.getCalendarLicense(getActivity()), 0, today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
		// Both pages are attached now and the mode buttons only switch their visibility, so each
		// page keeps its state across switches. commitAllowingStateLoss does not throw once state
		// is saved, but the transaction can then be lost.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.calendar_content, contentFragment)
				.replace(R.id.calendar_week_content, weekFragment).commitAllowingStateLoss();
		return view;
	}

	@Override
	public void onClick(View v) {
		// Any click other than the week button shows the day page.
		boolean week = v.getId() == R.id.calendar_mode_week;
		dayView.setVisibility(week ? View.GONE : View.VISIBLE);
		weekView.setVisibility(week ? View.VISIBLE : View.GONE);
	}

	/** The calendar page, or null before the tab is shown. */
	public CalendarContentFragment getContentFragment() {
		return contentFragment;
	}
}
