/*
 * Gives typed handles to the quick-track count dialog: a NestedScrollView root holding sixteen
 * child views. Among them are a text input and a TextInputLayout, increment and decrement images,
 * a ComposeView and a group of bookmark images. inflate builds the layout and passes its root to
 * bind. bind looks up each child by id, stops at the first one absent and throws a
 * NullPointerException with that id's resource name. When every lookup succeeds, the private
 * constructor stores all references in final fields, so a returned binding never holds a null
 * view.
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

public final class View3DialogQuickTrackCountBinding implements ViewBinding {
  /**
   * Exposed via getRoot; it is the very view given to bind, cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView btnDecrement;

  @NonNull
  public final ImageView btnIncrement;

  @NonNull
  public final Button btnSubmit;

  /**
   * A Compose host placed inside this view-based layout; the binding only finds it and sets no
   * content on it.
   */
  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgBookmarkBackground;

  @NonNull
  public final ImageView imgBookmarkBackgroundShadow;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View imgBookmarkTarget;

  @NonNull
  public final LinearLayout layoutCountQuickTrack;

  @NonNull
  public final LinearLayout layoutHideForMultipleDays;

  @NonNull
  public final TextView txtCountErrorMessage;

  @NonNull
  public final TextView txtCountMultipleDays;

  @NonNull
  public final TextView txtCountUnitLabel;

  @NonNull
  public final TextView txtOpenDetail;

  @NonNull
  public final TextInputEditText txtTrackerCount;

  @NonNull
  public final TextInputLayout txtTrackerCountLayout;

  /**
   * Private and called only from bind, after all sixteen lookups returned non-null.
   */
  private View3DialogQuickTrackCountBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView btnDecrement, @NonNull ImageView btnIncrement, @NonNull Button btnSubmit,
      @NonNull ComposeView composeDialog, @NonNull ImageView imgBookmark,
      @NonNull ImageView imgBookmarkBackground, @NonNull ImageView imgBookmarkBackgroundShadow,
      @NonNull View imgBookmarkTarget, @NonNull LinearLayout layoutCountQuickTrack,
      @NonNull LinearLayout layoutHideForMultipleDays, @NonNull TextView txtCountErrorMessage,
      @NonNull TextView txtCountMultipleDays, @NonNull TextView txtCountUnitLabel,
      @NonNull TextView txtOpenDetail, @NonNull TextInputEditText txtTrackerCount,
      @NonNull TextInputLayout txtTrackerCountLayout) {
    this.rootView = rootView;
    this.btnDecrement = btnDecrement;
    this.btnIncrement = btnIncrement;
    this.btnSubmit = btnSubmit;
    this.composeDialog = composeDialog;
    this.imgBookmark = imgBookmark;
    this.imgBookmarkBackground = imgBookmarkBackground;
    this.imgBookmarkBackgroundShadow = imgBookmarkBackgroundShadow;
    this.imgBookmarkTarget = imgBookmarkTarget;
    this.layoutCountQuickTrack = layoutCountQuickTrack;
    this.layoutHideForMultipleDays = layoutHideForMultipleDays;
    this.txtCountErrorMessage = txtCountErrorMessage;
    this.txtCountMultipleDays = txtCountMultipleDays;
    this.txtCountUnitLabel = txtCountUnitLabel;
    this.txtOpenDetail = txtOpenDetail;
    this.txtTrackerCount = txtTrackerCount;
    this.txtTrackerCountLayout = txtTrackerCountLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogQuickTrackCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which
    // bind needs. Attaching is then done by hand when requested, and only then is parent
    // dereferenced.
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogQuickTrackCountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in this fixed order; if both btnDecrement and txtTrackerCount were absent, the
      // error would name only btnDecrement.
      id = R.id.btnDecrement;
      ImageView btnDecrement = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrement == null) {
        break missingId;
      }

      id = R.id.btnIncrement;
      ImageView btnIncrement = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrement == null) {
        break missingId;
      }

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
      // The generic return type of findChildViewById is inferred from this variable, so no class
      // narrower than View is demanded here.
      View imgBookmarkTarget = ViewBindings.findChildViewById(rootView, id);
      if (imgBookmarkTarget == null) {
        break missingId;
      }

      id = R.id.layoutCountQuickTrack;
      LinearLayout layoutCountQuickTrack = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountQuickTrack == null) {
        break missingId;
      }

      id = R.id.layoutHideForMultipleDays;
      LinearLayout layoutHideForMultipleDays = ViewBindings.findChildViewById(rootView, id);
      if (layoutHideForMultipleDays == null) {
        break missingId;
      }

      id = R.id.txtCountErrorMessage;
      TextView txtCountErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCountErrorMessage == null) {
        break missingId;
      }

      id = R.id.txtCountMultipleDays;
      TextView txtCountMultipleDays = ViewBindings.findChildViewById(rootView, id);
      if (txtCountMultipleDays == null) {
        break missingId;
      }

      id = R.id.txtCountUnitLabel;
      TextView txtCountUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtCountUnitLabel == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      id = R.id.txtTrackerCount;
      TextInputEditText txtTrackerCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerCount == null) {
        break missingId;
      }

      id = R.id.txtTrackerCountLayout;
      TextInputLayout txtTrackerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackerCountLayout == null) {
        break missingId;
      }

      // The cast runs only after all children were found, so a root of the wrong class shows up as
      // a ClassCastException rather than as a missing view.
      return new View3DialogQuickTrackCountBinding((NestedScrollView) rootView, btnDecrement,
          btnIncrement, btnSubmit, composeDialog, imgBookmark, imgBookmarkBackground,
          imgBookmarkBackgroundShadow, imgBookmarkTarget, layoutCountQuickTrack,
          layoutHideForMultipleDays, txtCountErrorMessage, txtCountMultipleDays, txtCountUnitLabel,
          txtOpenDetail, txtTrackerCount, txtTrackerCountLayout);
    }
    // With txtCountUnitLabel absent, for example, the message reads "Missing required view with
    // ID: " followed by a name of the form package:id/txtCountUnitLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
