/*
 * Binds the challenge charts layout, whose root is a RelativeLayout, to a chart content container,
 * a page-dot container, an indicator layout and a CustomViewPager. inflate inflates the layout and
 * forwards the root to bind, and bind can be called alone. bind looks up four children by ID in
 * order, then takes relativeLayoutChartsForChallenges from the root itself. It throws, naming the
 * first missing ID, if any lookup fails.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;
import com.cylarix.cylarix.view1.program.helpers.CustomViewPager;

public final class View1FragmentChallengeDetailChartsV3Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as relativeLayoutChartsForChallenges.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout chartContentActual;

  @NonNull
  public final LinearLayout chartViewPagerCountDots;

  @NonNull
  public final RelativeLayout chartViewPagerIndicator;

  /**
   * Declared with the CustomViewPager type, so bind casts the view found under chartViewpager to
   * that class.
   */
  @NonNull
  public final CustomViewPager chartViewpager;

  @NonNull
  public final RelativeLayout relativeLayoutChartsForChallenges;

  /**
   * Private, so instances come only from bind after every looked-up child has been found.
   */
  private View1FragmentChallengeDetailChartsV3Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout chartContentActual, @NonNull LinearLayout chartViewPagerCountDots,
      @NonNull RelativeLayout chartViewPagerIndicator, @NonNull CustomViewPager chartViewpager,
      @NonNull RelativeLayout relativeLayoutChartsForChallenges) {
    this.rootView = rootView;
    this.chartContentActual = chartContentActual;
    this.chartViewPagerCountDots = chartViewPagerCountDots;
    this.chartViewPagerIndicator = chartViewPagerIndicator;
    this.chartViewpager = chartViewpager;
    this.relativeLayoutChartsForChallenges = relativeLayoutChartsForChallenges;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailChartsV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailChartsV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_charts_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailChartsV3Binding bind(@NonNull View rootView) {
    // Holds the ID being resolved, so a break leaves the failing ID here for the message.
    int id;
    missingId: {
      id = R.id.chartContentActual;
      LinearLayout chartContentActual = ViewBindings.findChildViewById(rootView, id);
      if (chartContentActual == null) {
        break missingId;
      }

      id = R.id.chartViewPagerCountDots;
      LinearLayout chartViewPagerCountDots = ViewBindings.findChildViewById(rootView, id);
      if (chartViewPagerCountDots == null) {
        break missingId;
      }

      id = R.id.chartViewPagerIndicator;
      RelativeLayout chartViewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (chartViewPagerIndicator == null) {
        break missingId;
      }

      id = R.id.chartViewpager;
      // The result is cast to CustomViewPager, so a different view class under this ID throws
      // ClassCastException instead of breaking out.
      CustomViewPager chartViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chartViewpager == null) {
        break missingId;
      }

      // Taken by casting the root, because the child lookup does not match the root's own ID. This
      // step cannot fail on null, but it needs the root to be a RelativeLayout.
      RelativeLayout relativeLayoutChartsForChallenges = (RelativeLayout) rootView;

      return new View1FragmentChallengeDetailChartsV3Binding((RelativeLayout) rootView,
          chartContentActual, chartViewPagerCountDots, chartViewPagerIndicator, chartViewpager,
          relativeLayoutChartsForChallenges);
    }
    // For example, if chartContentActual is found but chartViewPagerCountDots is not, id equals
    // R.id.chartViewPagerCountDots and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
