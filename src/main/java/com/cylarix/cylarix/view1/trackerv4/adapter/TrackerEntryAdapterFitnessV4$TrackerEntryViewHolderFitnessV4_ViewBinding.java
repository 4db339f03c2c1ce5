/*
 * Wires the ten views of a fitness-entry row holder to the views with matching ids in the row
 * layout, and clears them again. The constructor stores the target and fills each field from the
 * source view. unbind drops the stored target before nulling every field, so the holder no longer
 * keeps references to the views.
 */
package com.cylarix.cylarix.view1.trackerv4.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class TrackerEntryAdapterFitnessV4$TrackerEntryViewHolderFitnessV4_ViewBinding implements Unbinder {
  private TrackerEntryAdapterFitnessV4.TrackerEntryViewHolderFitnessV4 target;

  @UiThread
  public TrackerEntryAdapterFitnessV4$TrackerEntryViewHolderFitnessV4_ViewBinding(TrackerEntryAdapterFitnessV4.TrackerEntryViewHolderFitnessV4 target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes construction fail,
    // with the quoted field name in the message.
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

  /**
   * CallSuper means a subclass overriding unbind must still call this version so these fields get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackerEntryAdapterFitnessV4.TrackerEntryViewHolderFitnessV4 target = this.target;
    // A null target means unbind already ran; throwing here stops a second clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
