/*
 * Looks up the notification screen's two buttons, its web view and its Compose toolbar, and stores
 * them in the activity's fields. Unbind sets them back to null.
 */
package com.cylarix.cylarix.view1.notifications2;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class GenericNotificationActivity_ViewBinding implements Unbinder {
  private GenericNotificationActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must be set first or the
   * required lookups throw.
   */
  public GenericNotificationActivity_ViewBinding(GenericNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenericNotificationActivity_ViewBinding(GenericNotificationActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the field in its message, if the id is missing or the view
    // has another type.
    target.btnDecline = Utils.findRequiredViewAsType(source, R.id.btnDecline, "field 'btnDecline'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.composeNotificationToolbar = Utils.findRequiredViewAsType(source, R.id.composeNotificationToolbar, "field 'composeNotificationToolbar'", ComposeView.class);
  }

  @Override
  public void unbind() {
    GenericNotificationActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDecline = null;
    target.btnNext = null;
    target.webView = null;
    target.composeNotificationToolbar = null;
  }
}
