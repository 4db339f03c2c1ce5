/*
 * Wires the views of one session row into a SessionAdapterV3.SimpleSessionAdapterViewHolder. The
 * constructor looks up each view by its id in the inflated row and stores it in the holder's
 * field. unbind reverses this by setting the same six fields to null.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class SessionAdapterV3$SimpleSessionAdapterViewHolder_ViewBinding implements Unbinder {
    private SessionAdapterV3.SimpleSessionAdapterViewHolder target;

    /**
     * Each lookup is required, so a row layout that lacks one of these ids, or holds a different
     * view type under one, throws here with a message naming the field.
     */
    public SessionAdapterV3$SimpleSessionAdapterViewHolder_ViewBinding(SessionAdapterV3.SimpleSessionAdapterViewHolder target, View source) {
        this.target = target;

        target.txtSessionName = Utils.findRequiredViewAsType(source, R.id.txtSessionName, "field 'txtSessionName'", TextView.class);
        target.txtSessionDate = Utils.findRequiredViewAsType(source, R.id.txtSessionDate, "field 'txtSessionDate'", TextView.class);
        target.txtSessionTime = Utils.findRequiredViewAsType(source, R.id.txtSessionTime, "field 'txtSessionTime'", TextView.class);
        target.txtSessionLocation = Utils.findRequiredViewAsType(source, R.id.txtSessionLocation, "field 'txtSessionLocation'", TextView.class);
        target.btnDownloadForm = Utils.findRequiredViewAsType(source, R.id.btnDownloadForm, "field 'btnDownloadForm'", Button.class);
        target.relativeLayoutCheckBottom = Utils.findRequiredViewAsType(source, R.id.relativeLayoutCheckBottom, "field 'relativeLayoutCheckBottom'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SessionAdapterV3.SimpleSessionAdapterViewHolder target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSessionName = null;
        target.txtSessionDate = null;
        target.txtSessionTime = null;
        target.txtSessionLocation = null;
        target.btnDownloadForm = null;
        target.relativeLayoutCheckBottom = null;
    }
}
