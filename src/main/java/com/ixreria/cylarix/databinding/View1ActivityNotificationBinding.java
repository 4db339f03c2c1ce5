/*
 * Binds the notification screen's layout, whose one required child is the txtLoading text view,
 * and exposes its RelativeLayout root through getRoot. The inflate overloads build the tree and
 * pass it to bind. bind returns an instance only when txtLoading is found, and otherwise throws
 * naming its id.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtLoading;

  private View1ActivityNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtLoading) {
    this.rootView = rootView;
    this.txtLoading = txtLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. The root is added by hand, so the
    // value bound is the layout's own top view.
    View root = inflater.inflate(R.layout.view1_activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1ActivityNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtLoading;
      TextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new View1ActivityNotificationBinding((RelativeLayout) rootView, txtLoading);
    }
    // Reached only when txtLoading is absent. The message names it, for example
    // com.ixreria.cylarix:id/txtLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
