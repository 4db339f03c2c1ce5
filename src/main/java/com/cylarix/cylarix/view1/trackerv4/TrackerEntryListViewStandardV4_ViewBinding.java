/*
 * Binds the header layout and right-hand header text of a TrackerEntryListViewStandardV4 on top of
 * the views bound by the parent binding class, and clears them again. unbind nulls these two
 * fields first and then lets the parent clear its own, and it may run only once.
 */
package com.cylarix.cylarix.view1.trackerv4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class TrackerEntryListViewStandardV4_ViewBinding extends TrackerEntryListViewAbstractV4_ViewBinding {
  private TrackerEntryListViewStandardV4 target;

  public TrackerEntryListViewStandardV4_ViewBinding(TrackerEntryListViewStandardV4 target) {
    // Looks up the views under the target's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrackerEntryListViewStandardV4_ViewBinding(TrackerEntryListViewStandardV4 target,
      View source) {
    super(target, source);

    this.target = target;

    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", LinearLayout.class);
    target.txtHeaderRight = Utils.findRequiredViewAsType(source, R.id.txtHeaderRight, "field 'txtHeaderRight'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackerEntryListViewStandardV4 target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.txtHeaderRight = null;

    super.unbind();
  }
}
