/*
 * Fills the activity's image and web view fields at construction and empties both on unbind; each
 * binding object serves one bind and one unbind.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the image and web views into the activity fields and clears them on `unbind`.
 */
public class EventImageViewer_ViewBinding implements Unbinder {
  private EventImageViewer target;

  @UiThread
  public EventImageViewer_ViewBinding(EventImageViewer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventImageViewer_ViewBinding(EventImageViewer target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has the wrong type, so a
    // layout lacking either view fails here.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventImageViewer target = this.target;
    // Calling unbind twice ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.webView = null;
  }
}
