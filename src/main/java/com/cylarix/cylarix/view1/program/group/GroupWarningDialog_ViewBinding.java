/*
 * Binds GroupWarningDialog's four view fields from a root view and clears them on unbind; it
 * implements Unbinder directly, so no parent binding is involved.
 */
package com.cylarix.cylarix.view1.program.group;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class GroupWarningDialog_ViewBinding implements Unbinder {
    private GroupWarningDialog target;

    public GroupWarningDialog_ViewBinding(GroupWarningDialog target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from source or the view is not of the
        // requested type.
        target.linearLayoutGroupsPending = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupsPending, "field 'linearLayoutGroupsPending'", LinearLayout.class);
        target.linearLayoutGroupMinimum = Utils.findRequiredViewAsType(source, R.id.linearLayoutGroupMinimum, "field 'linearLayoutGroupMinimum'", LinearLayout.class);
        target.txtCurrentGroup = Utils.findRequiredViewAsType(source, R.id.txtCurrentGroup, "field 'txtCurrentGroup'", TextView.class);
        target.btnChangeGroup = Utils.findRequiredViewAsType(source, R.id.btnChangeGroup, "field 'btnChangeGroup'", Button.class);
    }

    @Override
    public void unbind() {
        GroupWarningDialog target = this.target;
        // Calling unbind twice throws, because the first call nulls target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.linearLayoutGroupsPending = null;
        target.linearLayoutGroupMinimum = null;
        target.txtCurrentGroup = null;
        target.btnChangeGroup = null;
    }
}
