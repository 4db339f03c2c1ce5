/*
 * Connects the view3_dialog_home_reward layout to typed fields: a WebView, a description row, a
 * Lottie star animation and two text views. inflate builds the view tree and passes its root to
 * bind. bind looks up the five children in order and returns a binding only if all are present;
 * otherwise it throws with the missing id's resource name.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixreria.cylarix.R;

public final class View3DialogHomeRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a plain WebView; this class applies no content or settings to it.
   */
  @NonNull
  public final WebView htmlRewardLevelDescription;

  @NonNull
  public final LinearLayout layoutDescription;

  @NonNull
  public final LottieAnimationView starAnimation;

  @NonNull
  public final TextView txtLevelName;

  @NonNull
  public final TextView txtPoints;

  private View3DialogHomeRewardBinding(@NonNull LinearLayout rootView,
      @NonNull WebView htmlRewardLevelDescription, @NonNull LinearLayout layoutDescription,
      @NonNull LottieAnimationView starAnimation, @NonNull TextView txtLevelName,
      @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.htmlRewardLevelDescription = htmlRewardLevelDescription;
    this.layoutDescription = layoutDescription;
    this.starAnimation = starAnimation;
    this.txtLevelName = txtLevelName;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogHomeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root is returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogHomeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the addView below does the attaching,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view3_dialog_home_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogHomeRewardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The first absent view ends the search: if starAnimation is missing, txtLevelName and
    // txtPoints are never looked up.
    missingId: {
      id = R.id.htmlRewardLevelDescription;
      WebView htmlRewardLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (htmlRewardLevelDescription == null) {
        break missingId;
      }

      id = R.id.layoutDescription;
      LinearLayout layoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescription == null) {
        break missingId;
      }

      id = R.id.starAnimation;
      LottieAnimationView starAnimation = ViewBindings.findChildViewById(rootView, id);
      if (starAnimation == null) {
        break missingId;
      }

      id = R.id.txtLevelName;
      TextView txtLevelName = ViewBindings.findChildViewById(rootView, id);
      if (txtLevelName == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new View3DialogHomeRewardBinding((LinearLayout) rootView, htmlRewardLevelDescription,
          layoutDescription, starAnimation, txtLevelName, txtPoints);
    }
    // For example, a missing txtPoints leaves id as R.id.txtPoints, and the exception message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
