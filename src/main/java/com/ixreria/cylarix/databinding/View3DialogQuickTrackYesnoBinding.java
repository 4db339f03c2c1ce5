/*
 * Inflates the yes/no quick-track layout and holds typed references to its nine required child
 * views, with the NestedScrollView root kept separately. inflate either leaves the root detached
 * or adds it to a given parent, then hands it to bind. bind finds each id beneath the root in
 * field order and stops at the first absent one with a NullPointerException naming it. Otherwise
 * it casts the root and builds the object.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/**
 * Only bind calls the private constructor, so an instance exists only when all nine views were
 * found under one root.
 */
public final class View3DialogQuickTrackYesnoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Both radio buttons are bound on their own as well as through radioGroup, so each button can be
   * reached directly without searching the group.
   */
  @NonNull
  public final RadioButton btnNo;

  @NonNull
  public final RadioButton btnYes;

  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final ImageView imgBookmark;

  @NonNull
  public final ImageView imgBookmarkBackground;

  @NonNull
  public final ImageView imgBookmarkBackgroundShadow;

  /**
   * A plain View, not an ImageView, so callers get only View members on it without casting.
   */
  @NonNull
  public final View imgBookmarkTarget;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView txtOpenDetail;

  private View3DialogQuickTrackYesnoBinding(@NonNull NestedScrollView rootView,
      @NonNull RadioButton btnNo, @NonNull RadioButton btnYes, @NonNull ComposeView composeDialog,
      @NonNull ImageView imgBookmark, @NonNull ImageView imgBookmarkBackground,
      @NonNull ImageView imgBookmarkBackgroundShadow, @NonNull View imgBookmarkTarget,
      @NonNull RadioGroup radioGroup, @NonNull TextView txtOpenDetail) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.composeDialog = composeDialog;
    this.imgBookmark = imgBookmark;
    this.imgBookmarkBackground = imgBookmarkBackground;
    this.imgBookmarkBackgroundShadow = imgBookmarkBackgroundShadow;
    this.imgBookmarkTarget = imgBookmarkTarget;
    this.radioGroup = radioGroup;
    this.txtOpenDetail = txtOpenDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackYesnoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is attached nowhere and carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogQuickTrackYesnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as a source of layout parameters only; attachment is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_yesno, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogQuickTrackYesnoBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that the message after the block names the view that was
    // missing.
    int id;
    // Lookups run from btnNo to txtOpenDetail, and a break at the first null one skips
    // construction.
    missingId: {
      id = R.id.btnNo;
      RadioButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      RadioButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      // The NestedScrollView cast is reached only when all nine views were found, so a root of the
      // wrong type fails here with a ClassCastException.
      return new View3DialogQuickTrackYesnoBinding((NestedScrollView) rootView, btnNo, btnYes,
          composeDialog, imgBookmark, imgBookmarkBackground, imgBookmarkBackgroundShadow,
          imgBookmarkTarget, radioGroup, txtOpenDetail);
    }
    // A missing radio group, for example, gives "Missing required view with ID:
    // com.ixreria.cylarix:id/radioGroup".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
