/*
 * Binding for the checkbox row. The base constructor binds the shared question views first, then
 * the checkbox container is bound as required. unbind clears this class's field before delegating
 * to the base unbind. A repeated call throws, since each level keeps its own target reference.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class CheckboxHelperV3$CheckboxViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private CheckboxHelperV3.CheckboxViewHolder target;

  @UiThread
  public CheckboxHelperV3$CheckboxViewHolder_ViewBinding(CheckboxHelperV3.CheckboxViewHolder target,
      View source) {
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
