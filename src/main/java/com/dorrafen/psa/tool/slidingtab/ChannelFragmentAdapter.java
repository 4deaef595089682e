package com.dorrafen.psa.tool.slidingtab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the channel tabs: one fragment per channel, in the order given.
 */
public class ChannelFragmentAdapter extends FragmentPagerAdapter {
	/**
	 * Held as passed in. If the caller changes this list, it must call notifyDataSetChanged so
	 * that getCount and getItem stay in step with the pager.
	 */
	private final ArrayList<Fragment> fragments;

	public ChannelFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
