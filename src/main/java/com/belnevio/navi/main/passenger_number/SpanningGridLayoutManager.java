/*
 * Lays out a grid that never scrolls and instead resizes its items so that every line fits inside
 * the RecyclerView. Each of the three layout-params factories takes params from GridLayoutManager
 * and passes them through applySpanSize. applySpanSize sets the item's extent along the
 * orientation from the current item count and span count. Sizes are fixed when params are made, so
 * views keep them until new params are generated.
 */
package com.belnevio.navi.main.passenger_number;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class SpanningGridLayoutManager extends GridLayoutManager {
    @Override
    public boolean canScrollVertically() {
        // Both scroll directions are off, so items past the content area cannot be reached by
        // scrolling; the sizing below is what keeps them in view.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    private final int getContentWidth() {
        // Padding is subtracted, so items share only the inner area.
        return this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
    }

    private final int getContentHeight() {
        return this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
    }

    // Sizes each item so that all lines together fill the available space.
    private final RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams params) {
        // Example: content width 900 with 10 items and 3 spans gives ceil(10 / 3) = 4 lines, so each
        // item is round(900 / 4) = 225 wide.
        if (this.getOrientation() == HORIZONTAL) {
            // Horizontal orientation sets only the width and vertical only the height; the other
            // dimension keeps what the superclass gave. Rounding can make the total differ
            // slightly: 1000 over 3 lines gives 333 each, 999 in all.
            params.width = (int) Math.round((double) this.getContentWidth() / Math.ceil((double) this.getItemCount() / (double) this.getSpanCount()));
        } else if (this.getOrientation() == VERTICAL) {
            params.height = (int) Math.round((double) this.getContentHeight() / Math.ceil((double) this.getItemCount() / (double) this.getSpanCount()));
        }

        return params;
    }
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateDefaultLayoutParams()");
        return this.applySpanSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(context, "c");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
        RecyclerView.LayoutParams params = super.generateLayoutParams(context, attrs);
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateLayoutParams(c, attrs)");
        return this.applySpanSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        Intrinsics.checkParameterIsNotNull(lp, "lp");
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        Intrinsics.checkExpressionValueIsNotNull(params, "super.generateLayoutParams(lp)");
        return this.applySpanSize(params);
    }

    /**
     * attrs must be non-null here, and it is checked only after the superclass has used it.
     */
    public SpanningGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    /**
     * Uses GridLayoutManager's default vertical orientation, so spanCount is the column count and
     * heights are what applySpanSize adjusts.
     */
    public SpanningGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public SpanningGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
