/*
 * Binds PrivacyAppEntry rows to an icon, a label and a permission count line. Views are recycled
 * through an AppRowHolder kept in the view's tag. The count is the number of set bits left after
 * masking the entry's stored permission bits. Which of two string resources formats the count
 * depends on whether the record is available.
 */
package com.zenralix.security.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenralix.security.meizu.R;
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private List apps;
	private Context context;
	
	public AppListAdapter(Context context, List apps)
	{
		this.context = context;
		this.apps = apps;
		
		inflater = LayoutInflater.from(this.context);
	}
	
	public int getCount() {
		return apps.size();
	}
	
	public Object getItem(int position) {
		return apps.get(position);
	}
	
	public long getItemId(int position) {
		return position;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		
		AppRowHolder holder = null;
		if (view == null) {
			// Inflating with the parent but attachToRoot false applies the parent's layout params
			// without adding the row to it.
			view = inflater.inflate(R.layout.widget_app_list, parent, false);
			holder = new AppRowHolder();
			holder.icon = (ImageView)view.findViewById(R.id.pkg_icon);
			holder.nameView = (TextView)view.findViewById(R.id.pkg_name);
			holder.descView = (TextView)view.findViewById(R.id.pkg_desc);
			view.setTag(holder);
		}
		else
			holder = (AppRowHolder)view.getTag();
		
		PrivacyAppEntry app = (PrivacyAppEntry)apps.get(position);
		
		holder.icon.setImageDrawable(app.getIcon());
		holder.nameView.setText(app.getLabel());
		
		// The count is the number of 1 bits after the mask. For example, masked bits 0b1011 give a
		// count of 3.
		int permissionBits = app.getPrivacyRecord().getStoredBits() & 0xFFFFFE7F;
		
		if (app.getPrivacyRecord().isAvailable()) {
			String format = context.getString(R.string.Privacy_AppPerm_Count_Trust);
			// The placeholder is replaced as plain text instead of going through a format call,
			// and the result is then parsed as HTML.
			format = format.replace("%1$d", Integer.toString(Integer.bitCount(permissionBits)));
			holder.descView.setText(Html.fromHtml(format));
		}
		else {
			holder.descView.setText(context.getString(R.string.Privacy_AppPerm_Count, Integer.bitCount(permissionBits)));
		}
		
		return view;
	}
}
