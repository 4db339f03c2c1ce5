/*
 * Binds the preferred-language registration layout: a continue button, a language spinner and
 * three text views under a LinearLayout root. The two inflate overloads create the hierarchy and
 * delegate to bind. bind checks each required child in turn and builds the holder only when none
 * is missing. It differs from the login variant in having no check box among its required
 * children.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the preferred-language registration layout. */
public final class View1DialogPreferredLanguageRegistrationBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind assumes it is a LinearLayout and casts without a check.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnContinue;

  @NonNull public final Spinner spinnerLanguages;

  @NonNull public final TextView txtTitle;

  @NonNull public final TextView txtWeNoticed;

  @NonNull public final TextView txtYourLanguage;

  /**
   * Private, reachable only from bind after all five lookups have returned non-null views.
   */
  private View1DialogPreferredLanguageRegistrationBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnContinue,
      @NonNull Spinner spinnerLanguages,
      @NonNull TextView txtTitle,
      @NonNull TextView txtWeNoticed,
      @NonNull TextView txtYourLanguage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.spinnerLanguages = spinnerLanguages;
    this.txtTitle = txtTitle;
    this.txtWeNoticed = txtWeNoticed;
    this.txtYourLanguage = txtYourLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogPreferredLanguageRegistrationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is an unattached view with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogPreferredLanguageRegistrationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, addView does the attaching,
    // which requires parent to be non-null.
    View view = inflater.inflate(R.layout.view1_dialog_preferred_language_registration, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogPreferredLanguageRegistrationBinding bind(@NonNull View rootView) {
    // The id variable outlives the labelled block, so the code after it knows which lookup failed.
    // For example, a missing spinnerLanguages stops the chain before txtTitle is looked up, and
    // the error names spinnerLanguages.
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.spinnerLanguages;
      Spinner spinnerLanguages = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLanguages == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWeNoticed;
      TextView txtWeNoticed = ViewBindings.findChildViewById(rootView, id);
      if (txtWeNoticed == null) {
        break missingId;
      }

      id = R.id.txtYourLanguage;
      TextView txtYourLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtYourLanguage == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new View1DialogPreferredLanguageRegistrationBinding((LinearLayout) rootView, btnContinue,
          spinnerLanguages, txtTitle, txtWeNoticed, txtYourLanguage);
    }
    // Only the break path gets here; the resource name of the failed id becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
