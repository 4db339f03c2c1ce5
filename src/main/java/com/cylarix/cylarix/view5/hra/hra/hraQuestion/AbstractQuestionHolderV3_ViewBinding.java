/*
 * Binds the two fields of AbstractQuestionHolderV3 from a row view. txtQuestionText is optional
 * and stays null if its id is absent; bntInfo is required, and its lookup throws if the view is
 * missing. unbind clears both, and a second call throws IllegalStateException.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
  public void unbind() {
    AbstractQuestionHolderV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuestionText = null;
    target.bntInfo = null;
  }
}
