/*
 * Shows MainActivity's fixed pages array in a ViewPager. instantiateItem adds the existing page
 * view to the container and returns that view as the page key, and destroyItem removes the same
 * view again. Because the key is the view itself, isViewFromObject is a plain identity check. No
 * state is saved or restored, and the page count always equals the array length.
 */
package com.zenralix.security.ui;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class MainPagerAdapter extends PagerAdapter {
	
	final MainActivity activity;
	
	MainPagerAdapter(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void destroyItem(View container, int position, Object view) {
		((ViewPager)container).removeView(activity.pages[position]);
	}
	
	public void finishUpdate(View view) {
	}
	
	public int getCount() {
		return activity.pages.length;
	}
	
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView(activity.pages[position]);
		return activity.pages[position];
	}
	
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only when the key is the very same View object that instantiateItem
		// returned.
		return object instanceof View && object == view;
	}
	
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	public Parcelable saveState() {
		return null;
	}
	
	public void startUpdate(View view) {
	}
}
