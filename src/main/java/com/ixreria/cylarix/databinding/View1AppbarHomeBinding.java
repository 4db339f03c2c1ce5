/*
 * Binds layout view1_appbar_home to typed fields: an AppBarLayout root with a left ImageButton, a
 * Toolbar and a title TextView, and no right-hand view. Callers inflate the layout or pass an
 * existing view, and both paths run through bind. bind returns a complete binding or throws a
 * NullPointerException naming the missing child.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.ixreria.cylarix.R;

public final class View1AppbarHomeBinding implements ViewBinding {
    /**
     * bind casts the root to this type, so a layout whose root is not an AppBarLayout fails with
     * ClassCastException once the children are found.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageButton btnAppBarLeft;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtAppBarTitle;

    private View1AppbarHomeBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton btnAppBarLeft,
                                   @NonNull Toolbar toolbar, @NonNull TextView txtAppBarTitle) {
        this.rootView = rootView;
        this.btnAppBarLeft = btnAppBarLeft;
        this.toolbar = toolbar;
        this.txtAppBarTitle = txtAppBarTitle;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1AppbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1AppbarHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view1_appbar_home, parent, false);
        // Adding the view here keeps bind working on the inflated root whether or not it is
        // attached; a null parent with this flag set throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1AppbarHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run left button, toolbar, title; the first one that returns null decides the
        // reported id, so later children are never checked.
        missingId: {
            id = R.id.btnAppBarLeft;
            ImageButton btnAppBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnAppBarLeft == null) {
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

            return new View1AppbarHomeBinding((AppBarLayout) rootView, btnAppBarLeft, toolbar, txtAppBarTitle);
        }
        // The message uses the resource name of the last id assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
