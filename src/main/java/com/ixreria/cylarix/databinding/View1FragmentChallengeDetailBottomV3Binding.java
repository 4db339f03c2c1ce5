/*
 * Binds the lower challenge-detail layout, whose root is a LinearLayout, to eight typed fields: a
 * download-form button, an FAQ container and its list, four event text views and a WebView for the
 * description. inflate inflates the layout and forwards the root to bind, and bind can also be
 * called directly. bind resolves each child by ID in declaration order and builds an instance only
 * when every child is found. Otherwise it throws an exception naming the first missing ID.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentChallengeDetailBottomV3Binding implements ViewBinding {
  /**
   * Returned by getRoot as the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownloadForm;

  @NonNull
  public final LinearLayout linearLayoutFAQ;

  /**
   * The list view for FAQ entries. The binding only exposes it, so the caller must set the layout
   * manager and adapter before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerViewFAQ;

  @NonNull
  public final TextView txtEventAddress;

  @NonNull
  public final TextView txtEventLocation;

  @NonNull
  public final TextView txtEventTime;

  @NonNull
  public final TextView txtStartEndDate;

  /**
   * Exposed as the WebView found under webDescription. Anything it loads is set by the caller.
   */
  @NonNull
  public final WebView webDescription;

  /**
   * Private, so only bind creates instances, after checking that every argument is non-null.
   */
  private View1FragmentChallengeDetailBottomV3Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnDownloadForm, @NonNull LinearLayout linearLayoutFAQ,
      @NonNull RecyclerView recyclerViewFAQ, @NonNull TextView txtEventAddress,
      @NonNull TextView txtEventLocation, @NonNull TextView txtEventTime,
      @NonNull TextView txtStartEndDate, @NonNull WebView webDescription) {
    this.rootView = rootView;
    this.btnDownloadForm = btnDownloadForm;
    this.linearLayoutFAQ = linearLayoutFAQ;
    this.recyclerViewFAQ = recyclerViewFAQ;
    this.txtEventAddress = txtEventAddress;
    this.txtEventLocation = txtEventLocation;
    this.txtEventTime = txtEventTime;
    this.txtStartEndDate = txtStartEndDate;
    this.webDescription = webDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailBottomV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailBottomV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the manual addView below decides attachment, while parent
    // still supplies layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_bottom_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailBottomV3Binding bind(@NonNull View rootView) {
    // Declared before the labeled block so that its last value survives a break and identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.btnDownloadForm;
      Button btnDownloadForm = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadForm == null) {
        break missingId;
      }

      id = R.id.linearLayoutFAQ;
      LinearLayout linearLayoutFAQ = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutFAQ == null) {
        break missingId;
      }

      id = R.id.recyclerViewFAQ;
      // The result is cast to RecyclerView at this assignment, so a different view class under
      // this ID throws ClassCastException instead of breaking out.
      RecyclerView recyclerViewFAQ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFAQ == null) {
        break missingId;
      }

      id = R.id.txtEventAddress;
      TextView txtEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtEventAddress == null) {
        break missingId;
      }

      id = R.id.txtEventLocation;
      TextView txtEventLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEventLocation == null) {
        break missingId;
      }

      id = R.id.txtEventTime;
      TextView txtEventTime = ViewBindings.findChildViewById(rootView, id);
      if (txtEventTime == null) {
        break missingId;
      }

      id = R.id.txtStartEndDate;
      TextView txtStartEndDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStartEndDate == null) {
        break missingId;
      }

      id = R.id.webDescription;
      WebView webDescription = ViewBindings.findChildViewById(rootView, id);
      if (webDescription == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The cast requires the bound root to be a
      // LinearLayout.
      return new View1FragmentChallengeDetailBottomV3Binding((LinearLayout) rootView,
          btnDownloadForm, linearLayoutFAQ, recyclerViewFAQ, txtEventAddress, txtEventLocation,
          txtEventTime, txtStartEndDate, webDescription);
    }
    // For example, if every view up to txtStartEndDate is found but webDescription is not, id
    // equals R.id.webDescription and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
