/*
 * Binds the group chooser dialog layout, whose root LinearLayout also serves as the background,
 * and its RecyclerView child. Both inflate paths end in bind, which fails fast when the child is
 * missing.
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

public final class View1DialogSimpleGroupChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RecyclerView recyclerView;

  private View1DialogSimpleGroupChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull RecyclerView recyclerView) {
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
  public static View1DialogSimpleGroupChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogSimpleGroupChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root instead of the parent. An
    // attachToParent of true then needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.view1_dialog_simple_group_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogSimpleGroupChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // background is the root itself, so it needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new View1DialogSimpleGroupChooserBinding((LinearLayout) rootView, background,
          recyclerView);
    }
    // id still holds the failed lookup, so the message names the missing recyclerView resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
