/*
 * Wires the results screen's views for ButterKnife. The constructor looks up each required view
 * under a root view, the window's decor view by default, and assigns it to the activity's field;
 * unbind() clears the fields again. The scroll view id comes from the R class imported at the top,
 * and the other ids come from the fully qualified R class. The parent binding handles the views
 * that the base activity declares.
 */
package com.cylarix.cylarix.view1.hraV3.results;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.hbb20.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class HraResultActivityV3_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private HraResultActivityV3 target;

  public HraResultActivityV3_ViewBinding(HraResultActivityV3 target) {
    // Binding against the whole window works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public HraResultActivityV3_ViewBinding(HraResultActivityV3 target, View source) {
    // The parent constructor runs first, so the base activity's views are bound before this
    // class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the view is missing or has
    // the wrong type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.layoutTakeHRA = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutTakeHRA, "field 'layoutTakeHRA'", LinearLayout.class);
    target.txtTakeHRA = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtTakeHRA, "field 'txtTakeHRA'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.btnStart, "field 'btnStart'", Button.class);
    target.layoutAgeGauage = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.layoutAgeGauage, "field 'layoutAgeGauage'", LinearLayout.class);
    target.imgInfoAgeGuage = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.imgInfo, "field 'imgInfoAgeGuage'", ImageView.class);
    target.ageGage = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.ageGage, "field 'ageGage'", AgeGage4.class);
    target.linearLayoutHealthAge = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.linearLayoutHealthAge, "field 'linearLayoutHealthAge'", LinearLayout.class);
    target.txtActualAge = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtActualAge, "field 'txtActualAge'", TextView.class);
    target.txtHealthAge = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.txtHealthAge, "field 'txtHealthAge'", TextView.class);
    target.recyclerViewHRAResults = Utils.findRequiredViewAsType(source, com.meritain.CylaRix.R.id.recyclerViewHRAResults, "field 'recyclerViewHRAResults'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HraResultActivityV3 target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.scrollView = null;
    target.layoutTakeHRA = null;
    target.txtTakeHRA = null;
    target.btnStart = null;
    target.layoutAgeGauage = null;
    target.imgInfoAgeGuage = null;
    target.ageGage = null;
    target.linearLayoutHealthAge = null;
    target.txtActualAge = null;
    target.txtHealthAge = null;
    target.recyclerViewHRAResults = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
