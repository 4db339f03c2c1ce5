/*
 * Turns the view3_row_home_section layout into an object with typed references to its views, so
 * callers read fields instead of repeating id lookups. Both inflate overloads end in bind, which
 * looks up eighteen descendant views in a fixed order and takes the root itself as sectionLayout.
 * The first lookup that returns null stops the search and raises a NullPointerException naming
 * that id, so a binding object exists only when every required view was found. The fields are
 * final and set once in the private constructor, which only bind calls.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3RowHomeSectionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as sectionLayout, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout availableChallengeLayout;

  @NonNull
  public final LinearLayout btnPlus;

  @NonNull
  public final LinearLayout btnPlus2;

  @NonNull
  public final ImageView imgExpandIcon;

  @NonNull
  public final RecyclerView recyclerViewSectionRewards;

  @NonNull
  public final View sectionDivider;

  @NonNull
  public final View sectionDivider2;

  @NonNull
  public final View sectionDivider3;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final ConstraintLayout sectionRewardHiddenLayout;

  @NonNull
  public final ConstraintLayout sectionRewardLayout;

  @NonNull
  public final ConstraintLayout sectionRewardShownLayout;

  @NonNull
  public final LinearLayout textBannerLinearLayout;

  @NonNull
  public final TextView textPoints;

  @NonNull
  public final TextView txtCompletedActivity;

  @NonNull
  public final TextView txtSectionDescription;

  @NonNull
  public final TextView txtSectionRewardProgress;

  @NonNull
  public final TextView txtSectionRewardTitle;

  @NonNull
  public final TextView txtSectionTitle;

  /**
   * Takes views that are already resolved. They are non-null only because bind checks each lookup
   * before calling this.
   */
  private View3RowHomeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableChallengeLayout, @NonNull LinearLayout btnPlus,
      @NonNull LinearLayout btnPlus2, @NonNull ImageView imgExpandIcon,
      @NonNull RecyclerView recyclerViewSectionRewards, @NonNull View sectionDivider,
      @NonNull View sectionDivider2, @NonNull View sectionDivider3,
      @NonNull ConstraintLayout sectionLayout, @NonNull ConstraintLayout sectionRewardHiddenLayout,
      @NonNull ConstraintLayout sectionRewardLayout,
      @NonNull ConstraintLayout sectionRewardShownLayout,
      @NonNull LinearLayout textBannerLinearLayout, @NonNull TextView textPoints,
      @NonNull TextView txtCompletedActivity, @NonNull TextView txtSectionDescription,
      @NonNull TextView txtSectionRewardProgress, @NonNull TextView txtSectionRewardTitle,
      @NonNull TextView txtSectionTitle) {
    this.rootView = rootView;
    this.availableChallengeLayout = availableChallengeLayout;
    this.btnPlus = btnPlus;
    this.btnPlus2 = btnPlus2;
    this.imgExpandIcon = imgExpandIcon;
    this.recyclerViewSectionRewards = recyclerViewSectionRewards;
    this.sectionDivider = sectionDivider;
    this.sectionDivider2 = sectionDivider2;
    this.sectionDivider3 = sectionDivider3;
    this.sectionLayout = sectionLayout;
    this.sectionRewardHiddenLayout = sectionRewardHiddenLayout;
    this.sectionRewardLayout = sectionRewardLayout;
    this.sectionRewardShownLayout = sectionRewardShownLayout;
    this.textBannerLinearLayout = textBannerLinearLayout;
    this.textPoints = textPoints;
    this.txtCompletedActivity = txtCompletedActivity;
    this.txtSectionDescription = txtSectionDescription;
    this.txtSectionRewardProgress = txtSectionRewardProgress;
    this.txtSectionRewardTitle = txtSectionRewardTitle;
    this.txtSectionTitle = txtSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed to ConstraintLayout, which holds because bind casts the root to
    // that type before construction.
    return rootView;
  }

  @NonNull
  public static View3RowHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. Passing parent
    // lets the inflater build layout parameters suited to that container, and attaching separately
    // keeps the inflated value as this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view3_row_home_section, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout, not only ones from inflate. The root must
   * be a ConstraintLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static View3RowHomeSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so when a check breaks out, id still names the view
      // that was not found. For example, if btnPlus is present but btnPlus2 is not, the break
      // follows id = R.id.btnPlus2 and the message names btnPlus2.
      id = R.id.availableChallengeLayout;
      ConstraintLayout availableChallengeLayout = ViewBindings.findChildViewById(rootView, id);
      if (availableChallengeLayout == null) {
        break missingId;
      }

      id = R.id.btnPlus;
      LinearLayout btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btnPlus2;
      LinearLayout btnPlus2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus2 == null) {
        break missingId;
      }

      id = R.id.imgExpandIcon;
      ImageView imgExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewSectionRewards;
      RecyclerView recyclerViewSectionRewards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSectionRewards == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.sectionDivider2;
      View sectionDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider2 == null) {
        break missingId;
      }

      id = R.id.sectionDivider3;
      View sectionDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider3 == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches below the root. It is
      // cast instead and no id is recorded, so this view can never be the one reported missing.
      ConstraintLayout sectionLayout = (ConstraintLayout) rootView;

      id = R.id.sectionRewardHiddenLayout;
      ConstraintLayout sectionRewardHiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionRewardHiddenLayout == null) {
        break missingId;
      }

      id = R.id.sectionRewardLayout;
      ConstraintLayout sectionRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionRewardLayout == null) {
        break missingId;
      }

      id = R.id.sectionRewardShownLayout;
      ConstraintLayout sectionRewardShownLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionRewardShownLayout == null) {
        break missingId;
      }

      id = R.id.textBannerLinearLayout;
      LinearLayout textBannerLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBannerLinearLayout == null) {
        break missingId;
      }

      id = R.id.textPoints;
      TextView textPoints = ViewBindings.findChildViewById(rootView, id);
      if (textPoints == null) {
        break missingId;
      }

      id = R.id.txtCompletedActivity;
      TextView txtCompletedActivity = ViewBindings.findChildViewById(rootView, id);
      if (txtCompletedActivity == null) {
        break missingId;
      }

      id = R.id.txtSectionDescription;
      TextView txtSectionDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionDescription == null) {
        break missingId;
      }

      id = R.id.txtSectionRewardProgress;
      TextView txtSectionRewardProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionRewardProgress == null) {
        break missingId;
      }

      id = R.id.txtSectionRewardTitle;
      TextView txtSectionRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionRewardTitle == null) {
        break missingId;
      }

      id = R.id.txtSectionTitle;
      TextView txtSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Each argument is either a view
      // already checked for null or the cast root.
      return new View3RowHomeSectionBinding((ConstraintLayout) rootView, availableChallengeLayout,
          btnPlus, btnPlus2, imgExpandIcon, recyclerViewSectionRewards, sectionDivider,
          sectionDivider2, sectionDivider3, sectionLayout, sectionRewardHiddenLayout,
          sectionRewardLayout, sectionRewardShownLayout, textBannerLinearLayout, textPoints,
          txtCompletedActivity, txtSectionDescription, txtSectionRewardProgress,
          txtSectionRewardTitle, txtSectionTitle);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry form, for example
    // a name ending in id/txtSectionTitle when the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent required view ends here, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
