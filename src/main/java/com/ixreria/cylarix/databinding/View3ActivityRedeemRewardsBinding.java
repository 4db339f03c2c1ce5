/*
 * Inflates view3_activity_redeem_rewards, or wraps a root already inflated from it, and holds
 * typed references to the root LinearLayout and ten descendants: a ComposeView, a RecyclerView, a
 * NestedScrollView and seven TextViews. Each inflate overload hands its root to bind, the only
 * caller of the private constructor, which runs only after all ten lookups succeed. A missing
 * descendant stops binding at the first one checked and throws a NullPointerException with its
 * resource name, so nothing is returned.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityRedeemRewardsBinding implements ViewBinding {
  /**
   * Not exposed as a field; getRoot returns it, typed as LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtDisclaimer;

  @NonNull
  public final TextView txtHomeDepot;

  @NonNull
  public final TextView txtMallLockWarning;

  @NonNull
  public final TextView txtPointsAvailable;

  @NonNull
  public final TextView txtRewardMaximum;

  @NonNull
  public final TextView txtRewardMinimum;

  @NonNull
  public final TextView txtStarBucks;

  /**
   * Private, so instances come only from bind; it stores the root and the ten already checked
   * references without further work.
   */
  private View3ActivityRedeemRewardsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeSettingsToolbar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtDisclaimer,
      @NonNull TextView txtHomeDepot, @NonNull TextView txtMallLockWarning,
      @NonNull TextView txtPointsAvailable, @NonNull TextView txtRewardMaximum,
      @NonNull TextView txtRewardMinimum, @NonNull TextView txtStarBucks) {
    this.rootView = rootView;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.txtDisclaimer = txtDisclaimer;
    this.txtHomeDepot = txtHomeDepot;
    this.txtMallLockWarning = txtMallLockWarning;
    this.txtPointsAvailable = txtPointsAvailable;
    this.txtRewardMaximum = txtRewardMaximum;
    this.txtRewardMinimum = txtRewardMinimum;
    this.txtStarBucks = txtStarBucks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityRedeemRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityRedeemRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed so LayoutInflater does not attach; the parent shapes layout params,
    // and attaching happens only when requested below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view3_activity_redeem_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the root stays attached to parent while
    // the exception propagates.
    return bind(root);
  }

  @NonNull
  public static View3ActivityRedeemRewardsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtDisclaimer;
      TextView txtDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtHomeDepot;
      TextView txtHomeDepot = ViewBindings.findChildViewById(rootView, id);
      if (txtHomeDepot == null) {
        break missingId;
      }

      id = R.id.txtMallLockWarning;
      TextView txtMallLockWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtMallLockWarning == null) {
        break missingId;
      }

      id = R.id.txtPointsAvailable;
      TextView txtPointsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (txtPointsAvailable == null) {
        break missingId;
      }

      id = R.id.txtRewardMaximum;
      TextView txtRewardMaximum = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardMaximum == null) {
        break missingId;
      }

      id = R.id.txtRewardMinimum;
      TextView txtRewardMinimum = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardMinimum == null) {
        break missingId;
      }

      id = R.id.txtStarBucks;
      TextView txtStarBucks = ViewBindings.findChildViewById(rootView, id);
      if (txtStarBucks == null) {
        break missingId;
      }

      // Only a run where all ten lookups returned non-null reaches this line, which is also where
      // the root's type is first checked by the cast.
      return new View3ActivityRedeemRewardsBinding((LinearLayout) rootView, composeSettingsToolbar,
          recyclerView, scrollView, txtDisclaimer, txtHomeDepot, txtMallLockWarning,
          txtPointsAvailable, txtRewardMaximum, txtRewardMinimum, txtStarBucks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
