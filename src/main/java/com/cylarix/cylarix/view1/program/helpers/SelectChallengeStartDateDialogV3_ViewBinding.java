/*
 * Connects SelectChallengeStartDateDialogV3's annotated view fields to views found under a source
 * view, after ManagePeerToPeerDialog_ViewBinding has bound the superclass's fields. The
 * constructor looks up each id with Utils.findRequiredViewAsType, which throws if the view is
 * missing or of the wrong type and names the field in the message. unbind nulls the same fields,
 * clears target so a second unbind throws IllegalStateException, then calls the parent's unbind.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.program.peer.ManagePeerToPeerDialog_ViewBinding;

public class SelectChallengeStartDateDialogV3_ViewBinding extends ManagePeerToPeerDialog_ViewBinding {
  private SelectChallengeStartDateDialogV3 target;

  public SelectChallengeStartDateDialogV3_ViewBinding(SelectChallengeStartDateDialogV3 target,
      View source) {
    // The parent binds first, so the inherited peer-to-peer fields exist before this class's
    // fields are set.
    super(target, source);

    this.target = target;

    // Each id must exist in view1_dialog_challenge_start_date_picker, because onCreateDialog binds
    // against that dialog's decor view.
    target.txtChallengeName = Utils.findRequiredViewAsType(source, R.id.txtChallengeName, "field 'txtChallengeName'", TextView.class);
    target.linearLayoutNotPeerToPeer = Utils.findRequiredViewAsType(source, R.id.linearLayoutNotPeerToPeer, "field 'linearLayoutNotPeerToPeer'", LinearLayout.class);
    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", TextInputEditText.class);
    target.txtDatePickerWrapper = Utils.findRequiredViewAsType(source, R.id.txtDatePickerWrapper, "field 'txtDatePickerWrapper'", TextInputLayout.class);
    target.txtEndDate = Utils.findRequiredViewAsType(source, R.id.txtEndDate, "field 'txtEndDate'", TextView.class);
    target.checkBoxPeerToPeer = Utils.findRequiredViewAsType(source, R.id.checkBoxPeerToPeer, "field 'checkBoxPeerToPeer'", CheckBox.class);
    target.linearLayoutPeerToPeer = Utils.findRequiredViewAsType(source, R.id.linearLayoutPeerToPeer, "field 'linearLayoutPeerToPeer'", LinearLayout.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btnJoin, "field 'btnJoin'", Button.class);
  }

  @Override
  public void unbind() {
    SelectChallengeStartDateDialogV3 target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields nulled here must stay in step with the ones assigned in the constructor and with
    // the @BindView fields of the dialog.
    target.txtChallengeName = null;
    target.linearLayoutNotPeerToPeer = null;
    target.txtDatePicker = null;
    target.txtDatePickerWrapper = null;
    target.txtEndDate = null;
    target.checkBoxPeerToPeer = null;
    target.linearLayoutPeerToPeer = null;
    target.btnJoin = null;

    // The parent is unbound last, after this class's own fields are cleared.
    super.unbind();
  }
}
