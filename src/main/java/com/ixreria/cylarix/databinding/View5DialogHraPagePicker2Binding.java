/*
 * Binds the view5_dialog_hra_page_picker2 layout, whose root LinearLayout is exposed both through
 * getRoot and as the background field, together with one RecyclerView found by id. inflate leads
 * into bind, which throws if the RecyclerView is missing.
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

public final class View5DialogHraPagePicker2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind assigns the root itself to this field
   * instead of looking it up.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final RecyclerView recyclerView;

  private View5DialogHraPagePicker2Binding(@NonNull LinearLayout rootView,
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
  public static View5DialogHraPagePicker2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5DialogHraPagePicker2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view5_dialog_hra_page_picker2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5DialogHraPagePicker2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the background view, so no lookup is needed. A root that is not a
      // LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout background = (LinearLayout) rootView;

      // Set before the lookup so the message after the labeled block can name the missing id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new View5DialogHraPagePicker2Binding((LinearLayout) rootView, background,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
