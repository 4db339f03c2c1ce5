/*
 * Binds layout view1_dialog_challenge_peer_to_peer_invite, a LinearLayout root holding eight
 * children found by id. The children are an AutoCompleteTextView, a Button, a FlowLayout from its
 * library, a ScrollView, a LinearLayout and three TextViews. inflate creates the tree and passes
 * its root to bind. bind resolves the children in field order and returns a full binding, or
 * throws naming the first child it could not find. Every field is final, so all of them point at
 * views of that one tree for the binding's lifetime.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nex3z.flowlayout.FlowLayout;
import com.ixreria.cylarix.R;

/**
 * Instances exist only after bind has found all eight children, since the constructor is private.
 */
public final class View1DialogChallengePeerToPeerInviteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoCompleteTextView autoCompleteTextView;

    @NonNull
    public final Button btnInvite;

    /**
     * The layout must use this library class or a subclass under this id, or the assignment in
     * bind fails at runtime.
     */
    @NonNull
    public final FlowLayout flowLayout;

    /**
     * Bound as its own field, separate from flowLayout, so code can scroll or resize the container
     * without going through the FlowLayout.
     */
    @NonNull
    public final ScrollView flowLayoutScrollView;

    @NonNull
    public final LinearLayout linearLayoutPeerToPeer;

    @NonNull
    public final TextView txtIntroduction;

    /**
     * The three TextViews are separate fields; the binding holds no text of its own and sets none.
     */
    @NonNull
    public final TextView txtResults;

    @NonNull
    public final TextView txtResultsSecondary;

    /**
     * The last three parameters are all TextViews, so swapping two of them in the call from bind
     * would compile yet bind the wrong views; the argument order there must match this list.
     */
    private View1DialogChallengePeerToPeerInviteBinding(@NonNull LinearLayout rootView,
                                                        @NonNull AutoCompleteTextView autoCompleteTextView,
                                                        @NonNull Button btnInvite,
                                                        @NonNull FlowLayout flowLayout,
                                                        @NonNull ScrollView flowLayoutScrollView,
                                                        @NonNull LinearLayout linearLayoutPeerToPeer,
                                                        @NonNull TextView txtIntroduction,
                                                        @NonNull TextView txtResults,
                                                        @NonNull TextView txtResultsSecondary) {
        this.rootView = rootView;
        this.autoCompleteTextView = autoCompleteTextView;
        this.btnInvite = btnInvite;
        this.flowLayout = flowLayout;
        this.flowLayoutScrollView = flowLayoutScrollView;
        this.linearLayoutPeerToPeer = linearLayoutPeerToPeer;
        this.txtIntroduction = txtIntroduction;
        this.txtResults = txtResults;
        this.txtResultsSecondary = txtResultsSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1DialogChallengePeerToPeerInviteBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1DialogChallengePeerToPeerInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind casts, not the
        // parent.
        View root = inflater.inflate(R.layout.view1_dialog_challenge_peer_to_peer_invite, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1DialogChallengePeerToPeerInviteBinding bind(@NonNull View rootView) {
        int id;
        // A break carries the id just tried to the throw. If flowLayout and txtResults are both
        // absent, the message names flowLayout, because it is checked earlier.
        missingId: {
            id = R.id.autoCompleteTextView;
            AutoCompleteTextView autoCompleteTextView = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteTextView == null) {
                break missingId;
            }

            id = R.id.btnInvite;
            Button btnInvite = ViewBindings.findChildViewById(rootView, id);
            if (btnInvite == null) {
                break missingId;
            }

            id = R.id.flowLayout;
            // The lookup is typed by the variable, so a view of another class under this id causes
            // a ClassCastException, not a null.
            FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.flowLayoutScrollView;
            ScrollView flowLayoutScrollView = ViewBindings.findChildViewById(rootView, id);
            if (flowLayoutScrollView == null) {
                break missingId;
            }

            id = R.id.linearLayoutPeerToPeer;
            LinearLayout linearLayoutPeerToPeer = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutPeerToPeer == null) {
                break missingId;
            }

            id = R.id.txtIntroduction;
            TextView txtIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (txtIntroduction == null) {
                break missingId;
            }

            id = R.id.txtResults;
            TextView txtResults = ViewBindings.findChildViewById(rootView, id);
            if (txtResults == null) {
                break missingId;
            }

            id = R.id.txtResultsSecondary;
            TextView txtResultsSecondary = ViewBindings.findChildViewById(rootView, id);
            if (txtResultsSecondary == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all eight lookups pass.
            return new View1DialogChallengePeerToPeerInviteBinding((LinearLayout) rootView, autoCompleteTextView,
                    btnInvite, flowLayout, flowLayoutScrollView, linearLayoutPeerToPeer, txtIntroduction, txtResults,
                    txtResultsSecondary);
        }
        // Produces the resource name of the id that failed, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
