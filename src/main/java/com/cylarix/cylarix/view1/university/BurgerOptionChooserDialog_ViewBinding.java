/*
 * Binding for BurgerOptionChooserDialog. The constructor finds two required views under the given
 * source view and stores them on the dialog, and unbind sets those fields back to null. Each
 * binding is used once: unbind must follow construction and may run only one time.
 */
package com.cylarix.cylarix.view1.university;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the dialog's fields to views in the dialog's decor view (view1_dialog_burger_option_picker).
 */
public class BurgerOptionChooserDialog_ViewBinding implements Unbinder {
  private BurgerOptionChooserDialog target;

  public BurgerOptionChooserDialog_ViewBinding(BurgerOptionChooserDialog target, View source) {
    this.target = target;

    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BurgerOptionChooserDialog target = this.target;
    // The first unbind clears target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.recyclerView = null;
  }
}
