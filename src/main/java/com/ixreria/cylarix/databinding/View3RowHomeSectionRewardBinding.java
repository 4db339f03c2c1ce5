/*
 * Wraps the view3_row_home_section_reward layout, whose RelativeLayout root holds a trophy image
 * and two text views, in an object with one final field per view. Both inflate overloads finish in
 * bind, which looks the three views up in order. bind throws a NullPointerException naming the
 * first id it cannot find, so a returned binding always has every field set.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3RowHomeSectionRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgTrophyIcon;

  @NonNull
  public final TextView txtRewardStatus;

  @NonNull
  public final TextView txtRewardTitle;

  private View3RowHomeSectionRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgTrophyIcon, @NonNull TextView txtRewardStatus,
      @NonNull TextView txtRewardTitle) {
    this.rootView = rootView;
    this.imgTrophyIcon = imgTrophyIcon;
    this.txtRewardStatus = txtRewardStatus;
    this.txtRewardTitle = txtRewardTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowHomeSectionRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowHomeSectionRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true. parent only supplies layout parameters
    // here, and the later addView does the attaching.
    View root = inflater.inflate(R.layout.view3_row_home_section_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowHomeSectionRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before every lookup, so a break leaves it naming the view just searched for.
      // For example, a missing txtRewardStatus yields a message ending in id/txtRewardStatus.
      id = R.id.imgTrophyIcon;
      ImageView imgTrophyIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTrophyIcon == null) {
        break missingId;
      }

      id = R.id.txtRewardStatus;
      TextView txtRewardStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardStatus == null) {
        break missingId;
      }

      id = R.id.txtRewardTitle;
      TextView txtRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRewardTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other type fails this cast with ClassCastException
      // rather than the missing-view error.
      return new View3RowHomeSectionRewardBinding((RelativeLayout) rootView, imgTrophyIcon,
          txtRewardStatus, txtRewardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
