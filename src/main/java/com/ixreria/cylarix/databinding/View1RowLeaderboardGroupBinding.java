/*
 * Binds the row layout view1_row_leaderboard_group to a user image, a name text and a score text
 * under a LinearLayout root. This is a lighter leaderboard row than View1RowLeaderboardBinding,
 * with a score field and no rank, days or total. inflate creates the row and hands it to bind.
 * bind checks all three ids in order before building the binding, so an instance never holds a
 * null view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowLeaderboardGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtScore;

    private View1RowLeaderboardGroupBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgUser, @NonNull TextView txtName, @NonNull TextView txtScore) {
        this.rootView = rootView;
        this.imgUser = imgUser;
        this.txtName = txtName;
        this.txtScore = txtScore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowLeaderboardGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attaching, leaving layout params and placement to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowLeaderboardGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives layout params only, and adding the row happens below, so attach with a
        // null parent fails.
        View root = inflater.inflate(R.layout.view1_row_leaderboard_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowLeaderboardGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // The order is imgUser, then txtName, then txtScore, and the first missing one decides the
        // id in the exception.
        missingId: {
            id = R.id.imgUser;
            ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtScore;
            TextView txtScore = ViewBindings.findChildViewById(rootView, id);
            if (txtScore == null) {
                break missingId;
            }

            return new View1RowLeaderboardGroupBinding((LinearLayout) rootView, imgUser, txtName,
                    txtScore);
        }
        // Only reached through a break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
