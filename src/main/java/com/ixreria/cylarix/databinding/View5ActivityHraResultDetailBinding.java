/*
 * Maps the views of the view5_activity_hra_result_detail layout, which include a WebView and
 * several text and image views, to typed public fields. Control always runs from inflate to bind,
 * or straight into bind for a root inflated elsewhere. bind fetches ten views by id, one after
 * another. Only a complete set reaches the private constructor, and the first missing id ends in a
 * NullPointerException that names it.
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

public final class View5ActivityHraResultDetailBinding implements ViewBinding {
  /**
   * The root view. getRoot returns it and bind requires it to be a LinearLayout.
   */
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

  @NonNull
  public final WebView webView;

  /**
   * Only bind uses this constructor, after every view has been found, so no field is left null.
   */
  private View5ActivityHraResultDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hraButtonDivider, @NonNull ImageView imgAdd,
      @NonNull ImageView imgUniversity, @NonNull LinearLayout linearLayoutUniversity,
      @NonNull RelativeLayout relativeLayoutJoinChallenge,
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

  /**
   * The override returns LinearLayout rather than View, so callers get the concrete root type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A shortcut for inflating with no parent and no attaching. The caller receives a detached root
   * with no layout params from a container.
   */
  @NonNull
  public static View5ActivityHraResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5ActivityHraResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to create layout params at this point. It is attached afterwards,
    // and only when attachToParent is true, which needs a parent that is not null.
    View root = inflater.inflate(R.layout.view5_activity_hra_result_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5ActivityHraResultDetailBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the code after the labeled block can report which
    // one was missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. If imgAdd and webView are both absent,
      // the message names imgAdd because it is checked first.
      id = R.id.hraButtonDivider;
      // findChildViewById looks only among the root's descendants and gives null when nothing has
      // the id.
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

      // Runs only when none of the ten lookups broke out. It fails with ClassCastException if the
      // given root is not a LinearLayout.
      return new View5ActivityHraResultDetailBinding((LinearLayout) rootView, hraButtonDivider,
          imgAdd, imgUniversity, linearLayoutUniversity, relativeLayoutJoinChallenge,
          relativeLayoutUniversity, txtDescription, txtJoinChallenge, txtUniversity, webView);
    }
    // Converts the failing id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
