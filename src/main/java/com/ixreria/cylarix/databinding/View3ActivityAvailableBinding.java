/*
 * Holds typed references to the views of the available layout, including a nested binding for an
 * included loading indicator. inflate builds the tree from R.layout.view3_activity_available and
 * passes it to bind. bind finds seven child views by id in a fixed order, stops at the first
 * absent one, and otherwise hands them to the private constructor. The root must be a
 * ConstraintLayout, because bind casts it to that type.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3ActivityAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  /**
   * Not a view but the binding of the included layout, built in bind from the view that carries
   * the include's id. Reach the included layout's inner views through this object.
   */
  @NonNull
  public final IncludeLoadingIndicatorBinding loadingIndicatorLayout;

  @NonNull
  public final TextInputLayout outlinedTextField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputEditText txtAvailableSearch;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private View3ActivityAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnFilter, @NonNull ComposeView composeSettingsToolbar,
      @NonNull IncludeLoadingIndicatorBinding loadingIndicatorLayout,
      @NonNull TextInputLayout outlinedTextField, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextInputEditText txtAvailableSearch) {
    this.rootView = rootView;
    this.btnFilter = btnFilter;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
    this.outlinedTextField = outlinedTextField;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtAvailableSearch = txtAvailableSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout parameters from parent.
    // The attach itself happens only in the step below.
    View root = inflater.inflate(R.layout.view3_activity_available, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityAvailableBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View, because the field holds the nested binding
      // class rather than a widget.
      id = R.id.loadingIndicatorLayout;
      View loadingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorLayout == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups continue. The
      // constructor receives this wrapper, not the raw view.
      IncludeLoadingIndicatorBinding binding_loadingIndicatorLayout = IncludeLoadingIndicatorBinding.bind(loadingIndicatorLayout);

      id = R.id.outlinedTextField;
      TextInputLayout outlinedTextField = ViewBindings.findChildViewById(rootView, id);
      if (outlinedTextField == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.txtAvailableSearch;
      TextInputEditText txtAvailableSearch = ViewBindings.findChildViewById(rootView, id);
      if (txtAvailableSearch == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new View3ActivityAvailableBinding((ConstraintLayout) rootView, btnFilter,
          composeSettingsToolbar, binding_loadingIndicatorLayout, outlinedTextField, recyclerView,
          swipeRefreshLayout, txtAvailableSearch);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // For example, the name ends in id/swipeRefreshLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
