/*
 * Holds the views of the preferred-language login layout: a continue button, a don't-show-again
 * check box, a language spinner and three text views, all under a LinearLayout root. inflate
 * creates the view hierarchy and passes it to bind, which resolves each child by id in a fixed
 * order. It either returns a fully populated holder or throws on the first missing child. The
 * fields are final and are set only once, so a holder always refers to the same view tree it was
 * bound to.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the preferred-language login layout. */
public final class View1DialogPreferredLanguageLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast to LinearLayout in bind means a root of another type throws
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnContinue;

  @NonNull public final CheckBox checkBoxDontShowAgain;

  @NonNull public final Spinner spinnerLanguages;

  @NonNull public final TextView txtTitle;

  @NonNull public final TextView txtWeNoticed;

  @NonNull public final TextView txtYourLanguage;

  /**
   * Private and only called from bind once all six children are known to be non-null, which is
   * what backs the NonNull field annotations.
   */
  private View1DialogPreferredLanguageLoginBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button btnContinue,
      @NonNull CheckBox checkBoxDontShowAgain,
      @NonNull Spinner spinnerLanguages,
      @NonNull TextView txtTitle,
      @NonNull TextView txtWeNoticed,
      @NonNull TextView txtYourLanguage) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkBoxDontShowAgain = checkBoxDontShowAgain;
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
  public static View1DialogPreferredLanguageLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attaching, giving a detached view, for
    // example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogPreferredLanguageLoginBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in the inflater call; attaching happens through addView only
    // when attachToParent is true, and that case needs a non-null parent.
    View view = inflater.inflate(R.layout.view1_dialog_preferred_language_login, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogPreferredLanguageLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error after the labelled block names exactly
    // the child that was not found.
    int id;
    missingId:
    {
      id = R.id.btnContinue;
      // Lookups run in the order btnContinue, checkBoxDontShowAgain, spinnerLanguages, txtTitle,
      // txtWeNoticed, txtYourLanguage. The first null breaks out, and the later children are never
      // searched.
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxDontShowAgain;
      CheckBox checkBoxDontShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDontShowAgain == null) {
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

      // The cast to LinearLayout is unchecked; a different root type fails here with
      // ClassCastException, even though all six lookups succeeded.
      return new View1DialogPreferredLanguageLoginBinding((LinearLayout) rootView, btnContinue,
          checkBoxDontShowAgain, spinnerLanguages, txtTitle, txtWeNoticed, txtYourLanguage);
    }
    // Converts the remembered numeric id into its resource name so that the NullPointerException
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
