/*
 * Binds the dropdown question row's text field and arrow icon onto a
 * DropDownHelperQuestionViewHolder after the parent binding runs, and releases both on unbind.
 */
package com.cylarix.cylarix.view5.hra.hra.hraQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view5.hra.hra.hraQuestion.DropDownHelperV3.DropDownHelperQuestionViewHolder;

public class DropDownHelperV3$DropDownHelperQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private DropDownHelperQuestionViewHolder target;

  public DropDownHelperV3$DropDownHelperQuestionViewHolder_ViewBinding(DropDownHelperQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txtDropdown, "field 'txtDropdown'", EditText.class);
    target.imgDropDown = Utils.findRequiredViewAsType(source, R.id.imgDropDown, "field 'imgDropDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    DropDownHelperQuestionViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference before
    // releasing the fields and the parent bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDropdown = null;
    target.imgDropDown = null;

    super.unbind();
  }
}
