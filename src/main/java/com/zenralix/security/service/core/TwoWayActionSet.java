/*
 * Action set offering only accept and reject, in that order.
 */
package com.zenralix.security.service.core;

public class TwoWayActionSet extends ActionSet {
	TwoWayActionSet() {
		super(HipsAction.ACCEPT, HipsAction.REJECT);
	}
}
