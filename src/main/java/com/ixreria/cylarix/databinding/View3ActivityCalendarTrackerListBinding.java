/*
 * Holds typed references to the views of the calendar tracker list layout. The layout pairs a
 * current and an additional section, each with a header RelativeLayout, an ImageView and a
 * RecyclerView, plus a NestedScrollView and a toolbar. inflate builds the tree from
 * R.layout.view3_activity_calendar_tracker_list and passes it to bind. bind checks eight ids in a
 * fixed order and throws on the first missing one. Only bind calls the private constructor, and
 * the root must be a LinearLayout.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityCalendarTrackerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Additional and Current fields come in matching pairs. Code that changes one section must
   * use the fields with the same suffix, since nothing in this class links them.
   */
  @NonNull
  public final ImageView imgOpenCloseAdditional;

  @NonNull
  public final ImageView imgOpenCloseCurrent;

  @NonNull
  public final RecyclerView recyclerViewAdditionalTrackers;

  @NonNull
  public final RecyclerView recyclerViewCurrentTrackers;

  @NonNull
  public final RelativeLayout relativeAdditionalHeader;

  @NonNull
  public final RelativeLayout relativeCurrentHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances exist only after bind has found all eight views. The constructor only
   * stores them.
   */
  private View3ActivityCalendarTrackerListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOpenCloseAdditional, @NonNull ImageView imgOpenCloseCurrent,
      @NonNull RecyclerView recyclerViewAdditionalTrackers,
      @NonNull RecyclerView recyclerViewCurrentTrackers,
      @NonNull RelativeLayout relativeAdditionalHeader,
      @NonNull RelativeLayout relativeCurrentHeader, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgOpenCloseAdditional = imgOpenCloseAdditional;
    this.imgOpenCloseCurrent = imgOpenCloseCurrent;
    this.recyclerViewAdditionalTrackers = recyclerViewAdditionalTrackers;
    this.recyclerViewCurrentTrackers = recyclerViewCurrentTrackers;
    this.relativeAdditionalHeader = relativeAdditionalHeader;
    this.relativeCurrentHeader = relativeCurrentHeader;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityCalendarTrackerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityCalendarTrackerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout parameters but never attaches there; attaching happens
    // only in the step below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view3_activity_calendar_tracker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityCalendarTrackerListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id still set to that view. Only the first missing view is
    // reported, even when several are absent.
    missingId: {
      id = R.id.imgOpenCloseAdditional;
      ImageView imgOpenCloseAdditional = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCloseAdditional == null) {
        break missingId;
      }

      id = R.id.imgOpenCloseCurrent;
      ImageView imgOpenCloseCurrent = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenCloseCurrent == null) {
        break missingId;
      }

      id = R.id.recyclerViewAdditionalTrackers;
      RecyclerView recyclerViewAdditionalTrackers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAdditionalTrackers == null) {
        break missingId;
      }

      // Both lists are RecyclerViews, so only the id tells them apart. The constructor's argument
      // order keeps each list in its own field.
      id = R.id.recyclerViewCurrentTrackers;
      RecyclerView recyclerViewCurrentTrackers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCurrentTrackers == null) {
        break missingId;
      }

      id = R.id.relativeAdditionalHeader;
      RelativeLayout relativeAdditionalHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeAdditionalHeader == null) {
        break missingId;
      }

      id = R.id.relativeCurrentHeader;
      RelativeLayout relativeCurrentHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeCurrentHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a LinearLayout.
      return new View3ActivityCalendarTrackerListBinding((LinearLayout) rootView,
          imgOpenCloseAdditional, imgOpenCloseCurrent, recyclerViewAdditionalTrackers,
          recyclerViewCurrentTrackers, relativeAdditionalHeader, relativeCurrentHeader, scrollView,
          toolbar);
    }
    // The int id is turned back into its resource name for the message. For example, a missing
    // scrollView gives a name ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
