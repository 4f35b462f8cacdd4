/*
 * An adapter whose list pins the header of the section at the top: getPinnedHeaderState tells for
 * a first visible position whether the header is hidden (0), pinned (1) or pushed up by the next
 * one (2); configurePinnedHeader fills the header for a position at an alpha of 0 to 255.
 */
package com.zenralix.security.ui.support;

import android.view.View;

public interface PinnedHeaderAdapter {
	int getPinnedHeaderState(int position);

	void configurePinnedHeader(View header, int position, int alpha);
}
