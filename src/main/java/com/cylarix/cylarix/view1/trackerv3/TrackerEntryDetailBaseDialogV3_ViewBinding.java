/*
 * The constructor finds the delete and save buttons, the date text field and its wrapping layout
 * under the given source and stores them in the dialog. unbind nulls all four fields and the
 * target so the views can be released.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

/**
 * Assigns each bound view of TrackerEntryDetailBaseDialogV3 from the given source view and clears them again on
 * unbind.
 */
public class TrackerEntryDetailBaseDialogV3_ViewBinding implements Unbinder {
  private TrackerEntryDetailBaseDialogV3 target;

  public TrackerEntryDetailBaseDialogV3_ViewBinding(TrackerEntryDetailBaseDialogV3 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or its view has another type, so the
    // layout must contain all four.
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", TextInputEditText.class);
    target.txtAnswerWrapperDatePicker = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapperDatePicker, "field 'txtAnswerWrapperDatePicker'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    TrackerEntryDetailBaseDialogV3 target = this.target;
    // unbind can run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.btnSave = null;
    target.txtDatePicker = null;
    target.txtAnswerWrapperDatePicker = null;
  }
}
