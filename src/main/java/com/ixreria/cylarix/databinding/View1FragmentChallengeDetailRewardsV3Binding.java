/*
 * Binds the rewards layout view1_fragment_challenge_detail_rewards_v3 to typed fields. inflate
 * builds the tree and passes its root to bind, which needs three LinearLayout children found by ID
 * and only then constructs the binding. The root is kept separately and returned by getRoot, after
 * being cast to LinearLayout in the constructor call. Any missing child makes bind throw, naming
 * the view ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentChallengeDetailRewardsV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGroupAwards;

  @NonNull
  public final LinearLayout layoutParticipationAwards;

  @NonNull
  public final LinearLayout layoutPersonalAwards;

  private View1FragmentChallengeDetailRewardsV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGroupAwards, @NonNull LinearLayout layoutParticipationAwards,
      @NonNull LinearLayout layoutPersonalAwards) {
    this.rootView = rootView;
    this.layoutGroupAwards = layoutGroupAwards;
    this.layoutParticipationAwards = layoutParticipationAwards;
    this.layoutPersonalAwards = layoutPersonalAwards;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailRewardsV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailRewardsV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. When attachToParent is true the root is added
    // afterward, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_rewards_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailRewardsV3Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below. The lookups run in field
    // order, so only the first missing ID is reported, even if later ones are missing too.
    missingId: {
      id = R.id.layoutGroupAwards;
      LinearLayout layoutGroupAwards = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupAwards == null) {
        break missingId;
      }

      id = R.id.layoutParticipationAwards;
      LinearLayout layoutParticipationAwards = ViewBindings.findChildViewById(rootView, id);
      if (layoutParticipationAwards == null) {
        break missingId;
      }

      id = R.id.layoutPersonalAwards;
      LinearLayout layoutPersonalAwards = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalAwards == null) {
        break missingId;
      }

      return new View1FragmentChallengeDetailRewardsV3Binding((LinearLayout) rootView,
          layoutGroupAwards, layoutParticipationAwards, layoutPersonalAwards);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
