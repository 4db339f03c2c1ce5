/*
 * Binds the four views of a TextHelper.TextViewHolder by id on construction and nulls them on
 * unbind, which throws if called a second time.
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

public class TextHelper$TextViewHolder_ViewBinding implements Unbinder {
  private TextHelper.TextViewHolder target;

  /**
   * Every id must be present in source with the declared type, or construction fails.
   */
  public TextHelper$TextViewHolder_ViewBinding(TextHelper.TextViewHolder target, View source) {
    this.target = target;

    target.txtAnswer = Utils.findRequiredViewAsType(source, R.id.txtAnswer, "field 'txtAnswer'", TextInputEditText.class);
    target.txtAnswerWrapper = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapper, "field 'txtAnswerWrapper'", TextInputLayout.class);
    // The txtRequired field is looked up under the id txtRight, not an id named after the field.
    target.txtRequired = Utils.findRequiredViewAsType(source, R.id.txtRight, "field 'txtRequired'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TextHelper.TextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAnswer = null;
    target.txtAnswerWrapper = null;
    target.txtRequired = null;
    target.imgIcon = null;
  }
}
