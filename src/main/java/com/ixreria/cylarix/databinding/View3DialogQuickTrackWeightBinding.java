/*
 * Inflates the weight quick-track layout, whose root is a NestedScrollView, and holds typed
 * references to its eighteen required child views. Both inflate overloads end in bind. The
 * one-argument form inflates with no parent. The three-argument form uses the parent only for
 * layout parameters and adds the root to it when asked. bind looks up each id beneath the root in
 * a fixed order and stops at the first absent id with a NullPointerException naming it. Only after
 * every lookup succeeds does it cast the root and build the object.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

/**
 * The private constructor is reached only from bind, so each field is set once and refers to a
 * view found under the same root.
 */
public final class View3DialogQuickTrackWeightBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return the scroll container without a cast by the
   * caller; bind enforces this type with its own cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgBookmarkBackground;

  @NonNull
  public final ImageView imgBookmarkBackgroundShadow;

  /**
   * Declared as a plain View rather than an ImageView, so only View members are available on it
   * without a cast.
   */
  @NonNull
  public final View imgBookmarkTarget;

  @NonNull
  public final LinearLayout layoutHideForMultipleDays;

  @NonNull
  public final LinearLayout layoutWeightQuickTrack;

  /**
   * The editable field itself; the TextInputLayout that wraps it is bound separately in
   * txtBodyFatLayout, so each must be reached through its own field.
   */
  @NonNull
  public final TextInputEditText txtBodyFatAmount;

  @NonNull
  public final TextView txtBodyFatLabel;

  @NonNull
  public final TextInputLayout txtBodyFatLayout;

  @NonNull
  public final TextView txtBodyFatUnit;

  @NonNull
  public final TextView txtOpenDetail;

  /**
   * Same split as the body-fat pair: this is the input field, and txtWeightLayout holds its
   * TextInputLayout.
   */
  @NonNull
  public final TextInputEditText txtWeightAmount;

  @NonNull
  public final TextInputLayout txtWeightLayout;

  @NonNull
  public final TextView txtWeightMultipleDays;

  @NonNull
  public final TextView txtWeightUnit;

  @NonNull
  public final TextView weightLabel;

  private View3DialogQuickTrackWeightBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnSubmit, @NonNull ComposeView composeDialog, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgBookmarkBackground, @NonNull ImageView imgBookmarkBackgroundShadow,
      @NonNull View imgBookmarkTarget, @NonNull LinearLayout layoutHideForMultipleDays,
      @NonNull LinearLayout layoutWeightQuickTrack,
      @NonNull TextInputEditText txtBodyFatAmount, @NonNull TextView txtBodyFatLabel,
      @NonNull TextInputLayout txtBodyFatLayout, @NonNull TextView txtBodyFatUnit,
      @NonNull TextView txtOpenDetail, @NonNull TextInputEditText txtWeightAmount,
      @NonNull TextInputLayout txtWeightLayout, @NonNull TextView txtWeightMultipleDays,
      @NonNull TextView txtWeightUnit, @NonNull TextView weightLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.composeDialog = composeDialog;
    this.imgBookmark = imgBookmark;
    this.imgBookmarkBackground = imgBookmarkBackground;
    this.imgBookmarkBackgroundShadow = imgBookmarkBackgroundShadow;
    this.imgBookmarkTarget = imgBookmarkTarget;
    this.layoutHideForMultipleDays = layoutHideForMultipleDays;
    this.layoutWeightQuickTrack = layoutWeightQuickTrack;
    this.txtBodyFatAmount = txtBodyFatAmount;
    this.txtBodyFatLabel = txtBodyFatLabel;
    this.txtBodyFatLayout = txtBodyFatLayout;
    this.txtBodyFatUnit = txtBodyFatUnit;
    this.txtOpenDetail = txtOpenDetail;
    this.txtWeightAmount = txtWeightAmount;
    this.txtWeightLayout = txtWeightLayout;
    this.txtWeightMultipleDays = txtWeightMultipleDays;
    this.txtWeightUnit = txtWeightUnit;
    this.weightLabel = weightLabel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the returned root is attached nowhere, and its own layout
    // attributes are not turned into layout parameters until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogQuickTrackWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. The parent only supplies the root's
    // layout parameters, and any attachment happens through addView below. This keeps the inflated
    // root, not parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_weight, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogQuickTrackWeightBinding bind(@NonNull View rootView) {
    // Holds the identifier of the lookup in progress, so a failed lookup leaves it naming the
    // missing view for the message below.
    int id;
    // Each failed lookup breaks out of this block to the exception. With eighteen lookups in field
    // order, btnSubmit is checked first and weightLabel last, so the earliest absent view is the
    // one reported.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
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
      View imgBookmarkTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkTarget == null) {
        break missingId;
      }

      id = R.id.layoutHideForMultipleDays;
      LinearLayout layoutHideForMultipleDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideForMultipleDays == null) {
        break missingId;
      }

      id = R.id.layoutWeightQuickTrack;
      LinearLayout layoutWeightQuickTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeightQuickTrack == null) {
        break missingId;
      }

      id = R.id.txtBodyFatAmount;
      TextInputEditText txtBodyFatAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBodyFatAmount == null) {
        break missingId;
      }

      id = R.id.txtBodyFatLabel;
      TextView txtBodyFatLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtBodyFatLabel == null) {
        break missingId;
      }

      id = R.id.txtBodyFatLayout;
      TextInputLayout txtBodyFatLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtBodyFatLayout == null) {
        break missingId;
      }

      id = R.id.txtBodyFatUnit;
      TextView txtBodyFatUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtBodyFatUnit == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      id = R.id.txtWeightAmount;
      TextInputEditText txtWeightAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightAmount == null) {
        break missingId;
      }

      id = R.id.txtWeightLayout;
      TextInputLayout txtWeightLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightLayout == null) {
        break missingId;
      }

      id = R.id.txtWeightMultipleDays;
      TextView txtWeightMultipleDays = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightMultipleDays == null) {
        break missingId;
      }

      id = R.id.txtWeightUnit;
      TextView txtWeightUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtWeightUnit == null) {
        break missingId;
      }

      id = R.id.weightLabel;
      TextView weightLabel = ViewBindings.findChildViewById(rootView, id);
      if (weightLabel == null) {
        break missingId;
      }

      // The cast runs only after all lookups have succeeded, so a root of another type causes a
      // ClassCastException here rather than the missing-view exception.
      return new View3DialogQuickTrackWeightBinding((NestedScrollView) rootView, btnSubmit,
          composeDialog, imgBookmark, imgBookmarkBackground, imgBookmarkBackgroundShadow,
          imgBookmarkTarget, layoutHideForMultipleDays, layoutWeightQuickTrack, txtBodyFatAmount,
          txtBodyFatLabel, txtBodyFatLayout, txtBodyFatUnit, txtOpenDetail, txtWeightAmount,
          txtWeightLayout, txtWeightMultipleDays, txtWeightUnit, weightLabel);
    }
    // Example message: "Missing required view with ID: com.ixreria.cylarix:id/weightLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
