/*
 * Binds the course screen's views into the fields of a CourseActivity and clears them again. The
 * constructor finds each required view by resource id under a source view and casts it to the
 * field's type. A missing view, or one of the wrong type, makes the lookup throw an error that
 * names the field. unbind() drops the activity reference first and then nulls every field, so it
 * works only once; a second call throws IllegalStateException.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.meritain.CylaRix.R;

public class CourseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
   */
  private CourseActivity target;

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseActivity_ViewBinding(CourseActivity target, View source) {
    this.target = target;

    target.webPageText = Utils.findRequiredViewAsType(source, R.id.webPageText, "field 'webPageText'", WebView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgPageImage = Utils.findRequiredViewAsType(source, R.id.imgPageImage, "field 'imgPageImage'", ImageView.class);
    target.composeUniversityCourse = Utils.findRequiredViewAsType(source, R.id.composeUniversityCourse, "field 'composeUniversityCourse'", ComposeView.class);
    target.composeUniversityCourseButtons = Utils.findRequiredViewAsType(source, R.id.composeUniversityCourseButtons, "field 'composeUniversityCourseButtons'", ComposeView.class);
    target.exoVideoLayout = Utils.findRequiredViewAsType(source, R.id.exoVideoLayout, "field 'exoVideoLayout'", LinearLayout.class);
    target.videoFrameLayout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'videoFrameLayout'", FrameLayout.class);
    target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.imgVideoPreview, "field 'imgVideoPreview'", ImageView.class);
    // Here the field name differs from the layout id: exoVideoPlayer is found under videoplayer2,
    // and fullscreenButton on the next line under exo_fullscreen_icon.
    target.exoVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer2, "field 'exoVideoPlayer'", PlayerView.class);
    target.fullscreenButton = Utils.findRequiredViewAsType(source, R.id.exo_fullscreen_icon, "field 'fullscreenButton'", ImageView.class);
    target.imgVideoPreviewPlay = Utils.findRequiredViewAsType(source, R.id.imgVideoPreviewPlay, "field 'imgVideoPreviewPlay'", ImageView.class);
    // Fetched as a plain View with no type cast, so a view of any type under this id is accepted.
    target.imgVideoPreviewAlpha = Utils.findRequiredView(source, R.id.imgVideoPreviewAlpha, "field 'imgVideoPreviewAlpha'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseActivity target = this.target;
    // A second unbind() call lands here because the reference was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call fails at the guard above
    // instead of nulling fields again.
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
