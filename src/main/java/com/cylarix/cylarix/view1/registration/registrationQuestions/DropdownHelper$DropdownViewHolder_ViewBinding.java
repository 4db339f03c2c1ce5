/*
 * Looks up the dropdown row holder's answer field, its wrapper and the required marker, and
 * assigns them; each lookup throws if the id is missing or the view has another type. unbind
 * clears the three fields once and throws on a second call because its holder reference is already
 * null.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class DropdownHelper$DropdownViewHolder_ViewBinding implements Unbinder {
  private DropdownHelper.DropdownViewHolder target;

  public DropdownHelper$DropdownViewHolder_ViewBinding(DropdownHelper.DropdownViewHolder target, View source) {
    this.target = target;

    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextInputEditText.class);
    target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
    // The required marker comes from the txtRight id.
    target.txtRequired = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRequired'", TextView.class);
  }

  @Override
  public void unbind() {
    DropdownHelper.DropdownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAnswer = null;
    target.txtAnswerWrapper = null;
    target.txtRequired = null;
  }
}
