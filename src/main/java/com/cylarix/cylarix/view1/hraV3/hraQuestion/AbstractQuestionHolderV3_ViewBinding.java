/*
 * Binds the base holder's two views by id and clears them again on unbind. Subclass bindings call
 * this constructor first and this unbind last. The question text view is looked up as optional and
 * may stay null, while a missing info button makes the lookup throw.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class AbstractQuestionHolderV3_ViewBinding implements Unbinder {
  private AbstractQuestionHolderV3 target;

  @UiThread
  public AbstractQuestionHolderV3_ViewBinding(AbstractQuestionHolderV3 target, View source) {
    this.target = target;

    target.txtQuestionText = Utils.findOptionalViewAsType(source, R.id.txtQuestionText, "field 'txtQuestionText'", TextView.class);
    target.bntInfo = Utils.findRequiredViewAsType(source, R.id.bntInfo, "field 'bntInfo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractQuestionHolderV3 target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.bntInfo = null;
  }
}
