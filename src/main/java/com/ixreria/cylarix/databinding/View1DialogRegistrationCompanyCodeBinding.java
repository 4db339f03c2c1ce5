/*
 * Binds the company-code registration layout, exposing a next button, a Material TextInputEditText
 * and the TextInputLayout that are both looked up by their own ids. inflate builds the hierarchy
 * and passes it to bind. bind requires all three children, in order, and throws on the first
 * missing one. Because each is found by its own id, the edit text and its wrapper are held as two
 * separate references.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

/** View-binding helpers for the registration company-code layout. */
public final class View1DialogRegistrationCompanyCodeBinding implements ViewBinding {
  /**
   * The layout root; bind casts it to LinearLayout without checking.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnNext;

  /**
   * The text entry field, resolved by id independently of txtCompanyCodeWrapper.
   */
  @NonNull public final TextInputEditText txtCompanyCode;

  /**
   * The Material TextInputLayout resolved by its own id; it must be present even when the edit
   * text is found.
   */
  @NonNull public final TextInputLayout txtCompanyCodeWrapper;

  /**
   * Private; instances are only built by bind once all three views are non-null.
   */
  private View1DialogRegistrationCompanyCodeBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnNext,
      @NonNull TextInputEditText txtCompanyCode,
      @NonNull TextInputLayout txtCompanyCodeWrapper) {
    this.rootView = rootView;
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
  public static View1DialogRegistrationCompanyCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogRegistrationCompanyCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attaching is done through addView only when
    // attachToParent is true, and parent must then be non-null.
    View view = inflater.inflate(R.layout.view1_dialog_registration_company_code, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogRegistrationCompanyCodeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so a break leaves it pointing at the first child that could
    // not be found.
    int id;
    missingId:
    {
      // Lookups go btnNext, txtCompanyCode, txtCompanyCodeWrapper; a null at any step skips the
      // rest.
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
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

      return new View1DialogRegistrationCompanyCodeBinding((LinearLayout) rootView, btnNext,
          txtCompanyCode, txtCompanyCodeWrapper);
    }
    // The exception message carries the resource name of the failed id, for example one ending in
    // id/txtCompanyCodeWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
