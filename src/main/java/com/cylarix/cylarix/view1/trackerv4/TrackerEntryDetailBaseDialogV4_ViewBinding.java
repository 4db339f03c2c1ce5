/*
 * The constructor finds the date text field, its wrapping layout, and the save and delete buttons
 * under the given source and stores them in the dialog. unbind nulls all four fields and the
 * target so the views can be released.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

/**
 * Assigns each bound view of TrackerEntryDetailBaseDialogV4 from the given source view and clears them again on
 * unbind.
 */
public class TrackerEntryDetailBaseDialogV4_ViewBinding implements Unbinder {
  private TrackerEntryDetailBaseDialogV4 target;

  public TrackerEntryDetailBaseDialogV4_ViewBinding(TrackerEntryDetailBaseDialogV4 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or its view has another type, so the
    // layout must contain all four.
    target.txtDatePicker = Utils.findRequiredViewAsType(source, R.id.txtDatePicker, "field 'txtDatePicker'", TextInputEditText.class);
    target.txtAnswerWrapperDatePicker = Utils.findRequiredViewAsType(source, R.id.txtAnswerWrapperDatePicker, "field 'txtAnswerWrapperDatePicker'", TextInputLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  public void unbind() {
    TrackerEntryDetailBaseDialogV4 target = this.target;
    // unbind can run once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDatePicker = null;
    target.txtAnswerWrapperDatePicker = null;
    target.btnSave = null;
    target.btnDelete = null;
  }
}
