/*
 * Binds a row layout whose only required child view is a LinearLayout found by id under the root
 * LinearLayout. inflate creates the tree and calls bind, which either returns a binding holding
 * that child or throws naming its id.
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

import com.ixreria.cylarix.R;

public final class View5RowHraV3QuestionRadioButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as a plain LinearLayout; the views inside it are not bound here, so code that fills or
   * reads it must find them itself.
   */
  @NonNull
  public final LinearLayout linearLayoutRadioGroup;

  private View5RowHraV3QuestionRadioButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutRadioGroup) {
    this.rootView = rootView;
    this.linearLayoutRadioGroup = linearLayoutRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5RowHraV3QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5RowHraV3QuestionRadioButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching happens in the next step.
    View root = inflater.inflate(R.layout.view5_row_hra_v3_question_radio_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5RowHraV3QuestionRadioButtonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.linearLayoutRadioGroup;
      // The search covers descendants of the root but not the root itself.
      LinearLayout linearLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRadioGroup == null) {
        break missingId;
      }

      return new View5RowHraV3QuestionRadioButtonsBinding((LinearLayout) rootView,
          linearLayoutRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
