/*
 * Binds the event pie-chart layout. inflate builds view1_fragment_event_detail_pie_chart, and bind
 * resolves a PieChart and a TextView inside it by ID, then constructs the binding. The
 * RelativeLayout root appears twice: as the private root returned by getRoot and as the public
 * relativeLayoutPieChartForEvents field. Binding fails fast with an exception if either child is
 * absent.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.ixreria.cylarix.R;

public final class View1FragmentEventDetailPieChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final RelativeLayout relativeLayoutPieChartForEvents;

  @NonNull
  public final TextView txtProgressType;

  private View1FragmentEventDetailPieChartBinding(@NonNull RelativeLayout rootView,
      @NonNull PieChart pieChart, @NonNull RelativeLayout relativeLayoutPieChartForEvents,
      @NonNull TextView txtProgressType) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.relativeLayoutPieChartForEvents = relativeLayoutPieChartForEvents;
    this.txtProgressType = txtProgressType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentEventDetailPieChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentEventDetailPieChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the inflated root the parent's layout params
    // without inserting it yet.
    View root = inflater.inflate(R.layout.view1_fragment_event_detail_pie_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentEventDetailPieChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      // This field is the root itself and is not looked up. id is left unchanged, so a later
      // failure still reports txtProgressType; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout relativeLayoutPieChartForEvents = (RelativeLayout) rootView;

      id = R.id.txtProgressType;
      TextView txtProgressType = ViewBindings.findChildViewById(rootView, id);
      if (txtProgressType == null) {
        break missingId;
      }

      return new View1FragmentEventDetailPieChartBinding((RelativeLayout) rootView, pieChart,
          relativeLayoutPieChartForEvents, txtProgressType);
    }
    // Reached only through break, with id holding the ID whose lookup returned null, such as
    // R.id.pieChart when the chart is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
