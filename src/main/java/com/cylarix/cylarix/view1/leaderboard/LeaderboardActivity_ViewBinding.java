/*
 * Connects LeaderboardActivity's view fields to the views in its layout and disconnects them. The
 * constructor lets the base binding run first and then assigns each field from its id in the
 * source view. unbind nulls the same fields and then calls the base unbind.
 */
package com.cylarix.cylarix.view1.leaderboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class LeaderboardActivity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  private LeaderboardActivity target;

  public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
    // With no source view given, the activity's window decor view is used, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LeaderboardActivity_ViewBinding(LeaderboardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw with the quoted field name if the id is missing from the layout or
    // the view has a different type.
    target.leaderBoardLayout = Utils.findRequiredViewAsType(source, R.id.leaderBoardLayout, "field 'leaderBoardLayout'", LinearLayout.class);
    target.pseudoTabs = Utils.findRequiredViewAsType(source, R.id.pseudoTabs, "field 'pseudoTabs'", LinearLayout.class);
    target.txtUnits = Utils.findRequiredViewAsType(source, R.id.txtUnits, "field 'txtUnits'", TextView.class);
    target.tabPersonal = Utils.findRequiredViewAsType(source, R.id.tabPersonal, "field 'tabPersonal'", LinearLayout.class);
    target.tabPersonalText = Utils.findRequiredViewAsType(source, R.id.tabPersonalText, "field 'tabPersonalText'", TextView.class);
    // The underline views are kept as plain View, so no type cast is checked for them.
    target.tabPersonalBottom = Utils.findRequiredView(source, R.id.tabPersonalBottom, "field 'tabPersonalBottom'");
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tabGroup, "field 'tabGroup'", LinearLayout.class);
    target.tabGroupText = Utils.findRequiredViewAsType(source, R.id.tabGroupText, "field 'tabGroupText'", TextView.class);
    target.tabGroupBottom = Utils.findRequiredView(source, R.id.tabGroupBottom, "field 'tabGroupBottom'");
    target.lblDaysTracked = Utils.findRequiredViewAsType(source, R.id.lblDaysTracked, "field 'lblDaysTracked'", TextView.class);
    target.linearLayoutNoData = Utils.findRequiredViewAsType(source, R.id.linearLayoutNoData, "field 'linearLayoutNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaderboardActivity target = this.target;
    // unbind works once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leaderBoardLayout = null;
    target.pseudoTabs = null;
    target.txtUnits = null;
    target.tabPersonal = null;
    target.tabPersonalText = null;
    target.tabPersonalBottom = null;
    target.tabGroup = null;
    target.tabGroupText = null;
    target.tabGroupBottom = null;
    target.lblDaysTracked = null;
    target.linearLayoutNoData = null;
    target.recyclerView = null;

    // The base bindings are released only after this class's own fields are nulled.
    super.unbind();
  }
}
