/*
 * Connects a CoursePageChooserDialog to its views: the constructor looks up background and
 * recyclerView by id under source and stores them in the dialog's fields, and unbind clears them.
 */
package com.cylarix.cylarix.view5.courses.old.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the dialog's fields to views in the dialog's decor view (view1_dialog_course_page_picker).
 */
public class CoursePageChooserDialog_ViewBinding implements Unbinder {
  private CoursePageChooserDialog target;

  public CoursePageChooserDialog_ViewBinding(CoursePageChooserDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CoursePageChooserDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.recyclerView = null;
  }
}
