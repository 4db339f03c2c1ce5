/*
 * Binds view1_fragment_exo_video2, whose layout needs no child lookups. bind only checks for null
 * and casts the root to FrameLayout, which then fills both the private root and the public
 * videoFrameLayout field. inflate builds the tree and passes its root straight to bind.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixreria.cylarix.R;

public final class View1FragmentExoVideo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoFrameLayout;

  private View1FragmentExoVideo2Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoFrameLayout) {
    this.rootView = rootView;
    this.videoFrameLayout = videoFrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentExoVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentExoVideo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_fragment_exo_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentExoVideo2Binding bind(@NonNull View rootView) {
    // bind does no child lookup here, so this explicit check is what rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a root of another type fails with ClassCastException.
    FrameLayout videoFrameLayout = (FrameLayout) rootView;

    return new View1FragmentExoVideo2Binding((FrameLayout) rootView, videoFrameLayout);
  }
}
