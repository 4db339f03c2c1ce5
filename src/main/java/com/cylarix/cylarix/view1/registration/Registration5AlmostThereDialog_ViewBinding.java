/*
 * The constructor finds the next button under the given source and stores it in the dialog,
 * keeping the dialog as target. unbind nulls both so the view can be released.
 */
package com.cylarix.cylarix.view1.registration;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the dialog's next button from the given root view and clears it again on unbind.
 */
public class Registration5AlmostThereDialog_ViewBinding implements Unbinder {
  private Registration5AlmostThereDialog target;

  @UiThread
  public Registration5AlmostThereDialog_ViewBinding(Registration5AlmostThereDialog target,
      View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration5AlmostThereDialog target = this.target;
    // A second unbind finds target null and throws instead of clearing the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
  }
}
