/*
 * Binds the videoplayer2 view of FullscreenVideoActivity2 into its field, and clears it again in
 * unbind.
 */
package com.cylarix.cylarix.view1;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meritain.CylaRix.R;

public class FullscreenVideoActivity2_ViewBinding implements Unbinder {
  private FullscreenVideoActivity2 target;

  @UiThread
  public FullscreenVideoActivity2_ViewBinding(FullscreenVideoActivity2 target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullscreenVideoActivity2_ViewBinding(FullscreenVideoActivity2 target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a PlayerView.
    target.videoplayer2 = Utils.findRequiredViewAsType(source, R.id.videoplayer2, "field 'videoplayer2'", PlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenVideoActivity2 target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer2 = null;
  }
}
