/*
 * Binds a layout whose root is a LinearLayout to its single required child, btnAction, and throws
 * from bind, naming the ID, if that button is not found below the root.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentChallengeDetailButtonsV3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * Private, so instances come only from bind once btnAction has been found.
   */
  private View1FragmentChallengeDetailButtonsV3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The addView below attaches the view and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_buttons_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      // The lookup skips the root itself, and the result is cast to Button, so a different view
      // class under btnAction throws ClassCastException.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new View1FragmentChallengeDetailButtonsV3Binding((LinearLayout) rootView, btnAction);
    }
    // The only possible break is the btnAction lookup, so the message always names btnAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
