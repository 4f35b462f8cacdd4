/*
 * Shows each app in one permission group with its icon, its label, and counts of allowed and
 * denied events. An icon on the right shows the app's current action for the group. Rows are
 * recycled through a PermissionRowHolder kept in the view's tag. The counts come from the
 * PermissionCounts tag that PermissionLoader attaches to every entry.
 */
package com.zenralix.security.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.service.core.HipsPermission;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.List;

public class PermissionListAdapter extends BaseAdapter {
	
	private Context context;
	private HipsPermission group;
	private List items;
	
	public PermissionListAdapter(Context context, HipsPermission group, List items)
	{
		this.context = context;
		this.group = group;
		this.items = items;
	}
	
	public int getCount() {
		return items.size();
	}
	
	public Object getItem(int position) {
		return items.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		PermissionRowHolder holder = null;
		
		if (view == null) {
			// A LayoutInflater is fetched from the context each time a new row is inflated. The
			// parent is passed with attachToRoot false so its layout params apply.
			view = LayoutInflater.from(context).inflate(R.layout.widget_perm_list, parent, false);
			holder = new PermissionRowHolder();
			
			holder.icon = (ImageView)view.findViewById(R.id.pkg_icon);
			holder.nameView = (TextView)view.findViewById(R.id.pkg_name);
			holder.descView = (TextView)view.findViewById(R.id.pkg_desc);
			holder.actionIcon = (ImageView)view.findViewById(R.id.pkg_action);
			
			view.setTag(holder);
		}
		else
			holder = (PermissionRowHolder)view.getTag();
		
		PrivacyAppEntry app = (PrivacyAppEntry)items.get(position);
		// The tag must be a PermissionCounts, or this cast and the reads below fail.
		PermissionCounts counts = (PermissionCounts)app.getTag();
		
		holder.icon.setImageDrawable(app.getIcon());
		holder.nameView.setText(app.getLabel());
		holder.descView.setText(context.getString(R.string.Privacy_Perm_Count, 
				counts.allowedCount, counts.deniedCount));
		
		int privacyAction = app.getPrivacyRecord().getLevel(group.getId());
		
		// Levels 3, 2 and 1 select the accept, prompt and reject icons respectively.
		if (privacyAction == 3)
			holder.actionIcon.setImageResource(R.drawable.accept);
		else if (privacyAction == 2)
			holder.actionIcon.setImageResource(R.drawable.prompt);
		else if (privacyAction == 1)
			holder.actionIcon.setImageResource(R.drawable.reject);
		
		return view;
	}
}
