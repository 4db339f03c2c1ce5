/*
 * Binds the fitness entry dialog layout, which has five inputs for calories, distance, duration,
 * intensity and steps, each a TextInputEditText plus its TextInputLayout wrapper. inflate loads
 * the layout and hands the root to bind. bind resolves the ten children one by one and throws,
 * naming the first one that is absent. The root must be a LinearLayout, and the cast happens only
 * after every lookup succeeds.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1DialogTrackerEntryDetailFitnessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText txtCalories;

  @NonNull
  public final TextInputLayout txtCaloriesLayout;

  @NonNull
  public final TextInputEditText txtDistance;

  @NonNull
  public final TextInputLayout txtDistanceLayout;

  @NonNull
  public final TextInputEditText txtDuration;

  @NonNull
  public final TextInputLayout txtDurationLayout;

  @NonNull
  public final TextInputEditText txtIntensity;

  @NonNull
  public final TextInputLayout txtIntensityLayout;

  @NonNull
  public final TextInputEditText txtSteps;

  @NonNull
  public final TextInputLayout txtStepsLayout;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null.
   */
  private View1DialogTrackerEntryDetailFitnessBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText txtCalories, @NonNull TextInputLayout txtCaloriesLayout,
      @NonNull TextInputEditText txtDistance, @NonNull TextInputLayout txtDistanceLayout,
      @NonNull TextInputEditText txtDuration, @NonNull TextInputLayout txtDurationLayout,
      @NonNull TextInputEditText txtIntensity, @NonNull TextInputLayout txtIntensityLayout,
      @NonNull TextInputEditText txtSteps, @NonNull TextInputLayout txtStepsLayout) {
    this.rootView = rootView;
    this.txtCalories = txtCalories;
    this.txtCaloriesLayout = txtCaloriesLayout;
    this.txtDistance = txtDistance;
    this.txtDistanceLayout = txtDistanceLayout;
    this.txtDuration = txtDuration;
    this.txtDurationLayout = txtDurationLayout;
    this.txtIntensity = txtIntensity;
    this.txtIntensityLayout = txtIntensityLayout;
    this.txtSteps = txtSteps;
    this.txtStepsLayout = txtStepsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogTrackerEntryDetailFitnessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailFitnessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the returned view is the layout root, not the parent. When
    // attachToParent is true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view1_dialog_tracker_entry_detail_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogTrackerEntryDetailFitnessBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it identifies exactly which view
    // was missing.
    int id;
    missingId: {
      // Each edit text is checked before its layout, pair by pair, in alphabetical field order.
      // For example, a layout lacking both txtDuration and txtSteps reports txtDuration, and one
      // lacking only txtStepsLayout gets through nine lookups before failing.
      id = R.id.txtCalories;
      TextInputEditText txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtCaloriesLayout;
      TextInputLayout txtCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.txtDistance;
      TextInputEditText txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txtDistanceLayout;
      TextInputLayout txtDistanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceLayout == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextInputEditText txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtDurationLayout;
      TextInputLayout txtDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationLayout == null) {
        break missingId;
      }

      id = R.id.txtIntensity;
      TextInputEditText txtIntensity = ViewBindings.findChildViewById(rootView, id);
      if (txtIntensity == null) {
        break missingId;
      }

      id = R.id.txtIntensityLayout;
      TextInputLayout txtIntensityLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtIntensityLayout == null) {
        break missingId;
      }

      id = R.id.txtSteps;
      TextInputEditText txtSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtSteps == null) {
        break missingId;
      }

      id = R.id.txtStepsLayout;
      TextInputLayout txtStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsLayout == null) {
        break missingId;
      }

      // All ten views were resolved, but the cast to LinearLayout still throws ClassCastException
      // if the layout root is another type.
      return new View1DialogTrackerEntryDetailFitnessBinding((LinearLayout) rootView, txtCalories,
          txtCaloriesLayout, txtDistance, txtDistanceLayout, txtDuration, txtDurationLayout,
          txtIntensity, txtIntensityLayout, txtSteps, txtStepsLayout);
    }
    // getResourceName turns the stored int id into its package:type/entry name for the exception
    // text. It needs the id to exist in the app's resources, which holds for R.id constants.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
