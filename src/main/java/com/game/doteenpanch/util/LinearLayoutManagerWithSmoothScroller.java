/*
 * A grid layout manager whose smooth scrolling uses its own scroller. smoothScrollToPosition
 * builds a VectorSmoothScroller aimed at the position; that scroller asks the outer manager for
 * the scroll direction and snaps the target item to the start vertically.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutManagerWithSmoothScroller extends GridLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, tied to the RecyclerView's context.
        RecyclerView.SmoothScroller VectorSmoothScroller =
                new LinearLayoutManagerWithSmoothScroller.VectorSmoothScroller(recyclerView.getContext());
        VectorSmoothScroller.setTargetPosition(position);
        startSmoothScroll(VectorSmoothScroller);
    }

    public LinearLayoutManagerWithSmoothScroller(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public class VectorSmoothScroller extends LinearSmoothScroller {
        public VectorSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Delegates to the enclosing manager, which derives the direction from its current
            // layout so the scroller knows which way to move.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        // -1 snaps the target item to the start
        @Override
        public int getVerticalSnapPreference() {
            return -1;
        }
    }
}
