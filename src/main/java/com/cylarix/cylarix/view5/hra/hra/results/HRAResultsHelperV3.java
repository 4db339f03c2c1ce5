/*
 * Turns up to four conditions into one flat list of group headers and their results, for a list
 * display. The constructor wraps each non-null condition in a ResultGroupV3, keyed by name, then
 * builds the list. updateVisibleObjects rebuilds objects from the groups, adding a group's results
 * only when its open flag is set. getSize and get read that list, so after changing open, callers
 * must call updateObjects before reading again.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.content.Context;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.result.Condition;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network1.v3Hra.result.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;

public class HRAResultsHelperV3 {
	Hashtable<String, ResultGroupV3> groups;
	ArrayList<Object> objects = new ArrayList<Object>();

	public HRAResultsHelperV3(Condition biometrics, Condition habits, Condition demensions, Condition conditions) {
		groups = new Hashtable<String, ResultGroupV3>();
		if (demensions != null) {
			groups.put("Dimensions", new ResultGroupV3("Dimensions", demensions)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (habits != null) {
			groups.put("Habits", new ResultGroupV3("Habits", habits)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (biometrics != null) {
			groups.put("Biometrics", new ResultGroupV3("Biometrics", biometrics)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (conditions != null) {
			groups.put("Conditions", new ResultGroupV3("Conditions", conditions)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// open first grp if there is only one
		if (groups.size() == 1) {
			// With exactly one group, the first key is that group, so it starts open.
			groups.get(groups.keys().nextElement()).open = true; // open
																	// first
																	// elm
		}

		updateVisibleObjects();
	}

	public int getSize() {
		return objects.size();
	}

	public Object get(int position) {
		return objects.get(position);
	}

	public synchronized void updateObjects() {
		updateVisibleObjects();
	}

	public synchronized void updateVisibleObjects() {
		// Sorting uses compareTo, which puts a higher getOrder first: unknown types, Dimensions,
		// Habits, Biometrics, then Conditions.
		ArrayList<ResultGroupV3> tosort = new ArrayList<HRAResultsHelperV3.ResultGroupV3>(groups.values());
		Collections.sort(tosort);
		objects.clear();
		for (ResultGroupV3 g : tosort) { // along with headers
			// A group with no results gets no header either, matching size() returning 0.
			if (g.condition.getResults().size() <= 0) {
				continue;
			}
			objects.add(g);
			if (g.open) {
				for (Result r : g.condition.getResults()) {
					// Each result is stamped with its group's condition type before it is listed.
					r.setConditionType(g.condition.getType());
					objects.add(r);
				}
			}
		}
	}

	public class ResultGroupV3 implements Comparable {
		public boolean open = false;
		public Condition condition;
		
		/**
		 * The title is not kept; the type-based methods below read condition.getType() instead.
		 */
		public ResultGroupV3(String title, Condition condition) {
			this.condition = condition;
		}

		// Returns size, which is the number of displayed entries for this group
		public int size() {
			int retVal;
			if (this.condition.getResults().size() == 0) {
				retVal = 0;
			} else {
				// Header plus results when open, header alone when closed; for example, an open
				// group with 3 results gives 4.
				retVal = open ? condition.getResults().size() + 1 : 1;
			}
			return retVal;
		}

		public int getOrder() {
			switch (condition.getType()) {
			case "Biometrics":
				return 1;
				
			case "Conditions":
				return 0;
				
			case "Dimensions":
				return 3;

			case "Habits":
				return 2;

			default:
				return 4;
			}
		}

		public String getDisplayName(Context ctx) {
			switch (condition.getType()) {
			case "Biometrics":
				return ctx.getString(R.string.general_biometrics);
			case "Conditions":
				return ctx.getString(R.string.general_conditions);
			case "Dimensions":
				// The Dimensions group is shown with the strengths label.
				return ctx.getString(R.string.general_strengths);
			case "Habits":
				return ctx.getString(R.string.general_habits);
			default:
				return "????"; //$NON-NLS-1$
			}
		}

		public void openInfoDialog(HraResultActivityV3 ctx) {
			switch (condition.getType()) {
			case "Biometrics":
				ctx.openInfoDialog(HraConditionTpe.biometrics);
				break;
			case "Habits":
				ctx.openInfoDialog(HraConditionTpe.habits);
				break;
			case "Dimensions":
				ctx.openInfoDialog(HraConditionTpe.dimensions);
				break;
			case "Conditions":
				ctx.openInfoDialog(HraConditionTpe.conditions);
				break;
			default:
				break;
			}
		}

		@Override
		public int compareTo(Object another) {
			// Equal orders also return 1, so groups sharing an order have no set relative order.
			if (this.getOrder() > ((ResultGroupV3) another).getOrder()) {
				return -1;
			} else {
				return 1;
			}
		}
	}
}
