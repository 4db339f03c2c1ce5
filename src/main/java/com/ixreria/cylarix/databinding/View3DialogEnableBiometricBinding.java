/*
 * Gives typed access to the views of the view3_dialog_enable_biometric layout: a title and an info
 * text, yes and no controls that are plain TextViews, and a don't-ask-again checkbox with the row
 * that holds it. Callers use inflate to create the tree or bind to attach to one that already
 * exists, and inflate always ends in bind. bind checks all six ids before constructing anything,
 * so either every field is set or a NullPointerException names the absent view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogEnableBiometricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView biometricPermissionInfo;

  @NonNull
  public final TextView biometricPermissionTitle;

  @NonNull
  public final TextView btnNo;

  @NonNull
  public final TextView btnYes;

  @NonNull
  public final CheckBox checkBoxDontAskAgain;

  @NonNull
  public final LinearLayout layoutDontAskAgain;

  /**
   * Private so that instances come only from bind, after all six views have been found.
   */
  private View3DialogEnableBiometricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView biometricPermissionInfo, @NonNull TextView biometricPermissionTitle,
      @NonNull TextView btnNo, @NonNull TextView btnYes, @NonNull CheckBox checkBoxDontAskAgain,
      @NonNull LinearLayout layoutDontAskAgain) {
    this.rootView = rootView;
    this.biometricPermissionInfo = biometricPermissionInfo;
    this.biometricPermissionTitle = biometricPermissionTitle;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.checkBoxDontAskAgain = checkBoxDontAskAgain;
    this.layoutDontAskAgain = layoutDontAskAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogEnableBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller adds it to a window or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogEnableBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent is used here only for layout params, and attaching is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view3_dialog_enable_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogEnableBiometricBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The ids checked include the underscore names biometric_permission_info and
    // biometric_permission_title, so an error message shows those names rather than the field
    // names.
    missingId: {
      id = R.id.biometric_permission_info;
      TextView biometricPermissionInfo = ViewBindings.findChildViewById(rootView, id);
      if (biometricPermissionInfo == null) {
        break missingId;
      }

      id = R.id.biometric_permission_title;
      TextView biometricPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (biometricPermissionTitle == null) {
        break missingId;
      }

      id = R.id.btnNo;
      TextView btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      TextView btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.checkBoxDontAskAgain;
      CheckBox checkBoxDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDontAskAgain == null) {
        break missingId;
      }

      id = R.id.layoutDontAskAgain;
      LinearLayout layoutDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (layoutDontAskAgain == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here and no binding reaches the caller.
      return new View3DialogEnableBiometricBinding((ConstraintLayout) rootView,
          biometricPermissionInfo, biometricPermissionTitle, btnNo, btnYes, checkBoxDontAskAgain,
          layoutDontAskAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
