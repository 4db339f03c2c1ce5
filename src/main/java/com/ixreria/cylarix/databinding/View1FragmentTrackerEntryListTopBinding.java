/*
 * Binds the top of the tracker entry list: two floating action buttons, a nested LinearLayout and
 * a TextView for the tracker name, all under a LinearLayout root. Both inflate overloads end in
 * bind. bind looks up the four children in field order and builds the binding only when every one
 * is found. The first absent child stops the lookup, and its ID name goes into the thrown
 * NullPointerException.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixreria.cylarix.R;

public final class View1FragmentTrackerEntryListTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton btnAdd;

  /**
   * A second, separate FloatingActionButton with its own ID; bind requires it just as strictly as
   * btnAdd.
   */
  @NonNull
  public final FloatingActionButton btnAdd2;

  @NonNull
  public final LinearLayout layoutMid1;

  @NonNull
  public final TextView trackerName;

  private View1FragmentTrackerEntryListTopBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton btnAdd, @NonNull FloatingActionButton btnAdd2,
      @NonNull LinearLayout layoutMid1, @NonNull TextView trackerName) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnAdd2 = btnAdd2;
    this.layoutMid1 = layoutMid1;
    this.trackerName = trackerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentTrackerEntryListTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentTrackerEntryListTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params; with attachToParent true, addView is called on it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view1_fragment_tracker_entry_list_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentTrackerEntryListTopBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Checks run btnAdd, btnAdd2, layoutMid1, trackerName; with btnAdd2 and trackerName both
    // absent, the message names btnAdd2, the earlier of the two.
    missingId: {
      id = R.id.btnAdd;
      FloatingActionButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btnAdd2;
      FloatingActionButton btnAdd2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd2 == null) {
        break missingId;
      }

      id = R.id.layoutMid1;
      LinearLayout layoutMid1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutMid1 == null) {
        break missingId;
      }

      id = R.id.trackerName;
      TextView trackerName = ViewBindings.findChildViewById(rootView, id);
      if (trackerName == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new View1FragmentTrackerEntryListTopBinding((LinearLayout) rootView, btnAdd, btnAdd2,
          layoutMid1, trackerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
