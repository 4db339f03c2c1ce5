/*
 * Connects the views of R.layout.view1_dialog_join_peer_to_peer to typed fields: an accept button,
 * a decline button and a message text. inflate inflates the layout and passes its root to bind.
 * bind looks up the three ids in order and builds the binding only when each is present; otherwise
 * it throws NullPointerException with the first absent id's resource name.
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

public final class View1DialogJoinPeerToPeerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView; bind supplies the cast root for both.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final TextView txtPeerToPeerJoin;

  private View1DialogJoinPeerToPeerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull Button btnAccept, @NonNull Button btnDecline,
      @NonNull TextView txtPeerToPeerJoin) {
    this.rootView = rootView;
    this.background = background;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.txtPeerToPeerJoin = txtPeerToPeerJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1DialogJoinPeerToPeerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogJoinPeerToPeerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root because attach is false; the add below is done by hand and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view1_dialog_join_peer_to_peer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogJoinPeerToPeerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // If both buttons were absent, btnAccept would be the one named, since the block breaks at
      // the first null.
      id = R.id.btnAccept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.txtPeerToPeerJoin;
      TextView txtPeerToPeerJoin = ViewBindings.findChildViewById(rootView, id);
      if (txtPeerToPeerJoin == null) {
        break missingId;
      }

      return new View1DialogJoinPeerToPeerBinding((LinearLayout) rootView, root, btnAccept,
          btnDecline, txtPeerToPeerJoin);
    }
    // id holds the failed lookup, for example R.id.btnDecline when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
