/*
 * Holds typed references to the views of the account communications layout, so callers reach its
 * toolbar, setting rows, switches and labels without repeated lookups. inflate builds the view
 * tree from the layout resource, optionally adds it to a parent, and hands the root to bind. bind
 * looks up every required child by id, and only when all are found does it call the private
 * constructor, which stores them in final fields. A binding therefore never holds a null view, and
 * getRoot returns the same LinearLayout that bind received. If any id is absent, bind throws
 * instead of returning a partial binding.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/**
 * Implements ViewBinding so code that works with any binding can ask for its root view. Each
 * public field is assigned once in the constructor and has no setter, so an instance stays tied to
 * the one view tree it was built from.
 */
public final class View3ActivityAccountCommunicationsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to the
   * concrete LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A Compose host placed inside this view-based layout; the binding only keeps the reference and
   * puts no content into it.
   */
  @NonNull
  public final ComposeView composeAccountCommunicationsToolbar;

  @NonNull
  public final ImageView imgAccountPhoneVerify;

  /**
   * The RelativeLayout rows enclose each setting's controls and are bound alongside their inner
   * switches and labels, so a row and its children can be reached separately.
   */
  @NonNull
  public final RelativeLayout layoutAccountPhoneVerification;

  @NonNull
  public final RelativeLayout layoutEmailCommunications;

  @NonNull
  public final RelativeLayout layoutEmails;

  @NonNull
  public final RelativeLayout layoutLeaderboardAnonymity;

  @NonNull
  public final RelativeLayout layoutProgramProgressEmails;

  @NonNull
  public final RelativeLayout layoutTexting;

  @NonNull
  public final RelativeLayout layoutTrackingReminders;

  @NonNull
  public final RelativeLayout layoutVisibility;

  @NonNull
  public final RelativeLayout layoutVisibilityLeaderboard;

  @NonNull
  public final RelativeLayout layoutWellnessProgramUpdates;

  @NonNull
  public final View sectionDivider;

  /**
   * The five SwitchCompat fields are the only toggles in this binding; rows such as layoutEmails,
   * layoutVisibility and layoutTrackingReminders have labels bound but no switch field.
   */
  @NonNull
  public final SwitchCompat switchEmailCommunications;

  @NonNull
  public final SwitchCompat switchLeaderboardAnonymity;

  @NonNull
  public final SwitchCompat switchProgramProgressEmails;

  @NonNull
  public final SwitchCompat switchTexting;

  @NonNull
  public final SwitchCompat switchWellnessProgramUpdates;

  @NonNull
  public final TextView txtAccountPhoneVerify;

  @NonNull
  public final TextView txtEmailCommunications;

  @NonNull
  public final TextView txtEmailDescription;

  @NonNull
  public final TextView txtEmails;

  @NonNull
  public final TextView txtLeaderboardAnonymity;

  @NonNull
  public final TextView txtProgramProgressEmails;

  @NonNull
  public final TextView txtTexting;

  @NonNull
  public final TextView txtTextingDescription;

  @NonNull
  public final TextView txtTrackingReminders;

  @NonNull
  public final TextView txtTrackingRemindersDescription;

  @NonNull
  public final TextView txtVisibility;

  @NonNull
  public final TextView txtVisibilityLeaderboard;

  @NonNull
  public final TextView txtWellnessProgramUpdates;

  @NonNull
  public final TextView txtWellnessProgramUpdatesDescription;

  /**
   * Private, so bind is the only way to build an instance, and the NonNull marks on the fields
   * rest on bind's checks; the constructor itself stores its arguments without checking them.
   */
  private View3ActivityAccountCommunicationsBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeAccountCommunicationsToolbar,
      @NonNull ImageView imgAccountPhoneVerify,
      @NonNull RelativeLayout layoutAccountPhoneVerification,
      @NonNull RelativeLayout layoutEmailCommunications, @NonNull RelativeLayout layoutEmails,
      @NonNull RelativeLayout layoutLeaderboardAnonymity,
      @NonNull RelativeLayout layoutProgramProgressEmails, @NonNull RelativeLayout layoutTexting,
      @NonNull RelativeLayout layoutTrackingReminders, @NonNull RelativeLayout layoutVisibility,
      @NonNull RelativeLayout layoutVisibilityLeaderboard,
      @NonNull RelativeLayout layoutWellnessProgramUpdates, @NonNull View sectionDivider,
      @NonNull SwitchCompat switchEmailCommunications,
      @NonNull SwitchCompat switchLeaderboardAnonymity,
      @NonNull SwitchCompat switchProgramProgressEmails, @NonNull SwitchCompat switchTexting,
      @NonNull SwitchCompat switchWellnessProgramUpdates, @NonNull TextView txtAccountPhoneVerify,
      @NonNull TextView txtEmailCommunications, @NonNull TextView txtEmailDescription,
      @NonNull TextView txtEmails, @NonNull TextView txtLeaderboardAnonymity,
      @NonNull TextView txtProgramProgressEmails, @NonNull TextView txtTexting,
      @NonNull TextView txtTextingDescription, @NonNull TextView txtTrackingReminders,
      @NonNull TextView txtTrackingRemindersDescription, @NonNull TextView txtVisibility,
      @NonNull TextView txtVisibilityLeaderboard, @NonNull TextView txtWellnessProgramUpdates,
      @NonNull TextView txtWellnessProgramUpdatesDescription) {
    this.rootView = rootView;
    this.composeAccountCommunicationsToolbar = composeAccountCommunicationsToolbar;
    this.imgAccountPhoneVerify = imgAccountPhoneVerify;
    this.layoutAccountPhoneVerification = layoutAccountPhoneVerification;
    this.layoutEmailCommunications = layoutEmailCommunications;
    this.layoutEmails = layoutEmails;
    this.layoutLeaderboardAnonymity = layoutLeaderboardAnonymity;
    this.layoutProgramProgressEmails = layoutProgramProgressEmails;
    this.layoutTexting = layoutTexting;
    this.layoutTrackingReminders = layoutTrackingReminders;
    this.layoutVisibility = layoutVisibility;
    this.layoutVisibilityLeaderboard = layoutVisibilityLeaderboard;
    this.layoutWellnessProgramUpdates = layoutWellnessProgramUpdates;
    this.sectionDivider = sectionDivider;
    this.switchEmailCommunications = switchEmailCommunications;
    this.switchLeaderboardAnonymity = switchLeaderboardAnonymity;
    this.switchProgramProgressEmails = switchProgramProgressEmails;
    this.switchTexting = switchTexting;
    this.switchWellnessProgramUpdates = switchWellnessProgramUpdates;
    this.txtAccountPhoneVerify = txtAccountPhoneVerify;
    this.txtEmailCommunications = txtEmailCommunications;
    this.txtEmailDescription = txtEmailDescription;
    this.txtEmails = txtEmails;
    this.txtLeaderboardAnonymity = txtLeaderboardAnonymity;
    this.txtProgramProgressEmails = txtProgramProgressEmails;
    this.txtTexting = txtTexting;
    this.txtTextingDescription = txtTextingDescription;
    this.txtTrackingReminders = txtTrackingReminders;
    this.txtTrackingRemindersDescription = txtTrackingRemindersDescription;
    this.txtVisibility = txtVisibility;
    this.txtVisibilityLeaderboard = txtVisibilityLeaderboard;
    this.txtWellnessProgramUpdates = txtWellnessProgramUpdates;
    this.txtWellnessProgramUpdatesDescription = txtWellnessProgramUpdatesDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that was passed to bind, not a new or copied one.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached anywhere nor given layout params from
   * a container; the caller decides where it goes.
   */
  @NonNull
  public static View3ActivityAccountCommunicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static View3ActivityAccountCommunicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater so it returns the layout's own root rather than the parent,
    // while a non-null parent still lets it build matching layout params for the root.
    View root = inflater.inflate(R.layout.view3_activity_account_communications, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception is thrown with
    // the root already added to the parent.
    return bind(root);
  }

  /**
   * Searches the children of rootView for each required id and stops at the first one missing;
   * because the search goes through children, a root that is not a ViewGroup finds nothing and
   * fails on the first id.
   */
  @NonNull
  public static View3ActivityAccountCommunicationsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest is
      // reported; for example, if both sectionDivider and txtTexting are missing, the message
      // names sectionDivider.
      id = R.id.composeAccountCommunicationsToolbar;
      // The found view is assigned to its typed local through an unchecked generic cast, so a
      // different widget class under this id throws ClassCastException here rather than the
      // missing-id error.
      ComposeView composeAccountCommunicationsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeAccountCommunicationsToolbar == null) {
        break missingId;
      }

      id = R.id.imgAccountPhoneVerify;
      ImageView imgAccountPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountPhoneVerify == null) {
        break missingId;
      }

      id = R.id.layoutAccountPhoneVerification;
      RelativeLayout layoutAccountPhoneVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountPhoneVerification == null) {
        break missingId;
      }

      id = R.id.layoutEmailCommunications;
      RelativeLayout layoutEmailCommunications = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmailCommunications == null) {
        break missingId;
      }

      id = R.id.layoutEmails;
      RelativeLayout layoutEmails = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmails == null) {
        break missingId;
      }

      id = R.id.layoutLeaderboardAnonymity;
      RelativeLayout layoutLeaderboardAnonymity = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaderboardAnonymity == null) {
        break missingId;
      }

      id = R.id.layoutProgramProgressEmails;
      RelativeLayout layoutProgramProgressEmails = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgramProgressEmails == null) {
        break missingId;
      }

      id = R.id.layoutTexting;
      RelativeLayout layoutTexting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexting == null) {
        break missingId;
      }

      id = R.id.layoutTrackingReminders;
      RelativeLayout layoutTrackingReminders = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackingReminders == null) {
        break missingId;
      }

      id = R.id.layoutVisibility;
      RelativeLayout layoutVisibility = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisibility == null) {
        break missingId;
      }

      id = R.id.layoutVisibilityLeaderboard;
      RelativeLayout layoutVisibilityLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisibilityLeaderboard == null) {
        break missingId;
      }

      id = R.id.layoutWellnessProgramUpdates;
      RelativeLayout layoutWellnessProgramUpdates = ViewBindings.findChildViewById(rootView, id);
      if (layoutWellnessProgramUpdates == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      // Typed as plain View, so any widget with this id satisfies the lookup and this assignment
      // cannot fail with a cast error.
      View sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.switchEmailCommunications;
      SwitchCompat switchEmailCommunications = ViewBindings.findChildViewById(rootView, id);
      if (switchEmailCommunications == null) {
        break missingId;
      }

      id = R.id.switchLeaderboardAnonymity;
      SwitchCompat switchLeaderboardAnonymity = ViewBindings.findChildViewById(rootView, id);
      if (switchLeaderboardAnonymity == null) {
        break missingId;
      }

      id = R.id.switchProgramProgressEmails;
      SwitchCompat switchProgramProgressEmails = ViewBindings.findChildViewById(rootView, id);
      if (switchProgramProgressEmails == null) {
        break missingId;
      }

      id = R.id.switchTexting;
      SwitchCompat switchTexting = ViewBindings.findChildViewById(rootView, id);
      if (switchTexting == null) {
        break missingId;
      }

      id = R.id.switchWellnessProgramUpdates;
      SwitchCompat switchWellnessProgramUpdates = ViewBindings.findChildViewById(rootView, id);
      if (switchWellnessProgramUpdates == null) {
        break missingId;
      }

      id = R.id.txtAccountPhoneVerify;
      TextView txtAccountPhoneVerify = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountPhoneVerify == null) {
        break missingId;
      }

      id = R.id.txtEmailCommunications;
      TextView txtEmailCommunications = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailCommunications == null) {
        break missingId;
      }

      id = R.id.txtEmailDescription;
      TextView txtEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailDescription == null) {
        break missingId;
      }

      id = R.id.txtEmails;
      TextView txtEmails = ViewBindings.findChildViewById(rootView, id);
      if (txtEmails == null) {
        break missingId;
      }

      id = R.id.txtLeaderboardAnonymity;
      TextView txtLeaderboardAnonymity = ViewBindings.findChildViewById(rootView, id);
      if (txtLeaderboardAnonymity == null) {
        break missingId;
      }

      id = R.id.txtProgramProgressEmails;
      TextView txtProgramProgressEmails = ViewBindings.findChildViewById(rootView, id);
      if (txtProgramProgressEmails == null) {
        break missingId;
      }

      id = R.id.txtTexting;
      TextView txtTexting = ViewBindings.findChildViewById(rootView, id);
      if (txtTexting == null) {
        break missingId;
      }

      id = R.id.txtTextingDescription;
      TextView txtTextingDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTextingDescription == null) {
        break missingId;
      }

      id = R.id.txtTrackingReminders;
      TextView txtTrackingReminders = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingReminders == null) {
        break missingId;
      }

      id = R.id.txtTrackingRemindersDescription;
      TextView txtTrackingRemindersDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingRemindersDescription == null) {
        break missingId;
      }

      id = R.id.txtVisibility;
      TextView txtVisibility = ViewBindings.findChildViewById(rootView, id);
      if (txtVisibility == null) {
        break missingId;
      }

      id = R.id.txtVisibilityLeaderboard;
      TextView txtVisibilityLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (txtVisibilityLeaderboard == null) {
        break missingId;
      }

      id = R.id.txtWellnessProgramUpdates;
      TextView txtWellnessProgramUpdates = ViewBindings.findChildViewById(rootView, id);
      if (txtWellnessProgramUpdates == null) {
        break missingId;
      }

      id = R.id.txtWellnessProgramUpdatesDescription;
      TextView txtWellnessProgramUpdatesDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtWellnessProgramUpdatesDescription == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise, even when every child is present.
      return new View3ActivityAccountCommunicationsBinding((LinearLayout) rootView,
          composeAccountCommunicationsToolbar, imgAccountPhoneVerify,
          layoutAccountPhoneVerification, layoutEmailCommunications, layoutEmails,
          layoutLeaderboardAnonymity, layoutProgramProgressEmails, layoutTexting,
          layoutTrackingReminders, layoutVisibility, layoutVisibilityLeaderboard,
          layoutWellnessProgramUpdates, sectionDivider, switchEmailCommunications,
          switchLeaderboardAnonymity, switchProgramProgressEmails, switchTexting,
          switchWellnessProgramUpdates, txtAccountPhoneVerify, txtEmailCommunications,
          txtEmailDescription, txtEmails, txtLeaderboardAnonymity, txtProgramProgressEmails,
          txtTexting, txtTextingDescription, txtTrackingReminders, txtTrackingRemindersDescription,
          txtVisibility, txtVisibilityLeaderboard, txtWellnessProgramUpdates,
          txtWellnessProgramUpdatesDescription);
    }
    // Runs only after a break; getResourceName turns the numeric id into its readable resource
    // name, in the package:id/name form, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here is what keeps the NonNull promise of every field; code that may bind a layout
    // lacking these ids has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
