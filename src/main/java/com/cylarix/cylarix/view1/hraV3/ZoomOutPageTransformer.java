package com.cylarix.cylarix.view1.hraV3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks and fades pages as they swipe. Alpha runs from 1 at scale 1 down to MIN_ALPHA 0.5 at
 * scale 0.9, so most of the swipe is drawn at half opacity.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer
{
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;

    public void transformPage(@NonNull View view, float position)
    {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Scale and translation are left as last set here. They are reset once the page re-enters
        // [-1,1].
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Scale bottoms out at 0.9 once |position| >= 0.1. Example: for a 500x1000 page at
            // scale 0.9, vertMargin is 50 and horzMargin is 25.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            // The sign flips so a shrunk page is pulled toward the centre from either side. In the
            // 500x1000 example, translationX is 25 - 50/2 = 0.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            // Both axes use the same factor, so the page keeps its aspect ratio.
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
