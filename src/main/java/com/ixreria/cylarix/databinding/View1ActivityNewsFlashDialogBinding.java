/*
 * Binds the news-flash dialog layout, whose two buttons, two images and content container become
 * typed fields. The inflate overloads create the tree from
 * R.layout.view1_activity_news_flash_dialog and pass its top view to bind, which can also be
 * called on a tree inflated elsewhere. bind checks the five ids in order and throws for the first
 * one it cannot find, so an instance always holds all five views.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityNewsFlashDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final Button btnRemindMe;

  /**
   * An ImageView, not a Button. bind's cast fails if the layout gives this id to a view of another
   * class.
   */
  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ImageView image;

  private View1ActivityNewsFlashDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotIt, @NonNull Button btnRemindMe, @NonNull ImageView btnZoom,
      @NonNull LinearLayout contentLinearLayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.btnRemindMe = btnRemindMe;
    this.btnZoom = btnZoom;
    this.contentLinearLayout = contentLinearLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityNewsFlashDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityNewsFlashDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added below only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view1_activity_news_flash_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1ActivityNewsFlashDialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here and skips the return. For example, with btnRemindMe absent, id is
    // R.id.btnRemindMe, and btnZoom, contentLinearLayout and image are never searched.
    missingId: {
      id = R.id.btnGotIt;
      // Only views below rootView are searched; rootView itself never matches an id.
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.btnRemindMe;
      Button btnRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindMe == null) {
        break missingId;
      }

      id = R.id.btnZoom;
      ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new View1ActivityNewsFlashDialogBinding((LinearLayout) rootView, btnGotIt,
          btnRemindMe, btnZoom, contentLinearLayout, image);
    }
    // The message carries the resource name, such as com.ixreria.cylarix:id/btnGotIt, not the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if later ids are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
