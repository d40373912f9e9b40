/*
 * During a ViewPager swipe, pages left of centre are drawn plainly while the page right of centre
 * is held in place, fading and shrinking. For example, at position 0.5 it is shifted back by half
 * its width and drawn at half opacity and half scale. Pages beyond ±1 are hidden.
 */
package com.evrovia.quiz;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setAlpha(0);
        } else if (position <= 0) {
            page.setAlpha(1);
            page.setTranslationX(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            page.setTranslationX(-position * page.getWidth());
            page.setAlpha(1 - Math.abs(position));

            page.setScaleX(1 - Math.abs(position));
            page.setScaleY(1 -Math.abs( position));

        } else {
            page.setAlpha(0);
        }

    }
}
