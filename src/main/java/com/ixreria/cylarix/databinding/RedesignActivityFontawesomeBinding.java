/*
 * Typed access to a screen's LinearLayout root, its toolbar and the txtFABell, txtFACompass and
 * txtFAEye text views. inflate builds the view tree, and bind looks up the four children by id
 * before the constructor stores them.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/**
 * Binding for redesign_activity_fontawesome: the toolbar and the three icon text views. bind throws if any is missing.
 */
public final class RedesignActivityFontawesomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFABell;

  @NonNull
  public final TextView txtFACompass;

  @NonNull
  public final TextView txtFAEye;

  private RedesignActivityFontawesomeBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView txtFABell, @NonNull TextView txtFACompass, @NonNull TextView txtFAEye) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.txtFABell = txtFABell;
    this.txtFACompass = txtFACompass;
    this.txtFAEye = txtFAEye;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedesignActivityFontawesomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedesignActivityFontawesomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that root is the layout itself; when attachToParent is true the caller
    // must pass a non-null parent, since the root is added to it here.
    View root = inflater.inflate(R.layout.redesign_activity_fontawesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedesignActivityFontawesomeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order (toolbar, txtFABell, txtFACompass, txtFAEye) and stop at
    // the first miss. For example, with the toolbar and txtFABell present but txtFACompass absent,
    // id is R.id.txtFACompass when the block breaks, and the exception names that resource even if
    // txtFAEye is missing too.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFABell;
      TextView txtFABell = ViewBindings.findChildViewById(rootView, id);
      if (txtFABell == null) {
        break missingId;
      }

      id = R.id.txtFACompass;
      TextView txtFACompass = ViewBindings.findChildViewById(rootView, id);
      if (txtFACompass == null) {
        break missingId;
      }

      id = R.id.txtFAEye;
      TextView txtFAEye = ViewBindings.findChildViewById(rootView, id);
      if (txtFAEye == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root must be a LinearLayout for the
      // cast to succeed.
      return new RedesignActivityFontawesomeBinding((LinearLayout) rootView, toolbar, txtFABell, txtFACompass, txtFAEye);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
