package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.meritain.CylaRix.R;

/**
 * Assigns each bound view of TrackerPickerDialogV3 from the given source view and clears them again on
 * unbind.
 */
public class TrackerPickerDialogV3_ViewBinding implements Unbinder {
  private TrackerPickerDialogV3 target;

  public TrackerPickerDialogV3_ViewBinding(TrackerPickerDialogV3 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrackerPickerDialogV3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
