/*
 * Binds the program detail screen, whose seventeen required views are eight ComposeView hosts, two
 * LinearLayouts, a NestedScrollView and six TextViews. The inflate overloads create the tree from
 * R.layout.view1_activity_program_detail and hand its top view to bind, which can also bind a tree
 * inflated elsewhere. bind searches the seventeen ids one by one in declaration order and stops at
 * the first that is absent, throwing with that id's name. Otherwise it passes all of them to the
 * private constructor. Every field is final and non-null once an instance exists, so callers need
 * no null checks on them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityProgramDetailBinding implements ViewBinding {
  /**
   * Kept as LinearLayout, the type bind casts the root to, and returned with that type by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This class never sets content on any of the eight ComposeView fields; whatever each one shows
   * comes from the code using the binding.
   */
  @NonNull
  public final ComposeView composeBottomRowBeforeJoin;

  @NonNull
  public final ComposeView composeCoachScheduling;

  @NonNull
  public final ComposeView composeDialog;

  @NonNull
  public final ComposeView composeProgramDocuments;

  @NonNull
  public final ComposeView composeProgressBeforeJoin;

  @NonNull
  public final ComposeView composeSelfReportProgress;

  @NonNull
  public final ComposeView composeSelfReportSubmissions;

  @NonNull
  public final ComposeView composeSettingsToolbar;

  @NonNull
  public final LinearLayout linearLayoutNewProgramStatus;

  @NonNull
  public final LinearLayout linearLayoutProgramStatus;

  /**
   * Found by a search that excludes the root, so this NestedScrollView sits somewhere below the
   * LinearLayout root rather than being the root itself.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtAlternativeChallengeStatus;

  @NonNull
  public final TextView txtNewProgramStatus;

  @NonNull
  public final TextView txtProgramStatusLeft;

  @NonNull
  public final TextView txtProgramStatusRight;

  @NonNull
  public final TextView txtSectionSeatsRemaining;

  @NonNull
  public final TextView txtSpecialMessage;

  /**
   * Private and unchecked: it only stores references and relies on bind having found each one
   * first.
   */
  private View1ActivityProgramDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeBottomRowBeforeJoin,
      @NonNull ComposeView composeCoachScheduling, @NonNull ComposeView composeDialog,
      @NonNull ComposeView composeProgramDocuments, @NonNull ComposeView composeProgressBeforeJoin,
      @NonNull ComposeView composeSelfReportProgress,
      @NonNull ComposeView composeSelfReportSubmissions, @NonNull ComposeView composeSettingsToolbar,
      @NonNull LinearLayout linearLayoutNewProgramStatus,
      @NonNull LinearLayout linearLayoutProgramStatus, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtAlternativeChallengeStatus, @NonNull TextView txtNewProgramStatus,
      @NonNull TextView txtProgramStatusLeft, @NonNull TextView txtProgramStatusRight,
      @NonNull TextView txtSectionSeatsRemaining, @NonNull TextView txtSpecialMessage) {
    this.rootView = rootView;
    this.composeBottomRowBeforeJoin = composeBottomRowBeforeJoin;
    this.composeCoachScheduling = composeCoachScheduling;
    this.composeDialog = composeDialog;
    this.composeProgramDocuments = composeProgramDocuments;
    this.composeProgressBeforeJoin = composeProgressBeforeJoin;
    this.composeSelfReportProgress = composeSelfReportProgress;
    this.composeSelfReportSubmissions = composeSelfReportSubmissions;
    this.composeSettingsToolbar = composeSettingsToolbar;
    this.linearLayoutNewProgramStatus = linearLayoutNewProgramStatus;
    this.linearLayoutProgramStatus = linearLayoutProgramStatus;
    this.scrollView = scrollView;
    this.txtAlternativeChallengeStatus = txtAlternativeChallengeStatus;
    this.txtNewProgramStatus = txtNewProgramStatus;
    this.txtProgramStatusLeft = txtProgramStatusLeft;
    this.txtProgramStatusRight = txtProgramStatusRight;
    this.txtSectionSeatsRemaining = txtSectionSeatsRemaining;
    this.txtSpecialMessage = txtSpecialMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its XML layout attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own top view, while parent is still used for its
    // layout params. Attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.view1_activity_program_detail, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing view throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static View1ActivityProgramDetailBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds exactly the id that failed.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return. For example, if
    // composeDialog is missing, the first two lookups succeed, id is left as R.id.composeDialog,
    // and the break skips the fourteen remaining lookups. The throw then names composeDialog.
    missingId: {
      id = R.id.composeBottomRowBeforeJoin;
      // findChildViewById searches the views below rootView and returns null when no view has the
      // id, or when rootView is not a ViewGroup. The generic result is cast to ComposeView on
      // assignment.
      ComposeView composeBottomRowBeforeJoin = ViewBindings.findChildViewById(rootView, id);
      if (composeBottomRowBeforeJoin == null) {
        break missingId;
      }

      id = R.id.composeCoachScheduling;
      ComposeView composeCoachScheduling = ViewBindings.findChildViewById(rootView, id);
      if (composeCoachScheduling == null) {
        break missingId;
      }

      id = R.id.composeDialog;
      ComposeView composeDialog = ViewBindings.findChildViewById(rootView, id);
      if (composeDialog == null) {
        break missingId;
      }

      id = R.id.composeProgramDocuments;
      ComposeView composeProgramDocuments = ViewBindings.findChildViewById(rootView, id);
      if (composeProgramDocuments == null) {
        break missingId;
      }

      id = R.id.composeProgressBeforeJoin;
      ComposeView composeProgressBeforeJoin = ViewBindings.findChildViewById(rootView, id);
      if (composeProgressBeforeJoin == null) {
        break missingId;
      }

      id = R.id.composeSelfReportProgress;
      ComposeView composeSelfReportProgress = ViewBindings.findChildViewById(rootView, id);
      if (composeSelfReportProgress == null) {
        break missingId;
      }

      id = R.id.composeSelfReportSubmissions;
      ComposeView composeSelfReportSubmissions = ViewBindings.findChildViewById(rootView, id);
      if (composeSelfReportSubmissions == null) {
        break missingId;
      }

      id = R.id.composeSettingsToolbar;
      ComposeView composeSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.linearLayoutNewProgramStatus;
      LinearLayout linearLayoutNewProgramStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNewProgramStatus == null) {
        break missingId;
      }

      id = R.id.linearLayoutProgramStatus;
      LinearLayout linearLayoutProgramStatus = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProgramStatus == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Assigned as NestedScrollView, so a plain ScrollView carrying this id would fail the cast
      // with ClassCastException instead of returning null.
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtAlternativeChallengeStatus;
      TextView txtAlternativeChallengeStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAlternativeChallengeStatus == null) {
        break missingId;
      }

      id = R.id.txtNewProgramStatus;
      TextView txtNewProgramStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtNewProgramStatus == null) {
        break missingId;
      }

      id = R.id.txtProgramStatusLeft;
      TextView txtProgramStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramStatusLeft == null) {
        break missingId;
      }

      id = R.id.txtProgramStatusRight;
      TextView txtProgramStatusRight = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramStatusRight == null) {
        break missingId;
      }

      id = R.id.txtSectionSeatsRemaining;
      TextView txtSectionSeatsRemaining = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionSeatsRemaining == null) {
        break missingId;
      }

      id = R.id.txtSpecialMessage;
      TextView txtSpecialMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtSpecialMessage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though all
      // seventeen lookups succeeded.
      return new View1ActivityProgramDetailBinding((LinearLayout) rootView,
          composeBottomRowBeforeJoin, composeCoachScheduling, composeDialog,
          composeProgramDocuments, composeProgressBeforeJoin, composeSelfReportProgress,
          composeSelfReportSubmissions, composeSettingsToolbar, linearLayoutNewProgramStatus,
          linearLayoutProgramStatus, scrollView, txtAlternativeChallengeStatus,
          txtNewProgramStatus, txtProgramStatusLeft, txtProgramStatusRight, txtSectionSeatsRemaining,
          txtSpecialMessage);
    }
    // getResourceName yields package:id/entry, for example
    // com.ixreria.cylarix:id/txtSpecialMessage, so the message names the missing view instead
    // of its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id reaches the message; views after it in the order are never
    // checked, so more may be missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
