/*
 * Inflates the company-code registration layout, whose root is a LinearLayout, and holds typed
 * references to its button and its input field with the field's wrapper. The root is exposed
 * twice: once as the root, and again as the background field. inflate leaves the root detached or
 * adds it to a given parent, then calls bind. bind casts the root first and then looks up the
 * three child ids in order. The first absent id stops it with a NullPointerException naming that
 * id.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3DialogRegistrationCompanyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView; bind takes it from the root itself instead of searching
   * for it by id.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText txtCompanyCode;

  @NonNull
  public final TextInputLayout txtCompanyCodeWrapper;

  private View3DialogRegistrationCompanyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText txtCompanyCode,
      @NonNull TextInputLayout txtCompanyCodeWrapper) {
    this.rootView = rootView;
    this.background = background;
    this.btnNext = btnNext;
    this.txtCompanyCode = txtCompanyCode;
    this.txtCompanyCodeWrapper = txtCompanyCodeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogRegistrationCompanyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogRegistrationCompanyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent to layout parameters only, and the explicit addView below performs any
    // attachment.
    View root = inflater.inflate(R.layout.view3_dialog_registration_company_code, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogRegistrationCompanyCodeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with a
    // ClassCastException even when every child is present.
    LinearLayout background = (LinearLayout) rootView;
    int id;
    // The lookups run from btnNext to txtCompanyCodeWrapper; the first null one breaks out,
    // leaving its identifier in id for the message.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.txtCompanyCode;
      TextInputEditText txtCompanyCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyCode == null) {
        break missingId;
      }

      id = R.id.txtCompanyCodeWrapper;
      TextInputLayout txtCompanyCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyCodeWrapper == null) {
        break missingId;
      }

      // rootView and background both receive the same LinearLayout, so the fields are two names
      // for one view.
      return new View3DialogRegistrationCompanyCodeBinding((LinearLayout) rootView, background,
          btnNext, txtCompanyCode, txtCompanyCodeWrapper);
    }
    // Example message: "Missing required view with ID: com.ixreria.cylarix:id/btnNext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
