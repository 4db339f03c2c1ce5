/*
 * Holds typed references to the views of the fitness quick-track dialog layout so callers reach
 * them without looking up ids themselves. The two inflate overloads build the view tree from
 * R.layout.view3_dialog_quick_track_fitness without attaching it. They add it to a parent only on
 * request, then hand it to bind. bind looks up every required id under the root in a fixed order
 * and either builds the holder or throws a NullPointerException naming the first id it could not
 * find. Every field is final and set once in the private constructor, so a holder can only come
 * from bind.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

/**
 * An instance refers to the views of exactly one inflated tree. Inflating the layout again, or
 * calling bind on another root, gives a separate holder whose fields point at different view
 * objects.
 */
public final class View3DialogQuickTrackFitnessBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a NestedScrollView so
   * callers get the scrolling API without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is final. Because bind only reaches the constructor after every lookup has
   * returned a view, none is null for the life of the holder. Each field takes the name of the
   * R.id it was found by.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * A ComposeView is the host through which Jetpack Compose content can be placed inside this
   * otherwise view-based layout.
   */
  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final LinearLayout distanceAndStepsRowLayout;

  @NonNull
  public final LinearLayout distanceStepsLayout;

  @NonNull
  public final LinearLayout durationCaloriesLayout;

  @NonNull
  public final ImageView fitnessIconEllipse;

  @NonNull
  public final ConstraintLayout fitnessIconLayout;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgBookmarkBackground;

  @NonNull
  public final ImageView imgBookmarkBackgroundShadow;

  /**
   * Declared as a plain View, unlike the ImageView fields around it, so only View members are
   * available on it without a cast.
   */
  @NonNull
  public final View imgBookmarkTarget;

  @NonNull
  public final ImageView imgFitnessSwapButton;

  @NonNull
  public final Spinner intensitySpinner;

  @NonNull
  public final ConstraintLayout intenstityLayout;

  @NonNull
  public final LinearLayout layoutFitnessQuickTrack;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final LinearLayout trackerLayout;

  @NonNull
  public final TextView txtCaloriesName;

  @NonNull
  public final TextView txtCaloriesUnit;

  @NonNull
  public final TextView txtDistanceName;

  @NonNull
  public final TextView txtDistanceStepsUnit;

  @NonNull
  public final TextView txtDurationName;

  @NonNull
  public final TextView txtDurationUnit;

  @NonNull
  public final TextView txtFitnessMultipleDays;

  @NonNull
  public final TextView txtIntensityName;

  @NonNull
  public final TextView txtOpenDetail;

  @NonNull
  public final TextView txtStepsName;

  @NonNull
  public final TextView txtStepsUnit;

  /**
   * Text entry comes in pairs for calories, distance/steps, duration and steps: the
   * TextInputEditText holds the text, and the matching TextInputLayout is where Material
   * Components shows hints and errors. Intensity has only the edit text, with no layout field.
   */
  @NonNull
  public final TextInputEditText txtTrackerCalories;

  @NonNull
  public final TextInputLayout txtTrackerCaloriesLayout;

  @NonNull
  public final TextInputEditText txtTrackerDistanceSteps;

  @NonNull
  public final TextInputLayout txtTrackerDistanceStepsLayout;

  @NonNull
  public final TextInputEditText txtTrackerDuration;

  @NonNull
  public final TextInputLayout txtTrackerDurationLayout;

  @NonNull
  public final TextView txtTrackerIcon;

  @NonNull
  public final TextInputEditText txtTrackerIntensity;

  @NonNull
  public final TextView txtTrackerName;

  @NonNull
  public final TextInputEditText txtTrackerSteps;

  @NonNull
  public final TextInputLayout txtTrackerStepsLayout;

  /**
   * Stores the arguments and checks nothing, relying on bind to pass only non-null views. Many
   * parameters share a type, such as the TextView and LinearLayout runs, so swapping two arguments
   * in the call from bind would still compile and silently wire a field to the wrong view. The
   * argument order there must follow this parameter list.
   */
  private View3DialogQuickTrackFitnessBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull ComposeView composeDialog,
      @NonNull LinearLayout distanceAndStepsRowLayout, @NonNull LinearLayout distanceStepsLayout,
      @NonNull LinearLayout durationCaloriesLayout, @NonNull ImageView fitnessIconEllipse,
      @NonNull ConstraintLayout fitnessIconLayout, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgBookmarkBackground, @NonNull ImageView imgBookmarkBackgroundShadow,
      @NonNull View imgBookmarkTarget, @NonNull ImageView imgFitnessSwapButton,
      @NonNull Spinner intensitySpinner, @NonNull ConstraintLayout intenstityLayout,
      @NonNull LinearLayout layoutFitnessQuickTrack, @NonNull LinearLayout stepsLayout,
      @NonNull LinearLayout trackerLayout, @NonNull TextView txtCaloriesName,
      @NonNull TextView txtCaloriesUnit, @NonNull TextView txtDistanceName,
      @NonNull TextView txtDistanceStepsUnit, @NonNull TextView txtDurationName,
      @NonNull TextView txtDurationUnit, @NonNull TextView txtFitnessMultipleDays,
      @NonNull TextView txtIntensityName, @NonNull TextView txtOpenDetail,
      @NonNull TextView txtStepsName, @NonNull TextView txtStepsUnit,
      @NonNull TextInputEditText txtTrackerCalories,
      @NonNull TextInputLayout txtTrackerCaloriesLayout,
      @NonNull TextInputEditText txtTrackerDistanceSteps,
      @NonNull TextInputLayout txtTrackerDistanceStepsLayout,
      @NonNull TextInputEditText txtTrackerDuration,
      @NonNull TextInputLayout txtTrackerDurationLayout, @NonNull TextView txtTrackerIcon,
      @NonNull TextInputEditText txtTrackerIntensity, @NonNull TextView txtTrackerName,
      @NonNull TextInputEditText txtTrackerSteps,
      @NonNull TextInputLayout txtTrackerStepsLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.composeDialog = composeDialog;
    this.distanceAndStepsRowLayout = distanceAndStepsRowLayout;
    this.distanceStepsLayout = distanceStepsLayout;
    this.durationCaloriesLayout = durationCaloriesLayout;
    this.fitnessIconEllipse = fitnessIconEllipse;
    this.fitnessIconLayout = fitnessIconLayout;
    this.imgBookmark = imgBookmark;
    this.imgBookmarkBackground = imgBookmarkBackground;
    this.imgBookmarkBackgroundShadow = imgBookmarkBackgroundShadow;
    this.imgBookmarkTarget = imgBookmarkTarget;
    this.imgFitnessSwapButton = imgFitnessSwapButton;
    this.intensitySpinner = intensitySpinner;
    this.intenstityLayout = intenstityLayout;
    this.layoutFitnessQuickTrack = layoutFitnessQuickTrack;
    this.stepsLayout = stepsLayout;
    this.trackerLayout = trackerLayout;
    this.txtCaloriesName = txtCaloriesName;
    this.txtCaloriesUnit = txtCaloriesUnit;
    this.txtDistanceName = txtDistanceName;
    this.txtDistanceStepsUnit = txtDistanceStepsUnit;
    this.txtDurationName = txtDurationName;
    this.txtDurationUnit = txtDurationUnit;
    this.txtFitnessMultipleDays = txtFitnessMultipleDays;
    this.txtIntensityName = txtIntensityName;
    this.txtOpenDetail = txtOpenDetail;
    this.txtStepsName = txtStepsName;
    this.txtStepsUnit = txtStepsUnit;
    this.txtTrackerCalories = txtTrackerCalories;
    this.txtTrackerCaloriesLayout = txtTrackerCaloriesLayout;
    this.txtTrackerDistanceSteps = txtTrackerDistanceSteps;
    this.txtTrackerDistanceStepsLayout = txtTrackerDistanceStepsLayout;
    this.txtTrackerDuration = txtTrackerDuration;
    this.txtTrackerDurationLayout = txtTrackerDurationLayout;
    this.txtTrackerIcon = txtTrackerIcon;
    this.txtTrackerIntensity = txtTrackerIntensity;
    this.txtTrackerName = txtTrackerName;
    this.txtTrackerSteps = txtTrackerSteps;
    this.txtTrackerStepsLayout = txtTrackerStepsLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to NestedScrollView; the value is the same
   * object bind received.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The tree is created with no parent, and LayoutInflater then
   * ignores the root element's layout_* attributes until the caller adds the view somewhere.
   */
  @NonNull
  public static View3DialogQuickTrackFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static View3DialogQuickTrackFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand. The parent
    // still supplies layout params, while the value returned is the inflated root itself;
    // LayoutInflater.inflate returns the parent when it attaches.
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent at this point when attachToParent is true. If bind throws,
    // the tree stays added even though no holder is returned.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. It performs 39 lookups in field order, and the
   * first null stops the scan. For example, if only txtOpenDetail were absent, the first 25
   * lookups succeed and the 26th returns null. id then holds R.id.txtOpenDetail, the remaining 13
   * ids are never tried, and the error names that id alone even if later ones are also missing.
   */
  @NonNull
  public static View3DialogQuickTrackFitnessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The return at the end of this block is its only normal exit, so the code after the block
    // runs only after a break.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById infers its return type from this variable. A view that has the right id
      // but a different class would fail with a ClassCastException at this assignment rather than
      // with the missing-view error.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      id = R.id.distanceAndStepsRowLayout;
      LinearLayout distanceAndStepsRowLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceAndStepsRowLayout == null) {
        break missingId;
      }

      id = R.id.distanceStepsLayout;
      LinearLayout distanceStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceStepsLayout == null) {
        break missingId;
      }

      id = R.id.durationCaloriesLayout;
      LinearLayout durationCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.fitnessIconEllipse;
      ImageView fitnessIconEllipse = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIconEllipse == null) {
        break missingId;
      }

      id = R.id.fitnessIconLayout;
      ConstraintLayout fitnessIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIconLayout == null) {
        break missingId;
      }

      id = R.id.imgBookmark;
      ImageView imgBookmark = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmark == null) {
        break missingId;
      }

      id = R.id.imgBookmarkBackground;
      ImageView imgBookmarkBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkBackground == null) {
        break missingId;
      }

      id = R.id.imgBookmarkBackgroundShadow;
      ImageView imgBookmarkBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkBackgroundShadow == null) {
        break missingId;
      }

      id = R.id.imgBookmarkTarget;
      // Only the id's presence is checked here; any View subclass satisfies this lookup.
      View imgBookmarkTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkTarget == null) {
        break missingId;
      }

      id = R.id.imgFitnessSwapButton;
      ImageView imgFitnessSwapButton = ViewBindings.findChildViewById(rootView, id);
      if (imgFitnessSwapButton == null) {
        break missingId;
      }

      id = R.id.intensitySpinner;
      Spinner intensitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (intensitySpinner == null) {
        break missingId;
      }

      id = R.id.intenstityLayout;
      ConstraintLayout intenstityLayout = ViewBindings.findChildViewById(rootView, id);
      if (intenstityLayout == null) {
        break missingId;
      }

      id = R.id.layoutFitnessQuickTrack;
      LinearLayout layoutFitnessQuickTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutFitnessQuickTrack == null) {
        break missingId;
      }

      id = R.id.stepsLayout;
      LinearLayout stepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.trackerLayout;
      LinearLayout trackerLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackerLayout == null) {
        break missingId;
      }

      id = R.id.txtCaloriesName;
      TextView txtCaloriesName = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesName == null) {
        break missingId;
      }

      id = R.id.txtCaloriesUnit;
      TextView txtCaloriesUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtCaloriesUnit == null) {
        break missingId;
      }

      id = R.id.txtDistanceName;
      TextView txtDistanceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceName == null) {
        break missingId;
      }

      id = R.id.txtDistanceStepsUnit;
      TextView txtDistanceStepsUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDistanceStepsUnit == null) {
        break missingId;
      }

      id = R.id.txtDurationName;
      TextView txtDurationName = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationName == null) {
        break missingId;
      }

      id = R.id.txtDurationUnit;
      TextView txtDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtDurationUnit == null) {
        break missingId;
      }

      id = R.id.txtFitnessMultipleDays;
      TextView txtFitnessMultipleDays = ViewBindings.findChildViewById(rootView, id);
      if (txtFitnessMultipleDays == null) {
        break missingId;
      }

      id = R.id.txtIntensityName;
      TextView txtIntensityName = ViewBindings.findChildViewById(rootView, id);
      if (txtIntensityName == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      id = R.id.txtStepsName;
      TextView txtStepsName = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsName == null) {
        break missingId;
      }

      id = R.id.txtStepsUnit;
      TextView txtStepsUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsUnit == null) {
        break missingId;
      }

      id = R.id.txtTrackerCalories;
      TextInputEditText txtTrackerCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerCalories == null) {
        break missingId;
      }

      id = R.id.txtTrackerCaloriesLayout;
      TextInputLayout txtTrackerCaloriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerCaloriesLayout == null) {
        break missingId;
      }

      id = R.id.txtTrackerDistanceSteps;
      TextInputEditText txtTrackerDistanceSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerDistanceSteps == null) {
        break missingId;
      }

      id = R.id.txtTrackerDistanceStepsLayout;
      TextInputLayout txtTrackerDistanceStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerDistanceStepsLayout == null) {
        break missingId;
      }

      id = R.id.txtTrackerDuration;
      TextInputEditText txtTrackerDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerDuration == null) {
        break missingId;
      }

      id = R.id.txtTrackerDurationLayout;
      TextInputLayout txtTrackerDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerDurationLayout == null) {
        break missingId;
      }

      id = R.id.txtTrackerIcon;
      TextView txtTrackerIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerIcon == null) {
        break missingId;
      }

      id = R.id.txtTrackerIntensity;
      TextInputEditText txtTrackerIntensity = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerIntensity == null) {
        break missingId;
      }

      id = R.id.txtTrackerName;
      TextView txtTrackerName = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerName == null) {
        break missingId;
      }

      id = R.id.txtTrackerSteps;
      TextInputEditText txtTrackerSteps = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerSteps == null) {
        break missingId;
      }

      id = R.id.txtTrackerStepsLayout;
      TextInputLayout txtTrackerStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerStepsLayout == null) {
        break missingId;
      }

      // bind accepts any View, but this cast throws a ClassCastException if the root is not a
      // NestedScrollView. Because it runs after all lookups, a missing id is reported before a
      // wrong root type.
      return new View3DialogQuickTrackFitnessBinding((NestedScrollView) rootView, btnSubmit,
          composeDialog, distanceAndStepsRowLayout, distanceStepsLayout, durationCaloriesLayout,
          fitnessIconEllipse, fitnessIconLayout, imgBookmark, imgBookmarkBackground,
          imgBookmarkBackgroundShadow, imgBookmarkTarget, imgFitnessSwapButton, intensitySpinner,
          intenstityLayout, layoutFitnessQuickTrack, stepsLayout, trackerLayout, txtCaloriesName,
          txtCaloriesUnit, txtDistanceName, txtDistanceStepsUnit, txtDurationName, txtDurationUnit,
          txtFitnessMultipleDays, txtIntensityName, txtOpenDetail, txtStepsName, txtStepsUnit,
          txtTrackerCalories, txtTrackerCaloriesLayout, txtTrackerDistanceSteps,
          txtTrackerDistanceStepsLayout, txtTrackerDuration, txtTrackerDurationLayout,
          txtTrackerIcon, txtTrackerIntensity, txtTrackerName, txtTrackerSteps,
          txtTrackerStepsLayout);
    }
    // getResourceName gives the full name, e.g. "com.ixreria.cylarix:id/btnSubmit", which
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so neither bind nor the inflate overloads declare it. It
    // propagates out of whichever entry point was called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
