/*
 * Inflates the view3_activity_quick_links layout, or wraps an existing inflation of it, and
 * exposes its root LinearLayout plus a content LinearLayout, a RecyclerView and an appcompat
 * Toolbar. Both inflate overloads finish in bind, which resolves the three children by ID and only
 * then calls the private constructor, so every public field is non-null on any instance.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityQuickLinksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLinearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private View3ActivityQuickLinksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLinearLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentLinearLayout = contentLinearLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityQuickLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes only layout params; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.view3_activity_quick_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityQuickLinksBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Lookup order is contentLinearLayout, recyclerView, toolbar; when more than one is absent, id
    // is left at the first of them and the message names that one.
    missingId: {
      id = R.id.contentLinearLayout;
      LinearLayout contentLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLinearLayout == null) {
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

      // The root is cast only here, so a non-LinearLayout root throws ClassCastException after all
      // three lookups have succeeded.
      return new View3ActivityQuickLinksBinding((LinearLayout) rootView, contentLinearLayout,
          recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
