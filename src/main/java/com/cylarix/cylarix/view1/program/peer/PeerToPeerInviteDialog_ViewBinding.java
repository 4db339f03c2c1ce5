/*
 * Binds the invite dialog's introduction text and invite button from a source view after the
 * inherited bindings, and clears them on unbind. The lookups are required, so a missing id or
 * wrong view type fails during construction. Because the target is nulled first, a second unbind
 * throws IllegalStateException.
 */
package com.cylarix.cylarix.view1.program.peer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class PeerToPeerInviteDialog_ViewBinding extends ManagePeerToPeerDialog_ViewBinding {
  private PeerToPeerInviteDialog target;

  public PeerToPeerInviteDialog_ViewBinding(PeerToPeerInviteDialog target, View source) {
    super(target, source);

    this.target = target;

    target.txtIntroduction = Utils.findRequiredViewAsType(source, R.id.txtIntroduction, "field 'txtIntroduction'", TextView.class);
    target.btnInvite = Utils.findRequiredViewAsType(source, R.id.btnInvite, "field 'btnInvite'", Button.class);
  }

  @Override
  public void unbind() {
    PeerToPeerInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtIntroduction = null;
    target.btnInvite = null;

    super.unbind();
  }
}
