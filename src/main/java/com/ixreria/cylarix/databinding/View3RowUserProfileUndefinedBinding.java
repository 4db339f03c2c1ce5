/*
 * Holds the views of the view3_row_user_profile_undefined layout: the root LinearLayout, exposed
 * both through getRoot and as burgerItemLinearLayout, plus an image view and a text view found by
 * id. inflate builds the tree from the layout and passes it to bind, which performs the lookups
 * and either returns a complete holder or throws naming the absent id.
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

public final class View3RowUserProfileUndefinedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout burgerItemLinearLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  private View3RowUserProfileUndefinedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout burgerItemLinearLayout, @NonNull ImageView image,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.burgerItemLinearLayout = burgerItemLinearLayout;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowUserProfileUndefinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowUserProfileUndefinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view3_row_user_profile_undefined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowUserProfileUndefinedBinding bind(@NonNull View rootView) {
    // The root view doubles as burgerItemLinearLayout.
    final LinearLayout burgerItemLinearLayout = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image;
      // The generic lookup is assigned to an ImageView, so a view of another class under this id
      // makes the assignment throw ClassCastException instead of returning null.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new View3RowUserProfileUndefinedBinding((LinearLayout) rootView,
          burgerItemLinearLayout, image, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
