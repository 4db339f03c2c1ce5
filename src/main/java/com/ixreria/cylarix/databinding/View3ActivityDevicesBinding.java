/*
 * Binds the view3_activity_devices layout to typed fields, so callers reach its nine child views
 * without repeated lookups. A caller either calls inflate, which builds the layout and hands the
 * new root to bind, or calls bind on a view that was inflated elsewhere. bind resolves each id
 * beneath the root in a fixed order. It calls the private constructor only when all nine views are
 * found, and the constructor stores them in final fields. The first missing id stops the whole
 * binding with an exception, so no field is ever left null, and getRoot returns the root the views
 * were found under.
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
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.ixreria.cylarix.R;

public final class View3ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnRefresh;

  @NonNull
  public final LinearLayout dataMissingLayout;

  @NonNull
  public final LinearLayout layoutDiagnostics;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtDeviceMissingData;

  @NonNull
  public final TextView txtDevicesConnect;

  @NonNull
  public final TextView txtDiagnostics;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every
   * argument has been checked for null.
   */
  private View3ActivityDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnRefresh, @NonNull LinearLayout dataMissingLayout,
      @NonNull LinearLayout layoutDiagnostics, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull TextView txtDeviceMissingData, @NonNull TextView txtDevicesConnect,
      @NonNull TextView txtDiagnostics) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.dataMissingLayout = dataMissingLayout;
    this.layoutDiagnostics = layoutDiagnostics;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.txtDeviceMissingData = txtDeviceMissingData;
    this.txtDevicesConnect = txtDevicesConnect;
    this.txtDiagnostics = txtDiagnostics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root are not resolved against any
    // container until the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout parameters during
    // inflation and addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view3_activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3ActivityDevicesBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the id whose lookup returned
    // null.
    int id;
    // Any null lookup breaks out of this labelled block and skips the constructor. The fixed order
    // decides the message: if both toolbar and txtDiagnostics are absent, the exception names
    // toolbar because it is checked first.
    missingId: {
      id = R.id.btnRefresh;
      // findChildViewById searches below rootView, and its result is cast to the declared type
      // here, so a view of another class under this id throws ClassCastException rather than
      // breaking out.
      MaterialButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.dataMissingLayout;
      LinearLayout dataMissingLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataMissingLayout == null) {
        break missingId;
      }

      id = R.id.layoutDiagnostics;
      LinearLayout layoutDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (layoutDiagnostics == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtDeviceMissingData;
      TextView txtDeviceMissingData = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceMissingData == null) {
        break missingId;
      }

      id = R.id.txtDevicesConnect;
      TextView txtDevicesConnect = ViewBindings.findChildViewById(rootView, id);
      if (txtDevicesConnect == null) {
        break missingId;
      }

      id = R.id.txtDiagnostics;
      TextView txtDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (txtDiagnostics == null) {
        break missingId;
      }

      // The cast comes after every child lookup has succeeded, so a root that is not a
      // RelativeLayout still fails here with ClassCastException.
      return new View3ActivityDevicesBinding((RelativeLayout) rootView, btnRefresh,
          dataMissingLayout, layoutDiagnostics, recyclerView, scrollView, toolbar,
          txtDeviceMissingData, txtDevicesConnect, txtDiagnostics);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id has no name, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
