/*
 * Adapts a list of PrivacyAppEntry objects to rows showing an icon, a label, a description and an
 * accept or reject image. Rows are recycled: a new row is inflated once and its child views are
 * cached in a ListItemViewHolder tag, which later calls reuse. Each entry's tag must be a
 * PermissionState, whose flags and enabled fields choose the text and the image.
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
import com.zenralix.security.utility.PrivacyAppEntry;

import java.util.List;

public class PermListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so changes the owner makes appear after notifyDataSetChanged.
     */
    private List entries;

    public PermListAdapter(Context context, List list) {
        this.context = context;
        this.entries = list;
    }

    public PrivacyAppEntry getEntry(int i) {
        return (PrivacyAppEntry) this.entries.get(i);
    }

    public int getCount() {
        return this.entries.size();
    }

    public Object getItem(int i) {
        return getEntry(i);
    }

    /**
     * The position doubles as the id, so ids are not stable across reloads.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ListItemViewHolder listItemViewHolder;
        // A null view means there is nothing to recycle, so a row is inflated and its child
        // lookups cached; otherwise the holder set as tag here is reused.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.widget_perm_list, viewGroup, false);
            ListItemViewHolder listItemViewHolder2 = new ListItemViewHolder();
            listItemViewHolder2.icon = (ImageView) view.findViewById(R.id.pkg_icon);
            listItemViewHolder2.name = (TextView) view.findViewById(R.id.pkg_name);
            listItemViewHolder2.desc = (TextView) view.findViewById(R.id.pkg_desc);
            listItemViewHolder2.action = (ImageView) view.findViewById(R.id.pkg_action);
            view.setTag(listItemViewHolder2);
            listItemViewHolder = listItemViewHolder2;
        } else {
            listItemViewHolder = (ListItemViewHolder) view.getTag();
        }
        PrivacyAppEntry privacyAppEntry = (PrivacyAppEntry) this.entries.get(i);
        listItemViewHolder.icon.setImageDrawable(privacyAppEntry.getIcon());
        listItemViewHolder.name.setText(privacyAppEntry.getLabel());
        PermissionState permissionState = (PermissionState) privacyAppEntry.getTag();
        // When bit 0 is set, the boot text comes before the receiver text: flags 1 shows both
        // strings and flags 0 only the receiver text.
        if ((permissionState.flags & 1) != 0) {
            listItemViewHolder.desc.setText(this.context.getString(R.string.SysOpt_Boost_Boot) + " " + this.context.getString(R.string.SysOpt_Boost_Receiver));
        } else {
            listItemViewHolder.desc.setText(this.context.getString(R.string.SysOpt_Boost_Receiver));
        }
        // enabled true shows the reject image and false the accept image, the same drawables
        // ToggleAccessListener uses for denied and allowed.
        listItemViewHolder.action.setImageResource(permissionState.enabled ? R.drawable.reject : R.drawable.accept);
        return view;
    }
}
