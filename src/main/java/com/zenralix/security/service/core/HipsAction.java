/*
 * Defines the fixed actions a protection rule can take, each with a numeric id (accept 3, prompt
 * 2, reject 1), a plain label resource and a colored label resource. The instances are shared, and
 * two ActionSet instances offer them in a fixed order.
 */
package com.zenralix.security.service.core;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.zenralix.security.service.HipsResourceIds;

public class HipsAction extends ActionInfo {
	static HipsAction ACCEPT = new HipsAction(3, HipsResourceIds.HIPS_Action_Accept, HipsResourceIds.HIPS_Action_Accept_Colored);

	static HipsAction PROMPT = new HipsAction(2, HipsResourceIds.HIPS_Action_Prompt, HipsResourceIds.HIPS_Action_Prompt_Colored);

	static HipsAction REJECT = new HipsAction(1, HipsResourceIds.HIPS_Action_Reject, HipsResourceIds.HIPS_Action_Reject_Colored);

	/**
	 * These sets must stay declared after ACCEPT, PROMPT and REJECT. Their constructors read those
	 * fields during class initialization and would capture nulls if the order were changed.
	 */
	public static ThreeWayActionSet threeWayActions = new ThreeWayActionSet();

	public static TwoWayActionSet twoWayActions = new TwoWayActionSet();

	private int colorResId;

	public HipsAction(int id, int labelResId, int coloredLabelResId) {
		super(id, labelResId);
		colorResId = coloredLabelResId;
	}

	/**
	 * Any id other than 1, 2 or 3 gives null.
	 */
	public static HipsAction fromId(int id) {
		if (id == 3)
			return ACCEPT;
		else if (id == 2)
			return PROMPT;
		else if (id == 1)
			return REJECT;
		else
			return null;
	}

	public int getColorResId() {
		return colorResId;
	}

	/**
	 * The colored label resource holds HTML markup, which is parsed into styled text for display.
	 */
	public Spanned getColoredLabel(Context context) {
		return Html.fromHtml(context.getString(colorResId));
	}
}
