/*
 * Binds the ten views of a fitness tracker-entry row to its view holder's fields, looking each up
 * by id in the row view, and clears them all in unbind. A second unbind call throws.
 */
package com.cylarix.cylarix.view1.program.trackerv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class TrackerEntryAdapterFitnessV3$TrackerEntryViewHolderFitnessV3_ViewBinding implements Unbinder {
  /**
   * Holds the row holder until unbind; null afterwards means the bindings are already cleared.
   */
  private TrackerEntryAdapterFitnessV3.TrackerEntryViewHolderFitnessV3 target;

  /**
   * Each view must be present in source with the requested type, or Utils.findRequiredViewAsType
   * throws with the quoted field name in its message. The row layout therefore needs the date
   * layout, the date text and the four type/value text pairs.
   */
  public TrackerEntryAdapterFitnessV3$TrackerEntryViewHolderFitnessV3_ViewBinding(TrackerEntryAdapterFitnessV3.TrackerEntryViewHolderFitnessV3 target,
      View source) {
    this.target = target;

    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layoutDate, "field 'layoutDate'", LinearLayout.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtField1Type = Utils.findRequiredViewAsType(source, R.id.txtField1Type, "field 'txtField1Type'", TextView.class);
    target.txtField1Value = Utils.findRequiredViewAsType(source, R.id.txtField1Value, "field 'txtField1Value'", TextView.class);
    target.txtField2Type = Utils.findRequiredViewAsType(source, R.id.txtField2Type, "field 'txtField2Type'", TextView.class);
    target.txtField2Value = Utils.findRequiredViewAsType(source, R.id.txtField2Value, "field 'txtField2Value'", TextView.class);
    target.txtField3Type = Utils.findRequiredViewAsType(source, R.id.txtField3Type, "field 'txtField3Type'", TextView.class);
    target.txtField3Value = Utils.findRequiredViewAsType(source, R.id.txtField3Value, "field 'txtField3Value'", TextView.class);
    target.txtField4Type = Utils.findRequiredViewAsType(source, R.id.txtField4Type, "field 'txtField4Type'", TextView.class);
    target.txtField4Value = Utils.findRequiredViewAsType(source, R.id.txtField4Value, "field 'txtField4Value'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackerEntryAdapterFitnessV3.TrackerEntryViewHolderFitnessV3 target = this.target;
    // Nulling target right after this check makes a repeated unbind fail rather than clear the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference keeps the holder from pinning the row's views after
    // unbinding.
    target.layoutDate = null;
    target.txtDate = null;
    target.txtField1Type = null;
    target.txtField1Value = null;
    target.txtField2Type = null;
    target.txtField2Value = null;
    target.txtField3Type = null;
    target.txtField3Value = null;
    target.txtField4Type = null;
    target.txtField4Value = null;
  }
}
