/*
 * Butter Knife binder that fills BaseCylarixActivity's four view fields from a layout and clears
 * them on unbind. Each instance serves one activity and can be unbound only once.
 */
package com.cylarix.cylarix.view1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class BaseCylarixActivity_ViewBinding implements Unbinder {
  private BaseCylarixActivity target;

  @UiThread
  public BaseCylarixActivity_ViewBinding(BaseCylarixActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseCylarixActivity_ViewBinding(BaseCylarixActivity target, View source) {
    this.target = target;

    // A required view that is missing throws. The two app bar buttons are optional and may stay
    // null, matching their @Nullable fields.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAppBarTitle = Utils.findRequiredViewAsType(source, R.id.txtAppBarTitle, "field 'txtAppBarTitle'", TextView.class);
    target.btnAppBarLeft = Utils.findOptionalViewAsType(source, R.id.btnAppBarLeft, "field 'btnAppBarLeft'", ImageView.class);
    target.btnAppBarRight = Utils.findOptionalViewAsType(source, R.id.btnAppBarRight, "field 'btnAppBarRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    BaseCylarixActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtAppBarTitle = null;
    target.btnAppBarLeft = null;
    target.btnAppBarRight = null;
  }
}
