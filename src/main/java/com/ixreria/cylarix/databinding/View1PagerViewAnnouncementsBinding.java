/*
 * Binds the announcements pager page: a RelativeLayout root holding two ImageViews, btnZoom and
 * imgAnnouncement. inflate creates the views and forwards them to bind. bind finds the two by ID
 * and throws with the ID name if one is missing. The root here is a RelativeLayout, so getRoot
 * returns that type.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1PagerViewAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageView found before imgAnnouncement; if both are missing, the error names btnZoom.
   */
  @NonNull
  public final ImageView btnZoom;

  @NonNull
  public final ImageView imgAnnouncement;

  private View1PagerViewAnnouncementsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnZoom, @NonNull ImageView imgAnnouncement) {
    this.rootView = rootView;
    this.btnZoom = btnZoom;
    this.imgAnnouncement = imgAnnouncement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1PagerViewAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1PagerViewAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; the attach is done by addView when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view1_pager_view_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1PagerViewAnnouncementsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.btnZoom;
      ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnZoom == null) {
        break missingId;
      }

      id = R.id.imgAnnouncement;
      ImageView imgAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (imgAnnouncement == null) {
        break missingId;
      }

      // Cast to RelativeLayout, unlike the LinearLayout roots of the other bindings; any other
      // root type throws ClassCastException.
      return new View1PagerViewAnnouncementsBinding((RelativeLayout) rootView, btnZoom,
          imgAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
