/*
 * Connects the views of R.layout.view1_dialog_group_warning to typed fields, so dialog code can
 * reach its change-group button, two warning sections and current-group text. inflate inflates the
 * layout and passes its root to bind. bind looks up the four child ids in a fixed order and builds
 * the binding only when all are found; otherwise it throws NullPointerException naming the first
 * absent id.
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

public final class View1DialogGroupWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same LinearLayout as the private rootView, since bind passes the cast root in both positions.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnChangeGroup;

  @NonNull
  public final LinearLayout linearLayoutGroupMinimum;

  @NonNull
  public final LinearLayout linearLayoutGroupsPending;

  @NonNull
  public final TextView txtCurrentGroup;

  private View1DialogGroupWarningBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnChangeGroup,
      @NonNull LinearLayout linearLayoutGroupMinimum,
      @NonNull LinearLayout linearLayoutGroupsPending, @NonNull TextView txtCurrentGroup) {
    this.rootView = rootView;
    this.background = background;
    this.btnChangeGroup = btnChangeGroup;
    this.linearLayoutGroupMinimum = linearLayoutGroupMinimum;
    this.linearLayoutGroupsPending = linearLayoutGroupsPending;
    this.txtCurrentGroup = txtCurrentGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogGroupWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogGroupWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; when attachToParent is true it must be non-null,
    // and the layout root is added to it below so that the root, not parent, reaches bind.
    View root = inflater.inflate(R.layout.view1_dialog_group_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogGroupWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.btnChangeGroup;
      Button btnChangeGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeGroup == null) {
        break missingId;
      }

      id = R.id.linearLayoutGroupMinimum;
      LinearLayout linearLayoutGroupMinimum = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGroupMinimum == null) {
        break missingId;
      }

      id = R.id.linearLayoutGroupsPending;
      LinearLayout linearLayoutGroupsPending = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutGroupsPending == null) {
        break missingId;
      }

      id = R.id.txtCurrentGroup;
      TextView txtCurrentGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentGroup == null) {
        break missingId;
      }

      // Reached only after btnChangeGroup, linearLayoutGroupMinimum, linearLayoutGroupsPending and
      // txtCurrentGroup were all found.
      return new View1DialogGroupWarningBinding((LinearLayout) rootView, root, btnChangeGroup,
          linearLayoutGroupMinimum, linearLayoutGroupsPending, txtCurrentGroup);
    }
    // id still holds the failed lookup; for a missing txtCurrentGroup, getResourceName gives a
    // name such as com.ixreria.cylarix:id/txtCurrentGroup for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
