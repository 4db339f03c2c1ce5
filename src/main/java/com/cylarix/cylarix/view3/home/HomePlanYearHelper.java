/*
 * Holds process-wide current and next plan year ids, both empty strings until assigned, plus a
 * Present/Future choice between them.
 */
package com.cylarix.cylarix.view3.home;

public class HomePlanYearHelper {
    public static String currentPlanYearId = "";
    public static String nextPlanYearId = "";

    public static enum SelectedPlanYear {
        Present,
        Future
    }
}
