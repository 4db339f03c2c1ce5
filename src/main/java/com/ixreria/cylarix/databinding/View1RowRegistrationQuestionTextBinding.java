/*
 * Binds the row layout view1_row_registration_question_text to typed references: an ImageView, a
 * TextInputEditText, a TextInputLayout and a TextView under a LinearLayout root. The inflate
 * overloads build the view tree and hand its root to bind. bind looks up the four children by id,
 * stops at the first one that is absent and throws, and otherwise wraps the root and children in a
 * holder whose fields never change.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View1RowRegistrationQuestionTextBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, obtained by cast rather than lookup, so the layout's
   * top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextInputEditText txtAnswer;

  @NonNull
  public final TextInputLayout txtAnswerWrapper;

  @NonNull
  public final TextView txtRight;

  private View1RowRegistrationQuestionTextBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull TextInputEditText txtAnswer,
      @NonNull TextInputLayout txtAnswerWrapper, @NonNull TextView txtRight) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.txtAnswer = txtAnswer;
    this.txtAnswerWrapper = txtAnswerWrapper;
    this.txtRight = txtRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowRegistrationQuestionTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_* attributes have no container to generate params
    // from, so LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowRegistrationQuestionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new row and not the parent; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.view1_row_registration_question_text, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowRegistrationQuestionTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtAnswer;
      TextInputEditText txtAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswer == null) {
        break missingId;
      }

      id = R.id.txtAnswerWrapper;
      TextInputLayout txtAnswerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtAnswerWrapper == null) {
        break missingId;
      }

      id = R.id.txtRight;
      TextView txtRight = ViewBindings.findChildViewById(rootView, id);
      if (txtRight == null) {
        break missingId;
      }

      // This is reached only after all four lookups succeed, so a missing child is reported before
      // a root that is not a LinearLayout can raise ClassCastException here.
      return new View1RowRegistrationQuestionTextBinding((LinearLayout) rootView, imgIcon,
          txtAnswer, txtAnswerWrapper, txtRight);
    }
    // The message carries the full resource name, e.g. "com.ixreria.cylarix:id/txtRight".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
