/*
 * Binds the almost-there registration dialog, whose only required child is a next button under a
 * LinearLayout root that is also exposed as background. inflate builds the hierarchy and hands it
 * to bind. With a single lookup, bind needs no labelled block: it throws straight away when the
 * button is absent and otherwise returns the holder.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the registration “almost there” dialog layout. */
public final class View1DialogRegistrationAlmostThereBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull public final LinearLayout background;

  @NonNull public final Button btnNext;

  private View1DialogRegistrationAlmostThereBinding(
      @NonNull LinearLayout rootView, @NonNull LinearLayout background, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogRegistrationAlmostThereBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogRegistrationAlmostThereBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it only for attachToParent true, which needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.view1_dialog_registration_almost_there, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogRegistrationAlmostThereBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root of another type fails with ClassCastException before
    // btnNext is searched for.
    LinearLayout background = (LinearLayout) rootView;

    int id = R.id.btnNext;
    Button btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      // The id's resource name goes into the NullPointerException message so that the missing
      // button can be identified.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new View1DialogRegistrationAlmostThereBinding((LinearLayout) rootView, background, btnNext);
  }
}
