/*
 * Connects the counter dialog's three fields to views in the dialog layout, after the base binding
 * has run. unbind nulls those fields and then passes the call on to the base class.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailCounterDialogV4_ViewBinding extends TrackerEntryDetailBaseDialogV4_ViewBinding {
  private TrackerEntryDetailCounterDialogV4 target;

  public TrackerEntryDetailCounterDialogV4_ViewBinding(TrackerEntryDetailCounterDialogV4 target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or has another type; the quoted field name is used in that
    // message.
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layoutCount, "field 'layoutCount'", LinearLayout.class);
    target.txtCountValueLayout = Utils.findRequiredViewAsType(source, R.id.txtCountValueLayout, "field 'txtCountValueLayout'", TextInputLayout.class);
    target.txtCountValue = Utils.findRequiredViewAsType(source, R.id.txtCountValue, "field 'txtCountValue'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    TrackerEntryDetailCounterDialogV4 target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCount = null;
    target.txtCountValueLayout = null;
    target.txtCountValue = null;

    // The base fields are released last, after this class has cleared its own.
    super.unbind();
  }
}
