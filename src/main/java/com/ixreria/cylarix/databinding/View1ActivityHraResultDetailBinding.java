/*
 * Binds the view1_activity_hra_result_detail layout to ten typed, final child-view fields plus its
 * LinearLayout root. Both inflate overloads build the tree and pass the root to bind. bind
 * resolves the ids in a fixed order and either constructs the binding with all views found or
 * throws on the first missing one, naming it. There is no mutable state; the private constructor
 * stores each view once.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1ActivityHraResultDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hraButtonDivider;

  @NonNull
  public final ImageView imgAdd;

  @NonNull
  public final ImageView imgUniversity;

  @NonNull
  public final LinearLayout linearLayoutUniversity;

  @NonNull
  public final RelativeLayout relativeLayoutJoinChallenge;

  @NonNull
  public final RelativeLayout relativeLayoutUniversity;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtJoinChallenge;

  @NonNull
  public final TextView txtUniversity;

  /**
   * Declared as WebView, so WebView methods are available here without a cast.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind, so every argument has already been checked as non-null by
   * the lookups there.
   */
  private View1ActivityHraResultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hraButtonDivider, @NonNull ImageView imgAdd, @NonNull ImageView imgUniversity,
      @NonNull LinearLayout linearLayoutUniversity, @NonNull RelativeLayout relativeLayoutJoinChallenge,
      @NonNull RelativeLayout relativeLayoutUniversity, @NonNull TextView txtDescription,
      @NonNull TextView txtJoinChallenge, @NonNull TextView txtUniversity, @NonNull WebView webView) {
    this.rootView = rootView;
    this.hraButtonDivider = hraButtonDivider;
    this.imgAdd = imgAdd;
    this.imgUniversity = imgUniversity;
    this.linearLayoutUniversity = linearLayoutUniversity;
    this.relativeLayoutJoinChallenge = relativeLayoutJoinChallenge;
    this.relativeLayoutUniversity = relativeLayoutUniversity;
    this.txtDescription = txtDescription;
    this.txtJoinChallenge = txtJoinChallenge;
    this.txtUniversity = txtUniversity;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityHraResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityHraResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attachToRoot stays false so the
    // inflated root itself is returned and later passed to bind; attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view1_activity_hra_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1ActivityHraResultDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break out of this labeled block leaves id naming the
    // view that was missing; lookups after the first failure do not run.
    missingId: {
      id = R.id.hraButtonDivider;
      ImageView hraButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (hraButtonDivider == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgAdd == null) {
        break missingId;
      }

      id = R.id.imgUniversity;
      ImageView imgUniversity = ViewBindings.findChildViewById(rootView, id);
      if (imgUniversity == null) {
        break missingId;
      }

      id = R.id.linearLayoutUniversity;
      LinearLayout linearLayoutUniversity = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutUniversity == null) {
        break missingId;
      }

      id = R.id.relativeLayoutJoinChallenge;
      RelativeLayout relativeLayoutJoinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutJoinChallenge == null) {
        break missingId;
      }

      id = R.id.relativeLayoutUniversity;
      RelativeLayout relativeLayoutUniversity = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutUniversity == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtJoinChallenge;
      TextView txtJoinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (txtJoinChallenge == null) {
        break missingId;
      }

      id = R.id.txtUniversity;
      TextView txtUniversity = ViewBindings.findChildViewById(rootView, id);
      if (txtUniversity == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all ten lookups found their views; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new View1ActivityHraResultDetailBinding((LinearLayout) rootView, hraButtonDivider,
          imgAdd, imgUniversity, linearLayoutUniversity, relativeLayoutJoinChallenge,
          relativeLayoutUniversity, txtDescription, txtJoinChallenge, txtUniversity, webView);
    }
    // For example, with hraButtonDivider and imgAdd found but imgUniversity missing, id equals
    // R.id.imgUniversity, and its package:type/entry name is appended to the message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
