/*
 * Binds the two required views of the multi-fitness quick-track layout, a RecyclerView and a
 * TextView, under a NestedScrollView root. It follows the same flow as the single-entry fitness
 * binding. inflate creates the tree unattached and adds it to the parent only on request, then
 * bind looks up both ids. bind either builds the holder or throws a NullPointerException naming
 * the first id not found.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogQuickTrackMultiFitnessBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView multiFitnessList;

  @NonNull
  public final TextView txtOpenDetail;

  private View3DialogQuickTrackMultiFitnessBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView multiFitnessList, @NonNull TextView txtOpenDetail) {
    this.rootView = rootView;
    this.multiFitnessList = multiFitnessList;
    this.txtOpenDetail = txtOpenDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackMultiFitnessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogQuickTrackMultiFitnessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_multi_fitness, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogQuickTrackMultiFitnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run multiFitnessList first; if both views are missing, only multiFitnessList's id
      // appears in the error.
      id = R.id.multiFitnessList;
      RecyclerView multiFitnessList = ViewBindings.findChildViewById(rootView, id);
      if (multiFitnessList == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a NestedScrollView. It is
      // reached only after both lookups have found their views.
      return new View3DialogQuickTrackMultiFitnessBinding((NestedScrollView) rootView,
          multiFitnessList, txtOpenDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
