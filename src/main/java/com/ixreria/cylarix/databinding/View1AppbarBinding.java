/*
 * Binds layout view1_appbar to typed fields: an AppBarLayout root plus a left ImageButton, a right
 * ImageView, a Toolbar and a title TextView. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. The binding holds only final references to views of one inflated tree, so it
 * never changes after bind returns.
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
 * The constructor is private, so instances come only from bind, after every child has been found.
 */
public final class View1AppbarBinding implements ViewBinding {
    /**
     * bind casts the given view to AppBarLayout only after all four lookups succeed, so a root of
     * another class fails with ClassCastException at that point.
     */
    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ImageButton btnAppBarLeft;

    @NonNull
    public final ImageView btnAppBarRight;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView txtAppBarTitle;

    private View1AppbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageButton btnAppBarLeft,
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
    public static View1AppbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1AppbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater size the root from the
        // parent without adding it, so the inflater returns the layout root itself, which bind
        // needs.
        View root = inflater.inflate(R.layout.view1_appbar, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1AppbarBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding the id just tried; if the toolbar and title are both absent,
        // id is R.id.toolbar at the break, so only the toolbar is reported.
        missingId: {
            id = R.id.btnAppBarLeft;
            // findChildViewById searches below the root, not the root itself, and returns null
            // when nothing matches.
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

            return new View1AppbarBinding((AppBarLayout) rootView, btnAppBarLeft, btnAppBarRight, toolbar,
                    txtAppBarTitle);
        }
        // Reached only through a break; turns the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
