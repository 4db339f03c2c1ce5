/*
 * Binds the yes/no entry dialog layout, exposing its two radio buttons from a LinearLayout root.
 * Views follow a two-step path: inflate detached and optionally add to the parent, then resolve
 * the children in bind.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1DialogTrackerEntryDetailYesnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  private View1DialogTrackerEntryDetailYesnoBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes) {
    this.rootView = rootView;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogTrackerEntryDetailYesnoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailYesnoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value. An attachToParent of true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view1_dialog_tracker_entry_detail_yesno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailYesnoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No is looked up before Yes, so a layout missing both reports radioButtonNo.
      id = R.id.radioButtonNo;
      RadioButton radioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYes;
      RadioButton radioButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonYes == null) {
        break missingId;
      }

      // Both buttons were found as children. The root cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new View1DialogTrackerEntryDetailYesnoBinding((LinearLayout) rootView, radioButtonNo,
          radioButtonYes);
    }
    // id holds whichever button lookup failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
