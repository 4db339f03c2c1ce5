/*
 * Binds the bottom button row of the challenge detail screen, whose root is a LinearLayout, to
 * seven typed fields: leaderboard, quit and share buttons, a reminders container, two green
 * reminder images and a grey reminder button. inflate inflates the layout and passes the root to
 * bind, and bind can also be called on an existing view. bind resolves the children by ID in a
 * fixed order and builds an instance only when all seven are found. Otherwise it throws, naming
 * the first missing one.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentChallengeDetailButtonsV3BottomRowBinding implements ViewBinding {
  /**
   * Returned by getRoot as the LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnLeaderBoard;

  @NonNull
  public final ImageButton btnQuit;

  /**
   * Typed as RelativeLayout even though its name starts with btn, and bind casts the found view to
   * that type.
   */
  @NonNull
  public final RelativeLayout btnRemindersEnabledLayout;

  /**
   * Typed as ImageView rather than ImageButton, unlike btnRemindersGrey, so bind accepts an
   * ImageView or any subclass of it for this ID.
   */
  @NonNull
  public final ImageView btnRemindersGreen;

  @NonNull
  public final ImageView btnRemindersGreenBackground;

  @NonNull
  public final ImageButton btnRemindersGrey;

  @NonNull
  public final ImageButton btnShare;

  /**
   * Private, so only bind creates instances, after confirming that each child is non-null.
   */
  private View1FragmentChallengeDetailButtonsV3BottomRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnLeaderBoard, @NonNull ImageButton btnQuit,
      @NonNull RelativeLayout btnRemindersEnabledLayout, @NonNull ImageView btnRemindersGreen,
      @NonNull ImageView btnRemindersGreenBackground, @NonNull ImageButton btnRemindersGrey,
      @NonNull ImageButton btnShare) {
    this.rootView = rootView;
    this.btnLeaderBoard = btnLeaderBoard;
    this.btnQuit = btnQuit;
    this.btnRemindersEnabledLayout = btnRemindersEnabledLayout;
    this.btnRemindersGreen = btnRemindersGreen;
    this.btnRemindersGreenBackground = btnRemindersGreenBackground;
    this.btnRemindersGrey = btnRemindersGrey;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3BottomRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3BottomRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, and attachment is left to the addView below. That call
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_buttons_v3_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailButtonsV3BottomRowBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.btnLeaderBoard;
      ImageButton btnLeaderBoard = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaderBoard == null) {
        break missingId;
      }

      id = R.id.btnQuit;
      ImageButton btnQuit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuit == null) {
        break missingId;
      }

      id = R.id.btnRemindersEnabledLayout;
      // The generic result is cast to RelativeLayout here, so a different view class under this ID
      // throws ClassCastException.
      RelativeLayout btnRemindersEnabledLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindersEnabledLayout == null) {
        break missingId;
      }

      id = R.id.btnRemindersGreen;
      ImageView btnRemindersGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindersGreen == null) {
        break missingId;
      }

      id = R.id.btnRemindersGreenBackground;
      ImageView btnRemindersGreenBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindersGreenBackground == null) {
        break missingId;
      }

      id = R.id.btnRemindersGrey;
      ImageButton btnRemindersGrey = ViewBindings.findChildViewById(rootView, id);
      if (btnRemindersGrey == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new View1FragmentChallengeDetailButtonsV3BottomRowBinding((LinearLayout) rootView,
          btnLeaderBoard, btnQuit, btnRemindersEnabledLayout, btnRemindersGreen,
          btnRemindersGreenBackground, btnRemindersGrey, btnShare);
    }
    // For example, if the lookups succeed through btnRemindersGrey but btnShare is missing, id
    // equals R.id.btnShare and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
