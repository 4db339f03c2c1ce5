/*
 * Looks up the six views of the tracker list layout by id, assigns them to the activity's fields,
 * and sets those fields back to null on unbind. The base binding runs first when binding and last
 * when unbinding, so the parent activity's views are bound before these and released after them.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class TrackerEntryListViewAbstractV3_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private TrackerEntryListViewAbstractV3 target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before
   * binding.
   */
  public TrackerEntryListViewAbstractV3_ViewBinding(TrackerEntryListViewAbstractV3 target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackerEntryListViewAbstractV3_ViewBinding(TrackerEntryListViewAbstractV3 target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.linearLayoutTrackerListCommon = Utils.findRequiredViewAsType(source, R.id.linearLayoutTrackerListCommon, "field 'linearLayoutTrackerListCommon'", LinearLayout.class);
    target.trackerName = Utils.findRequiredViewAsType(source, R.id.trackerName, "field 'trackerName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", FloatingActionButton.class);
    target.btnAdd2 = Utils.findRequiredViewAsType(source, R.id.btnAdd2, "field 'btnAdd2'", FloatingActionButton.class);
    target.txtCoach = Utils.findRequiredViewAsType(source, R.id.txtCoach, "field 'txtCoach'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackerEntryListViewAbstractV3 target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutTrackerListCommon = null;
    target.trackerName = null;
    target.recyclerView = null;
    target.btnAdd = null;
    target.btnAdd2 = null;
    target.txtCoach = null;

    super.unbind();
  }
}
