/*
 * Wires each view field of a PhoneHelper.PhoneViewHolder to its view inside the row layout, and
 * clears those fields again on unbind. The constructor looks up every field by id in the given
 * source view and casts it to the declared type, so it must run after the row is inflated. unbind
 * may be called at most once, because a second call finds no target and throws.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.meritain.CylaRix.R;

public class PhoneHelper$PhoneViewHolder_ViewBinding implements Unbinder {
  private PhoneHelper.PhoneViewHolder target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * has another type. The layout must therefore contain all ten ids listed here.
   */
  public PhoneHelper$PhoneViewHolder_ViewBinding(PhoneHelper.PhoneViewHolder target, View source) {
    this.target = target;

    target.txtPhoneWrapper = Utils.findRequiredViewAsType(source, R.id.txtPhoneWrapper, "field 'txtPhoneWrapper'", TextInputLayout.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextInputEditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.layoutVerification = Utils.findRequiredViewAsType(source, R.id.layoutVerification, "field 'layoutVerification'", ConstraintLayout.class);
    target.imgTrackingReminders = Utils.findRequiredViewAsType(source, R.id.imgTrackingReminders, "field 'imgTrackingReminders'", ImageView.class);
    target.txtVerifyNumberTrackingReminders = Utils.findRequiredViewAsType(source, R.id.txtVerifyNumberTrackingReminders, "field 'txtVerifyNumberTrackingReminders'", TextView.class);
    target.imgWellnessProgram = Utils.findRequiredViewAsType(source, R.id.imgWellnessProgram, "field 'imgWellnessProgram'", ImageView.class);
    target.txtWellnessProgram = Utils.findRequiredViewAsType(source, R.id.txtWellnessProgram, "field 'txtWellnessProgram'", TextView.class);
    target.txtVerifyNumberWellnessProgram = Utils.findRequiredViewAsType(source, R.id.txtVerifyNumberWellnessProgram, "field 'txtVerifyNumberWellnessProgram'", TextView.class);
    target.txtPhoneDisclaimer = Utils.findRequiredViewAsType(source, R.id.txtPhoneDisclaimer, "field 'txtPhoneDisclaimer'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a repeat call fails on the
    // null check below instead of clearing a holder twice.
    PhoneHelper.PhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhoneWrapper = null;
    target.txtPhone = null;
    target.ccp = null;
    target.layoutVerification = null;
    target.imgTrackingReminders = null;
    target.txtVerifyNumberTrackingReminders = null;
    target.imgWellnessProgram = null;
    target.txtWellnessProgram = null;
    target.txtVerifyNumberWellnessProgram = null;
    target.txtPhoneDisclaimer = null;
  }
}
