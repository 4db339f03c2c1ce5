/*
 * Binds the view5_activity_hra screen layout to a holder with typed references to twenty-three
 * child views: buttons, image, text and web views, nested layouts, a RecyclerView, a
 * NestedScrollView, a WrapContentViewPager and a SpringDotsIndicator. inflate builds the tree from
 * the layout and hands the root to bind, which fetches each view by id in field order and
 * constructs the holder only when all are present. A single missing id aborts the whole bind with
 * a NullPointerException naming it, so callers never get a partially bound screen.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.ixreria.cylarix.R;
import com.cylarix.cylarix.view5.hra.hra.WrapContentViewPager;

public final class View5ActivityHraBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final MaterialButton btnPrevious;

  @NonNull
  public final ImageButton btnTOC;

  @NonNull
  public final ImageView imgPageImage;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final LinearLayout linearLayoutFinalPage;

  @NonNull
  public final LinearLayout linearLayoutHraContent;

  @NonNull
  public final LinearLayout linearLayoutPercent;

  @NonNull
  public final LinearLayout linearLayoutProgress;

  @NonNull
  public final LinearLayout linearLayoutProgressLeft;

  @NonNull
  public final LinearLayout linearLayoutProgressRight;

  @NonNull
  public final LinearLayout progressBarCenter;

  /**
   * Declared as plain View, so the lookup accepts any view class under this id, whereas
   * progressBarCenter must be a LinearLayout.
   */
  @NonNull
  public final View progressBarLeft;

  @NonNull
  public final RecyclerView recyclerViewHRAQuestions;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtFinalPageContent;

  @NonNull
  public final TextView txtFinalPageHeader;

  @NonNull
  public final TextView txtPageName;

  /**
   * Typed as WebView, not TextView, so content goes in through WebView loading calls such as
   * loadData rather than setText.
   */
  @NonNull
  public final WebView txtPageText;

  @NonNull
  public final TextView txtProgress2;

  /**
   * The field name is the camel-case form of the layout id view_pager; its type is
   * WrapContentViewPager, so the layout must declare that class at this id or the lookup
   * assignment throws ClassCastException.
   */
  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * Bound from the id worm_dots_indicator, but typed as SpringDotsIndicator, so that is the class
   * the layout must use at this id.
   */
  @NonNull
  public final SpringDotsIndicator wormDotsIndicator;

  /**
   * Private; bind is the only caller and passes the twenty-three children in declaration order
   * after each has been checked for null.
   */
  private View5ActivityHraBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext,
      @NonNull MaterialButton btnPrevious, @NonNull ImageButton btnTOC,
      @NonNull ImageView imgPageImage, @NonNull LinearLayout layoutButtons,
      @NonNull RelativeLayout layoutTitle, @NonNull LinearLayout linearLayoutFinalPage,
      @NonNull LinearLayout linearLayoutHraContent, @NonNull LinearLayout linearLayoutPercent,
      @NonNull LinearLayout linearLayoutProgress, @NonNull LinearLayout linearLayoutProgressLeft,
      @NonNull LinearLayout linearLayoutProgressRight, @NonNull LinearLayout progressBarCenter,
      @NonNull View progressBarLeft, @NonNull RecyclerView recyclerViewHRAQuestions,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtFinalPageContent,
      @NonNull TextView txtFinalPageHeader, @NonNull TextView txtPageName,
      @NonNull WebView txtPageText, @NonNull TextView txtProgress2,
      @NonNull WrapContentViewPager viewPager, @NonNull SpringDotsIndicator wormDotsIndicator) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnTOC = btnTOC;
    this.imgPageImage = imgPageImage;
    this.layoutButtons = layoutButtons;
    this.layoutTitle = layoutTitle;
    this.linearLayoutFinalPage = linearLayoutFinalPage;
    this.linearLayoutHraContent = linearLayoutHraContent;
    this.linearLayoutPercent = linearLayoutPercent;
    this.linearLayoutProgress = linearLayoutProgress;
    this.linearLayoutProgressLeft = linearLayoutProgressLeft;
    this.linearLayoutProgressRight = linearLayoutProgressRight;
    this.progressBarCenter = progressBarCenter;
    this.progressBarLeft = progressBarLeft;
    this.recyclerViewHRAQuestions = recyclerViewHRAQuestions;
    this.scrollView = scrollView;
    this.txtFinalPageContent = txtFinalPageContent;
    this.txtFinalPageHeader = txtFinalPageHeader;
    this.txtPageName = txtPageName;
    this.txtPageText = txtPageText;
    this.txtProgress2 = txtProgress2;
    this.viewPager = viewPager;
    this.wormDotsIndicator = wormDotsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View5ActivityHraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to generate layout params from, so the root's
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5ActivityHraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root take layout params from the
    // parent yet still be the view handed to bind; with attachToParent true but a null parent, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.view5_activity_hra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5ActivityHraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before searching, so with btnNext present and btnPrevious absent the
      // exception names btnPrevious, and no later view is looked up.
      id = R.id.btnNext;
      // findChildViewById walks the root's children and their descendants, never the root itself,
      // and returns the first match under the earliest child that contains it, so a duplicate id
      // resolves to that copy.
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      MaterialButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnTOC;
      ImageButton btnTOC = ViewBindings.findChildViewById(rootView, id);
      if (btnTOC == null) {
        break missingId;
      }

      id = R.id.imgPageImage;
      ImageView imgPageImage = ViewBindings.findChildViewById(rootView, id);
      if (imgPageImage == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutFinalPage;
      LinearLayout linearLayoutFinalPage = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFinalPage == null) {
        break missingId;
      }

      id = R.id.linearLayoutHraContent;
      LinearLayout linearLayoutHraContent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHraContent == null) {
        break missingId;
      }

      id = R.id.linearLayoutPercent;
      LinearLayout linearLayoutPercent = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPercent == null) {
        break missingId;
      }

      id = R.id.linearLayoutProgress;
      LinearLayout linearLayoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProgress == null) {
        break missingId;
      }

      id = R.id.linearLayoutProgressLeft;
      LinearLayout linearLayoutProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProgressLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutProgressRight;
      LinearLayout linearLayoutProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProgressRight == null) {
        break missingId;
      }

      id = R.id.progressBarCenter;
      LinearLayout progressBarCenter = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCenter == null) {
        break missingId;
      }

      id = R.id.progressBarLeft;
      View progressBarLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLeft == null) {
        break missingId;
      }

      id = R.id.recyclerViewHRAQuestions;
      RecyclerView recyclerViewHRAQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHRAQuestions == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtFinalPageContent;
      TextView txtFinalPageContent = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalPageContent == null) {
        break missingId;
      }

      id = R.id.txtFinalPageHeader;
      TextView txtFinalPageHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalPageHeader == null) {
        break missingId;
      }

      id = R.id.txtPageName;
      TextView txtPageName = ViewBindings.findChildViewById(rootView, id);
      if (txtPageName == null) {
        break missingId;
      }

      id = R.id.txtPageText;
      WebView txtPageText = ViewBindings.findChildViewById(rootView, id);
      if (txtPageText == null) {
        break missingId;
      }

      id = R.id.txtProgress2;
      TextView txtProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress2 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The assignment casts to WrapContentViewPager; a view of another class at view_pager throws
      // ClassCastException here rather than taking the missing-id path.
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      SpringDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; if rootView is not a LinearLayout, this cast
      // still throws ClassCastException.
      return new View5ActivityHraBinding((LinearLayout) rootView, btnNext, btnPrevious, btnTOC,
          imgPageImage, layoutButtons, layoutTitle, linearLayoutFinalPage, linearLayoutHraContent,
          linearLayoutPercent, linearLayoutProgress, linearLayoutProgressLeft,
          linearLayoutProgressRight, progressBarCenter, progressBarLeft, recyclerViewHRAQuestions,
          scrollView, txtFinalPageContent, txtFinalPageHeader, txtPageName, txtPageText,
          txtProgress2, viewPager, wormDotsIndicator);
    }
    // A root that is not a ViewGroup makes the very first lookup return null, so such a root is
    // always reported as missing btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
