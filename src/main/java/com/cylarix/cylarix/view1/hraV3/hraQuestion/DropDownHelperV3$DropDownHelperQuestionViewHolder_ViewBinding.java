/*
 * Binding for the drop-down question row. After the base constructor binds the shared question
 * views, the text field showing the chosen option and the arrow image are bound as required, so a
 * layout missing either makes the lookup throw. unbind nulls both before the base unbind clears
 * the rest; a second call throws.
 */
package com.cylarix.cylarix.view1.hraV3.hraQuestion;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class DropDownHelperV3$DropDownHelperQuestionViewHolder_ViewBinding extends AbstractQuestionHolderV3_ViewBinding {
  private DropDownHelperV3.DropDownHelperQuestionViewHolder target;

  @UiThread
  public DropDownHelperV3$DropDownHelperQuestionViewHolder_ViewBinding(
      DropDownHelperV3.DropDownHelperQuestionViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.txtDropdown = Utils.findRequiredViewAsType(source, R.id.txtDropdown, "field 'txtDropdown'", EditText.class);
    target.imgDropDown = Utils.findRequiredViewAsType(source, R.id.imgDropDown, "field 'imgDropDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    DropDownHelperV3.DropDownHelperQuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDropdown = null;
    target.imgDropDown = null;

    super.unbind();
  }
}
