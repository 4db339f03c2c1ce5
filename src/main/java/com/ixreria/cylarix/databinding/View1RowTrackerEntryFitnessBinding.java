/*
 * Holds typed references to the views of the view1_row_tracker_entry_fitness layout: two inner
 * LinearLayouts, a date TextView and four numbered Type/Value TextView pairs. Both inflate
 * overloads inflate that layout and pass its root to bind. bind looks up each required child by ID
 * and builds the instance through the private constructor, so every public field is set once and
 * is not null afterwards. If the layout lacks any of those IDs, bind throws instead of returning a
 * partial binding.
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

import com.ixreria.cylarix.R;

public final class View1RowTrackerEntryFitnessBinding implements ViewBinding {
  /**
   * This is the inflated layout's root, typed as LinearLayout because bind casts the view it is
   * given to that class; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final TextView txtDate;

  /**
   * Fields 1 to 4 each come as a Type and a Value TextView, looked up in bind under IDs of the
   * same names.
   */
  @NonNull
  public final TextView txtField1Type;

  @NonNull
  public final TextView txtField1Value;

  @NonNull
  public final TextView txtField2Type;

  @NonNull
  public final TextView txtField2Value;

  @NonNull
  public final TextView txtField3Type;

  @NonNull
  public final TextView txtField3Value;

  @NonNull
  public final TextView txtField4Type;

  @NonNull
  public final TextView txtField4Value;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private View1RowTrackerEntryFitnessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutDate,
      @NonNull TextView txtDate, @NonNull TextView txtField1Type,
      @NonNull TextView txtField1Value, @NonNull TextView txtField2Type,
      @NonNull TextView txtField2Value, @NonNull TextView txtField3Type,
      @NonNull TextView txtField3Value, @NonNull TextView txtField4Type,
      @NonNull TextView txtField4Value) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutDate = layoutDate;
    this.txtDate = txtDate;
    this.txtField1Type = txtField1Type;
    this.txtField1Value = txtField1Value;
    this.txtField2Type = txtField2Type;
    this.txtField2Value = txtField2Value;
    this.txtField3Type = txtField3Type;
    this.txtField3Value = txtField3Value;
    this.txtField4Type = txtField4Type;
    this.txtField4Value = txtField4Value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowTrackerEntryFitnessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowTrackerEntryFitnessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so this method decides whether to attach. A given parent
    // still lets the root's layout attributes become LayoutParams. With attachToParent true and a
    // null parent, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view1_row_tracker_entry_fitness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowTrackerEntryFitnessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    // id is reassigned before every lookup, so on a break it still holds the ID that failed. For
    // example, if layoutBottom, layoutDate and txtDate are found but txtField1Type is not, id is
    // R.id.txtField1Type when control leaves the block. Only the first absent view is reported, in
    // field order.
    missingId: {
      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutDate;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtField1Type;
      TextView txtField1Type = ViewBindings.findChildViewById(rootView, id);
      if (txtField1Type == null) {
        break missingId;
      }

      id = R.id.txtField1Value;
      TextView txtField1Value = ViewBindings.findChildViewById(rootView, id);
      if (txtField1Value == null) {
        break missingId;
      }

      id = R.id.txtField2Type;
      TextView txtField2Type = ViewBindings.findChildViewById(rootView, id);
      if (txtField2Type == null) {
        break missingId;
      }

      id = R.id.txtField2Value;
      TextView txtField2Value = ViewBindings.findChildViewById(rootView, id);
      if (txtField2Value == null) {
        break missingId;
      }

      id = R.id.txtField3Type;
      TextView txtField3Type = ViewBindings.findChildViewById(rootView, id);
      if (txtField3Type == null) {
        break missingId;
      }

      id = R.id.txtField3Value;
      TextView txtField3Value = ViewBindings.findChildViewById(rootView, id);
      if (txtField3Value == null) {
        break missingId;
      }

      id = R.id.txtField4Type;
      TextView txtField4Type = ViewBindings.findChildViewById(rootView, id);
      if (txtField4Type == null) {
        break missingId;
      }

      id = R.id.txtField4Value;
      TextView txtField4Value = ViewBindings.findChildViewById(rootView, id);
      if (txtField4Value == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all eleven lookups pass, so a root of another
      // class fails with ClassCastException rather than the missing-view message.
      return new View1RowTrackerEntryFitnessBinding((LinearLayout) rootView, layoutBottom,
          layoutDate, txtDate, txtField1Type, txtField1Value, txtField2Type, txtField2Value,
          txtField3Type, txtField3Value, txtField4Type, txtField4Value);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the exception
    // message names the view, for example ending in id/txtField1Type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
