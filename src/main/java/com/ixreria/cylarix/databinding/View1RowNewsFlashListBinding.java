/*
 * Binds the row layout view1_row_news_flash_list to two image views, a zoom button image and the
 * main image, under a RelativeLayout root. It is the only row here whose root is a RelativeLayout,
 * so getRoot and the cast in bind use that type. inflate creates the row and passes it to bind,
 * which finds both images by id before building the binding.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowNewsFlashListBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout; bind's cast throws ClassCastException if the layout's root is
     * another type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnZoom;

    @NonNull
    public final ImageView image;

    private View1RowNewsFlashListBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView btnZoom, @NonNull ImageView image) {
        this.rootView = rootView;
        this.btnZoom = btnZoom;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowNewsFlashListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowNewsFlashListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is false at the inflater and done below, so the parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.view1_row_news_flash_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowNewsFlashListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // btnZoom is checked before image, so a row missing both reports btnZoom.
        missingId: {
            id = R.id.btnZoom;
            ImageView btnZoom = ViewBindings.findChildViewById(rootView, id);
            if (btnZoom == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new View1RowNewsFlashListBinding((RelativeLayout) rootView, btnZoom, image);
        }
        // getResourceName turns the failed id into its full name, such as
        // com.ixreria.cylarix:id/image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
