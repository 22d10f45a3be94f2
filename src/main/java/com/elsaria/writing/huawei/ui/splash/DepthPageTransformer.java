package com.elsaria.writing.huawei.ui.splash;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages entering from the left slide normally. The page moving right stays in place, fades and
 * shrinks, which gives a depth effect.
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {


    @Override
    public void transformPage(View view, float position) {

        // The width cancels the pager's own slide, so the right-hand page stays pinned while it
        // fades.
        int pageWidth = view.getWidth();

        if (position < -1) { // [-Infinity,-1)

            // This page is way off-screen to the left.

            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]

            // Use the default slide transition when moving to the left page

            view.setAlpha(1);

            view.setTranslationX(0);

            view.setScaleX(1);

            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]

            // Fade the page out.

            view.setAlpha(1 - position);

            // Counteract the default slide transition

            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between 0.75 and 1)

            float scaleFactor = 0.75f

                    + (1 - 0.75f) * (1 - Math.abs(position));

            // Example: at position 0.5, alpha is 0.5 and scale is 0.75 + 0.25 × 0.5 = 0.875. At 1,
            // scale reaches 0.75.
            view.setScaleX(scaleFactor);

            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]

            // This page is way off-screen to the right.

            view.setAlpha(0);

        }


    }
}
