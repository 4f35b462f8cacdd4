/*
 * Connects action bar tabs to MainActivity's view pager. Selecting or reselecting a tab moves the
 * pager to the page at that tab's position, so tab order must match page order.
 */
package com.zenralix.security.ui;

import android.app.ActionBar.Tab;
import android.app.ActionBar.TabListener;
import android.app.FragmentTransaction;

class MainTabListener implements TabListener {
	
	MainTabListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	final MainActivity activity;
	
	public void onTabReselected(Tab tab, FragmentTransaction ft) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}
	
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		activity.viewPager.setCurrentItem(tab.getPosition());
	}
	
	/**
	 * Nothing is needed here, because the next selection moves the pager itself.
	 */
	public void onTabUnselected(Tab tab, FragmentTransaction ft) {
	}
};
