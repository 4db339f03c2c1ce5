/*
 * Wraps an inflated leaderboard-group layout whose root is a LinearLayout, and exposes its
 * recycler view, nested scroll view and two text views as final fields. Both inflate overloads end
 * in bind. bind looks up each required child by id and builds the holder only when all four are
 * found; otherwise it throws. Callers hand getRoot to a dialog or parent and then work with the
 * fields directly.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the leaderboard group dialog layout. */
public final class View1DialogLeaderboardGroupBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final NestedScrollView scrollView;

  @NonNull public final TextView txtGroupName;

  @NonNull public final TextView txtUnits;

  /**
   * Private, so instances come only from bind, after every child has been checked for null.
   */
  private View1DialogLeaderboardGroupBinding(
      @NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView txtGroupName,
      @NonNull TextView txtUnits) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.txtGroupName = txtGroupName;
    this.txtUnits = txtUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogLeaderboardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the view is inflated without a parent's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogLeaderboardGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because the view is added by hand
    // below; a given parent only supplies layout params. Passing attachToParent true requires a
    // non-null parent, since addView is called on it.
    View view = inflater.inflate(R.layout.view1_dialog_leaderboard_group, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogLeaderboardGroupBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so breaking out of the labelled block reports the first missing
    // child. For example, a layout lacking txtUnits ends with a message naming a resource of the
    // form package:id/txtUnits.
    int id;
    missingId:
    {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtUnits;
      TextView txtUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtUnits == null) {
        break missingId;
      }

      return new View1DialogLeaderboardGroupBinding((LinearLayout) rootView, recyclerView, scrollView,
          txtGroupName, txtUnits);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
