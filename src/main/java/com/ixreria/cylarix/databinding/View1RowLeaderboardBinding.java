/*
 * Binds the row layout view1_row_leaderboard to a user image and four text views: days tracked,
 * name, rank and total. inflate creates the row from the layout, optionally adds it to a parent,
 * then calls bind. bind finds all five children by id in field order and calls the private
 * constructor only when all are found, so each public field is non-null. If any child is absent it
 * throws NullPointerException naming the first absent id, and no binding is made.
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

/**
 * Holds the views of one leaderboard row; the row's data is set on these views by the code that
 * uses the binding.
 */
public final class View1RowLeaderboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUser;

    @NonNull
    public final TextView txtDaysTracked;

    @NonNull
    public final TextView txtName;

    @NonNull
    public final TextView txtRank;

    @NonNull
    public final TextView txtTotal;

    private View1RowLeaderboardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgUser, @NonNull TextView txtDaysTracked,
            @NonNull TextView txtName, @NonNull TextView txtRank,
            @NonNull TextView txtTotal) {
        this.rootView = rootView;
        this.imgUser = imgUser;
        this.txtDaysTracked = txtDaysTracked;
        this.txtName = txtName;
        this.txtRank = txtRank;
        this.txtTotal = txtTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row has default layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false here and handled by addView next, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view1_row_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowLeaderboardBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups go imgUser, txtDaysTracked, txtName, txtRank, txtTotal. If txtName and txtTotal
        // are both missing, the block breaks at txtName, and txtRank and txtTotal are never looked
        // up.
        missingId: {
            id = R.id.imgUser;
            ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
            if (imgUser == null) {
                break missingId;
            }

            id = R.id.txtDaysTracked;
            TextView txtDaysTracked = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysTracked == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtRank;
            TextView txtRank = ViewBindings.findChildViewById(rootView, id);
            if (txtRank == null) {
                break missingId;
            }

            id = R.id.txtTotal;
            TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
            if (txtTotal == null) {
                break missingId;
            }

            return new View1RowLeaderboardBinding((LinearLayout) rootView, imgUser, txtDaysTracked,
                    txtName, txtRank, txtTotal);
        }
        // getResourceName gives the full id name, for example com.ixreria.cylarix:id/txtRank, for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
