/*
 * Draws one extra header view pinned over the top edge of a list. The header is not a real child
 * of the list. onMeasure measures it with the list's own specs and caches its size, onLayout
 * places it at the top and then calls updatePinnedHeader for the first visible position, and
 * dispatchDraw paints it after the rows while pinnedHeaderVisible is set. The adapter, which must
 * implement PinnedHeaderAdapter, reports for each position whether the header is hidden, fully
 * shown or being pushed. It also fills the header's content and sets its alpha through
 * configurePinnedHeader.
 */
package com.zenralix.security.ui.support;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
    private int headerHeight;
    private int headerWidth;
    private boolean pinnedHeaderVisible;
    private View pinnedHeaderView;
    /**
     * Holds the same object passed to setAdapter, cast; a non-null adapter that does not implement
     * PinnedHeaderAdapter makes setAdapter throw ClassCastException.
     */
    private PinnedHeaderAdapter sectionAdapter;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * State 0 hides the header. State 1 shows it at the top at full opacity. State 2 shifts it up
     * by however far the first visible child's bottom falls short of the header height, and fades
     * it to match. Any other state changes nothing, and with no header view set the method returns
     * at once.
     */
    public void updatePinnedHeader(int itemPosition) {
        int y = 0;
        if (this.pinnedHeaderView != null) {
            switch (this.sectionAdapter.getPinnedHeaderState(itemPosition)) {
                case 0:
                    this.pinnedHeaderVisible = false;
                    return;
                case 1:
                    this.sectionAdapter.configurePinnedHeader(this.pinnedHeaderView, itemPosition, 255);
                    if (this.pinnedHeaderView.getTop() != 0) {
                        // The header is re-laid out only when an earlier push left it offset from
                        // the top.
                        this.pinnedHeaderView.layout(0, 0, this.headerWidth, this.headerHeight);
                    }
                    this.pinnedHeaderVisible = true;
                    return;
                case 2:
                    View firstView = getChildAt(0);
                    int bottom = firstView.getBottom();
                    firstView.getHeight();
                    int headerHeight = this.pinnedHeaderView.getHeight();
                    int alpha;
                    // Push the header up and fade it while the next section header scrolls in
                    if (bottom < headerHeight) {
                        // For example, a header 40 px tall with the first child's bottom at 10
                        // gives y = -30 and alpha = (40 - 30) * 255 / 40 = 63. The header then
                        // sits 30 px above the top and mostly transparent.
                        y = bottom - headerHeight;
                        alpha = ((headerHeight + y) * 255) / headerHeight;
                    } else {
                        alpha = 255;
                    }
                    this.sectionAdapter.configurePinnedHeader(this.pinnedHeaderView, itemPosition, alpha);
                    // The header is moved only when its current top differs from the computed
                    // offset, so repeated calls at the same scroll position do no layout.
                    if (this.pinnedHeaderView.getTop() != y) {
                        this.pinnedHeaderView.layout(0, y, this.headerWidth, this.headerHeight + y);
                    }
                    this.pinnedHeaderVisible = true;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (this.pinnedHeaderVisible) {
            // The header is drawn after the children so it covers the rows beneath it, using the
            // list's drawing time.
            drawChild(canvas, this.pinnedHeaderView, getDrawingTime());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.pinnedHeaderView != null) {
            // The header is reset to the top first; updatePinnedHeader then pushes it up if the
            // current position requires it.
            this.pinnedHeaderView.layout(0, 0, this.headerWidth, this.headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.pinnedHeaderView != null) {
            // The header is measured with the list's own measure specs, so its cached width and
            // height follow the list's constraints.
            measureChild(this.pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            this.headerWidth = this.pinnedHeaderView.getMeasuredWidth();
            this.headerHeight = this.pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.sectionAdapter = (PinnedHeaderAdapter) adapter;
    }

    public void setPinnedHeaderView(View view) {
        this.pinnedHeaderView = view;
        if (this.pinnedHeaderView != null) {
            // The fading edge is switched off whenever a header is set, so the rows under the
            // header are not faded. requestLayout then has onMeasure and onLayout size and place
            // the new header.
            setFadingEdgeLength(0);
        } else {
            // With no header view there is nothing to draw.
            this.pinnedHeaderVisible = false;
        }
        requestLayout();
    }
}
