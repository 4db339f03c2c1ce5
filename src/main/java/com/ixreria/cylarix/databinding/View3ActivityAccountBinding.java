/*
 * Gives typed access to the views of the view3_activity_account layout: four ComposeView hosts, a
 * divider, five ImageViews, five LinearLayout rows and a TextView. The inflate overloads inflate
 * that layout and pass its root to bind. bind looks up all sixteen children in a fixed order and
 * constructs the binding only when every one is found. Callers then read the public final fields;
 * the ComposeView fields still need their Compose content set by the caller, since nothing here
 * sets it.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four ComposeView fields host Compose UI inside this view hierarchy; the binding only finds
   * them.
   */
  @NonNull
  public final ComposeView composeDeleteAccountRow;

  @NonNull
  public final ComposeView composeSettingsInformation;

  @NonNull
  public final ComposeView composeSettingsLogoutButton;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  /**
   * This field is typed as a plain View, so any view class may carry this ID.
   */
  @NonNull
  public final View dividerBelowLanguage;

  @NonNull
  public final ImageView imgEULA;

  @NonNull
  public final ImageView imgFingerprint;

  @NonNull
  public final ImageView imgLanguage;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgPrivacyPolicy;

  /**
   * The five LinearLayout fields take findChildViewById's generic result, which is cast at
   * assignment. A view of another class under one of these IDs fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final LinearLayout linearLayoutBiometric;

  @NonNull
  public final LinearLayout linearLayoutEULA;

  @NonNull
  public final LinearLayout linearLayoutLanguage;

  @NonNull
  public final LinearLayout linearLayoutPassword;

  @NonNull
  public final LinearLayout linearLayoutPrivacyPolicy;

  @NonNull
  public final TextView txtBiometricEnabled;

  /**
   * The constructor takes the root plus sixteen views, and bind passes them in field order. Adding
   * a view means changing the field, this signature and the call in bind together.
   */
  private View3ActivityAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeDeleteAccountRow,
      @NonNull ComposeView composeSettingsInformation,
      @NonNull ComposeView composeSettingsLogoutButton,
      @NonNull ComposeView composeSettingsToolbar, @NonNull View dividerBelowLanguage,
      @NonNull ImageView imgEULA, @NonNull ImageView imgFingerprint,
      @NonNull ImageView imgLanguage, @NonNull ImageView imgPassword,
      @NonNull ImageView imgPrivacyPolicy, @NonNull LinearLayout linearLayoutBiometric,
      @NonNull LinearLayout linearLayoutEULA, @NonNull LinearLayout linearLayoutLanguage,
      @NonNull LinearLayout linearLayoutPassword, @NonNull LinearLayout linearLayoutPrivacyPolicy,
      @NonNull TextView txtBiometricEnabled) {
    this.rootView = rootView;
    this.composeDeleteAccountRow = composeDeleteAccountRow;
    this.composeSettingsInformation = composeSettingsInformation;
    this.composeSettingsLogoutButton = composeSettingsLogoutButton;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.dividerBelowLanguage = dividerBelowLanguage;
    this.imgEULA = imgEULA;
    this.imgFingerprint = imgFingerprint;
    this.imgLanguage = imgLanguage;
    this.imgPassword = imgPassword;
    this.imgPrivacyPolicy = imgPrivacyPolicy;
    this.linearLayoutBiometric = linearLayoutBiometric;
    this.linearLayoutEULA = linearLayoutEULA;
    this.linearLayoutLanguage = linearLayoutLanguage;
    this.linearLayoutPassword = linearLayoutPassword;
    this.linearLayoutPrivacyPolicy = linearLayoutPrivacyPolicy;
    this.txtBiometricEnabled = txtBiometricEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout params. Attaching happens in the next lines, so the
    // returned view is the layout's own root, not the parent. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view3_activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // The lookups follow field order, and id always holds the ID of the current lookup, so a break
    // leaves the ID of the first absent view. For example, if the four ComposeViews are present
    // but dividerBelowLanguage is not, the message names dividerBelowLanguage even when later
    // views are also absent.
    missingId: {
      id = R.id.composeDeleteAccountRow;
      ComposeView composeDeleteAccountRow = ViewBindings.findChildViewById(rootView, id);
      if (composeDeleteAccountRow == null) {
        break missingId;
      }

      id = R.id.composeSettingsInformation;
      ComposeView composeSettingsInformation = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsInformation == null) {
        break missingId;
      }

      id = R.id.composeSettingsLogoutButton;
      ComposeView composeSettingsLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsLogoutButton == null) {
        break missingId;
      }

      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.dividerBelowLanguage;
      View dividerBelowLanguage = ViewBindings.findChildViewById(rootView, id);
      if (dividerBelowLanguage == null) {
        break missingId;
      }

      id = R.id.imgEULA;
      ImageView imgEULA = ViewBindings.findChildViewById(rootView, id);
      if (imgEULA == null) {
        break missingId;
      }

      id = R.id.imgFingerprint;
      ImageView imgFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (imgFingerprint == null) {
        break missingId;
      }

      id = R.id.imgLanguage;
      ImageView imgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (imgLanguage == null) {
        break missingId;
      }

      id = R.id.imgPassword;
      ImageView imgPassword = ViewBindings.findChildViewById(rootView, id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.imgPrivacyPolicy;
      ImageView imgPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.linearLayoutBiometric;
      LinearLayout linearLayoutBiometric = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBiometric == null) {
        break missingId;
      }

      id = R.id.linearLayoutEULA;
      LinearLayout linearLayoutEULA = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEULA == null) {
        break missingId;
      }

      id = R.id.linearLayoutLanguage;
      LinearLayout linearLayoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLanguage == null) {
        break missingId;
      }

      id = R.id.linearLayoutPassword;
      LinearLayout linearLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPassword == null) {
        break missingId;
      }

      id = R.id.linearLayoutPrivacyPolicy;
      LinearLayout linearLayoutPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtBiometricEnabled;
      TextView txtBiometricEnabled = ViewBindings.findChildViewById(rootView, id);
      if (txtBiometricEnabled == null) {
        break missingId;
      }

      // This is reached only after all sixteen lookups return non-null; the root cast to
      // LinearLayout happens here, last.
      return new View3ActivityAccountBinding((LinearLayout) rootView, composeDeleteAccountRow,
          composeSettingsInformation, composeSettingsLogoutButton, composeSettingsToolbar,
          dividerBelowLanguage, imgEULA, imgFingerprint, imgLanguage, imgPassword, imgPrivacyPolicy,
          linearLayoutBiometric, linearLayoutEULA, linearLayoutLanguage, linearLayoutPassword,
          linearLayoutPrivacyPolicy, txtBiometricEnabled);
    }
    // getResourceName gives the full resource name of the failed ID for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
