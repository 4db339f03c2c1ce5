/*
 * Turns up to four result categories into one flat list for a grouped, expandable display: each
 * non-empty category contributes a header object followed, when that header is open, by its Result
 * entries. The constructor wraps each non-null Condition in a ResultGroupV3, opens the group
 * automatically when only one exists, then builds the list. Callers toggle a group's open flag and
 * call updateObjects to rebuild; getSize and get read the flat list by position, so they reflect
 * the last rebuild.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.content.Context;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.result.Condition;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network1.v3Hra.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class HRAResultsHelperV3 {

    // Array list for group objects and child objects
    ArrayList<Object> objects = new ArrayList<>();

    /**
     * Keyed by fixed category name, so each category holds at most one group; ordering comes from
     * each group's condition type, not from these keys.
     */
    Hashtable<String, ResultGroupV3> groups = new Hashtable<>();

    public HRAResultsHelperV3(Condition biometrics, Condition habits, Condition dimensions, Condition conditions) {

        //dimensions
        if (dimensions != null) {
            this.groups.put("Dimensions", new ResultGroupV3("Dimensions",
                    dimensions));
        }

        //habits
        if (habits != null) {
            this.groups.put("Habits", new ResultGroupV3("Habits",
                    habits));
        }

        //biometrics
        if (biometrics != null) {
            this.groups.put("Biometrics", new ResultGroupV3("Biometrics",
                    biometrics));
        }

        //conditions
        if (conditions != null) {
            this.groups.put("Conditions", new ResultGroupV3("Conditions", conditions));
        }

        if (this.groups.size() == 1) {
            // With exactly one entry the first key is the only key, so a lone category starts
            // expanded.
            ResultGroupV3 group = this.groups.get(this.groups.keys().nextElement());
            group.open = true;
        }

        updateVisibleObjects();
    }

    public int getSize() {
        // Returned the array list size
        return objects.size();
    }

    // Returned array list objects
    public Object get(int index) {
        return objects.get(index);
    }


    // Update list
    synchronized public void updateObjects() {
        updateVisibleObjects();
    }

    // Update objects in array list
    synchronized public void updateVisibleObjects() {
        // HashTable values add to collection
        ArrayList<ResultGroupV3> c = new ArrayList<>(this.groups.values());
        // Sort value in arraylist
        Collections.sort(c);
        objects.clear();
        for (ResultGroupV3 g : c) {
            // Categories with no results get neither header nor children, matching size()
            // returning 0 for them.
            if (g.condition.getResults().size() == 0) {
                continue;
            }
            objects.add(g);
            if (g.open) {
                for (final Result result : g.condition.getResults()) {
                    // Each child is stamped with its parent's condition type every time the list
                    // is rebuilt.
                    result.setConditionType(g.condition.getType());
                    objects.add(result);
                }
            }
        }
    }

    //ResultGroupV3 class
    public class ResultGroupV3 implements Comparable {

        public Condition condition;
        public boolean open = false;

        public ResultGroupV3(String title, Condition condition) {
            this.condition = condition;
        }

        /**
         * Rows this group contributes: 0 when it has no results, otherwise 1 header plus, when
         * open, every result; three results give 4 open or 1 closed.
         */
        public int size() {
            int count = 0;
            if (open) {
                count += condition.getResults().size();
            }

            if (condition.getResults().size() == 0) {
                return 0;
            }


            return count + 1;
        }

        /**
         * Ranks by the condition's type string; an unknown type ranks 4, the highest.
         */
        public int getOrder() {
            switch (condition.getType()) {
                case "Dimensions":
                    return 3;
                case "Habits":
                    return 2;
                case "Biometrics":
                    return 1;
                case "Conditions":
                    return 0;
            }

            return 4;
        }

        /**
         * Falls back to a fixed placeholder when the type is none of the four known names.
         */
        public String getDisplayName(Context context) {

            switch (condition.getType()) {
                case "Dimensions":
                    return context.getString(R.string.general_strengths);
                case "Habits":
                    return context.getString(R.string.general_habits);
                case "Biometrics":
                    return context.getString(R.string.general_biometrics);
                case "Conditions":
                    return context.getString(R.string.general_conditions);
            }

            return "????";
        }

        /**
         * Maps the type to the matching HraConditionTpe and asks the activity to show its dialog;
         * an unknown type opens nothing.
         */
        public void openInfoDialog(HraResultActivityV3 context) {

            switch (condition.getType()) {
                case "Dimensions":
                    context.openInfoDialog(HraConditionTpe.dimensions);
                    break;
                case "Habits":
                    context.openInfoDialog(HraConditionTpe.habits);
                    break;
                case "Biometrics":
                    context.openInfoDialog(HraConditionTpe.biometrics);
                    break;
                case "Conditions":
                    context.openInfoDialog(HraConditionTpe.conditions);
                    break;
            }
        }

        @Override
        public int compareTo(Object another) {
            // Higher order sorts first, giving unknown types, then Dimensions, Habits, Biometrics
            // and Conditions; equal orders return 1 rather than 0.
            if (getOrder() > ((ResultGroupV3) another).getOrder()) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
