/*
 * Finds txtPlanYear in a plan-year row and assigns it to the holder; unbind nulls it again. A
 * missing or mistyped view throws at bind time, and a second unbind throws IllegalStateException.
 */
package com.cylarix.cylarix.view1.announcements;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class PlanYearAdapter$PlanYearViewHolder_ViewBinding implements Unbinder {
  private PlanYearAdapter.PlanYearViewHolder target;

  public PlanYearAdapter$PlanYearViewHolder_ViewBinding(PlanYearAdapter.PlanYearViewHolder target, View source) {
    this.target = target;

    target.txtPlanYear = Utils.findRequiredViewAsType(source, R.id.txtPlanYear, "field 'txtPlanYear'", TextView.class);
  }

  @Override
  public void unbind() {
    PlanYearAdapter.PlanYearViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPlanYear = null;
  }
}
