/*
 * Sets the activity's image field from the layout when built and nulls it on unbind, so each
 * binding serves one bind and one unbind.
 */
package com.cylarix.cylarix.view1;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the image view into the activity field and clears it on `unbind`.
 */
public class FullScreenImagePortraitActivity_ViewBinding implements Unbinder {
  private FullScreenImagePortraitActivity target;

  @UiThread
  public FullScreenImagePortraitActivity_ViewBinding(FullScreenImagePortraitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenImagePortraitActivity_ViewBinding(FullScreenImagePortraitActivity target, View source) {
    this.target = target;

    // Throws when no view with this id exists under source or it is not an ImageView, instead of
    // leaving the field null.
    target.image = Utils.findRequiredViewAsType(source, com.hbb20.R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenImagePortraitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding stops holding the activity.
    this.target = null;

    target.image = null;
  }
}
