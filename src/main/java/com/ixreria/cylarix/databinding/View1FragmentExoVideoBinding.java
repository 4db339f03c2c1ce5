/*
 * Binds a video layout. inflate builds view1_fragment_exo_video, and bind looks up two ImageViews,
 * a plain View (imgVideoPreviewAlpha) and an ExoPlayer PlayerView by ID, then builds the binding.
 * The FrameLayout root fills both the private root behind getRoot and the public videoFrameLayout
 * field. Every lookup must succeed or bind throws, naming the first missing ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.ixreria.cylarix.R;

public final class View1FragmentExoVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgVideoPreview;

  /**
   * Typed as View rather than ImageView, so callers get only View methods on it.
   */
  @NonNull
  public final View imgVideoPreviewAlpha;

  @NonNull
  public final ImageView imgVideoPreviewPlay;

  @NonNull
  public final FrameLayout videoFrameLayout;

  @NonNull
  public final PlayerView videoplayer2;

  private View1FragmentExoVideoBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgVideoPreview, @NonNull View imgVideoPreviewAlpha,
      @NonNull ImageView imgVideoPreviewPlay, @NonNull FrameLayout videoFrameLayout,
      @NonNull PlayerView videoplayer2) {
    this.rootView = rootView;
    this.imgVideoPreview = imgVideoPreview;
    this.imgVideoPreviewAlpha = imgVideoPreviewAlpha;
    this.imgVideoPreviewPlay = imgVideoPreviewPlay;
    this.videoFrameLayout = videoFrameLayout;
    this.videoplayer2 = videoplayer2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentExoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentExoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation, so bind always receives the inflated layout
    // root.
    View root = inflater.inflate(R.layout.view1_fragment_exo_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentExoVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. Each sets id first, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.imgVideoPreview;
      ImageView imgVideoPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPreview == null) {
        break missingId;
      }

      id = R.id.imgVideoPreviewAlpha;
      View imgVideoPreviewAlpha = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPreviewAlpha == null) {
        break missingId;
      }

      id = R.id.imgVideoPreviewPlay;
      ImageView imgVideoPreviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoPreviewPlay == null) {
        break missingId;
      }

      // There is no lookup for this field: it is the root cast to FrameLayout. id is not changed,
      // so the next failure reports videoplayer2.
      FrameLayout videoFrameLayout = (FrameLayout) rootView;

      id = R.id.videoplayer2;
      PlayerView videoplayer2 = ViewBindings.findChildViewById(rootView, id);
      if (videoplayer2 == null) {
        break missingId;
      }

      return new View1FragmentExoVideoBinding((FrameLayout) rootView, imgVideoPreview,
          imgVideoPreviewAlpha, imgVideoPreviewPlay, videoFrameLayout, videoplayer2);
    }
    // For example, if only videoplayer2 is absent, the message ends with the resource name of
    // R.id.videoplayer2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
