/*
 * Binds layout view1_appbar_hra to typed fields: an AppBarLayout root plus a left ImageButton, a
 * right ImageView, a Toolbar and a title TextView. inflate builds the view tree, optionally adds
 * it to a parent, and hands the root to bind. bind finds each child by id and either returns a
 * binding with every field set or throws with the name of the first missing id. All fields are
 * final and set once in the constructor.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixreria.cylarix.R;

/**
 * Only bind creates instances, so no field is ever null once a binding exists.
 */
public final class View1AppbarHraBinding implements ViewBinding {
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageButton btnAppBarLeft;

    /**
     * Typed as ImageView, unlike the ImageButton on the left, so it needs its own listener setup
     * if clicks are wanted.
     */
    @NonNull
    public final ImageView btnAppBarRight;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtAppBarTitle;

    private View1AppbarHraBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton btnAppBarLeft,
                                  @NonNull ImageView btnAppBarRight, @NonNull Toolbar toolbar,
                                  @NonNull TextView txtAppBarTitle) {
        this.rootView = rootView;
        this.btnAppBarLeft = btnAppBarLeft;
        this.btnAppBarRight = btnAppBarRight;
        this.toolbar = toolbar;
        this.txtAppBarTitle = txtAppBarTitle;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1AppbarHraBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new tree unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1AppbarHraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given only so the inflater can derive layout params; attach stays false so
        // the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.view1_appbar_hra, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1AppbarHraBinding bind(@NonNull View rootView) {
        int id;
        // Each break jumps to the throw with id still set; if the right image and the title are
        // both missing, the message names btnAppBarRight because it is checked first.
        missingId: {
            id = R.id.btnAppBarLeft;
            ImageButton btnAppBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnAppBarLeft == null) {
                break missingId;
            }

            id = R.id.btnAppBarRight;
            ImageView btnAppBarRight = ViewBindings.findChildViewById(rootView, id);
            if (btnAppBarRight == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.txtAppBarTitle;
            TextView txtAppBarTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtAppBarTitle == null) {
                break missingId;
            }

            // The cast comes after all lookups, so a root that is not an AppBarLayout fails here
            // rather than with a missing-id error.
            return new View1AppbarHraBinding((AppBarLayout) rootView, btnAppBarLeft, btnAppBarRight, toolbar,
                    txtAppBarTitle);
        }
        // Converts the id to its resource name; reached only after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
