/*
 * Wraps one inflated group layout. The static inflate methods build the tree from
 * R.layout.view1_fragment_challenge_detail_group and hand its root to bind. bind casts the root
 * and looks up two required TextViews by ID before calling the private constructor. Callers reach
 * the views through the final fields and the root through getRoot. A missing child stops binding
 * with an exception instead of leaving a null field.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentChallengeDetailGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final TextView txtGroup;

  @NonNull
  public final TextView txtGroupWarning;

  private View1FragmentChallengeDetailGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutGroup, @NonNull TextView txtGroup,
      @NonNull TextView txtGroupWarning) {
    this.rootView = rootView;
    this.layoutGroup = layoutGroup;
    this.txtGroup = txtGroup;
    this.txtGroupWarning = txtGroupWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentChallengeDetailGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentChallengeDetailGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. Attaching is done
    // separately so that root is always the inflated layout and never the parent.
    View root = inflater.inflate(R.layout.view1_fragment_challenge_detail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentChallengeDetailGroupBinding bind(@NonNull View rootView) {
    // The root itself serves as layoutGroup, so both fields point at the same LinearLayout; a root
    // of another type fails here with ClassCastException.
    LinearLayout layoutGroup = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtGroup;
      TextView txtGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txtGroupWarning;
      TextView txtGroupWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupWarning == null) {
        break missingId;
      }

      return new View1FragmentChallengeDetailGroupBinding((LinearLayout) rootView, layoutGroup,
          txtGroup, txtGroupWarning);
    }
    // id still holds the last looked-up ID, so the message names the first missing view, for
    // example txtGroupWarning when txtGroup was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
