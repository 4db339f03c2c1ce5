/*
 * Binds the list screen's six views to the activity's fields after the base binding has bound its
 * own. Binding fails if any required view is missing or has the wrong type. unbind nulls those
 * fields and then hands off to the base unbind. The target is cleared first, so a second unbind
 * throws instead of running twice.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class TrackerEntryListViewAbstractV4_ViewBinding extends BaseCylarixActivity_ViewBinding {
    private TrackerEntryListViewAbstractV4 target;

    public TrackerEntryListViewAbstractV4_ViewBinding(TrackerEntryListViewAbstractV4 target) {
        // Without an explicit source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TrackerEntryListViewAbstractV4_ViewBinding(TrackerEntryListViewAbstractV4 target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup carries the field's description, so a missing or mistyped view reports which
        // field failed.
        target.linearLayoutTrackerListCommon = Utils.findRequiredViewAsType(source, R.id.linearLayoutTrackerListCommon, "field 'linearLayoutTrackerListCommon'", LinearLayout.class);
        target.trackerName = Utils.findRequiredViewAsType(source, R.id.trackerName, "field 'trackerName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", FloatingActionButton.class);
        target.btnAdd2 = Utils.findRequiredViewAsType(source, R.id.btnAdd2, "field 'btnAdd2'", FloatingActionButton.class);
        target.txtCoach = Utils.findRequiredViewAsType(source, R.id.txtCoach, "field 'txtCoach'", TextView.class);
    }

    @Override
    public void unbind() {
        TrackerEntryListViewAbstractV4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind throw.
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
