/*
 * Binds CreateGroupDialog's six view fields from a root view and clears them again, building on
 * the parent binding for the fields ManagePeerToPeerDialog declares.
 */
package com.cylarix.cylarix.view1.program.group;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.program.peer.ManagePeerToPeerDialog_ViewBinding;

public class CreateGroupDialog_ViewBinding extends ManagePeerToPeerDialog_ViewBinding {
    private CreateGroupDialog target;

    public CreateGroupDialog_ViewBinding(CreateGroupDialog target, View source) {
        // The parent constructor binds the inherited views first, so the superclass fields are set
        // before this class's own.
        super(target, source);

        this.target = target;

        // Each lookup fails with an exception when the id is absent from the source view or holds
        // a different view type.
        target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'txtGroupName'", TextView.class);
        target.txtGroupName2 = Utils.findRequiredViewAsType(source, R.id.txtGroupName2, "field 'txtGroupName2'", TextInputEditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
        target.frameLayoutInvite = Utils.findRequiredViewAsType(source, R.id.frameLayoutInvite, "field 'frameLayoutInvite'", FrameLayout.class);
        target.btnCreateGroup = Utils.findRequiredViewAsType(source, R.id.btnCreateGroup, "field 'btnCreateGroup'", Button.class);
        target.flowLayoutScrollView = Utils.findRequiredViewAsType(source, R.id.flowLayoutScrollView, "field 'flowLayoutScrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        CreateGroupDialog target = this.target;
        // A second unbind throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txtGroupName = null;
        target.txtGroupName2 = null;
        target.txtError = null;
        target.frameLayoutInvite = null;
        target.btnCreateGroup = null;
        target.flowLayoutScrollView = null;

        // Own fields are cleared before the parent clears the inherited ones, the reverse of the
        // constructor's order.
        super.unbind();
    }
}
