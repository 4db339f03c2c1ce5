/*
 * Assigns the member list and the two text views from source when built, and sets them to null on
 * unbind, so the dialog holds no views once it is unbound.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Assigns the team dialog's member list, team name and unit. Each lookup throws if the view is
 * missing or has another type.
 */
public class LeaderBoardGroupDialog_ViewBinding implements Unbinder {
    private LeaderBoardGroupDialog target;

    public LeaderBoardGroupDialog_ViewBinding(LeaderBoardGroupDialog target, View source) {
        this.target = target;

        // Lookups run in field order. The first missing or mistyped view throws and leaves the
        // later fields unassigned.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txtGroupName, "field 'txtGroupName'", TextView.class);
        target.txtUnits = Utils.findRequiredViewAsType(source, R.id.txtUnits, "field 'txtUnits'", TextView.class);
    }

    @Override
    public void unbind() {
        LeaderBoardGroupDialog target = this.target;
        // Unbinding twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.recyclerView = null;
        target.txtGroupName = null;
        target.txtUnits = null;
    }
}
