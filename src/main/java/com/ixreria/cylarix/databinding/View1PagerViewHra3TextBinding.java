/*
 * Binds a pager page holding a ScrollView and a WebView under a LinearLayout root. inflate creates
 * the views and forwards them to bind. bind finds both children by ID, scrollview first, and
 * throws naming the first missing one. The binding keeps final references, so the same two views
 * serve for the life of the object.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1PagerViewHra3TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  /**
   * Android WebView found by R.id.webView; bind fails if the layout lacks it.
   */
  @NonNull
  public final WebView webView;

  private View1PagerViewHra3TextBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView scrollview, @NonNull WebView webView) {
    this.rootView = rootView;
    this.scrollview = scrollview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1PagerViewHra3TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1PagerViewHra3TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true adds the root through addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view1_pager_view_hra3_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1PagerViewHra3TextBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // ClassCastException here if the root view is not a LinearLayout.
      return new View1PagerViewHra3TextBinding((LinearLayout) rootView, scrollview, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
