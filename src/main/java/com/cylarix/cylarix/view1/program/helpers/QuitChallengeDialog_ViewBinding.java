/*
 * Binds the four views of QuitChallengeDialog. The constructor finds each one by id in source and
 * assigns it to the dialog's field, where findRequiredViewAsType fails if a view is missing or of
 * the wrong type; unbind clears the fields.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class QuitChallengeDialog_ViewBinding implements Unbinder {
  private QuitChallengeDialog target;

  public QuitChallengeDialog_ViewBinding(QuitChallengeDialog target, View source) {
    this.target = target;

    target.txtQuit1 = Utils.findRequiredViewAsType(source, R.id.txtQuit1, "field 'txtQuit1'", TextView.class);
    target.txtQuit2 = Utils.findRequiredViewAsType(source, R.id.txtQuit2, "field 'txtQuit2'", TextView.class);
    target.btnLeave = Utils.findRequiredViewAsType(source, R.id.btnLeave, "field 'btnLeave'", Button.class);
    target.btnStay = Utils.findRequiredViewAsType(source, R.id.btnStay, "field 'btnStay'", Button.class);
  }

  @Override
  public void unbind() {
    QuitChallengeDialog target = this.target;
    // Unbinding can happen once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtQuit1 = null;
    target.txtQuit2 = null;
    target.btnLeave = null;
    target.btnStay = null;
  }
}
