/*
 * Exposes the views of the view1_row_registration_question_phone layout as final fields: the
 * LinearLayout root and eleven children, among them a CountryCodePicker, two ImageViews, a
 * ConstraintLayout, a TextInputEditText, a TextInputLayout and five TextViews. The inflate
 * overloads build the row, attach it only on request, and hand it to bind. bind looks up the
 * eleven children by id in field order and builds the binding only when all are present. Otherwise
 * it throws a NullPointerException built from the id of the failed lookup.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.ixreria.cylarix.R;

public final class View1RowRegistrationQuestionPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the CountryCodePicker widget from the com.hbb20 library; bind looks it up first.
   */
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final ImageView imgTrackingReminders;

  @NonNull
  public final ImageView imgWellnessProgram;

  /**
   * findChildViewById searches the whole subtree below the root, so bind finds every child whether
   * or not it is nested inside this ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layoutVerification;

  @NonNull
  public final TextInputEditText txtPhone;

  @NonNull
  public final TextView txtPhoneDisclaimer;

  @NonNull
  public final TextInputLayout txtPhoneWrapper;

  @NonNull
  public final TextView txtTrackingReminders;

  @NonNull
  public final TextView txtVerifyNumberTrackingReminders;

  @NonNull
  public final TextView txtVerifyNumberWellnessProgram;

  @NonNull
  public final TextView txtWellnessProgram;

  /**
   * Five of the twelve parameters are TextViews, so the order in bind's constructor call must
   * match exactly; a mix-up still compiles and binds the wrong views.
   */
  private View1RowRegistrationQuestionPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CountryCodePicker ccp, @NonNull ImageView imgTrackingReminders,
      @NonNull ImageView imgWellnessProgram, @NonNull ConstraintLayout layoutVerification,
      @NonNull TextInputEditText txtPhone, @NonNull TextView txtPhoneDisclaimer,
      @NonNull TextInputLayout txtPhoneWrapper, @NonNull TextView txtTrackingReminders,
      @NonNull TextView txtVerifyNumberTrackingReminders,
      @NonNull TextView txtVerifyNumberWellnessProgram, @NonNull TextView txtWellnessProgram) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.imgTrackingReminders = imgTrackingReminders;
    this.imgWellnessProgram = imgWellnessProgram;
    this.layoutVerification = layoutVerification;
    this.txtPhone = txtPhone;
    this.txtPhoneDisclaimer = txtPhoneDisclaimer;
    this.txtPhoneWrapper = txtPhoneWrapper;
    this.txtTrackingReminders = txtTrackingReminders;
    this.txtVerifyNumberTrackingReminders = txtVerifyNumberTrackingReminders;
    this.txtVerifyNumberWellnessProgram = txtVerifyNumberWellnessProgram;
    this.txtWellnessProgram = txtWellnessProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned row is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the row root for bind; with true it would return
    // the parent.
    View root = inflater.inflate(R.layout.view1_row_registration_question_phone, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each lookup so that a break leaves it holding the child just tried.
    missingId: {
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.imgTrackingReminders;
      ImageView imgTrackingReminders = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackingReminders == null) {
        break missingId;
      }

      id = R.id.imgWellnessProgram;
      ImageView imgWellnessProgram = ViewBindings.findChildViewById(rootView, id);
      if (imgWellnessProgram == null) {
        break missingId;
      }

      // Found by id like the leaf views; bind treats this container as just another required
      // child.
      id = R.id.layoutVerification;
      ConstraintLayout layoutVerification = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerification == null) {
        break missingId;
      }

      id = R.id.txtPhone;
      TextInputEditText txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneDisclaimer;
      TextView txtPhoneDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneDisclaimer == null) {
        break missingId;
      }

      id = R.id.txtPhoneWrapper;
      TextInputLayout txtPhoneWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneWrapper == null) {
        break missingId;
      }

      id = R.id.txtTrackingReminders;
      TextView txtTrackingReminders = ViewBindings.findChildViewById(rootView, id);
      if (txtTrackingReminders == null) {
        break missingId;
      }

      id = R.id.txtVerifyNumberTrackingReminders;
      TextView txtVerifyNumberTrackingReminders = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyNumberTrackingReminders == null) {
        break missingId;
      }

      id = R.id.txtVerifyNumberWellnessProgram;
      TextView txtVerifyNumberWellnessProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyNumberWellnessProgram == null) {
        break missingId;
      }

      id = R.id.txtWellnessProgram;
      TextView txtWellnessProgram = ViewBindings.findChildViewById(rootView, id);
      if (txtWellnessProgram == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed and throws ClassCastException if the
      // root is not a LinearLayout.
      return new View1RowRegistrationQuestionPhoneBinding((LinearLayout) rootView, ccp,
          imgTrackingReminders, imgWellnessProgram, layoutVerification, txtPhone,
          txtPhoneDisclaimer, txtPhoneWrapper, txtTrackingReminders,
          txtVerifyNumberTrackingReminders, txtVerifyNumberWellnessProgram, txtWellnessProgram);
    }
    // Only the first missing id is named, even if later children are missing too. Example message:
    // "Missing required view with ID: com.ixreria.cylarix:id/ccp".
    String missingId = rootView.getResources().getResourceName(id);
    // If id has no resource name, getResourceName throws Resources.NotFoundException before this
    // line is reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
