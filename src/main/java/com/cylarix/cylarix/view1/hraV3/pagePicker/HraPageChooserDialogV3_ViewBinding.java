/*
 * Stores the page-picker dialog's recycler view and background layout in its fields, and unbind
 * sets both back to null. Each lookup in source throws if the id is missing or the view has
 * another type.
 */
package com.cylarix.cylarix.view1.hraV3.pagePicker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

/**
 * Binds the dialog's fields to views in the dialog's decor view (view1_dialog_hra_page_picker2).
 */
public class HraPageChooserDialogV3_ViewBinding implements Unbinder {
  private HraPageChooserDialogV3 target;

  public HraPageChooserDialogV3_ViewBinding(HraPageChooserDialogV3 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HraPageChooserDialogV3 target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.background = null;
  }
}
