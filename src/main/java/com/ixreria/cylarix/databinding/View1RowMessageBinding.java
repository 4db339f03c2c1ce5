/*
 * Binds the row layout view1_row_message to the parts of one message row: three images (delete,
 * text image, user profile), an inner message LinearLayout, name, time and top-date texts, and an
 * EmojiTextView for the message body. inflate creates the row from the layout and passes it to
 * bind. bind looks up all eight children by id in field order and builds the binding only when
 * every one is found. Any gap throws NullPointerException naming the first absent id. Because the
 * fields are final and non-null, code that fills a message row can use each view without null
 * checks.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/**
 * Unlike the other rows, this one holds an inner LinearLayout and an EmojiTextView besides plain
 * image and text views.
 */
public final class View1RowMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgTextImage;

    @NonNull
    public final ImageView imgUserProfile;

    @NonNull
    public final LinearLayout linearLayoutMessage;

    @NonNull
    public final TextView txtName;

    /**
     * Typed as EmojiTextView, so bind's lookup needs the layout to declare that class for this id;
     * a plain TextView there would fail the assignment with ClassCastException.
     */
    @NonNull
    public final EmojiTextView txtReadonlyMessage;

    @NonNull
    public final TextView txtTime;

    @NonNull
    public final TextView txtTopDate;

    private View1RowMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDelete,
            @NonNull ImageView imgTextImage, @NonNull ImageView imgUserProfile,
            @NonNull LinearLayout linearLayoutMessage, @NonNull TextView txtName,
            @NonNull EmojiTextView txtReadonlyMessage, @NonNull TextView txtTime,
            @NonNull TextView txtTopDate) {
        this.rootView = rootView;
        this.imgDelete = imgDelete;
        this.imgTextImage = imgTextImage;
        this.imgUserProfile = imgUserProfile;
        this.linearLayoutMessage = linearLayoutMessage;
        this.txtName = txtName;
        this.txtReadonlyMessage = txtReadonlyMessage;
        this.txtTime = txtTime;
        this.txtTopDate = txtTopDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static View1RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the row is returned detached with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static View1RowMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params, and the add on the next lines needs it to be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view1_row_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static View1RowMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Eight lookups run in field order. If, say, imgUserProfile and txtTime are both absent,
        // the block breaks at imgUserProfile, so the five views after it are never looked up and
        // the message names imgUserProfile.
        missingId: {
            id = R.id.imgDelete;
            ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
            if (imgDelete == null) {
                break missingId;
            }

            id = R.id.imgTextImage;
            ImageView imgTextImage = ViewBindings.findChildViewById(rootView, id);
            if (imgTextImage == null) {
                break missingId;
            }

            id = R.id.imgUserProfile;
            ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
            if (imgUserProfile == null) {
                break missingId;
            }

            id = R.id.linearLayoutMessage;
            LinearLayout linearLayoutMessage = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutMessage == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txtReadonlyMessage;
            EmojiTextView txtReadonlyMessage = ViewBindings.findChildViewById(rootView, id);
            if (txtReadonlyMessage == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = ViewBindings.findChildViewById(rootView, id);
            if (txtTime == null) {
                break missingId;
            }

            id = R.id.txtTopDate;
            TextView txtTopDate = ViewBindings.findChildViewById(rootView, id);
            if (txtTopDate == null) {
                break missingId;
            }

            // All eight views were found, and the root is cast to LinearLayout, so a layout with
            // another root type throws here.
            return new View1RowMessageBinding((LinearLayout) rootView, imgDelete, imgTextImage,
                    imgUserProfile, linearLayoutMessage, txtName, txtReadonlyMessage, txtTime,
                    txtTopDate);
        }
        // The id left by the failed lookup becomes a full name like
        // com.ixreria.cylarix:id/txtTopDate in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
