/*
 * Binds one cash-out row: a CheckBox and three TextViews under a LinearLayout root, which is also
 * exposed as layoutLinear. inflate builds the row from the layout and calls bind. bind finds four
 * children by ID and throws naming the first missing one. Because getRoot and layoutLinear return
 * the same view, changes made through either reach that one view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1RowCashoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkBox;

  /**
   * Same object as rootView; bind does not search for it.
   */
  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtPoints;

  private View1RowCashoutBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkBox,
      @NonNull LinearLayout layoutLinear, @NonNull TextView txtDescription,
      @NonNull TextView txtLevel, @NonNull TextView txtPoints) {
    this.rootView = rootView;
    this.chkBox = chkBox;
    this.layoutLinear = layoutLinear;
    this.txtDescription = txtDescription;
    this.txtLevel = txtLevel;
    this.txtPoints = txtPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1RowCashoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places the row itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1RowCashoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params; attachToParent true also adds the row through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view1_row_cashout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1RowCashoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to report its ID.
    int id;
    // Lookup order is chkBox, txtDescription, txtLevel, txtPoints; with txtLevel and txtPoints
    // both absent, the error names txtLevel.
    missingId: {
      id = R.id.chkBox;
      CheckBox chkBox = ViewBindings.findChildViewById(rootView, id);
      if (chkBox == null) {
        break missingId;
      }

      // A cast, not a lookup, so no ID is checked here; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout layoutLinear = (LinearLayout) rootView;

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLevel;
      TextView txtLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txtPoints;
      TextView txtPoints = ViewBindings.findChildViewById(rootView, id);
      if (txtPoints == null) {
        break missingId;
      }

      return new View1RowCashoutBinding((LinearLayout) rootView, chkBox, layoutLinear, txtDescription,
          txtLevel, txtPoints);
    }
    // id holds the last ID tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
