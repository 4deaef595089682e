package com.dorrafen.psa.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrafen.eworkpad.R;

/**
 * The main screen's calendar tab: holds the calendar page (today's schedule and clock-in).
 */
public class CalendarFragment extends Fragment {

	private CalendarContentFragment contentFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		contentFragment = new CalendarContentFragment();
		getChildFragmentManager().beginTransaction()
				.replace(R.id.calendar_content, contentFragment).commitAllowingStateLoss();
		return view;
	}

	/** The calendar page, or null before the tab is shown. */
	public CalendarContentFragment getContentFragment() {
		return contentFragment;
	}
}
