/*
 * Binds layout view1_dialog_announcements_carrousel, a ConstraintLayout root holding a
 * SpringDotsIndicator and a LoopingViewPager from their libraries. Inflating and binding share one
 * path: inflate builds the tree and bind resolves the two children by id. bind yields a binding
 * only when both children exist, and otherwise throws naming the missing one.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.ixreria.cylarix.R;

/**
 * The fields point at the two views in the same inflated tree, so code using the binding can reach
 * both through one object.
 */
public final class View1DialogAnnouncementsCarrouselBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SpringDotsIndicator indicator;

    /**
     * Declared with the library class, so the layout must use that exact type or a subclass for
     * the assignment to hold.
     */
    @NonNull
    public final LoopingViewPager viewpager;

    private View1DialogAnnouncementsCarrouselBinding(@NonNull ConstraintLayout rootView,
                                                     @NonNull SpringDotsIndicator indicator,
                                                     @NonNull LoopingViewPager viewpager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1DialogAnnouncementsCarrouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1DialogAnnouncementsCarrouselBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the ConstraintLayout itself, which is what bind
        // casts.
        View root = inflater.inflate(R.layout.view1_dialog_announcements_carrousel, parent, false);
        if (attachToParent) {
            // Throws if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1DialogAnnouncementsCarrouselBinding bind(@NonNull View rootView) {
        int id;
        // The indicator is checked before the pager; if both are absent, the message names only
        // the indicator.
        missingId: {
            id = R.id.indicator;
            SpringDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            LoopingViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed.
            return new View1DialogAnnouncementsCarrouselBinding((ConstraintLayout) rootView, indicator, viewpager);
        }
        // Gives the resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
