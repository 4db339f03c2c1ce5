/*
 * Binding for UniversityActivity, built on top of the base activity binding. The constructor first
 * lets the superclass bind its own views. It then looks up six required views under source and
 * assigns them to the activity. unbind clears these six fields and then hands off to the
 * superclass. Each lookup throws if its view id is missing or the view has the wrong class.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

/**
 * Binds the course list and progress views shared by the UniversityActivity screens. The
 * subclasses' bindings extend this one and add their own views.
 */
public class UniversityActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private UniversityActivity target;

  @UiThread
  public UniversityActivity_ViewBinding(UniversityActivity target, View source) {
    // The base binding runs first, so its fields are already set when this class binds its own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayoutProgressText = Utils.findRequiredViewAsType(source, R.id.relativeLayoutProgressText, "field 'relativeLayoutProgressText'", RelativeLayout.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txtProgress, "field 'txtProgress'", TextView.class);
    target.relativeLayoutProgressBar = Utils.findRequiredViewAsType(source, R.id.relativeLayoutProgressBar, "field 'relativeLayoutProgressBar'", RelativeLayout.class);
    target.txtProgressPercent = Utils.findRequiredViewAsType(source, R.id.txtProgressPercent, "field 'txtProgressPercent'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UniversityActivity target = this.target;
    // A second call throws here, before it touches any field or the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.relativeLayoutProgressText = null;
    target.txtProgress = null;
    target.relativeLayoutProgressBar = null;
    target.txtProgressPercent = null;
    target.progressBar = null;

    // Superclass fields are cleared last, which reverses the order the constructor used.
    super.unbind();
  }
}
