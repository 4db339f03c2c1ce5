/*
 * Looks up the email row holder's five view fields (wrapper, text field, required marker, icon and
 * notice) and assigns them; each lookup throws if the id is missing or the view has another type.
 * unbind clears all five once, and a second call throws because the holder reference is already
 * null.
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

public class EmailHelper$EmailViewHolder_ViewBinding implements Unbinder {
  private EmailHelper.EmailViewHolder target;

  public EmailHelper$EmailViewHolder_ViewBinding(EmailHelper.EmailViewHolder target, View source) {
    this.target = target;

    target.txtEmailWrapper = Utils.findRequiredViewAsType(source, R.id.txtEmailWrapper, "field 'txtEmailWrapper'", TextInputLayout.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextInputEditText.class);
    // The required marker is bound from the txtRight id.
    target.txtRequired = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRequired'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // The notice is bound here; its visibility is chosen on each bind by display mode.
    target.txtEmailNotice = Utils.findRequiredViewAsType(source, R.id.txtEmailNotice, "field 'txtEmailNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailHelper.EmailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmailWrapper = null;
    target.txtEmail = null;
    target.txtRequired = null;
    target.imgIcon = null;
    target.txtEmailNotice = null;
  }
}
