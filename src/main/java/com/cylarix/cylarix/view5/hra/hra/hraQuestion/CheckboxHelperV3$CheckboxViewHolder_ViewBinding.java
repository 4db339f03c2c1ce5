/*
 * Extends the base question binding. The super constructor first binds the question text and info
 * button, and then the required checkbox container is looked up. unbind clears the container
 * before delegating to the base unbind, and calling it twice throws IllegalStateException.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class CheckboxHelperV3$CheckboxViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private CheckboxHelperV3.CheckboxViewHolder target;

  @UiThread
  public CheckboxHelperV3$CheckboxViewHolder_ViewBinding(CheckboxHelperV3.CheckboxViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.linearLayoutCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.linearLayoutCheckboxContainer, "field 'linearLayoutCheckboxContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CheckboxHelperV3.CheckboxViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutCheckboxContainer = null;

    super.unbind();
  }
}
