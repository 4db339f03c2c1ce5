/*
 * Inflates the loading layout or wraps an existing one. Both inflate overloads end in bind, which
 * finds the animation view by id and either builds the binding around the root or throws with the
 * missing id's name.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixreria.cylarix.R;

/**
 * Binding for include_loading_indicator, the loading animation that screens include under the id loadingIndicatorLayout.
 */
public final class IncludeLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView loadingIndicator;

  private IncludeLoadingIndicatorBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the layout's own root rather than the parent;
    // when attachToParent is true, parent must not be null, because the root is added to it by
    // hand next.
    View root = inflater.inflate(R.layout.include_loading_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: id is set before each lookup, so breaking out leaves the id of the missing
    // view for the error message.
    missingId: {
      id = R.id.loadingIndicator;
      LottieAnimationView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      return new IncludeLoadingIndicatorBinding((FrameLayout) rootView, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
