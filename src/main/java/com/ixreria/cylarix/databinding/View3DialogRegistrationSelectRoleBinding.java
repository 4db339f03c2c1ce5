/*
 * Inflates the role-selection registration layout, whose root is a LinearLayout, and holds
 * references to its three role buttons and its title. The root is stored both as the root and as
 * the background field. inflate leaves the root detached or adds it to a given parent, then calls
 * bind. bind casts the root first and then finds the four child ids in field order. The first
 * missing id ends it with a NullPointerException naming that id.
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

import com.google.android.material.button.MaterialButton;
import com.ixreria.cylarix.R;

/**
 * Instances come only from bind, so all six fields are set and the buttons and title lie under the
 * stored root.
 */
public final class View3DialogRegistrationSelectRoleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, taken from the root directly rather than looked up by id.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final MaterialButton btnDependant;

  @NonNull
  public final MaterialButton btnEmployee;

  @NonNull
  public final MaterialButton btnSpouse;

  @NonNull
  public final TextView txtTitle;

  private View3DialogRegistrationSelectRoleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull MaterialButton btnDependant,
      @NonNull MaterialButton btnEmployee, @NonNull MaterialButton btnSpouse,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.background = background;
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
  public static View3DialogRegistrationSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is attached nowhere and has no container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogRegistrationSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false limits parent to supplying layout parameters, so the returned view is the inflated
    // root and not parent.
    View root = inflater.inflate(R.layout.view3_dialog_registration_select_role, parent, false);
    // A true flag with a null parent fails at addView, so attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogRegistrationSelectRoleBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root of another type raises a ClassCastException
    // ahead of any missing-view check.
    LinearLayout background = (LinearLayout) rootView;
    int id;
    // Checks btnDependant, btnEmployee, btnSpouse, then txtTitle; a break at the first null one
    // leaves that identifier in id for the message.
    missingId: {
      id = R.id.btnDependant;
      MaterialButton btnDependant = ViewBindings.findChildViewById(rootView, id);
      if (btnDependant == null) {
        break missingId;
      }

      id = R.id.btnEmployee;
      MaterialButton btnEmployee = ViewBindings.findChildViewById(rootView, id);
      if (btnEmployee == null) {
        break missingId;
      }

      id = R.id.btnSpouse;
      MaterialButton btnSpouse = ViewBindings.findChildViewById(rootView, id);
      if (btnSpouse == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The same LinearLayout is passed as both rootView and background.
      return new View3DialogRegistrationSelectRoleBinding((LinearLayout) rootView, background,
          btnDependant, btnEmployee, btnSpouse, txtTitle);
    }
    // Example message: "Missing required view with ID: com.ixreria.cylarix:id/btnSpouse".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
