/*
 * Connects the fields of an HraV3Activity to the views in its layout, and later disconnects them.
 * The constructor first runs the base binding, then looks up each view by id under the given root
 * and stores it in the matching activity field. unbind nulls the same fields and ends by clearing
 * the base bindings. The one-argument constructor searches the window's decor view, so the
 * activity must set its content view before that constructor runs.
 */
package com.cylarix.cylarix.view1.hraV3;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.meritain.CylaRix.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.cylarix.cylarix.view1.BaseCylarixActivity_ViewBinding;

public class HraV3Activity_ViewBinding extends BaseCylarixActivity_ViewBinding {
  /**
   * Kept only so unbind knows which activity to clear; it is null once unbind has run.
   */
  private HraV3Activity target;

  @UiThread
  public HraV3Activity_ViewBinding(HraV3Activity target) {
    // Uses the whole window decor view as the search root, so any view in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HraV3Activity_ViewBinding(HraV3Activity target, View source) {
    // Base bindings run before any field of this class is assigned.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent or the view has another type. A layout change that drops or retypes one of these
    // views therefore fails here, not later as a null.
    target.txtPageText = Utils.findRequiredViewAsType(source, R.id.txtPageText, "field 'txtPageText'", WebView.class);
    target.imgPageImage = Utils.findRequiredViewAsType(source, R.id.imgPageImage, "field 'imgPageImage'", ImageView.class);
    target.wormDotsIndicator = Utils.findRequiredViewAsType(source, R.id.worm_dots_indicator, "field 'wormDotsIndicator'", SpringDotsIndicator.class);
    // The layout must use a WrapContentViewPager for this id; a plain ViewPager fails the type
    // check.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", WrapContentViewPager.class);
    target.linearLayoutFinalPage = Utils.findRequiredViewAsType(source, R.id.linearLayoutFinalPage, "field 'linearLayoutFinalPage'", LinearLayout.class);
    target.linearLayoutHraContent = Utils.findRequiredViewAsType(source, R.id.linearLayoutHraContent, "field 'linearLayoutHraContent'", LinearLayout.class);
    target.txtFinalPageHeader = Utils.findRequiredViewAsType(source, R.id.txtFinalPageHeader, "field 'txtFinalPageHeader'", TextView.class);
    target.txtFinalPageContent = Utils.findRequiredViewAsType(source, R.id.txtFinalPageContent, "field 'txtFinalPageContent'", TextView.class);
    target.recyclerViewHRAQuestions = Utils.findRequiredViewAsType(source, R.id.recyclerViewHRAQuestions, "field 'recyclerViewHRAQuestions'", RecyclerView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.txtPageName = Utils.findRequiredViewAsType(source, R.id.txtPageName, "field 'txtPageName'", TextView.class);
    target.btnTOC = Utils.findRequiredViewAsType(source, R.id.btnTOC, "field 'btnTOC'", ImageButton.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.layoutButtons, "field 'layoutButtons'", LinearLayout.class);
    target.btnPrevious = Utils.findRequiredViewAsType(source, R.id.btnPrevious, "field 'btnPrevious'", MaterialButton.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", MaterialButton.class);
    // progressBarLeft is looked up without a type check, so any View with this id is accepted.
    target.progressBarLeft = Utils.findRequiredView(source, R.id.progressBarLeft, "field 'progressBarLeft'");
    target.progressBarCenter = Utils.findRequiredViewAsType(source, R.id.progressBarCenter, "field 'progressBarCenter'", LinearLayout.class);
    target.linearLayoutProgress = Utils.findRequiredViewAsType(source, R.id.linearLayoutProgress, "field 'linearLayoutProgress'", LinearLayout.class);
    target.linearLayoutProgressLeft = Utils.findRequiredViewAsType(source, R.id.linearLayoutProgressLeft, "field 'linearLayoutProgressLeft'", LinearLayout.class);
    target.linearLayoutProgressRight = Utils.findRequiredViewAsType(source, R.id.linearLayoutProgressRight, "field 'linearLayoutProgressRight'", LinearLayout.class);
    target.txtProgress2 = Utils.findRequiredViewAsType(source, R.id.txtProgress2, "field 'txtProgress2'", TextView.class);
    target.linearLayoutPercent = Utils.findRequiredViewAsType(source, R.id.linearLayoutPercent, "field 'linearLayoutPercent'", LinearLayout.class);
    // The id is taken from the com.hbb20 R class, so the layout's scroll view must carry the id
    // that class defines.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hbb20.R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HraV3Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used before the fields are released.
    this.target = null;

    target.txtPageText = null;
    target.imgPageImage = null;
    target.wormDotsIndicator = null;
    target.viewPager = null;
    target.linearLayoutFinalPage = null;
    target.linearLayoutHraContent = null;
    target.txtFinalPageHeader = null;
    target.txtFinalPageContent = null;
    target.recyclerViewHRAQuestions = null;
    target.layoutTitle = null;
    target.txtPageName = null;
    target.btnTOC = null;
    target.layoutButtons = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.progressBarLeft = null;
    target.progressBarCenter = null;
    target.linearLayoutProgress = null;
    target.linearLayoutProgressLeft = null;
    target.linearLayoutProgressRight = null;
    target.txtProgress2 = null;
    target.linearLayoutPercent = null;
    target.scrollView = null;

    // Base fields are released last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
