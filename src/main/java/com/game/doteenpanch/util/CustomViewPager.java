/*
 * ViewPager whose swiping stays off until setPagingEnabled(true) is called. While pagingEnabled is
 * false, both touch hooks return false, so the pager neither intercepts nor handles drags;
 * setCurrentItem can still change pages from code.
 */
package com.game.doteenpanch.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean pagingEnabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The && short-circuits, so super is never called while paging is disabled, and the
        // pager's drag tracking sees no events.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
