package com.augustopicciani.drawablepageindicator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for com.augustopicciani.drawablepageindicator.widget.DrawablePagerIndicator (a page
 * indicator library, not served), with only what the game uses: inflation from a layout and
 * setViewPager. It is a plain, empty View: no page dots are drawn.
 */
public class DrawablePagerIndicator extends View {
    public ViewPager viewPager;

    public DrawablePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }
}
