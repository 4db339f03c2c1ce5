/*
 * Holds typed references to the views of the calendar layout: two image buttons, a Compose host,
 * two container layouts, a RecyclerView, a toolbar and three text labels. inflate builds the tree
 * from R.layout.view3_activity_calendar and hands it to bind, which resolves ten child ids in a
 * fixed order and throws on the first one that is absent. Only bind reaches the private
 * constructor, so a returned binding has a found view behind every field. Its root must be a
 * LinearLayout.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3ActivityCalendarBinding implements ViewBinding {
  /**
   * The root LinearLayout itself, never looked up by id. getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ComposeView composeCoachingButton;

  @NonNull
  public final RelativeLayout layoutTopLeft;

  @NonNull
  public final LinearLayout layoutTrackerSelect;

  @NonNull
  public final RecyclerView recyclerViewCalendar;

  /**
   * The androidx appcompat Toolbar, not android.widget.Toolbar. The view carrying this id in the
   * layout must be of this class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFilter;

  @NonNull
  public final TextView txtMonthYear;

  @NonNull
  public final TextView txtToday;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private View3ActivityCalendarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNext,
      @NonNull ImageView btnPrevious, @NonNull ComposeView composeCoachingButton,
      @NonNull RelativeLayout layoutTopLeft, @NonNull LinearLayout layoutTrackerSelect,
      @NonNull RecyclerView recyclerViewCalendar, @NonNull Toolbar toolbar,
      @NonNull TextView txtFilter, @NonNull TextView txtMonthYear, @NonNull TextView txtToday) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.composeCoachingButton = composeCoachingButton;
    this.layoutTopLeft = layoutTopLeft;
    this.layoutTrackerSelect = layoutTrackerSelect;
    this.recyclerViewCalendar = recyclerViewCalendar;
    this.toolbar = toolbar;
    this.txtFilter = txtFilter;
    this.txtMonthYear = txtMonthYear;
    this.txtToday = txtToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, but attaching is left to the step below.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view3_activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // A break exits with id naming the first view not found, and views after it are never checked.
    // Falling through to the return means all ten ids were resolved.
    missingId: {
      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.composeCoachingButton;
      ComposeView composeCoachingButton = ViewBindings.findChildViewById(rootView, id);
      if (composeCoachingButton == null) {
        break missingId;
      }

      id = R.id.layoutTopLeft;
      RelativeLayout layoutTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopLeft == null) {
        break missingId;
      }

      id = R.id.layoutTrackerSelect;
      LinearLayout layoutTrackerSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrackerSelect == null) {
        break missingId;
      }

      id = R.id.recyclerViewCalendar;
      RecyclerView recyclerViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCalendar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is assigned to a Toolbar variable, so a view with this id of another class
      // throws ClassCastException here instead of taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      TextView txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      id = R.id.txtMonthYear;
      TextView txtMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthYear == null) {
        break missingId;
      }

      id = R.id.txtToday;
      TextView txtToday = ViewBindings.findChildViewById(rootView, id);
      if (txtToday == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new View3ActivityCalendarBinding((LinearLayout) rootView, btnNext, btnPrevious,
          composeCoachingButton, layoutTopLeft, layoutTrackerSelect, recyclerViewCalendar, toolbar,
          txtFilter, txtMonthYear, txtToday);
    }
    // Converts the saved int id back to its resource name for the message. For example, a missing
    // txtToday produces a name ending in id/txtToday.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
