/*
 * Wraps the leaderboard layout's view tree so callers reach its twelve required views through
 * typed fields instead of repeated id lookups. Either inflate overload builds the tree from
 * R.layout.view1_activity_leaderboard and hands its top view to bind, which can also bind a tree
 * inflated elsewhere. bind looks each id up under that root in a fixed order. It either returns an
 * instance holding all twelve views or throws, naming the first id it could not find. Every field
 * is final and set once by the private constructor, so no field of a built instance is null.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityLeaderboardBinding implements ViewBinding {
  /**
   * The top view of the layout, exposed through getRoot. bind casts it to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblDaysTracked;

  @NonNull
  public final LinearLayout leaderBoardLayout;

  @NonNull
  public final LinearLayout linearLayoutNoData;

  @NonNull
  public final LinearLayout pseudoTabs;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout tabGroup;

  /**
   * Declared as plain View, so a view of any class carrying this id passes bind's lookup without a
   * cast failure.
   */
  @NonNull
  public final View tabGroupBottom;

  @NonNull
  public final TextView tabGroupText;

  @NonNull
  public final LinearLayout tabPersonal;

  @NonNull
  public final View tabPersonalBottom;

  @NonNull
  public final TextView tabPersonalText;

  @NonNull
  public final TextView txtUnits;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private View1ActivityLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblDaysTracked, @NonNull LinearLayout leaderBoardLayout,
      @NonNull LinearLayout linearLayoutNoData, @NonNull LinearLayout pseudoTabs,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout tabGroup,
      @NonNull View tabGroupBottom, @NonNull TextView tabGroupText,
      @NonNull LinearLayout tabPersonal, @NonNull View tabPersonalBottom,
      @NonNull TextView tabPersonalText, @NonNull TextView txtUnits) {
    this.rootView = rootView;
    this.lblDaysTracked = lblDaysTracked;
    this.leaderBoardLayout = leaderBoardLayout;
    this.linearLayoutNoData = linearLayoutNoData;
    this.pseudoTabs = pseudoTabs;
    this.recyclerView = recyclerView;
    this.tabGroup = tabGroup;
    this.tabGroupBottom = tabGroupBottom;
    this.tabGroupText = tabGroupText;
    this.tabPersonal = tabPersonal;
    this.tabPersonalBottom = tabPersonalBottom;
    this.tabPersonalText = tabPersonalText;
    this.txtUnits = txtUnits;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its XML layout attributes are not turned into
    // layout params; the caller adds getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching keeps the returned view the layout's own top view rather
    // than parent, while parent still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.view1_activity_leaderboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception comes with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static View1ActivityLeaderboardBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break, it still names the missing view for the message
    // below.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw. Lookups stop at the first miss: if leaderBoardLayout is absent, id holds
    // R.id.leaderBoardLayout, and the ten views after it are never searched.
    missingId: {
      id = R.id.lblDaysTracked;
      // findChildViewById searches only the views below rootView, not rootView itself, and returns
      // null when none has the id or when rootView is not a ViewGroup. The result is cast to
      // TextView, so a view of another class with this id throws ClassCastException.
      TextView lblDaysTracked = ViewBindings.findChildViewById(rootView, id);
      if (lblDaysTracked == null) {
        break missingId;
      }

      id = R.id.leaderBoardLayout;
      LinearLayout leaderBoardLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderBoardLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutNoData;
      LinearLayout linearLayoutNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutNoData == null) {
        break missingId;
      }

      id = R.id.pseudoTabs;
      LinearLayout pseudoTabs = ViewBindings.findChildViewById(rootView, id);
      if (pseudoTabs == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabGroup;
      LinearLayout tabGroup = ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.tabGroupBottom;
      View tabGroupBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupBottom == null) {
        break missingId;
      }

      id = R.id.tabGroupText;
      TextView tabGroupText = ViewBindings.findChildViewById(rootView, id);
      if (tabGroupText == null) {
        break missingId;
      }

      id = R.id.tabPersonal;
      LinearLayout tabPersonal = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonal == null) {
        break missingId;
      }

      id = R.id.tabPersonalBottom;
      View tabPersonalBottom = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonalBottom == null) {
        break missingId;
      }

      id = R.id.tabPersonalText;
      TextView tabPersonalText = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonalText == null) {
        break missingId;
      }

      id = R.id.txtUnits;
      TextView txtUnits = ViewBindings.findChildViewById(rootView, id);
      if (txtUnits == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other class throws ClassCastException
      // even after all twelve lookups have succeeded.
      return new View1ActivityLeaderboardBinding((LinearLayout) rootView, lblDaysTracked,
          leaderBoardLayout, linearLayoutNoData, pseudoTabs, recyclerView, tabGroup, tabGroupBottom,
          tabGroupText, tabPersonal, tabPersonalBottom, tabPersonalText, txtUnits);
    }
    // getResourceName gives package:id/entry, for example com.ixreria.cylarix:id/txtUnits, so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
