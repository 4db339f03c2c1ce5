/*
 * Binds the view1_dialog_create_group layout to thirteen public references, one of which,
 * background, is the LinearLayout root itself. Both inflate methods hand the inflated root to
 * bind. bind looks up the other twelve views one by one in field order and builds the binding only
 * if all of them exist. Otherwise it throws with the ID of the first one missing.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.nex3z.flowlayout.FlowLayout;
import com.ixreria.cylarix.R;

public final class View1DialogCreateGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  /**
   * This is the same object as rootView; it is taken from the root cast in bind, not found by ID.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnCreateGroup;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ScrollView flowLayoutScrollView;

  @NonNull
  public final FrameLayout frameLayoutInvite;

  @NonNull
  public final LinearLayout linearLayoutAcceptReject;

  @NonNull
  public final LinearLayout linearLayoutPeerToPeer;

  @NonNull
  public final TextView txtError;

  /**
   * A plain TextView, separate from txtGroupName2, which is a TextInputEditText. Each is looked up
   * under its own ID, and both must be present.
   */
  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextInputEditText txtGroupName2;

  @NonNull
  public final TextView txtResults;

  @NonNull
  public final TextView txtResultsSecondary;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has passed.
   */
  private View1DialogCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull LinearLayout background,
      @NonNull Button btnCreateGroup, @NonNull FlowLayout flowLayout,
      @NonNull ScrollView flowLayoutScrollView, @NonNull FrameLayout frameLayoutInvite,
      @NonNull LinearLayout linearLayoutAcceptReject, @NonNull LinearLayout linearLayoutPeerToPeer,
      @NonNull TextView txtError, @NonNull TextView txtGroupName,
      @NonNull TextInputEditText txtGroupName2, @NonNull TextView txtResults,
      @NonNull TextView txtResultsSecondary) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.background = background;
    this.btnCreateGroup = btnCreateGroup;
    this.flowLayout = flowLayout;
    this.flowLayoutScrollView = flowLayoutScrollView;
    this.frameLayoutInvite = frameLayoutInvite;
    this.linearLayoutAcceptReject = linearLayoutAcceptReject;
    this.linearLayoutPeerToPeer = linearLayoutPeerToPeer;
    this.txtError = txtError;
    this.txtGroupName = txtGroupName;
    this.txtGroupName2 = txtGroupName2;
    this.txtResults = txtResults;
    this.txtResultsSecondary = txtResultsSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the returned view is the inflated root, which bind needs.
    // Attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.view1_dialog_create_group, parent, false);
    // A null parent here throws NullPointerException, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogCreateGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // findChildViewById searches only below rootView and returns null for a root that isn't a
      // ViewGroup, so such a root is reported as a missing autoCompleteTextView.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // The cast sits after the first lookup, so a ViewGroup root that isn't a LinearLayout passes
      // that lookup and then throws ClassCastException here.
      LinearLayout background = (LinearLayout) rootView;
      id = R.id.btnCreateGroup;
      Button btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.flowLayout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.flowLayoutScrollView;
      ScrollView flowLayoutScrollView = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutScrollView == null) {
        break missingId;
      }

      id = R.id.frameLayoutInvite;
      FrameLayout frameLayoutInvite = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutInvite == null) {
        break missingId;
      }

      id = R.id.linearLayoutAcceptReject;
      LinearLayout linearLayoutAcceptReject = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAcceptReject == null) {
        break missingId;
      }

      id = R.id.linearLayoutPeerToPeer;
      LinearLayout linearLayoutPeerToPeer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPeerToPeer == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtGroupName2;
      TextInputEditText txtGroupName2 = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName2 == null) {
        break missingId;
      }

      id = R.id.txtResults;
      TextView txtResults = ViewBindings.findChildViewById(rootView, id);
      if (txtResults == null) {
        break missingId;
      }

      id = R.id.txtResultsSecondary;
      TextView txtResultsSecondary = ViewBindings.findChildViewById(rootView, id);
      if (txtResultsSecondary == null) {
        break missingId;
      }

      // The root is cast again for rootView. It is the same object as background, so both fields
      // refer to one view.
      return new View1DialogCreateGroupBinding((LinearLayout) rootView, autoCompleteTextView,
          background, btnCreateGroup, flowLayout, flowLayoutScrollView, frameLayoutInvite,
          linearLayoutAcceptReject, linearLayoutPeerToPeer, txtError, txtGroupName, txtGroupName2,
          txtResults, txtResultsSecondary);
    }
    // For example, if only txtResultsSecondary is absent, the first eleven lookups succeed, id
    // holds R.id.txtResultsSecondary, and the message names it in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
