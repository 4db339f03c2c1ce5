/*
 * Binds the challenge participants layout, whose root is a RelativeLayout, to eleven typed fields:
 * an invite button, containers for participants, invitees, pending entries and group stats, and
 * several count and label text views. inflate inflates the layout and passes the root to bind, and
 * bind can also be called alone on an existing view. bind resolves the children by ID one at a
 * time and returns a new instance only when all of them are present. Otherwise it throws, naming
 * the first missing ID. linearLayoutPeerToPeer is not looked up, because it is the root view
 * itself.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixreria.cylarix.R;

public final class View1FragmentChallengeChallengeParticipantsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as linearLayoutPeerToPeer, since bind fills both
   * from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnInvite;

  @NonNull
  public final LinearLayout layoutGroupStats;

  @NonNull
  public final LinearLayout linearLayoutInvitees;

  @NonNull
  public final LinearLayout linearLayoutParticipants;

  /**
   * Refers to the root, so changing it, for example its visibility, changes the whole bound
   * hierarchy.
   */
  @NonNull
  public final RelativeLayout linearLayoutPeerToPeer;

  @NonNull
  public final LinearLayout linearLayoutPending;

  @NonNull
  public final TextView txtInviteeCount;

  @NonNull
  public final TextView txtMax;

  @NonNull
  public final TextView txtMin;

  @NonNull
  public final TextView txtParticipantCount;

  @NonNull
  public final TextView txtPeerToPeerTile;

  /**
   * Private, so instances come only from bind after every looked-up child has been found.
   */
  private View1FragmentChallengeChallengeParticipantsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnInvite, @NonNull LinearLayout layoutGroupStats,
      @NonNull LinearLayout linearLayoutInvitees, @NonNull LinearLayout linearLayoutParticipants,
      @NonNull RelativeLayout linearLayoutPeerToPeer, @NonNull LinearLayout linearLayoutPending,
      @NonNull TextView txtInviteeCount, @NonNull TextView txtMax, @NonNull TextView txtMin,
      @NonNull TextView txtParticipantCount, @NonNull TextView txtPeerToPeerTile) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.layoutGroupStats = layoutGroupStats;
    this.linearLayoutInvitees = linearLayoutInvitees;
    this.linearLayoutParticipants = linearLayoutParticipants;
    this.linearLayoutPeerToPeer = linearLayoutPeerToPeer;
    this.linearLayoutPending = linearLayoutPending;
    this.txtInviteeCount = txtInviteeCount;
    this.txtMax = txtMax;
    this.txtMin = txtMin;
    this.txtParticipantCount = txtParticipantCount;
    this.txtPeerToPeerTile = txtPeerToPeerTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeChallengeParticipantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied, and the returned root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeChallengeParticipantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attachment happens in the addView call
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_challenge_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeChallengeParticipantsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so that after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btnInvite;
      // The lookup covers the root's descendants only. The result is cast to FloatingActionButton
      // here, so a different view class under btnInvite throws ClassCastException.
      FloatingActionButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.layoutGroupStats;
      LinearLayout layoutGroupStats = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroupStats == null) {
        break missingId;
      }

      id = R.id.linearLayoutInvitees;
      LinearLayout linearLayoutInvitees = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutInvitees == null) {
        break missingId;
      }

      id = R.id.linearLayoutParticipants;
      LinearLayout linearLayoutParticipants = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutParticipants == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById does not match
      // the root's own ID. This step cannot fail on null, so it has no break. It needs the root to
      // be a RelativeLayout.
      RelativeLayout linearLayoutPeerToPeer = (RelativeLayout) rootView;

      id = R.id.linearLayoutPending;
      LinearLayout linearLayoutPending = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPending == null) {
        break missingId;
      }

      id = R.id.txtInviteeCount;
      TextView txtInviteeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteeCount == null) {
        break missingId;
      }

      id = R.id.txtMax;
      TextView txtMax = ViewBindings.findChildViewById(rootView, id);
      if (txtMax == null) {
        break missingId;
      }

      id = R.id.txtMin;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.txtParticipantCount;
      TextView txtParticipantCount = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipantCount == null) {
        break missingId;
      }

      id = R.id.txtPeerToPeerTile;
      TextView txtPeerToPeerTile = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerToPeerTile == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded. The root appears twice among the arguments:
      // once as rootView and once as linearLayoutPeerToPeer.
      return new View1FragmentChallengeChallengeParticipantsBinding((RelativeLayout) rootView,
          btnInvite, layoutGroupStats, linearLayoutInvitees, linearLayoutParticipants,
          linearLayoutPeerToPeer, linearLayoutPending, txtInviteeCount, txtMax, txtMin,
          txtParticipantCount, txtPeerToPeerTile);
    }
    // For example, if btnInvite and layoutGroupStats are found but linearLayoutInvitees is
    // missing, id still equals R.id.linearLayoutInvitees here, and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
