/*
 * Converts a density-independent pixel count to device pixels using the system display metrics;
 * the int cast truncates, so 10 dp at density 2.625 gives 26.25 and returns 26.
 */
package com.cylarix.cylarix.view1.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {
    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());

    }
}
