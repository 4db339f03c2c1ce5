/*
 * Binds the pie-chart page of challenge details: a PieChart and a progress TextView under a
 * LinearLayout root. inflate builds views from the layout and calls bind. bind requires both
 * children and fails with the missing ID's name. Unlike the bar-chart page binding, it has no
 * txtNoEntries or layoutYesNo fields.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.ixreria.cylarix.R;

public final class View1PagerViewChallengeDetailChartPieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pie chart view from the com.github.mikephil.charting library.
   */
  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView txtProgressType;

  private View1PagerViewChallengeDetailChartPieBinding(@NonNull LinearLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView txtProgressType) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.txtProgressType = txtProgressType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartPieBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartPieBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToParent true then calls addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view1_pager_view_challenge_detail_chart_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartPieBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // If pieChart is present and txtProgressType absent, id is R.id.txtProgressType at the break
    // and the message reports it.
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.txtProgressType;
      TextView txtProgressType = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new View1PagerViewChallengeDetailChartPieBinding((LinearLayout) rootView, pieChart,
          txtProgressType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
