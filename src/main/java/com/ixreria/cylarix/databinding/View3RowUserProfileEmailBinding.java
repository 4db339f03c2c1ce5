/*
 * Wraps the view3_row_user_profile_email layout in a holder exposing its contact-info text, the
 * email edit text, its notice text and the text-input layout. inflate creates the view tree from
 * the layout and hands it to bind, which resolves all four children by id in a fixed order before
 * building the holder. A root that lacks any of them yields a NullPointerException naming that id,
 * so every public field is non-null once an instance exists.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixreria.cylarix.R;

public final class View3RowUserProfileEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtContactInfo;

  @NonNull
  public final TextInputEditText txtEmail;

  @NonNull
  public final TextView txtEmailNotice;

  @NonNull
  public final TextInputLayout txtEmailWrapper;

  private View3RowUserProfileEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtContactInfo, @NonNull TextInputEditText txtEmail,
      @NonNull TextView txtEmailNotice, @NonNull TextInputLayout txtEmailWrapper) {
    this.rootView = rootView;
    this.txtContactInfo = txtContactInfo;
    this.txtEmail = txtEmail;
    this.txtEmailNotice = txtEmailNotice;
    this.txtEmailWrapper = txtEmailWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowUserProfileEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowUserProfileEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent supply layout
    // params, while bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view3_row_user_profile_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowUserProfileEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one reached is
      // reported; for example, a root lacking both txtEmail and txtEmailWrapper is reported as
      // missing txtEmail.
      id = R.id.txtContactInfo;
      TextView txtContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtContactInfo == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextInputEditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtEmailNotice;
      TextView txtEmailNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailNotice == null) {
        break missingId;
      }

      id = R.id.txtEmailWrapper;
      TextInputLayout txtEmailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailWrapper == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new View3RowUserProfileEmailBinding((LinearLayout) rootView, txtContactInfo, txtEmail,
          txtEmailNotice, txtEmailWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
