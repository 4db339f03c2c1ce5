/*
 * Binds the profile message-resent dialog layout, exposing the btnOk button inside a LinearLayout
 * root. inflate loads the layout and passes it to bind, which requires the btnOk child and
 * otherwise throws, naming it.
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

public final class View1DialogUserProfileMessageResentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  private View1DialogUserProfileMessageResentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogUserProfileMessageResentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogUserProfileMessageResentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. An attachToParent of true then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view1_dialog_user_profile_message_resent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogUserProfileMessageResentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOk;
      // The generic lookup is typed by this assignment, so a view of another type carrying this id
      // fails with ClassCastException.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      return new View1DialogUserProfileMessageResentBinding((LinearLayout) rootView, btnOk);
    }
    // Only reachable when btnOk is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
