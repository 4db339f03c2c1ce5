/*
 * Fills CashoutActivity's six view fields from the activity's layout and sets them back to null on
 * unbind. It extends the base activity's binding, so the superclass binds and clears the inherited
 * views.
 */
package com.cylarix.cylarix.view1.rewards;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class CashoutActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private CashoutActivity target;

  public CashoutActivity_ViewBinding(CashoutActivity target) {
    // With no explicit root, the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public CashoutActivity_ViewBinding(CashoutActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has a different type, so the
    // layout and the field types must match.
    target.imgStar = Utils.findRequiredViewAsType(source, R.id.imgStar, "field 'imgStar'", ImageView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.txtReward = Utils.findRequiredViewAsType(source, R.id.txtReward, "field 'txtReward'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnCashOut = Utils.findRequiredViewAsType(source, R.id.btnCashOut, "field 'btnCashOut'", Button.class);
  }

  @Override
  public void unbind() {
    CashoutActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference before nulling the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgStar = null;
    target.txtPoints = null;
    target.txtReward = null;
    target.recyclerView = null;
    target.btnCancel = null;
    target.btnCashOut = null;

    // The superclass clears its own bindings after this class's fields.
    super.unbind();
  }
}
