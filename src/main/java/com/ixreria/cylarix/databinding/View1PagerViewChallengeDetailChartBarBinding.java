/*
 * Binds the bar-chart page of challenge details: a BarChart, a LinearLayout and two TextViews
 * under a LinearLayout root. inflate creates the tree and passes it to bind. bind looks up the
 * four children in field order and constructs the binding only when all are present. Each
 * reference is final, so the binding stays tied to the one view tree it was built from.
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

import com.github.mikephil.charting.charts.BarChart;
import com.ixreria.cylarix.R;

public final class View1PagerViewChallengeDetailChartBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart view from the com.github.mikephil.charting library, found by R.id.barChart.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LinearLayout layoutYesNo;

  @NonNull
  public final TextView txtNoEntries;

  @NonNull
  public final TextView txtProgressType;

  private View1PagerViewChallengeDetailChartBarBinding(@NonNull LinearLayout rootView,
      @NonNull BarChart barChart, @NonNull LinearLayout layoutYesNo,
      @NonNull TextView txtNoEntries, @NonNull TextView txtProgressType) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.layoutYesNo = layoutYesNo;
    this.txtNoEntries = txtNoEntries;
    this.txtProgressType = txtProgressType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes layout params, and attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.view1_pager_view_challenge_detail_chart_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1PagerViewChallengeDetailChartBarBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Lookups run barChart, layoutYesNo, txtNoEntries, txtProgressType; if the chart is found but
    // txtNoEntries is not, the break comes with id equal to R.id.txtNoEntries.
    missingId: {
      id = R.id.barChart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.layoutYesNo;
      LinearLayout layoutYesNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutYesNo == null) {
        break missingId;
      }

      id = R.id.txtNoEntries;
      TextView txtNoEntries = ViewBindings.findChildViewById(rootView, id);
      if (txtNoEntries == null) {
        break missingId;
      }

      id = R.id.txtProgressType;
      TextView txtProgressType = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressType == null) {
        break missingId;
      }

      return new View1PagerViewChallengeDetailChartBarBinding((LinearLayout) rootView, barChart,
          layoutYesNo, txtNoEntries, txtProgressType);
    }
    // Reached only through a break, so id is always the ID of the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
