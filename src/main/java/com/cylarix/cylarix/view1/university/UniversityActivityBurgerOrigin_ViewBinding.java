/*
 * Connects the two view fields of UniversityActivityBurgerOrigin to their layout views and
 * releases them again. The constructor first lets the parent binding fill the inherited fields,
 * then looks up layoutBurgerMenu and txtBurgerFilter in source. unbind clears these two before
 * delegating upward.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class UniversityActivityBurgerOrigin_ViewBinding extends UniversityActivity_ViewBinding {
  private UniversityActivityBurgerOrigin target;

  public UniversityActivityBurgerOrigin_ViewBinding(UniversityActivityBurgerOrigin target) {
    // With no explicit root, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UniversityActivityBurgerOrigin_ViewBinding(UniversityActivityBurgerOrigin target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without this view fails at bind time rather than leaving a null field.
    target.layoutBurgerMenu = Utils.findRequiredViewAsType(source, R.id.layoutBurgerMenu, "field 'layoutBurgerMenu'", LinearLayout.class);
    target.txtBurgerFilter = Utils.findRequiredViewAsType(source, R.id.txtBurgerFilter, "field 'txtBurgerFilter'", TextView.class);
  }

  @Override
  public void unbind() {
    UniversityActivityBurgerOrigin target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBurgerMenu = null;
    target.txtBurgerFilter = null;

    super.unbind();
  }
}
