/*
 * Gives callers typed references to the eleven required child views of the quick-track top layout.
 * The layout's views go straight into a caller-supplied container, and the object is then bound to
 * that container. As a result, getRoot returns the caller's parent rather than a newly created
 * view. bind looks up each id in a fixed order and builds the object only when every lookup
 * succeeds. The first id that is absent stops the search and is reported in a
 * NullPointerException.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixreria.cylarix.R;

/**
 * Only bind calls the private constructor, and only after every lookup has returned a view, so no
 * field of an instance is ever null.
 */
public final class View3DialogQuickTrackTopBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind; when the object comes from inflate, it is the
   * caller's parent and not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout genericBanner;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgNext;

  @NonNull
  public final ImageView imgNoBannerThumbnail;

  @NonNull
  public final ImageView imgPrevious;

  @NonNull
  public final ImageView imgTrackerSource;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateFriendly;

  @NonNull
  public final TextView txtNoBannerChallengeName;

  private View3DialogQuickTrackTopBinding(@NonNull View rootView, @NonNull LinearLayout dateLayout,
      @NonNull LinearLayout genericBanner, @NonNull ImageView imgBanner, @NonNull ImageView imgNext,
      @NonNull ImageView imgNoBannerThumbnail, @NonNull ImageView imgPrevious,
      @NonNull ImageView imgTrackerSource, @NonNull LottieAnimationView lottie,
      @NonNull TextView txtDate, @NonNull TextView txtDateFriendly,
      @NonNull TextView txtNoBannerChallengeName) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.genericBanner = genericBanner;
    this.imgBanner = imgBanner;
    this.imgNext = imgNext;
    this.imgNoBannerThumbnail = imgNoBannerThumbnail;
    this.imgPrevious = imgPrevious;
    this.imgTrackerSource = imgTrackerSource;
    this.lottie = lottie;
    this.txtDate = txtDate;
    this.txtDateFriendly = txtDateFriendly;
    this.txtNoBannerChallengeName = txtNoBannerChallengeName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null argument, so this run-time check makes a null
    // parent fail at once with the message "parent"; a parent is required because it receives the
    // layout's views and becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView step follows
    // and the returned view is not kept.
    inflater.inflate(R.layout.view3_dialog_quick_track_top, parent);
    // Binding against parent means every lookup below runs over the parent and the children just
    // added to it.
    return View3DialogQuickTrackTopBinding.bind(parent);
  }

  @NonNull
  public static View3DialogQuickTrackTopBinding bind(@NonNull View rootView) {
    // id always holds the identifier last looked up, so if the block is left early it names the
    // view that was not found.
    int id;
    // A break out of this labelled block skips the constructor call and falls through to the
    // exception. Because the lookups run in field order, only the earliest missing view is
    // reported: with both dateLayout and txtDate absent, the message names dateLayout.
    missingId: {
      id = R.id.dateLayout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.genericBanner;
      LinearLayout genericBanner = ViewBindings.findChildViewById(rootView, id);
      if (genericBanner == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgNext;
      ImageView imgNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNext == null) {
        break missingId;
      }

      id = R.id.imgNoBannerThumbnail;
      ImageView imgNoBannerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgNoBannerThumbnail == null) {
        break missingId;
      }

      id = R.id.imgPrevious;
      ImageView imgPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPrevious == null) {
        break missingId;
      }

      id = R.id.imgTrackerSource;
      ImageView imgTrackerSource = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackerSource == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateFriendly;
      TextView txtDateFriendly = ViewBindings.findChildViewById(rootView, id);
      if (txtDateFriendly == null) {
        break missingId;
      }

      id = R.id.txtNoBannerChallengeName;
      TextView txtNoBannerChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBannerChallengeName == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views, which is why every field can be
      // declared non-null.
      return new View3DialogQuickTrackTopBinding(rootView, dateLayout, genericBanner, imgBanner,
          imgNext, imgNoBannerThumbnail, imgPrevious, imgTrackerSource, lottie, txtDate,
          txtDateFriendly, txtNoBannerChallengeName);
    }
    // Produces a message such as "Missing required view with ID:
    // com.ixreria.cylarix:id/txtDate", because getResourceName returns the
    // "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
