/*
 * Binds the past-activities layout, rooted at a ConstraintLayout, to six typed fields: a
 * ComposeView, an ImageView, a LinearLayout, a RecyclerView, a SwipeRefreshLayout and the nested
 * binding of an included layout. Both inflate methods end in bind, which finds each view by id in
 * field order and creates the object only when all are present. The included layout is found as a
 * plain View first and then wrapped by IncludeLoadingIndicatorBinding.bind, so callers reach its
 * children through that nested binding.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityPastActivitesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final ImageView imgPastActivities;

  @NonNull
  public final LinearLayout linearLayoutNoActivities;

  /**
   * Holds the nested binding, not a View; its own root is the view found under
   * R.id.loadingIndicatorLayout.
   */
  @NonNull
  public final IncludeLoadingIndicatorBinding loadingIndicatorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private View3ActivityPastActivitesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeSettingsToolbar, @NonNull ImageView imgPastActivities,
      @NonNull LinearLayout linearLayoutNoActivities,
      @NonNull IncludeLoadingIndicatorBinding loadingIndicatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.imgPastActivities = imgPastActivities;
    this.linearLayoutNoActivities = linearLayoutNoActivities;
    this.loadingIndicatorLayout = loadingIndicatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityPastActivitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityPastActivitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the attach, if requested, is done by addView below, before bind
    // runs.
    View root = inflater.inflate(R.layout.view3_activity_past_activites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityPastActivitesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The id variable tracks the current lookup, so the exception after the block can name
    // whichever view was missing first.
    missingId: {
      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.imgPastActivities;
      ImageView imgPastActivities = ViewBindings.findChildViewById(rootView, id);
      if (imgPastActivities == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoActivities;
      LinearLayout linearLayoutNoActivities = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNoActivities == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorLayout;
      // Typed as View because only the included layout's root is needed here; its inner views are
      // resolved by the nested bind call.
      View loadingIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicatorLayout == null) {
        break missingId;
      }
      // Runs only after the id check, so a missing include is reported under the
      // loadingIndicatorLayout id.
      IncludeLoadingIndicatorBinding binding_loadingIndicatorLayout = IncludeLoadingIndicatorBinding.bind(loadingIndicatorLayout);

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

      // The ConstraintLayout cast is the last check; reaching it means all six lookups succeeded.
      return new View3ActivityPastActivitesBinding((ConstraintLayout) rootView,
          composeSettingsToolbar, imgPastActivities, linearLayoutNoActivities,
          binding_loadingIndicatorLayout, recyclerView, swipeRefreshLayout);
    }
    // Resolves the last assigned id to its resource name, so the exception message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
