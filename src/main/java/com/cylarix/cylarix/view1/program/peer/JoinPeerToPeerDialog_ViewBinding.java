/*
 * The constructor assigns the three fields from the given source view and keeps the dialog as
 * target. unbind nulls the fields and the target so the views can be released, and a second unbind
 * throws.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Assigns the peer-to-peer join dialog's description and its accept and decline buttons. Each
 * lookup throws if the view is missing or has another type.
 */
public class JoinPeerToPeerDialog_ViewBinding implements Unbinder {
    private JoinPeerToPeerDialog target;

    public JoinPeerToPeerDialog_ViewBinding(JoinPeerToPeerDialog target, View source) {
        this.target = target;

        target.txtPeerToPeerJoin = Utils.findRequiredViewAsType(source, R.id.txtPeerToPeerJoin, "field 'txtPeerToPeerJoin'", TextView.class);
        target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
        target.btnDecline = Utils.findRequiredViewAsType(source, R.id.btnDecline, "field 'btnDecline'", Button.class);
    }

    @Override
    public void unbind() {
        JoinPeerToPeerDialog target = this.target;
        // A null target means unbind already ran, so the call is refused instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.txtPeerToPeerJoin = null;
        target.btnAccept = null;
        target.btnDecline = null;
    }
}
