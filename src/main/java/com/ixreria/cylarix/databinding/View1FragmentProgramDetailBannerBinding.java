/*
 * Binds the banner layout view1_fragment_program_detail_banner. inflate builds the tree and passes
 * its root to bind, which resolves two LinearLayouts, two ImageViews and a TextView by ID before
 * constructing the binding. The RelativeLayout root is kept only in the private field returned by
 * getRoot. A missing child stops binding with an exception rather than producing a binding with
 * null fields.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentProgramDetailBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bannerLayout and genericBanner are separate children found by ID; neither is the root.
   */
  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout genericBanner;

  @NonNull
  public final ImageView imgBannerChallenge;

  @NonNull
  public final ImageView imgNoBannerThumbnail;

  @NonNull
  public final TextView txtNoBannerChallengeName;

  private View1FragmentProgramDetailBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bannerLayout, @NonNull LinearLayout genericBanner,
      @NonNull ImageView imgBannerChallenge, @NonNull ImageView imgNoBannerThumbnail,
      @NonNull TextView txtNoBannerChallengeName) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.genericBanner = genericBanner;
    this.imgBannerChallenge = imgBannerChallenge;
    this.imgNoBannerThumbnail = imgNoBannerThumbnail;
    this.txtNoBannerChallengeName = txtNoBannerChallengeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentProgramDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentProgramDetailBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent directly, so root is always the layout's own
    // RelativeLayout, which bind casts.
    View root = inflater.inflate(R.layout.view1_fragment_program_detail_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentProgramDetailBannerBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order below. The first one to return null breaks out, and its ID
    // is the one reported.
    missingId: {
      id = R.id.bannerLayout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.genericBanner;
      LinearLayout genericBanner = ViewBindings.findChildViewById(rootView, id);
      if (genericBanner == null) {
        break missingId;
      }

      id = R.id.imgBannerChallenge;
      ImageView imgBannerChallenge = ViewBindings.findChildViewById(rootView, id);
      if (imgBannerChallenge == null) {
        break missingId;
      }

      id = R.id.imgNoBannerThumbnail;
      ImageView imgNoBannerThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgNoBannerThumbnail == null) {
        break missingId;
      }

      id = R.id.txtNoBannerChallengeName;
      TextView txtNoBannerChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtNoBannerChallengeName == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found; a root that is not a
      // RelativeLayout throws ClassCastException.
      return new View1FragmentProgramDetailBannerBinding((RelativeLayout) rootView, bannerLayout,
          genericBanner, imgBannerChallenge, imgNoBannerThumbnail, txtNoBannerChallengeName);
    }
    // If txtNoBannerChallengeName is the only missing child, the four earlier lookups pass and the
    // message names R.id.txtNoBannerChallengeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
