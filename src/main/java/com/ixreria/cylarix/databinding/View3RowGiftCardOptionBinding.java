/*
 * Binds a gift-card option row: a LinearLayout containing a redeem button, a card image, and title
 * and range text views. The inflate overloads create the layout and delegate to bind. bind finds
 * each child in the order button, image, range, title and returns a binding only when all four
 * exist.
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
import com.ixreria.cylarix.R;

/**
 * Top level layout is {@link LinearLayout}
 */
public final class View3RowGiftCardOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRedeem;

  @NonNull
  public final ImageView imgCard;

  @NonNull
  public final TextView txtRange;

  @NonNull
  public final TextView txtTitle;

  private View3RowGiftCardOptionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRedeem, @NonNull ImageView imgCard, @NonNull TextView txtRange,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnRedeem = btnRedeem;
    this.imgCard = imgCard;
    this.txtRange = txtRange;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View3RowGiftCardOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for, so the root's own
    // layout attributes go unused until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3RowGiftCardOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view3_row_gift_card_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3RowGiftCardOptionBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the exception after the block names the first missing view.
    // For example, it names txtRange when imgCard is present but txtRange is not.
    int id;
    missingId: {
      id = R.id.btnRedeem;
      MaterialButton btnRedeem = ViewBindings.findChildViewById(rootView, id);
      if (btnRedeem == null) {
        break missingId;
      }

      id = R.id.imgCard;
      ImageView imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = R.id.txtRange;
      TextView txtRange = ViewBindings.findChildViewById(rootView, id);
      if (txtRange == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top element is not a LinearLayout
      // causes ClassCastException here.
      return new View3RowGiftCardOptionBinding((LinearLayout) rootView, btnRedeem, imgCard,
          txtRange, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
