/*
 * Binds the app bar layout view5_appbar_hra, whose root is an AppBarLayout, to typed fields for
 * its toolbar, title text and left and right buttons. inflate creates the view tree and hands it
 * to bind. bind resolves the four children by id and builds the binding only when all of them
 * exist, otherwise it throws with the missing id's name.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixreria.cylarix.R;

public final class View5AppbarHraBinding implements ViewBinding {
  /**
   * The root view, typed as AppBarLayout; bind casts the view it is given to this type.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageButton btnAppBarLeft;

  @NonNull
  public final ImageView btnAppBarRight;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAppBarTitle;

  /**
   * Reached only from bind once all four views are found.
   */
  private View5AppbarHraBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton btnAppBarLeft,
      @NonNull ImageView btnAppBarRight, @NonNull Toolbar toolbar,
      @NonNull TextView txtAppBarTitle) {
    this.rootView = rootView;
    this.btnAppBarLeft = btnAppBarLeft;
    this.btnAppBarRight = btnAppBarRight;
    this.toolbar = toolbar;
    this.txtAppBarTitle = txtAppBarTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5AppbarHraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is added to with addView
   * after inflation.
   */
  @NonNull
  public static View5AppbarHraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view5_appbar_hra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5AppbarHraBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so after a break it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.btnAppBarLeft;
      ImageButton btnAppBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAppBarLeft == null) {
        break missingId;
      }

      id = R.id.btnAppBarRight;
      ImageView btnAppBarRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAppBarRight == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAppBarTitle;
      TextView txtAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAppBarTitle == null) {
        break missingId;
      }

      // A root of any type other than AppBarLayout throws ClassCastException here.
      return new View5AppbarHraBinding((AppBarLayout) rootView, btnAppBarLeft, btnAppBarRight,
          toolbar, txtAppBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
