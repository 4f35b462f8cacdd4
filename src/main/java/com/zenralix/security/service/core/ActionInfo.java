/*
 * Base pairing of a numeric action id with a string resource; getLabel resolves that resource
 * through the given Context.
 */
package com.zenralix.security.service.core;

import android.content.Context;

public class ActionInfo {
	protected int id;
	protected int labelResId;

	public ActionInfo(int id, int labelResId) {
		super();
		this.id = id;
		this.labelResId = labelResId;
	}

	public CharSequence getLabel(Context context) {
		return context.getString(labelResId);
	}

	public int getId() {
		return id;
	}
	
	public int getLabelResId() {
		return labelResId;
	}
}
