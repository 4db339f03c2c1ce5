/*
 * Gives typed access to the views of the alternative-challenge dialog, whose root is a
 * NestedScrollView. Callers either inflate the layout here or pass an already inflated root to
 * bind, and both paths end in bind, which resolves six child views by id in a fixed order. A
 * missing child stops the lookup and raises a NullPointerException naming its resource. A root of
 * another class fails the cast when the object is built. All fields are final and set once, so the
 * object only holds references.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View3DialogQuickTrackAlternativeChallengeBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, narrowed to NestedScrollView, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox alternativeChallengeCheckbox;

  @NonNull
  public final TextView alternativeChallengeCheckboxDescription;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final WebView descriptionWebView;

  @NonNull
  public final LinearLayout linearLayoutRadioGroup;

  @NonNull
  public final TextView txtOpenDetail;

  /**
   * Private: an instance exists only after bind has found all six children.
   */
  private View3DialogQuickTrackAlternativeChallengeBinding(@NonNull NestedScrollView rootView,
      @NonNull CheckBox alternativeChallengeCheckbox,
      @NonNull TextView alternativeChallengeCheckboxDescription, @NonNull Button btnSubmit,
      @NonNull WebView descriptionWebView, @NonNull LinearLayout linearLayoutRadioGroup,
      @NonNull TextView txtOpenDetail) {
    this.rootView = rootView;
    this.alternativeChallengeCheckbox = alternativeChallengeCheckbox;
    this.alternativeChallengeCheckboxDescription = alternativeChallengeCheckboxDescription;
    this.btnSubmit = btnSubmit;
    this.descriptionWebView = descriptionWebView;
    this.linearLayoutRadioGroup = linearLayoutRadioGroup;
    this.txtOpenDetail = txtOpenDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static View3DialogQuickTrackAlternativeChallengeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the content is created detached and its root's layout_
    // attributes are not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3DialogQuickTrackAlternativeChallengeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says. inflate then returns the layout's own root
    // instead of parent, so bind always receives that root, and adding to parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.view3_dialog_quick_track_alternative_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View3DialogQuickTrackAlternativeChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, keeping its id for the error.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so these ids must belong to descendants, not to
      // the root itself.
      id = R.id.alternativeChallengeCheckbox;
      CheckBox alternativeChallengeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alternativeChallengeCheckbox == null) {
        break missingId;
      }

      id = R.id.alternativeChallengeCheckboxDescription;
      TextView alternativeChallengeCheckboxDescription = ViewBindings.findChildViewById(rootView, id);
      if (alternativeChallengeCheckboxDescription == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.descriptionWebView;
      WebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = R.id.linearLayoutRadioGroup;
      LinearLayout linearLayoutRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRadioGroup == null) {
        break missingId;
      }

      id = R.id.txtOpenDetail;
      TextView txtOpenDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtOpenDetail == null) {
        break missingId;
      }

      return new View3DialogQuickTrackAlternativeChallengeBinding((NestedScrollView) rootView,
          alternativeChallengeCheckbox, alternativeChallengeCheckboxDescription, btnSubmit,
          descriptionWebView, linearLayoutRadioGroup, txtOpenDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
