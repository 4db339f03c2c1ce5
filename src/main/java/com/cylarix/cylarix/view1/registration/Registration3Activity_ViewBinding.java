/*
 * Binding happens in two stages: the base class binds its own views from the same source first,
 * then this class assigns the next button, the list and the error text. unbind clears these three
 * fields first and then calls the base unbind.
 */
package com.cylarix.cylarix.view1.registration;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

/**
 * Binds Registration3Activity's @BindView fields after the base activity's views.
 */
public class Registration3Activity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private Registration3Activity target;

  @UiThread
  public Registration3Activity_ViewBinding(Registration3Activity target) {
    // The window's decor view is used as the root to search, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration3Activity_ViewBinding(Registration3Activity target, View source) {
    super(target, source);

    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration3Activity target = this.target;
    // A second unbind throws here, before super.unbind could run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.recyclerView = null;
    target.txtError = null;

    super.unbind();
  }
}
