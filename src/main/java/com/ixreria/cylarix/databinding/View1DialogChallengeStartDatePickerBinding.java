/*
 * Holds typed references to the twelve child views of the view1_dialog_challenge_start_date_picker
 * layout, whose root must be a LinearLayout. Callers either inflate the layout through one of the
 * two inflate methods or pass an already inflated tree to bind. Both paths end in bind, which
 * looks up each view by its R.id and builds the binding only when every lookup succeeds. The
 * references are final and are never looked up again, so they stay tied to the one view tree that
 * was bound.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nex3z.flowlayout.FlowLayout;
import com.ixreria.cylarix.R;

public final class View1DialogChallengeStartDatePickerBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CheckBox checkBoxPeerToPeer;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final ScrollView flowLayoutScrollView;

  @NonNull
  public final LinearLayout linearLayoutNotPeerToPeer;

  @NonNull
  public final LinearLayout linearLayoutPeerToPeer;

  @NonNull
  public final TextView txtChallengeName;

  @NonNull
  public final TextInputEditText txtDatePicker;

  @NonNull
  public final TextInputLayout txtDatePickerWrapper;

  @NonNull
  public final TextView txtEndDate;

  @NonNull
  public final TextView txtResults;

  private View1DialogChallengeStartDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull Button btnJoin,
      @NonNull CheckBox checkBoxPeerToPeer, @NonNull FlowLayout flowLayout,
      @NonNull ScrollView flowLayoutScrollView, @NonNull LinearLayout linearLayoutNotPeerToPeer,
      @NonNull LinearLayout linearLayoutPeerToPeer, @NonNull TextView txtChallengeName,
      @NonNull TextInputEditText txtDatePicker, @NonNull TextInputLayout txtDatePickerWrapper,
      @NonNull TextView txtEndDate, @NonNull TextView txtResults) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.btnJoin = btnJoin;
    this.checkBoxPeerToPeer = checkBoxPeerToPeer;
    this.flowLayout = flowLayout;
    this.flowLayoutScrollView = flowLayoutScrollView;
    this.linearLayoutNotPeerToPeer = linearLayoutNotPeerToPeer;
    this.linearLayoutPeerToPeer = linearLayoutPeerToPeer;
    this.txtChallengeName = txtChallengeName;
    this.txtDatePicker = txtDatePicker;
    this.txtDatePickerWrapper = txtDatePickerWrapper;
    this.txtEndDate = txtEndDate;
    this.txtResults = txtResults;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, and with no parent the layout's
   * root gets no LayoutParams from a container.
   */
  @NonNull
  public static View1DialogChallengeStartDatePickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogChallengeStartDatePickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from it. false is
    // always passed because inflating with attach set would return the parent, and bind must
    // receive the inflated root itself.
    View root = inflater.inflate(R.layout.view1_dialog_challenge_start_date_picker, parent, false);
    // A parent is required whenever attaching is asked for, because a null parent with
    // attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its R.id in id before searching, so a null result breaks out with that id
   * still set for the error message. Lookups run in field order, and only the first missing view
   * is reported.
   */
  @NonNull
  public static View1DialogChallengeStartDatePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.autoCompleteTextView;
      // ViewBindings.findChildViewById searches only the descendants of rootView and returns null
      // if rootView is not a ViewGroup, so a non-ViewGroup root is reported as a missing
      // autoCompleteTextView.
      AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.checkBoxPeerToPeer;
      CheckBox checkBoxPeerToPeer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxPeerToPeer == null) {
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

      id = R.id.linearLayoutNotPeerToPeer;
      LinearLayout linearLayoutNotPeerToPeer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNotPeerToPeer == null) {
        break missingId;
      }

      id = R.id.linearLayoutPeerToPeer;
      LinearLayout linearLayoutPeerToPeer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPeerToPeer == null) {
        break missingId;
      }

      id = R.id.txtChallengeName;
      TextView txtChallengeName = ViewBindings.findChildViewById(rootView, id);
      if (txtChallengeName == null) {
        break missingId;
      }

      id = R.id.txtDatePicker;
      TextInputEditText txtDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePicker == null) {
        break missingId;
      }

      id = R.id.txtDatePickerWrapper;
      TextInputLayout txtDatePickerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtDatePickerWrapper == null) {
        break missingId;
      }

      id = R.id.txtEndDate;
      TextView txtEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEndDate == null) {
        break missingId;
      }

      id = R.id.txtResults;
      TextView txtResults = ViewBindings.findChildViewById(rootView, id);
      if (txtResults == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed, so a ViewGroup root that isn't a
      // LinearLayout throws ClassCastException here rather than the missing-view error.
      return new View1DialogChallengeStartDatePickerBinding((LinearLayout) rootView,
          autoCompleteTextView, btnJoin, checkBoxPeerToPeer, flowLayout, flowLayoutScrollView,
          linearLayoutNotPeerToPeer, linearLayoutPeerToPeer, txtChallengeName, txtDatePicker,
          txtDatePickerWrapper, txtEndDate, txtResults);
    }
    // This point is reached only through a break. For example, if txtEndDate is absent, the first
    // ten lookups pass, id is R.id.txtEndDate, and getResourceName gives a name of the form
    // package:id/txtEndDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
