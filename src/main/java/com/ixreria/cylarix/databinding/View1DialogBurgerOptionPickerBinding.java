/*
 * Binds layout view1_dialog_burger_option_picker, whose root is a LinearLayout with a RecyclerView
 * below it. Unlike the other children, background is the root view itself and is not looked up.
 * Only the RecyclerView lookup can fail, so it alone can appear in the error message.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1DialogBurgerOptionPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout background;

    @NonNull
    public final RecyclerView recyclerView;

    private View1DialogBurgerOptionPickerBinding(@NonNull LinearLayout rootView,
                                                 @NonNull LinearLayout background,
                                                 @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.background = background;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1DialogBurgerOptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1DialogBurgerOptionPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root and not the parent.
        View root = inflater.inflate(R.layout.view1_dialog_burger_option_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1DialogBurgerOptionPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout fails here
            // with ClassCastException rather than with a missing-id error.
            LinearLayout background = (LinearLayout) rootView;
            id = R.id.recyclerView;
            // The search covers only views below the root, so the RecyclerView must be a
            // descendant.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new View1DialogBurgerOptionPickerBinding((LinearLayout) rootView, background, recyclerView);
        }
        // id is always R.id.recyclerView at this point, since it is the only lookup that can
        // break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
