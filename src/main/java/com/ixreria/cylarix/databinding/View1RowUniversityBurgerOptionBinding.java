/*
 * Binds the view1_row_university_burger_option layout: its LinearLayout root, a separator View and
 * a name TextView. Unlike the other bindings here, mainLayout is the root view itself rather than
 * a child, so mainLayout and getRoot return the same object. Both inflate overloads end in bind,
 * which fails with NullPointerException if seperator or txtName is absent.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowUniversityBurgerOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final View seperator;

  @NonNull
  public final TextView txtName;

  private View1RowUniversityBurgerOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainLayout, @NonNull View seperator, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.seperator = seperator;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowUniversityBurgerOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowUniversityBurgerOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view1_row_university_burger_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowUniversityBurgerOptionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The root is cast first and reused as mainLayout, because findChildViewById searches below
      // rootView and would not match the root's own ID. A root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.seperator;
      // The lookup is declared as a plain View, so a view of any class under this ID satisfies it.
      View seperator = ViewBindings.findChildViewById(rootView, id);
      if (seperator == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already held in mainLayout.
      return new View1RowUniversityBurgerOptionBinding((LinearLayout) rootView, mainLayout,
          seperator, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
