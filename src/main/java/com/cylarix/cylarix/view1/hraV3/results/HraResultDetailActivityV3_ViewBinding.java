/*
 * Looks up each view the results detail activity needs, by resource ID, and stores it in the
 * activity's fields; unbind later sets those fields back to null. The base class binding runs
 * first in the constructor and is released last in unbind, so the base activity's views are
 * attached around this subclass's own views. Each lookup is required, so a layout that lacks one
 * of these IDs, or holds a view of another type, makes binding fail at once instead of leaving a
 * null field.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class HraResultDetailActivityV3_ViewBinding extends BaseCylarixActivity_ViewBinding {
  /**
   * Kept only so unbind can reach the activity's fields; it becomes null after the first unbind.
   */
  private HraResultDetailActivityV3 target;

  public HraResultDetailActivityV3_ViewBinding(HraResultDetailActivityV3 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public HraResultDetailActivityV3_ViewBinding(HraResultDetailActivityV3 target, View source) {
    // Binds the base activity's fields before this subclass's own fields.
    super(target, source);

    this.target = target;

    target.txtDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'txtDescription'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.linearLayoutUniversity = Utils.findRequiredViewAsType(source, R.id.linearLayoutUniversity, "field 'linearLayoutUniversity'", LinearLayout.class);
    target.relativeLayoutJoinChallenge = Utils.findRequiredViewAsType(source, R.id.relativeLayoutJoinChallenge, "field 'relativeLayoutJoinChallenge'", RelativeLayout.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.imgAdd, "field 'imgAdd'", ImageView.class);
    target.txtJoinChallenge = Utils.findRequiredViewAsType(source, R.id.txtJoinChallenge, "field 'txtJoinChallenge'", TextView.class);
    target.relativeLayoutUniversity = Utils.findRequiredViewAsType(source, R.id.relativeLayoutUniversity, "field 'relativeLayoutUniversity'", RelativeLayout.class);
    target.imgUniversity = Utils.findRequiredViewAsType(source, R.id.imgUniversity, "field 'imgUniversity'", ImageView.class);
    target.txtUniversity = Utils.findRequiredViewAsType(source, R.id.txtUniversity, "field 'txtUniversity'", TextView.class);
    target.hraButtonDivider = Utils.findRequiredViewAsType(source, R.id.hraButtonDivider, "field 'hraButtonDivider'", ImageView.class);
  }

  @Override
  public void unbind() {
    HraResultDetailActivityV3 target = this.target;
    // A second unbind has no target left, so it throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescription = null;
    target.webView = null;
    target.linearLayoutUniversity = null;
    target.relativeLayoutJoinChallenge = null;
    target.imgAdd = null;
    target.txtJoinChallenge = null;
    target.relativeLayoutUniversity = null;
    target.imgUniversity = null;
    target.txtUniversity = null;
    target.hraButtonDivider = null;

    // Runs after this subclass's fields are cleared, so the base class is released last.
    super.unbind();
  }
}
