/*
 * Binds the quit-challenge dialog layout, exposing its leave and stay buttons and two text views.
 * The root LinearLayout is also exposed again as the background field. inflate builds the view
 * tree and passes it to bind, which requires every listed child and throws on the first one
 * missing. background and getRoot return the same object, so changes made through either one
 * affect the same view.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

/** View-binding helpers for the quit-challenge dialog layout. */
public final class View1DialogQuitChallengeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Not a separate child: bind sets it to the root view itself, so it is identical to what getRoot
   * returns.
   */
  @NonNull public final LinearLayout background;

  @NonNull public final Button btnLeave;

  @NonNull public final Button btnStay;

  @NonNull public final TextView txtQuit1;

  @NonNull public final TextView txtQuit2;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * background.
   */
  private View1DialogQuitChallengeBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout background,
      @NonNull Button btnLeave,
      @NonNull Button btnStay,
      @NonNull TextView txtQuit1,
      @NonNull TextView txtQuit2) {
    this.rootView = rootView;
    this.background = background;
    this.btnLeave = btnLeave;
    this.btnStay = btnStay;
    this.txtQuit1 = txtQuit1;
    this.txtQuit2 = txtQuit2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogQuitChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, giving a standalone view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogQuitChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach step; attachToParent true
    // with a null parent would fail at that call.
    View view = inflater.inflate(R.layout.view1_dialog_quit_challenge, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static View1DialogQuitChallengeBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a non-LinearLayout root throws ClassCastException
    // before any child is checked.
    LinearLayout background = (LinearLayout) rootView;
    int id;
    // Lookups run in the order btnLeave, btnStay, txtQuit1, txtQuit2; id holds whichever one was
    // being tried when a break happened.
    missingId:
    {
      id = R.id.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = R.id.btnStay;
      Button btnStay = ViewBindings.findChildViewById(rootView, id);
      if (btnStay == null) {
        break missingId;
      }

      id = R.id.txtQuit1;
      TextView txtQuit1 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuit1 == null) {
        break missingId;
      }

      id = R.id.txtQuit2;
      TextView txtQuit2 = ViewBindings.findChildViewById(rootView, id);
      if (txtQuit2 == null) {
        break missingId;
      }

      return new View1DialogQuitChallengeBinding((LinearLayout) rootView, background, btnLeave, btnStay,
          txtQuit1, txtQuit2);
    }
    // Reports the first missing child by its resource name, for example a name ending in
    // id/btnStay when only the stay button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
