package com.ixritra.adventuregolf.golfapp1;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Depth transition: the left page slides normally, while the right page stays in place, fading and
 * shrinking.
 */
public class PageTransformerDepth implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        if (position < -1f) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0f);

        } else if (position <= 0f) { // [-1,0]
            // Use the default slide transition when moving to the left page
            view.setAlpha(1f);
            // Resets translation and scale left over from the (0,1] branch, because the same view
            // passes through both ranges.
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1f) { // (0,1]
            // Fade the page out.
            view.setAlpha(1f - position);

            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleFactor = MIN_SCALE
                    + (1f - MIN_SCALE) * (1f - Math.abs(position));
            // At position 0.5: alpha is 0.5 and scale is 0.75 + 0.25 * 0.5 = 0.875.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0f);
        }
    }
}
