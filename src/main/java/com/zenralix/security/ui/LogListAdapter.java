/*
 * Backs a two-type log list whose header stays pinned while it scrolls. Rows come from a list of
 * LogEntry, where type 0 rows are group headers and other rows are log items. Each row's group
 * field is used as a position in the same list, pointing at that row's header. The list view calls
 * getPinnedHeaderState and configurePinnedHeader to draw the pinned header. Every scroll event passes the first
 * visible position back to a PinnedHeaderListView so the header can be redrawn.
 */
package com.zenralix.security.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.ui.support.PinnedHeaderListView;
import com.zenralix.security.ui.support.PinnedHeaderAdapter;

import java.util.List;

public class LogListAdapter extends BaseAdapter implements
		OnScrollListener, PinnedHeaderAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Entries are LogEntry objects, and a row's group value must be a valid position in this same
	 * list.
	 */
	private List entries;
	private Context context;
	
	public LogListAdapter(Context context, List entries) {
		this.context = context;
		this.entries = entries;
		inflater = LayoutInflater.from(this.context);
	}
	
	// 0 when there is no row, 2 when the next row starts a new group, else 1
	public int getPinnedHeaderState(int position)
	{
		// A position at or past the end is treated the same as a null entry and reports 0.
		if (position >= entries.size())
			return 0;
		
		LogEntry entry = (LogEntry)entries.get(position);
		if (entry == null) {
			return 0;
		}
		
		// The last row has no next row, so it always reports 1. With three rows, position 2
		// returns 1, and position 1 returns 2 only if row 2 has type 0.
		if ((position + 1) < entries.size()) {
			LogEntry nextEntry = (LogEntry)entries.get(position + 1);
			
			if (nextEntry.type == 0)
				return 2;
		}
		
		return 1;
	}
	
	public void configurePinnedHeader(View headerView, int position, int alpha)
	{
		LogHeaderHolder holder = (LogHeaderHolder)headerView.getTag();
		
		if (holder == null) {
			holder = new LogHeaderHolder();
			holder.headerText = (TextView)headerView.findViewById(R.id.dashboard_log_header);
			
			headerView.setTag(holder);
		}
		
		// The row's group is looked up as a position. If row 5 has group 3, the text comes from
		// row 3's title.
		holder.headerText.setText(((LogEntry)entries.get(((LogEntry)entries.get(position)).group)).title);
		// Alpha arrives on a 0 to 255 scale and setAlpha wants 0 to 1. For example, 255 becomes
		// 1.0 and 128 becomes about 0.5.
		holder.headerText.setAlpha((float)alpha / 0xFF);
	}
	
	public int getCount() {
		return entries.size();
	}
	
	public Object getItem(int position) {
		return entries.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Type must be 0 or 1 to stay within getViewTypeCount. The list only recycles a view into a
	 * row of the same type, so the tag cast in getView matches.
	 */
	public int getItemViewType(int position) {
		return ((LogEntry)entries.get(position)).type;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		LogHeaderHolder headerHolder = null;
		LogItemHolder itemHolder = null;
		
		LogEntry entry = (LogEntry)entries.get(position);
		
		// Type 0 rows use the group layout and reuse LogHeaderHolder. Every other type uses the
		// item layout and LogItemHolder.
		if (entry.type == 0) {
			if (convertView == null) {
				view = inflater.inflate(R.layout.widget_log_group, null);
				headerHolder = new LogHeaderHolder();
				headerHolder.headerText = (TextView)view.findViewById(R.id.dashboard_log_header);
				view.setTag(headerHolder);
			}
			else
				headerHolder = (LogHeaderHolder)view.getTag();
			
			headerHolder.headerText.setText(entry.title);
		}
		else {
			if (view == null) {
				view = inflater.inflate(R.layout.widget_log_list, null);
				itemHolder = new LogItemHolder();
				itemHolder.nameView = (TextView)view.findViewById(R.id.log_name);
				itemHolder.timeView = (TextView)view.findViewById(R.id.log_time);
				itemHolder.actionView = (TextView)view.findViewById(R.id.log_action);
				itemHolder.typeView = (TextView)view.findViewById(R.id.log_type);
				view.setTag(itemHolder);
			}
			else
				itemHolder = (LogItemHolder)view.getTag();
			
			itemHolder.nameView.setText(entry.title);
			itemHolder.timeView.setText(entry.subtitle);
			itemHolder.actionView.setText(entry.detail);
			itemHolder.typeView.setText(entry.extra);
		}
		
		return view;
	}
	
	public int getViewTypeCount() {
		return 2;
	}
	
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a pinned header to update. Any other list view ignores
		// scroll events.
		if (view instanceof PinnedHeaderListView) {
			PinnedHeaderListView listView = (PinnedHeaderListView)view;
			listView.updatePinnedHeader(firstVisibleItem);
		}
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
