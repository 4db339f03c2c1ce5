/*
 * Binds the dialog's search views from the inflated layout and clears them again in unbind, which
 * throws if called a second time.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.nex3z.flowlayout.FlowLayout;

public class ManagePeerToPeerDialog_ViewBinding implements Unbinder {
    private ManagePeerToPeerDialog target;

    public ManagePeerToPeerDialog_ViewBinding(ManagePeerToPeerDialog target, View source) {
        this.target = target;

        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.autoCompleteTextViewNew = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextViewNew'", AutoCompleteTextView.class);
        target.txtResults = Utils.findRequiredViewAsType(source, R.id.txtResults, "field 'txtResults'", TextView.class);
        // txtResultsSecondary is looked up as optional and stays null when the layout lacks it,
        // which is why the dialog checks it before each use.
        target.txtResultsSecondary = Utils.findOptionalViewAsType(source, R.id.txtResultsSecondary, "field 'txtResultsSecondary'", TextView.class);
    }

    @Override
    public void unbind() {
        ManagePeerToPeerDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowLayout = null;
        target.autoCompleteTextViewNew = null;
        target.txtResults = null;
        target.txtResultsSecondary = null;
    }
}
