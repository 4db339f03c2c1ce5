/*
 * One constructor looks up the loading text under a given root and stores it in the activity; the
 * one-argument form uses the activity's decor view as that root. unbind nulls the field and the
 * target.
 */
package com.cylarix.cylarix.view1.reminders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the loading text into the activity field and clears it on `unbind`.
 */
public class NotificationLandingActivity_ViewBinding implements Unbinder {
  private NotificationLandingActivity target;

  @UiThread
  public NotificationLandingActivity_ViewBinding(NotificationLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationLandingActivity_ViewBinding(NotificationLandingActivity target, View source) {
    this.target = target;

    target.txtLoading = Utils.findRequiredViewAsType(source, R.id.txtLoading, "field 'txtLoading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationLandingActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoading = null;
  }
}
