/*
 * Connects RewardLevelDialog's five view fields to views found by id in a source view, and later
 * disconnects them. Through ButterKnife's required lookup, the constructor fails if any id is
 * missing or the view has the wrong type. unbind drops its reference to the dialog before nulling
 * each view field, so a second call throws instead of clearing twice.
 */
package com.cylarix.cylarix.view3.home.helper;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meritain.CylaRix.R;

public class RewardLevelDialog_ViewBinding implements Unbinder {
  private RewardLevelDialog target;

  public RewardLevelDialog_ViewBinding(RewardLevelDialog target, View source) {
    this.target = target;

    target.txtLevelName = Utils.findRequiredViewAsType(source, R.id.txtLevelName, "field 'txtLevelName'", TextView.class);
    target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", TextView.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layoutDescription, "field 'layoutDescription'", LinearLayout.class);
    target.htmlRewardLevelDescription = Utils.findRequiredViewAsType(source, R.id.htmlRewardLevelDescription, "field 'htmlRewardLevelDescription'", WebView.class);
    target.starAnimation = Utils.findRequiredViewAsType(source, R.id.starAnimation, "field 'starAnimation'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    RewardLevelDialog target = this.target;
    // target is null only after an earlier unbind, which makes a repeated call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLevelName = null;
    target.txtPoints = null;
    target.layoutDescription = null;
    target.htmlRewardLevelDescription = null;
    target.starAnimation = null;
  }
}
