/*
 * Looks up the date row holder's three view fields in the row's view and assigns them, then clears
 * them on unbind. Each lookup throws if the id is missing or the view is of another type. unbind
 * drops its holder reference first, so a second call throws instead of clearing twice.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class DateHelper$DateViewHolder_ViewBinding implements Unbinder {
  private DateHelper.DateViewHolder target;

  public DateHelper$DateViewHolder_ViewBinding(DateHelper.DateViewHolder target, View source) {
    this.target = target;

    target.txtDatePickerWrapper = Utils.findRequiredViewAsType(source, R.id.txtDatePickerWrapper, "field 'txtDatePickerWrapper'", TextInputLayout.class);
    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", TextView.class);
    // The required marker is found under the txtRight id, not under an id named after the field.
    target.txtRequired = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRequired'", TextView.class);
  }

  @Override
  public void unbind() {
    DateHelper.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDatePickerWrapper = null;
    target.txtDatePicker = null;
    target.txtRequired = null;
  }
}
