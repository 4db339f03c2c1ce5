/*
 * Binds the reminder dialog layout: an action button and a text view under a LinearLayout root.
 * inflate creates the hierarchy and passes it to bind. bind looks up the two children in order and
 * throws on the first one missing, so a returned holder always has both fields set.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the reminder dialog layout. */
public final class View1DialogReminderBinding implements ViewBinding {
  /**
   * Root view returned by getRoot, obtained by an unchecked cast in bind.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button btnAction;

  @NonNull public final TextView txtText;

  /**
   * Private; only bind constructs instances, after both lookups have succeeded.
   */
  private View1DialogReminderBinding(
      @NonNull LinearLayout rootView, @NonNull Button btnAction, @NonNull TextView txtText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogReminderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does so when attachToParent is true, which needs a
    // non-null parent.
    View view = inflater.inflate(R.layout.view1_dialog_reminder, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogReminderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it identifies which of the two children is
    // missing.
    int id;
    missingId:
    {
      // btnAction is checked first; if it is missing, txtText is never looked up.
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.txtText;
      TextView txtText = ViewBindings.findChildViewById(rootView, id);
      if (txtText == null) {
        break missingId;
      }

      return new View1DialogReminderBinding((LinearLayout) rootView, btnAction, txtText);
    }
    // Turns the failed id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
