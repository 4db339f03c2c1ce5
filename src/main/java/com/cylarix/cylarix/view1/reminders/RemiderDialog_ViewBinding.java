/*
 * The constructor looks up the text and the action button under the given source and stores them
 * in the dialog. unbind nulls them and the kept target.
 */
package com.cylarix.cylarix.view1.reminders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Assigns each bound view of RemiderDialog from the given source view and clears them again on
 * unbind.
 */
public class RemiderDialog_ViewBinding implements Unbinder {
  private RemiderDialog target;

  public RemiderDialog_ViewBinding(RemiderDialog target, View source) {
    this.target = target;

    target.txtText = Utils.findRequiredViewAsType(source, R.id.txtText, "field 'txtText'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btnAction, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    RemiderDialog target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtText = null;
    target.btnAction = null;
  }
}
