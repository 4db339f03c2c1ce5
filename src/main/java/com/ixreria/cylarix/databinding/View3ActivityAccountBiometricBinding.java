/*
 * Holds typed references to the view3_activity_account_biometric layout: a ComposeView toolbar
 * host, a divider View, a SwitchCompat and a TextView, under a LinearLayout root. Both inflate
 * overloads inflate the layout and pass its root to bind. bind finds the four children by ID in
 * field order and builds the instance only if all exist; otherwise it throws NullPointerException
 * naming the first ID not found.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityAccountBiometricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeBiometricsToolbar;

  @NonNull
  public final View sectionDivider;

  /**
   * A view under this ID that is not a SwitchCompat makes bind fail with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchAccountBiometrics;

  @NonNull
  public final TextView txtBiometricEnabled;

  private View3ActivityAccountBiometricBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeBiometricsToolbar, @NonNull View sectionDivider,
      @NonNull SwitchCompat switchAccountBiometrics, @NonNull TextView txtBiometricEnabled) {
    this.rootView = rootView;
    this.composeBiometricsToolbar = composeBiometricsToolbar;
    this.sectionDivider = sectionDivider;
    this.switchAccountBiometrics = switchAccountBiometrics;
    this.txtBiometricEnabled = txtBiometricEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityAccountBiometricBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityAccountBiometricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps the inflated root, not the parent, as the view
    // passed to bind.
    View root = inflater.inflate(R.layout.view3_activity_account_biometric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityAccountBiometricBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // If composeBiometricsToolbar and sectionDivider are found but switchAccountBiometrics is not,
    // id is R.id.switchAccountBiometrics at the break, and that name goes into the message.
    missingId: {
      id = R.id.composeBiometricsToolbar;
      ComposeView composeBiometricsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeBiometricsToolbar == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.switchAccountBiometrics;
      SwitchCompat switchAccountBiometrics = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountBiometrics == null) {
        break missingId;
      }

      id = R.id.txtBiometricEnabled;
      TextView txtBiometricEnabled = ViewBindings.findChildViewById(rootView, id);
      if (txtBiometricEnabled == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so an absent child is reported before a wrong
      // root class.
      return new View3ActivityAccountBiometricBinding((LinearLayout) rootView,
          composeBiometricsToolbar, sectionDivider, switchAccountBiometrics, txtBiometricEnabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
