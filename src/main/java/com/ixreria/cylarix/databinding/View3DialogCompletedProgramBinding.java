/*
 * Wraps the inflated view3_dialog_completed_program layout in one object holding typed references
 * to its Lottie animation, exit image, past-activities row and three text views. inflate builds
 * the view tree and hands its root to bind, and bind can also be called on its own for a tree
 * inflated elsewhere. bind resolves each child by id. It either returns a binding with every
 * reference filled or throws naming the first id it could not find, so a returned binding never
 * holds a null view. The fields are final, and getRoot returns the same root that was bound.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixreria.cylarix.R;

public final class View3DialogCompletedProgramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView completedAnimation;

  @NonNull
  public final ImageView imgExitButton;

  @NonNull
  public final RelativeLayout seePastActivitiesLayout;

  @NonNull
  public final TextView txtCompleted;

  @NonNull
  public final TextView txtCompletedName;

  @NonNull
  public final TextView txtSeePastActivities;

  private View3DialogCompletedProgramBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView completedAnimation, @NonNull ImageView imgExitButton,
      @NonNull RelativeLayout seePastActivitiesLayout, @NonNull TextView txtCompleted,
      @NonNull TextView txtCompletedName, @NonNull TextView txtSeePastActivities) {
    this.rootView = rootView;
    this.completedAnimation = completedAnimation;
    this.imgExitButton = imgExitButton;
    this.seePastActivitiesLayout = seePastActivitiesLayout;
    this.txtCompleted = txtCompleted;
    this.txtCompletedName = txtCompletedName;
    this.txtSeePastActivities = txtSeePastActivities;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogCompletedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root comes back detached and the caller must place
    // it, for example as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogCompletedProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent still supplies layout params, and the
    // addView below does any attaching. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view3_dialog_completed_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogCompletedProgramBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null one breaks out, so when several views are
    // absent only the earliest is reported, for example completedAnimation before imgExitButton.
    missingId: {
      id = R.id.completedAnimation;
      LottieAnimationView completedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (completedAnimation == null) {
        break missingId;
      }

      id = R.id.imgExitButton;
      ImageView imgExitButton = ViewBindings.findChildViewById(rootView, id);
      if (imgExitButton == null) {
        break missingId;
      }

      id = R.id.seePastActivitiesLayout;
      RelativeLayout seePastActivitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seePastActivitiesLayout == null) {
        break missingId;
      }

      id = R.id.txtCompleted;
      TextView txtCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleted == null) {
        break missingId;
      }

      id = R.id.txtCompletedName;
      TextView txtCompletedName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedName == null) {
        break missingId;
      }

      id = R.id.txtSeePastActivities;
      TextView txtSeePastActivities = ViewBindings.findChildViewById(rootView, id);
      if (txtSeePastActivities == null) {
        break missingId;
      }

      // Reached only after all six lookups found their view; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new View3DialogCompletedProgramBinding((RelativeLayout) rootView, completedAnimation,
          imgExitButton, seePastActivitiesLayout, txtCompleted, txtCompletedName,
          txtSeePastActivities);
    }
    // id still holds the failed lookup: if txtCompleted is absent, id is R.id.txtCompleted and the
    // message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
