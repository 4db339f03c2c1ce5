/*
 * Inflates view3_activity_quicklinks_detail, or takes a root inflated elsewhere, and binds its
 * LinearLayout root to nine typed descendants: a Button, two LinearLayouts, two ImageViews, a
 * RecyclerView, an appcompat Toolbar and two TextViews. Control flows from either inflate overload
 * into bind, which alone looks children up and calls the private constructor, so a returned
 * binding always has all nine references set. If any child is absent, binding stops at the first
 * one in lookup order and throws a NullPointerException naming it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityQuicklinksDetailBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; its LinearLayout type rests on the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final ImageView imgBrandingCircle;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout linearLayoutDocuments;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtQuickLinkDescription;

  @NonNull
  public final TextView txtQuickLinkTitle;

  /**
   * Only bind calls this, after each argument has passed its null check, so the public fields
   * never hold null.
   */
  private View3ActivityQuicklinksDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnView, @NonNull LinearLayout contentLinearLayout,
      @NonNull ImageView imgBrandingCircle, @NonNull ImageView imgIcon,
      @NonNull LinearLayout linearLayoutDocuments, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView txtQuickLinkDescription,
      @NonNull TextView txtQuickLinkTitle) {
    this.rootView = rootView;
    this.btnView = btnView;
    this.contentLinearLayout = contentLinearLayout;
    this.imgBrandingCircle = imgBrandingCircle;
    this.imgIcon = imgIcon;
    this.linearLayoutDocuments = linearLayoutDocuments;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.txtQuickLinkDescription = txtQuickLinkDescription;
    this.txtQuickLinkTitle = txtQuickLinkTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityQuicklinksDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityQuicklinksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps LayoutInflater from attaching, so a given parent is used only for
    // layout params; with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.view3_activity_quicklinks_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityQuicklinksDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnView;
      Button btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
        break missingId;
      }

      id = R.id.imgBrandingCircle;
      ImageView imgBrandingCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgBrandingCircle == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.linearLayoutDocuments;
      LinearLayout linearLayoutDocuments = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDocuments == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtQuickLinkDescription;
      TextView txtQuickLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtQuickLinkDescription == null) {
        break missingId;
      }

      id = R.id.txtQuickLinkTitle;
      TextView txtQuickLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtQuickLinkTitle == null) {
        break missingId;
      }

      // The root is cast here, after all lookups pass, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      return new View3ActivityQuicklinksDetailBinding((LinearLayout) rootView, btnView,
          contentLinearLayout, imgBrandingCircle, imgIcon, linearLayoutDocuments, recyclerView,
          toolbar, txtQuickLinkDescription, txtQuickLinkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
