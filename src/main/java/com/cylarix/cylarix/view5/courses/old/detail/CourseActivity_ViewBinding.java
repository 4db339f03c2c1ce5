/*
 * Binds the course screen's views to the fields of a CourseActivity and clears them again. A
 * constructor looks up each view by resource id under a root view and stores it in the matching
 * activity field. unbind later sets the same fields to null and can run only once per binding
 * object.
 */
package com.cylarix.cylarix.view5.courses.old.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meritain.CylaRix.R;

public class CourseActivity_ViewBinding implements Unbinder {
  private CourseActivity target;

  /**
   * Uses the activity window's decor view as the root, so the activity's content view must already
   * be set or the required lookups below fail.
   */
  public CourseActivity_ViewBinding(CourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
    // field when the id is absent under source or the view is not of the given class.
    target.webPageText = Utils.findRequiredViewAsType(source, R.id.webPageText, "field 'webPageText'", WebView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgPageImage = Utils.findRequiredViewAsType(source, R.id.imgPageImage, "field 'imgPageImage'", ImageView.class);
    target.composeUniversityCourse = Utils.findRequiredViewAsType(source, R.id.composeUniversityCourse, "field 'composeUniversityCourse'", ComposeView.class);
    target.composeUniversityCourseButtons = Utils.findRequiredViewAsType(source, R.id.composeUniversityCourseButtons, "field 'composeUniversityCourseButtons'", ComposeView.class);
    target.exoVideoLayout = Utils.findRequiredViewAsType(source, R.id.exoVideoLayout, "field 'exoVideoLayout'", LinearLayout.class);
    target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'videoFrameLayout'", FrameLayout.class);
    target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.imgVideoPreview, "field 'imgVideoPreview'", ImageView.class);
    // Field and id names differ here: the player comes from videoplayer2 and the fullscreen button
    // from exo_fullscreen_icon, so renaming a layout id means changing these lines, not the field.
    target.exoVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer2, "field 'exoVideoPlayer'", PlayerView.class);
    target.fullscreenButton = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen_icon, "field 'fullscreenButton'", ImageView.class);
    target.imgVideoPreviewPlay = Utils.findRequiredViewAsType(source, R.id.imgVideoPreviewPlay, "field 'imgVideoPreviewPlay'", ImageView.class);
    // Fetched without a type argument, so this field receives a plain View.
    target.imgVideoPreviewAlpha = Utils.findRequiredView(source, R.id.imgVideoPreviewAlpha, "field 'imgVideoPreviewAlpha'");
  }

  @Override
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webPageText = null;
    target.scrollview = null;
    target.recyclerView = null;
    target.imgPageImage = null;
    target.composeUniversityCourse = null;
    target.composeUniversityCourseButtons = null;
    target.exoVideoLayout = null;
    target.videoFrameLayout = null;
    target.imgVideoPreview = null;
    target.exoVideoPlayer = null;
    target.fullscreenButton = null;
    target.imgVideoPreviewPlay = null;
    target.imgVideoPreviewAlpha = null;
  }
}
