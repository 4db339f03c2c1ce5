/*
 * Binds the standard screen's two header views on top of the base tracker list views, and releases
 * them before the base views on unbind.
 */
package com.cylarix.cylarix.view1.trackerv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class TrackerEntryListViewStandardV3_ViewBinding extends TrackerEntryListViewAbstractV3_ViewBinding {
  private TrackerEntryListViewStandardV3 target;

  public TrackerEntryListViewStandardV3_ViewBinding(TrackerEntryListViewStandardV3 target) {
    // Binds against the decor view of the given activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrackerEntryListViewStandardV3_ViewBinding(TrackerEntryListViewStandardV3 target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", LinearLayout.class);
    target.txtHeaderRight = Utils.findRequiredViewAsType(source, R.id.txtHeaderRight, "field 'txtHeaderRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackerEntryListViewStandardV3 target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.txtHeaderRight = null;

    super.unbind();
  }
}
