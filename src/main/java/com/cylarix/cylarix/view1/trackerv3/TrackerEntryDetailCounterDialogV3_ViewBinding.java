/*
 * Binds the dialog's three counter views from the inflated source view after the base binding has
 * run, and clears them again on unbind. It holds the target only between construction and unbind.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;

public class TrackerEntryDetailCounterDialogV3_ViewBinding extends TrackerEntryDetailBaseDialogV3_ViewBinding {
  private TrackerEntryDetailCounterDialogV3 target;

  public TrackerEntryDetailCounterDialogV3_ViewBinding(TrackerEntryDetailCounterDialogV3 target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or has the wrong type, so the layout must contain
    // all three ids.
    target.layoutCount = Utils.findRequiredViewAsType(source, R.id.layoutCount, "field 'layoutCount'", LinearLayout.class);
    target.txtCountValueLayout = Utils.findRequiredViewAsType(source, R.id.txtCountValueLayout, "field 'txtCountValueLayout'", TextInputLayout.class);
    target.txtCountValue = Utils.findRequiredViewAsType(source, R.id.txtCountValue, "field 'txtCountValue'", TextInputEditText.class);
  }

  @Override
  public void unbind() {
    TrackerEntryDetailCounterDialogV3 target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCount = null;
    target.txtCountValueLayout = null;
    target.txtCountValue = null;

    // The base bindings are cleared only after this class has released its own three fields.
    super.unbind();
  }
}
