/*
 * Inflates view3_dialog_available_challenge_tag_picker, or binds an existing root from it, and
 * gives typed access to a LinearLayout root, two TextViews named btnApply and btnClear, and a
 * RecyclerView. Both inflate overloads end in bind, which creates an instance only when all three
 * children are found and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogAvailableChallengeTagPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, not Button, so the layout may place any TextView there; a view outside that
   * hierarchy fails the assignment in bind.
   */
  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final RecyclerView recyclerView;

  private View3DialogAvailableChallengeTagPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnApply, @NonNull TextView btnClear, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClear = btnClear;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogAvailableChallengeTagPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogAvailableChallengeTagPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflation never attaches by itself; the attach below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view3_dialog_available_challenge_tag_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogAvailableChallengeTagPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Checks btnApply, then btnClear, then recyclerView; if both buttons are missing, the message
    // names btnApply.
    missingId: {
      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a non-LinearLayout root fails with
      // ClassCastException.
      return new View3DialogAvailableChallengeTagPickerBinding((LinearLayout) rootView, btnApply,
          btnClear, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
