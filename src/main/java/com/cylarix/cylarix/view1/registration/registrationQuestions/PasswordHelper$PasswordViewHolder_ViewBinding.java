/*
 * Fills the six view fields of a password question row from its layout by resource id, throwing if
 * a view is absent or of the wrong type. unbind() nulls them all again and throws if it is called
 * a second time.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class PasswordHelper$PasswordViewHolder_ViewBinding implements Unbinder {
  private PasswordHelper.PasswordViewHolder target;

  public PasswordHelper$PasswordViewHolder_ViewBinding(PasswordHelper.PasswordViewHolder target,
      View source) {
    this.target = target;

    target.txtPasswordWrapper = Utils.findRequiredViewAsType(source, R.id.txtPasswordWrapper, "field 'txtPasswordWrapper'", TextInputLayout.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txtPassword, "field 'txtPassword'", TextInputEditText.class);
    // The txtRequired field is bound to the view whose id is txtRight, so renaming either side
    // must keep this pairing.
    target.txtRequired = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRequired'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.imgVisibility = Utils.findRequiredViewAsType(source, R.id.imgVisibility, "field 'imgVisibility'", ImageView.class);
    target.txtPasswordRequirements = Utils.findRequiredViewAsType(source, R.id.txtPasswordRequirements, "field 'txtPasswordRequirements'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordHelper.PasswordViewHolder target = this.target;
    // The first unbind() drops target, so a repeated call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPasswordWrapper = null;
    target.txtPassword = null;
    target.txtRequired = null;
    target.imgIcon = null;
    target.imgVisibility = null;
    target.txtPasswordRequirements = null;
  }
}
