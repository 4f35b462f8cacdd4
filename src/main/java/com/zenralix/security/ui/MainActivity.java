/*
 * The launcher screen: action-bar tabs over a ViewPager whose pages are the dashboard, the
 * monitored apps and the event log, each run as an embedded activity. The options menu is the one
 * of the page on show.
 */
package com.zenralix.security.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.zenralix.security.meizu.R;

public class MainActivity extends ActivityGroup implements ViewPager.OnPageChangeListener {
	/**
	 * SCREENS and TITLES line up by index: page i is SCREENS[i] under tab TITLES[i]. For example,
	 * index 2 is LogList under Tab_Log. Each class name is also the id under which its child
	 * activity is started.
	 */
	private static final Class[] SCREENS = { PermissionEntry.class, MonitoredAppList.class, LogList.class };
	private static final int[] TITLES = { R.string.Tab_Dashboard, R.string.Tab_Apps, R.string.Tab_Log };

	/**
	 * Each entry is the decor view of the child activity with the same index in SCREENS.
	 */
	View[] pages;
	ViewPager viewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_pages);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pages = new View[SCREENS.length];
		for (int i = 0; i < SCREENS.length; i++) {
			// Each child is started under its class name, and currentPage uses that same name to
			// look the child up again.
			pages[i] = getLocalActivityManager().startActivity(SCREENS[i].getName(), new Intent(this, SCREENS[i])).getDecorView();
		}
		// The pager adapter is set only after every page view exists.
		viewPager.setAdapter(new MainPagerAdapter(this));
		viewPager.setOnPageChangeListener(this);
		ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// One listener serves all three tabs.
		MainTabListener listener = new MainTabListener(this);
		for (int title : TITLES) {
			actionBar.addTab(actionBar.newTab().setText(title).setTabListener(listener));
		}
	}

	private Activity currentPage() {
		// The pager's current index picks the id. For example, index 1 returns the running
		// MonitoredAppList instance.
		return getLocalActivityManager().getActivity(SCREENS[viewPager.getCurrentItem()].getName());
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// onPrepareOptionsMenu runs each time the menu is shown, and each child's
		// onCreateOptionsMenu adds its items again; without the clear, items would pile up and the
		// previous page's items would stay.
		menu.clear();
		return currentPage().onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selection goes to the same child that built the menu, so the item ids are the ones
		// that child checks.
		return currentPage().onOptionsItemSelected(item);
	}

	@Override
	public void onPageSelected(int position) {
		// This keeps the tab in step after a swipe, and invalidateOptionsMenu makes
		// onPrepareOptionsMenu rebuild the menu for the new page.
		getActionBar().setSelectedNavigationItem(position);
		invalidateOptionsMenu();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
