/*
 * Action set offering accept, prompt and reject, in that order.
 */
package com.zenralix.security.service.core;

public class ThreeWayActionSet extends ActionSet {
	ThreeWayActionSet() {
		super(HipsAction.ACCEPT, HipsAction.PROMPT, HipsAction.REJECT);
	}
}
