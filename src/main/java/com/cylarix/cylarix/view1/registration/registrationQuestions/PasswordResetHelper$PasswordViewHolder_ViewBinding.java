/*
 * Binds the single change-password text view of a reset row by resource id, throwing if the view
 * is missing, and clears it in unbind(), which throws on a second call.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class PasswordResetHelper$PasswordViewHolder_ViewBinding implements Unbinder {
  private PasswordResetHelper.PasswordViewHolder target;

  public PasswordResetHelper$PasswordViewHolder_ViewBinding(
      PasswordResetHelper.PasswordViewHolder target, View source) {
    this.target = target;

    target.txtChangePassword = Utils.findRequiredViewAsType(source, R.id.txtChangePassword, "field 'txtChangePassword'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordResetHelper.PasswordViewHolder target = this.target;
    // The first unbind() drops target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChangePassword = null;
  }
}
