/*
 * The constructor looks up both views under the given source and stores them in the dialog's
 * fields, keeping the dialog as target. unbind nulls those fields and the target, so the views can
 * be released and a second unbind is refused.
 */
package com.cylarix.cylarix.view1.program.group;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Assigns the chooser's background and its list of groups. Each lookup throws if the view is
 * missing or has another type.
 */
public class SimpleGroupChooserDialogV3_ViewBinding implements Unbinder {
    private SimpleGroupChooserDialogV3 target;

    public SimpleGroupChooserDialogV3_ViewBinding(SimpleGroupChooserDialogV3 target, View source) {
        this.target = target;

        target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SimpleGroupChooserDialogV3 target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws here instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.background = null;
        target.recyclerView = null;
    }
}
