/*
 * Binds a device row whose LinearLayout root holds a sync button, a logo image, a toggle switch
 * and two text views, so callers can use the row without looking views up themselves. inflate
 * creates the hierarchy, attaches it if asked, and passes it to bind. bind resolves all five
 * children or throws, so a returned binding never carries a null field.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixreria.cylarix.R;

/**
 * Top level layout is {@link LinearLayout}
 */
public final class View3RowDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtHelpfulGfit;

  private View3RowDeviceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnSync,
      @NonNull ImageView imgLogo, @NonNull SwitchMaterial toggleSwitch,
      @NonNull TextView txtDeviceName, @NonNull TextView txtHelpfulGfit) {
    this.rootView = rootView;
    this.btnSync = btnSync;
    this.imgLogo = imgLogo;
    this.toggleSwitch = toggleSwitch;
    this.txtDeviceName = txtDeviceName;
    this.txtHelpfulGfit = txtHelpfulGfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView rather than by the inflater. Passing
    // parent still lets the root receive layout params suited to that container.
    View root = inflater.inflate(R.layout.view3_row_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowDeviceBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the shared throw after the labeled block reports the id that
    // failed.
    int id;
    missingId: {
      id = R.id.btnSync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      // The target type is inferred from the variable. If the view with this id is not a
      // SwitchMaterial, the assignment throws ClassCastException instead of reaching the null
      // check.
      SwitchMaterial toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtHelpfulGfit;
      TextView txtHelpfulGfit = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpfulGfit == null) {
        break missingId;
      }

      return new View3RowDeviceBinding((LinearLayout) rootView, btnSync, imgLogo, toggleSwitch,
          txtDeviceName, txtHelpfulGfit);
    }
    // Lookups stop at the first missing child, so only one id appears in the message even if
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
