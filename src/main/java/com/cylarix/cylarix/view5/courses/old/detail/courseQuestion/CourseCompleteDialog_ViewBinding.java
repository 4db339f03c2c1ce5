/*
 * Connects a CourseCompleteDialog to its background, close button and next button. The constructor
 * looks up each one by id under source and stores it, and unbind clears the fields again.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the dialog's fields to views in the dialog's decor view (view1_dialog_course_complete).
 */
public class CourseCompleteDialog_ViewBinding implements Unbinder {
  private CourseCompleteDialog target;

  public CourseCompleteDialog_ViewBinding(CourseCompleteDialog target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or its view has another type, so binding fails
    // unless the layout has all three views.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
  }

  @Override
  public void unbind() {
    CourseCompleteDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.btnClose = null;
    target.btnNext = null;
  }
}
