/*
 * Declares three public int constants, one negative and two positive counts, alongside a static
 * AlertDialog field and a static check method that takes an Activity and a service.
 */
package com.cylarix.cylarix.view1;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.cylarix.cylarix.network1.CylaRixService;

public class RateDialog2 {
    public static final int NEVER_SHOW_AGAIN = -100;
    public static final int SHOW_ON_TRACKER_COUNT = 15;
    public static final int SHOW_ON_TRACKER_AGAIN_COUNT = 25;

    private static AlertDialog dialog;

    public static void check(final Activity activity, CylaRixService service){
    }
}
