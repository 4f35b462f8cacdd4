/*
 * Fixed, ordered list of HipsAction values; findById scans it in order and returns null when no id
 * matches.
 */
package com.zenralix.security.service.core;

public abstract class ActionSet {
	protected final HipsAction[] actions;

	ActionSet(HipsAction... actions) {
		this.actions = actions;
	}

	public HipsAction findById(int actionId) {
		for (int i = 0; i < actions.length; ++i)
			if (actions[i].getId() == actionId)
				return actions[i];
		return null;
	}

	public HipsAction[] getActions() {
		return actions;
	}
}
