/*
 * Binds the view1_row_registration_question_eula row to final fields of matching types; its
 * LinearLayout root holds a CheckBox, two TextViews and an EditText. Both inflate overloads end in
 * bind. bind finds the four children by id, starting with checkBoxEula, and either returns the
 * binding or throws naming the first id it could not resolve. No ImageView or txtRight is looked
 * up in this row.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowRegistrationQuestionEulaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxEula;

  @NonNull
  public final TextView txtEula;

  @NonNull
  public final EditText txtFocusCatcher;

  @NonNull
  public final TextView txtPrivacyPolicy;

  private View1RowRegistrationQuestionEulaBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxEula, @NonNull TextView txtEula,
      @NonNull EditText txtFocusCatcher, @NonNull TextView txtPrivacyPolicy) {
    this.rootView = rootView;
    this.checkBoxEula = checkBoxEula;
    this.txtEula = txtEula;
    this.txtFocusCatcher = txtFocusCatcher;
    this.txtPrivacyPolicy = txtPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionEulaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached row; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionEulaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the row root for bind, not the parent.
    View root = inflater.inflate(R.layout.view1_row_registration_question_eula, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionEulaBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // checkBoxEula is tried first, so a layout missing every child reports checkBoxEula.
    missingId: {
      id = R.id.checkBoxEula;
      CheckBox checkBoxEula = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxEula == null) {
        break missingId;
      }

      id = R.id.txtEula;
      TextView txtEula = ViewBindings.findChildViewById(rootView, id);
      if (txtEula == null) {
        break missingId;
      }

      id = R.id.txtFocusCatcher;
      EditText txtFocusCatcher = ViewBindings.findChildViewById(rootView, id);
      if (txtFocusCatcher == null) {
        break missingId;
      }

      id = R.id.txtPrivacyPolicy;
      TextView txtPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyPolicy == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of another type throws ClassCastException here.
      return new View1RowRegistrationQuestionEulaBinding((LinearLayout) rootView, checkBoxEula,
          txtEula, txtFocusCatcher, txtPrivacyPolicy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
