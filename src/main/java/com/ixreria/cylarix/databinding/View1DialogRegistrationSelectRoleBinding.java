/*
 * Binds the select-role registration layout: three role buttons and a title text view under a
 * LinearLayout root. inflate builds the view tree and hands it to bind. bind checks each child by
 * id and returns a holder only when all four exist, throwing on the first gap.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the registration select-role layout. */
public final class View1DialogRegistrationSelectRoleBinding implements ViewBinding {
  /**
   * Exposed by getRoot; the cast in bind means the layout root has to be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnDependant;

  @NonNull public final Button btnEmployee;

  @NonNull public final Button btnSpouse;

  @NonNull public final TextView txtTitle;

  /**
   * Private, so callers get instances only from bind, after all four views have been found.
   */
  private View1DialogRegistrationSelectRoleBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnDependant,
      @NonNull Button btnEmployee,
      @NonNull Button btnSpouse,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnDependant = btnDependant;
    this.btnEmployee = btnEmployee;
    this.btnSpouse = btnSpouse;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogRegistrationSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, giving a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogRegistrationSelectRoleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true, addView attaches the view and needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.view1_dialog_registration_select_role, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogRegistrationSelectRoleBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that its value remains available for the error after
    // the block.
    int id;
    missingId:
    {
      // Order is btnDependant, btnEmployee, btnSpouse, txtTitle. For example, if btnEmployee is
      // missing, the chain stops there and the error names btnEmployee even if btnSpouse is also
      // missing.
      id = R.id.btnDependant;
      Button btnDependant = ViewBindings.findChildViewById(rootView, id);
      if (btnDependant == null) {
        break missingId;
      }

      id = R.id.btnEmployee;
      Button btnEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnEmployee == null) {
        break missingId;
      }

      id = R.id.btnSpouse;
      Button btnSpouse = ViewBindings.findChildViewById(rootView, id);
      if (btnSpouse == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new View1DialogRegistrationSelectRoleBinding((LinearLayout) rootView, btnDependant,
          btnEmployee, btnSpouse, txtTitle);
    }
    // Only the break path gets here; the failed id's resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
