/*
 * Binding for Registration2SelectRoleDialog. The three role buttons are found as MaterialButton
 * and the title as TextView, each as a required view. A missing id or a view of another class
 * makes construction throw.
 */
package com.cylarix.cylarix.view3.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.meritain.CylaRix.R;

/**
 * Assigns the role buttons and title of Registration2SelectRoleDialog from the given source view and clears
 * them again on unbind.
 */
public class Registration2SelectRoleDialog_ViewBinding implements Unbinder {
  private Registration2SelectRoleDialog target;

  public Registration2SelectRoleDialog_ViewBinding(Registration2SelectRoleDialog target, View source) {
    this.target = target;

    target.btnEmployee = Utils.findRequiredViewAsType(source, R.id.btnEmployee, "field 'btnEmployee'", MaterialButton.class);
    target.btnSpouse = Utils.findRequiredViewAsType(source, R.id.btnSpouse, "field 'btnSpouse'", MaterialButton.class);
    target.btnDependant = Utils.findRequiredViewAsType(source, R.id.btnDependant, "field 'btnDependant'", MaterialButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Registration2SelectRoleDialog target = this.target;
    // target also works as the bound flag. It is null after the first unbind, so a second call
    // throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to its views.
    target.btnEmployee = null;
    target.btnSpouse = null;
    target.btnDependant = null;
    target.txtTitle = null;
  }
}
