/*
 * Binds the view5_pager_view_hra3_text layout, exposing a ScrollView and a WebView under a
 * LinearLayout root. bind looks up scrollview first and webView second, and returns the holder
 * only when both exist; otherwise it throws with the name of the first one missing. Nothing here
 * loads content into the WebView or configures it.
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

public final class View5PagerViewHra3TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final WebView webView;

  private View5PagerViewHra3TextBinding(@NonNull LinearLayout rootView,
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
  public static View5PagerViewHra3TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5PagerViewHra3TextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent;
    // attachment happens only through the addView call below.
    View root = inflater.inflate(R.layout.view5_pager_view_hra3_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5PagerViewHra3TextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view for the error below.
    int id;
    missingId: {
      // Order decides the error message: if both views are missing, only scrollview is reported,
      // because the first null breaks out before webView is looked up.
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id = R.id.scrollview);
      if (scrollview == null) {
        break missingId;
      }

      WebView webView = ViewBindings.findChildViewById(rootView, id = R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout, with both
      // children present, fails here with ClassCastException.
      return new View5PagerViewHra3TextBinding((LinearLayout) rootView, scrollview, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
