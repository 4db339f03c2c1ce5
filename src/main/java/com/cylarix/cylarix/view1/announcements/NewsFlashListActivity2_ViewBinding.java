/*
 * Connects the activity's @BindView fields to views found by id in a root view, and clears them
 * again on unbind. Each lookup is required: a missing id or a view of the wrong type makes
 * findRequiredViewAsType throw, and the quoted field name identifies which field failed. A binding
 * can be unbound only once.
 */
package com.cylarix.cylarix.view1.announcements;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class NewsFlashListActivity2_ViewBinding implements Unbinder {
  private NewsFlashListActivity2 target;

  public NewsFlashListActivity2_ViewBinding(NewsFlashListActivity2 target) {
    // The window's decor view is the root of the whole window, so every id in the content layout
    // set by setContentView can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, which lets the same lookups run against a view other than the window.
   */
  public NewsFlashListActivity2_ViewBinding(NewsFlashListActivity2 target, View source) {
    this.target = target;

    target.recyclerViewAnnouncements = Utils.findRequiredViewAsType(source, R.id.recyclerViewAnnouncements, "field 'recyclerViewAnnouncements'", RecyclerView.class);
    target.linearLayoutNewsFlash = Utils.findRequiredViewAsType(source, R.id.linearLayoutNewsFlash, "field 'linearLayoutNewsFlash'", LinearLayout.class);
    target.recyclerViewNewsFlash = Utils.findRequiredViewAsType(source, R.id.recyclerViewNewsFlash, "field 'recyclerViewNewsFlash'", RecyclerView.class);
    target.composeSettingsToolbar = Utils.findRequiredViewAsType(source, R.id.composeSettingsToolbar, "field 'composeSettingsToolbar'", ComposeView.class);
    target.linearLayoutNoAnnouncements = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoAnnouncements, "field 'linearLayoutNoAnnouncements'", LinearLayout.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
    target.imageViewNoAnnouncements = Utils.findRequiredViewAsType(source, R.id.imageViewNoAnnouncements, "field 'imageViewNoAnnouncements'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsFlashListActivity2 target = this.target;
    // A second unbind fails immediately instead of doing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds on to the activity.
    this.target = null;

    target.recyclerViewAnnouncements = null;
    target.linearLayoutNewsFlash = null;
    target.recyclerViewNewsFlash = null;
    target.composeSettingsToolbar = null;
    target.linearLayoutNoAnnouncements = null;
    target.contentLinearLayout = null;
    target.imageViewNoAnnouncements = null;
  }
}
