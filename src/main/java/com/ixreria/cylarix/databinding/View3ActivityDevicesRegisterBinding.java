/*
 * Binds the view3_activity_devices_register layout, which has a LinearLayout root, to four typed
 * child view fields. inflate builds the layout and passes the root to bind. bind looks up each id
 * in turn, throws on the first one that is absent, and otherwise returns an instance with all four
 * views present.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityDevicesRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAuthorize;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtMainText;

  @NonNull
  public final TextView txtNoThanks;

  /**
   * Private so instances come only from bind, which guarantees that every stored view was found.
   */
  private View3ActivityDevicesRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAuthorize, @NonNull Toolbar toolbar, @NonNull TextView txtMainText,
      @NonNull TextView txtNoThanks) {
    this.rootView = rootView;
    this.btnAuthorize = btnAuthorize;
    this.toolbar = toolbar;
    this.txtMainText = txtMainText;
    this.txtNoThanks = txtNoThanks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityDevicesRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityDevicesRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; a given parent only lends its layout
    // parameters. addView below attaches the view, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view3_activity_devices_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityDevicesRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnAuthorize, toolbar, txtMainText, txtNoThanks and break here on the first
    // null. id still holds that failing id, which the message below names.
    missingId: {
      id = R.id.btnAuthorize;
      Button btnAuthorize = ViewBindings.findChildViewById(rootView, id);
      if (btnAuthorize == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtMainText;
      TextView txtMainText = ViewBindings.findChildViewById(rootView, id);
      if (txtMainText == null) {
        break missingId;
      }

      id = R.id.txtNoThanks;
      TextView txtNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (txtNoThanks == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all four
      // children were found.
      return new View3ActivityDevicesRegisterBinding((LinearLayout) rootView, btnAuthorize, toolbar,
          txtMainText, txtNoThanks);
    }
    // getResourceName gives the readable name of the failing id, or throws
    // Resources.NotFoundException if the id has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
