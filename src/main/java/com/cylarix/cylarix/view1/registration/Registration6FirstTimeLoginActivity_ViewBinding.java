/*
 * Generated ButterKnife binder for the first-time-login activity. It first lets the base
 * activity's binder bind its own fields, then finds and casts the twelve views this screen uses.
 * unbind() nulls those fields and then hands off to the base unbind.
 */
package com.cylarix.cylarix.view1.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.hbb20.CountryCodePicker;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class Registration6FirstTimeLoginActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private Registration6FirstTimeLoginActivity target;

  @UiThread
  public Registration6FirstTimeLoginActivity_ViewBinding(Registration6FirstTimeLoginActivity target) {
    // With no root view given, the lookup runs against the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration6FirstTimeLoginActivity_ViewBinding(Registration6FirstTimeLoginActivity target,
      View source) {
    // The base binder binds the inherited fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or the view has a
    // different type.
    target.txtHeightUnit = Utils.findRequiredViewAsType(source, R.id.txtHeightUnit, "field 'txtHeightUnit'", EditText.class);
    target.txtWeightUnit = Utils.findRequiredViewAsType(source, R.id.txtWeightUnit, "field 'txtWeightUnit'", EditText.class);
    target.txtLengthUnit = Utils.findRequiredViewAsType(source, R.id.txtLengthUnit, "field 'txtLengthUnit'", EditText.class);
    target.txtDistanceUnit = Utils.findRequiredViewAsType(source, R.id.txtDistanceUnit, "field 'txtDistanceUnit'", EditText.class);
    target.txtHeightFeet = Utils.findRequiredViewAsType(source, R.id.txtHeightFeet, "field 'txtHeightFeet'", EditText.class);
    target.txtHeightInches = Utils.findRequiredViewAsType(source, R.id.txtHeightInches, "field 'txtHeightInches'", EditText.class);
    target.txtHeightCentimeters = Utils.findRequiredViewAsType(source, R.id.txtHeightCentimeters, "field 'txtHeightCentimeters'", EditText.class);
    target.txtWeight = Utils.findRequiredViewAsType(source, R.id.txtWeight, "field 'txtWeight'", EditText.class);
    target.ccp = Utils.findRequiredViewAsType(source, R.id.ccp, "field 'ccp'", CountryCodePicker.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.txtPhoneDisclaimer = Utils.findRequiredViewAsType(source, R.id.txtPhoneDisclaimer, "field 'txtPhoneDisclaimer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration6FirstTimeLoginActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeightUnit = null;
    target.txtWeightUnit = null;
    target.txtLengthUnit = null;
    target.txtDistanceUnit = null;
    target.txtHeightFeet = null;
    target.txtHeightInches = null;
    target.txtHeightCentimeters = null;
    target.txtWeight = null;
    target.ccp = null;
    target.txtMobileNumber = null;
    target.btnNext = null;
    target.txtPhoneDisclaimer = null;

    // The base bindings are released last, after this class's fields are cleared.
    super.unbind();
  }
}
