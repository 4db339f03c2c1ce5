/*
 * Wraps the view1_activity_hra layout in a typed holder, so callers reach its 23 child views
 * through final fields instead of repeated findViewById calls. Either inflate overload builds the
 * view tree and hands the root to bind. bind looks up each required id in a fixed order and stops
 * at the first one it cannot find, throwing with that id's resource name. Only when every lookup
 * succeeds does it call the private constructor, which stores the cast root and the found views
 * once; the instance holds no other state.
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
import com.cylarix.cylarix.view1.hraV3.WrapContentViewPager;

/**
 * Because every public field is final and bind null-checks each lookup before construction, a
 * maintainer can use any field directly without null checks for the life of the binding.
 */
public final class View1ActivityHraBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that was passed to bind,
   * cast to LinearLayout.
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
   * Declared as a plain View, so only View methods are reachable on it without a cast.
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
   * Typed as WebView, not TextView, so TextView methods such as setText are not available on this
   * field.
   */
  @NonNull
  public final WebView txtPageText;

  @NonNull
  public final TextView txtProgress2;

  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * The type comes from the viewpagerdotsindicator library imported above; the field name and the
   * type are kept as they stand.
   */
  @NonNull
  public final SpringDotsIndicator wormDotsIndicator;

  /**
   * Private, so the only way to get an instance is bind, which the inflate overloads also route
   * through; it only assigns and does no checks of its own.
   */
  private View1ActivityHraBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext,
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
    // Returns the root stored at construction; calling it repeatedly always yields the same
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static View1ActivityHraBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for detached inflation: with a null parent and false, the root is neither attached
    // nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityHraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from the parent while leaving the attaching to the next step, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.view1_activity_hra, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1ActivityHraBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup currently being tried, so after a break it still names the view
    // that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error code below; the first missing id wins and later ids are never
    // checked.
    missingId: {
      id = R.id.btnNext;
      // ViewBindings.findChildViewById searches the root's descendants for the id and returns null
      // when nothing matches, which is what each null test below relies on.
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
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.worm_dots_indicator;
      SpringDotsIndicator wormDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (wormDotsIndicator == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a bind call on any other view
      // type throws ClassCastException here, after all lookups have passed.
      return new View1ActivityHraBinding((LinearLayout) rootView, btnNext, btnPrevious, btnTOC,
          imgPageImage, layoutButtons, layoutTitle, linearLayoutFinalPage, linearLayoutHraContent,
          linearLayoutPercent, linearLayoutProgress, linearLayoutProgressLeft,
          linearLayoutProgressRight, progressBarCenter, progressBarLeft, recyclerViewHRAQuestions,
          scrollView, txtFinalPageContent, txtFinalPageHeader, txtPageName, txtPageText, txtProgress2,
          viewPager, wormDotsIndicator);
    }
    // For example, if btnNext is found but btnPrevious is not, id still equals R.id.btnPrevious,
    // and getResourceName returns its name in the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message ends with that resource
    // name, so a missing view is identified by name rather than by its raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
