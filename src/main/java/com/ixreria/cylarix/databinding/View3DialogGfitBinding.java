/*
 * Binds the view3_dialog_gfit layout, exposing a FrameLayout used as the btnGoogle control and an
 * info text view. inflate builds the tree and delegates to bind, which requires both ids to be
 * present and throws otherwise.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogGfitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnGoogle;

  @NonNull
  public final TextView txtInfo;

  private View3DialogGfitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnGoogle, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.txtInfo = txtInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogGfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogGfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach here; the branch below adds the root itself and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view3_dialog_gfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogGfitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // The two lookups run in order, so a missing btnGoogle is reported even if txtInfo is missing
    // too.
    missingId: {
      id = R.id.btnGoogle;
      FrameLayout btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new View3DialogGfitBinding((ConstraintLayout) rootView, btnGoogle, txtInfo);
    }
    // getResourceName turns the failed id into its full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
