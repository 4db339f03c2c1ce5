/*
 * Binds the view3_row_quick_track_multi_fitness layout, holding references to an image, two text
 * views and an inner ConstraintLayout, all found below a LinearLayout root. The inflate overloads
 * create the view tree and pass it to bind. bind checks the four ids in order and either builds
 * the binding or throws a NullPointerException naming the first id that has no view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3RowQuickTrackMultiFitnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fitnessIconEllipse;

  /**
   * Typed as TextView. If the view under this id is of another type, the assignment in bind fails
   * with ClassCastException, since findChildViewById returns an unchecked generic type.
   */
  @NonNull
  public final TextView multiFitnessIcon;

  /**
   * A descendant with its own id, distinct from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout multiFitnessLayout;

  @NonNull
  public final TextView multiFitnessName;

  private View3RowQuickTrackMultiFitnessBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fitnessIconEllipse, @NonNull TextView multiFitnessIcon,
      @NonNull ConstraintLayout multiFitnessLayout, @NonNull TextView multiFitnessName) {
    this.rootView = rootView;
    this.fitnessIconEllipse = fitnessIconEllipse;
    this.multiFitnessIcon = multiFitnessIcon;
    this.multiFitnessLayout = multiFitnessLayout;
    this.multiFitnessName = multiFitnessName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowQuickTrackMultiFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowQuickTrackMultiFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the view passed to bind equal to this layout's root. parent, when
    // given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.view3_row_quick_track_multi_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowQuickTrackMultiFitnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block report exactly which view
      // failed. With the first two found and multiFitnessLayout missing, the message ends in
      // id/multiFitnessLayout.
      id = R.id.fitnessIconEllipse;
      ImageView fitnessIconEllipse = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIconEllipse == null) {
        break missingId;
      }

      id = R.id.multiFitnessIcon;
      TextView multiFitnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (multiFitnessIcon == null) {
        break missingId;
      }

      id = R.id.multiFitnessLayout;
      ConstraintLayout multiFitnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiFitnessLayout == null) {
        break missingId;
      }

      id = R.id.multiFitnessName;
      TextView multiFitnessName = ViewBindings.findChildViewById(rootView, id);
      if (multiFitnessName == null) {
        break missingId;
      }

      return new View3RowQuickTrackMultiFitnessBinding((LinearLayout) rootView, fitnessIconEllipse,
          multiFitnessIcon, multiFitnessLayout, multiFitnessName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
