/*
 * Measures every page with unbounded height, then fixes its own height to the tallest one, so it
 * can sit in scrolling or wrap_content layouts. A flag switches off swipe handling, while
 * setCurrentItem still changes pages.
 */
package com.evrovia.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as its tallest page; disableScroll(true) leaves paging to setCurrentItem.
 */
public class WrapContentHeightViewPager extends ViewPager {
    private boolean scrollDisabled;

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its natural height; the width keeps the pager's
            // own spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no pages, or only zero-height ones, the parent's height spec is kept. Example:
        // pages 300 and 480 pixels tall give an exact height of 480.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void disableScroll(boolean disable) {
        scrollDisabled = disable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When disabled, touches are neither handled nor intercepted, so pages never swipe but
        // child views still receive them.
        return !scrollDisabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onInterceptTouchEvent(ev);
    }
}
