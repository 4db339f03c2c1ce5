/*
 * Binds and releases the one text view of an UndefinedHelper.TextViewHolder. The constructor fills
 * txtQuestionTextLong from the row view, and unbind sets it back to null.
 */
package com.cylarix.cylarix.view1.registration.registrationQuestions;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UndefinedHelper$TextViewHolder_ViewBinding implements Unbinder {
  private UndefinedHelper.TextViewHolder target;

  public UndefinedHelper$TextViewHolder_ViewBinding(UndefinedHelper.TextViewHolder target,
      View source) {
    this.target = target;

    target.txtQuestionTextLong = Utils.findRequiredViewAsType(source, R.id.txtQuestionTextLong, "field 'txtQuestionTextLong'", TextView.class);
  }

  @Override
  public void unbind() {
    UndefinedHelper.TextViewHolder target = this.target;
    // target is cleared by the first unbind, so a second call throws; each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionTextLong = null;
  }
}
