/*
 * Connects the view3_row_calendar_day layout to typed fields: day and today number labels, several
 * LinearLayout containers, a RelativeLayout, a tracker entry with a name and four value labels,
 * three untyped Views, and a calories label. inflate creates the tree detached, optionally adds it
 * to a parent, then calls bind. bind reuses the LinearLayout root as linearLayoutDay and searches
 * the other sixteen children in a fixed order. It stops at the first missing one with a
 * NullPointerException that names its ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3RowCalendarDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root, not from a child search.
   */
  @NonNull
  public final LinearLayout linearLayoutDay;

  @NonNull
  public final LinearLayout linearLayoutEvents2;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout fields around it. The assignment from
   * findChildViewById in bind relies on the layout declaring a view of this type under this ID, or
   * it throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout linearLayoutTodayNum;

  @NonNull
  public final LinearLayout linearLayoutTrackerEntries;

  @NonNull
  public final LinearLayout linearLayoutTrackerEntry1;

  @NonNull
  public final LinearLayout linearLayoutTrackers;

  @NonNull
  public final TextView textViewTrackerEntry1TrackerName;

  @NonNull
  public final TextView textViewTrackerEntry1TrackerValue1;

  @NonNull
  public final TextView textViewTrackerEntry1TrackerValue2;

  @NonNull
  public final TextView textViewTrackerEntry1TrackerValue3;

  @NonNull
  public final TextView textViewTrackerEntry1TrackerValue4;

  /**
   * Held as plain View, so any widget with this ID passes the lookup, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View trackerCount;

  @NonNull
  public final View trackerMisc;

  @NonNull
  public final View trackerYesNo;

  @NonNull
  public final TextView txtCalories;

  @NonNull
  public final TextView txtDayNum;

  @NonNull
  public final TextView txtTodayNum;

  private View3RowCalendarDayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutDay, @NonNull LinearLayout linearLayoutEvents2,
      @NonNull RelativeLayout linearLayoutTodayNum,
      @NonNull LinearLayout linearLayoutTrackerEntries,
      @NonNull LinearLayout linearLayoutTrackerEntry1, @NonNull LinearLayout linearLayoutTrackers,
      @NonNull TextView textViewTrackerEntry1TrackerName,
      @NonNull TextView textViewTrackerEntry1TrackerValue1,
      @NonNull TextView textViewTrackerEntry1TrackerValue2,
      @NonNull TextView textViewTrackerEntry1TrackerValue3,
      @NonNull TextView textViewTrackerEntry1TrackerValue4, @NonNull View trackerCount,
      @NonNull View trackerMisc, @NonNull View trackerYesNo, @NonNull TextView txtCalories,
      @NonNull TextView txtDayNum, @NonNull TextView txtTodayNum) {
    this.rootView = rootView;
    this.linearLayoutDay = linearLayoutDay;
    this.linearLayoutEvents2 = linearLayoutEvents2;
    this.linearLayoutTodayNum = linearLayoutTodayNum;
    this.linearLayoutTrackerEntries = linearLayoutTrackerEntries;
    this.linearLayoutTrackerEntry1 = linearLayoutTrackerEntry1;
    this.linearLayoutTrackers = linearLayoutTrackers;
    this.textViewTrackerEntry1TrackerName = textViewTrackerEntry1TrackerName;
    this.textViewTrackerEntry1TrackerValue1 = textViewTrackerEntry1TrackerValue1;
    this.textViewTrackerEntry1TrackerValue2 = textViewTrackerEntry1TrackerValue2;
    this.textViewTrackerEntry1TrackerValue3 = textViewTrackerEntry1TrackerValue3;
    this.textViewTrackerEntry1TrackerValue4 = textViewTrackerEntry1TrackerValue4;
    this.trackerCount = trackerCount;
    this.trackerMisc = trackerMisc;
    this.trackerYesNo = trackerYesNo;
    this.txtCalories = txtCalories;
    this.txtDayNum = txtDayNum;
    this.txtTodayNum = txtTodayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root, not the parent. The parent is still
    // passed so that the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.view3_row_calendar_day, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowCalendarDayBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself, so it needs no search or null check. id is first set at the search below.
      LinearLayout linearLayoutDay = (LinearLayout) rootView;

      // Children are searched in constructor parameter order. A missing view ends the chain, so
      // views after it are never searched and only the first absence is reported.
      id = R.id.linearLayoutEvents2;
      LinearLayout linearLayoutEvents2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEvents2 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTodayNum;
      RelativeLayout linearLayoutTodayNum = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTodayNum == null) {
        break missingId;
      }

      id = R.id.linearLayoutTrackerEntries;
      LinearLayout linearLayoutTrackerEntries = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrackerEntries == null) {
        break missingId;
      }

      id = R.id.linearLayoutTrackerEntry1;
      LinearLayout linearLayoutTrackerEntry1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrackerEntry1 == null) {
        break missingId;
      }

      id = R.id.linearLayoutTrackers;
      LinearLayout linearLayoutTrackers = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutTrackers == null) {
        break missingId;
      }

      id = R.id.textViewTrackerEntry1TrackerName;
      TextView textViewTrackerEntry1TrackerName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackerEntry1TrackerName == null) {
        break missingId;
      }

      // For example, if Value3 is absent, Value1 and Value2 have already been found, the break
      // happens with id holding Value3's ID, and the exception names it.
      id = R.id.textViewTrackerEntry1TrackerValue1;
      TextView textViewTrackerEntry1TrackerValue1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackerEntry1TrackerValue1 == null) {
        break missingId;
      }

      id = R.id.textViewTrackerEntry1TrackerValue2;
      TextView textViewTrackerEntry1TrackerValue2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackerEntry1TrackerValue2 == null) {
        break missingId;
      }

      id = R.id.textViewTrackerEntry1TrackerValue3;
      TextView textViewTrackerEntry1TrackerValue3 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackerEntry1TrackerValue3 == null) {
        break missingId;
      }

      id = R.id.textViewTrackerEntry1TrackerValue4;
      TextView textViewTrackerEntry1TrackerValue4 = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrackerEntry1TrackerValue4 == null) {
        break missingId;
      }

      // These three lookups accept any View subclass, so changing their widget type in the layout
      // doesn't break binding.
      id = R.id.trackerCount;
      View trackerCount = ViewBindings.findChildViewById(rootView, id);
      if (trackerCount == null) {
        break missingId;
      }

      id = R.id.trackerMisc;
      View trackerMisc = ViewBindings.findChildViewById(rootView, id);
      if (trackerMisc == null) {
        break missingId;
      }

      id = R.id.trackerYesNo;
      View trackerYesNo = ViewBindings.findChildViewById(rootView, id);
      if (trackerYesNo == null) {
        break missingId;
      }

      id = R.id.txtCalories;
      TextView txtCalories = ViewBindings.findChildViewById(rootView, id);
      if (txtCalories == null) {
        break missingId;
      }

      id = R.id.txtDayNum;
      TextView txtDayNum = ViewBindings.findChildViewById(rootView, id);
      if (txtDayNum == null) {
        break missingId;
      }

      id = R.id.txtTodayNum;
      TextView txtTodayNum = ViewBindings.findChildViewById(rootView, id);
      if (txtTodayNum == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbouring parameters
      // share the TextView or LinearLayout type, so a swap would still compile but bind the wrong
      // labels.
      return new View3RowCalendarDayBinding((LinearLayout) rootView, linearLayoutDay,
          linearLayoutEvents2, linearLayoutTodayNum, linearLayoutTrackerEntries,
          linearLayoutTrackerEntry1, linearLayoutTrackers, textViewTrackerEntry1TrackerName,
          textViewTrackerEntry1TrackerValue1, textViewTrackerEntry1TrackerValue2,
          textViewTrackerEntry1TrackerValue3, textViewTrackerEntry1TrackerValue4, trackerCount,
          trackerMisc, trackerYesNo, txtCalories, txtDayNum, txtTodayNum);
    }
    // Reached only through a break, so id is always one of the searched child IDs and never the
    // root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
