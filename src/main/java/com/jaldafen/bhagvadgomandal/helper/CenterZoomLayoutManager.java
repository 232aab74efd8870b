/*
 * Lays out a list as LinearLayoutManager does, then scales every attached child by its distance
 * from the middle of the list along its orientation, after each layout and after each scroll.
 */
package com.jaldafen.bhagvadgomandal.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager whose children shrink with their distance from the list's centre.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {

    /**
     * The largest shrink: a child at or past the cutoff distance is drawn at 1 - 0.15 = 0.85 of
     * its size.
     */
    private final float shrinkAmount = 0.15f;
    private final float shrinkDistance = 0.9f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        zoomChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        zoomChildren();
        return scrolled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        zoomChildren();
        return scrolled;
    }

    private void zoomChildren() {
        boolean horizontal = getOrientation() == HORIZONTAL;
        float midpoint = (horizontal ? getWidth() : getHeight()) / 2.f;
        // Example: width 1000 gives midpoint 500 and d1 450; a child centred at 275 is 225 away,
        // scale 1 - 0.15 × 225/450 = 0.925; one centred at 0 is capped at 450, scale 0.85.
        float d1 = shrinkDistance * midpoint;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMidpoint = horizontal
                    ? (getDecoratedRight(child) + getDecoratedLeft(child)) / 2.f
                    : (getDecoratedBottom(child) + getDecoratedTop(child)) / 2.f;
            float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
            // Before the list has a size d1 is 0, which would divide zero by zero, so children
            // keep scale 1.
            float scale = d1 > 0 ? 1.f - shrinkAmount * d / d1 : 1.f;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
