/*
 * Connects the three filter-row fields of UniversityActivityHraOrigin (the row, its label and its
 * image) to the layout after the parent binding has done its own fields. unbind nulls them before
 * the parent's unbind runs.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UniversityActivityHraOrigin_ViewBinding extends UniversityActivity_ViewBinding {
  private UniversityActivityHraOrigin target;

  public UniversityActivityHraOrigin_ViewBinding(UniversityActivityHraOrigin target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UniversityActivityHraOrigin_ViewBinding(UniversityActivityHraOrigin target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws here, so each of the three views has to
    // exist in the HRA layout.
    target.layoutBurgerMenu = Utils.findRequiredViewAsType(source, R.id.layoutBurgerMenu, "field 'layoutBurgerMenu'", LinearLayout.class);
    target.txtBurgerFilter = Utils.findRequiredViewAsType(source, R.id.txtBurgerFilter, "field 'txtBurgerFilter'", TextView.class);
    target.imgBurgerFilter = Utils.findRequiredViewAsType(source, R.id.imgBurgerFilter, "field 'imgBurgerFilter'", ImageView.class);
  }

  @Override
  public void unbind() {
    UniversityActivityHraOrigin target = this.target;
    // Throws on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBurgerMenu = null;
    target.txtBurgerFilter = null;
    target.imgBurgerFilter = null;

    super.unbind();
  }
}
