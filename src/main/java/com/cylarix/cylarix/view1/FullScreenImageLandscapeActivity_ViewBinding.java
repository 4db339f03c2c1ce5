/*
 * Wires the activity's image field to its PhotoView: the constructor looks the view up and assigns
 * it, and unbind drops both the field and this binding's own reference to the activity.
 */
package com.cylarix.cylarix.view1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Binds the zoomable image view into the activity field and clears it on `unbind`.
 */
public class FullScreenImageLandscapeActivity_ViewBinding implements Unbinder {
  private FullScreenImageLandscapeActivity target;

  @UiThread
  public FullScreenImageLandscapeActivity_ViewBinding(FullScreenImageLandscapeActivity target) {
    // With no source given, the whole window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenImageLandscapeActivity_ViewBinding(FullScreenImageLandscapeActivity target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, com.hbb20.R.id.image, "field 'image'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImageLandscapeActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
