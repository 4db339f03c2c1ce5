/*
 * Binds the view1_activity_hra_result layout to eleven typed, final child-view fields plus a
 * LinearLayout root. inflate creates the tree and forwards the root to bind. bind checks each
 * required id in turn and builds the binding only if all are present; otherwise it throws, naming
 * the first id it could not find. The fields are set once in the private constructor and never
 * change.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;
import com.cylarix.cylarix.view1.hraV3.results.AgeGage4;

/**
 * No field can be null once an instance exists, since bind returns only after every lookup has
 * produced a view.
 */
public final class View1ActivityHraResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AgeGage4, a class from another package, so the layout element with this id must be
   * that class or a subclass for the typed lookup to hold.
   */
  @NonNull
  public final AgeGage4 ageGage;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final LinearLayout layoutAgeGauage;

  @NonNull
  public final LinearLayout layoutTakeHRA;

  @NonNull
  public final LinearLayout linearLayoutHealthAge;

  @NonNull
  public final RecyclerView recyclerViewHRAResults;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtActualAge;

  @NonNull
  public final TextView txtHealthAge;

  @NonNull
  public final TextView txtTakeHRA;

  private View1ActivityHraResultBinding(@NonNull LinearLayout rootView, @NonNull AgeGage4 ageGage,
      @NonNull Button btnStart, @NonNull ImageView imgInfo, @NonNull LinearLayout layoutAgeGauage,
      @NonNull LinearLayout layoutTakeHRA, @NonNull LinearLayout linearLayoutHealthAge,
      @NonNull RecyclerView recyclerViewHRAResults, @NonNull NestedScrollView scrollView,
      @NonNull TextView txtActualAge, @NonNull TextView txtHealthAge, @NonNull TextView txtTakeHRA) {
    this.rootView = rootView;
    this.ageGage = ageGage;
    this.btnStart = btnStart;
    this.imgInfo = imgInfo;
    this.layoutAgeGauage = layoutAgeGauage;
    this.layoutTakeHRA = layoutTakeHRA;
    this.linearLayoutHealthAge = linearLayoutHealthAge;
    this.recyclerViewHRAResults = recyclerViewHRAResults;
    this.scrollView = scrollView;
    this.txtActualAge = txtActualAge;
    this.txtHealthAge = txtHealthAge;
    this.txtTakeHRA = txtTakeHRA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1ActivityHraResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1ActivityHraResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params for the root; attaching, if
    // requested, is done by the addView call below, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view1_activity_hra_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1ActivityHraResultBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of this block with id still set to that lookup's id, so
    // the throw below reports exactly the first missing view; ids after it are not looked up.
    missingId: {
      id = R.id.ageGage;
      AgeGage4 ageGage = ViewBindings.findChildViewById(rootView, id);
      if (ageGage == null) {
        break missingId;
      }

      id = R.id.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.layoutAgeGauage;
      LinearLayout layoutAgeGauage = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgeGauage == null) {
        break missingId;
      }

      id = R.id.layoutTakeHRA;
      LinearLayout layoutTakeHRA = ViewBindings.findChildViewById(rootView, id);
      if (layoutTakeHRA == null) {
        break missingId;
      }

      id = R.id.linearLayoutHealthAge;
      LinearLayout linearLayoutHealthAge = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHealthAge == null) {
        break missingId;
      }

      id = R.id.recyclerViewHRAResults;
      RecyclerView recyclerViewHRAResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHRAResults == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txtActualAge;
      TextView txtActualAge = ViewBindings.findChildViewById(rootView, id);
      if (txtActualAge == null) {
        break missingId;
      }

      id = R.id.txtHealthAge;
      TextView txtHealthAge = ViewBindings.findChildViewById(rootView, id);
      if (txtHealthAge == null) {
        break missingId;
      }

      id = R.id.txtTakeHRA;
      TextView txtTakeHRA = ViewBindings.findChildViewById(rootView, id);
      if (txtTakeHRA == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though all
      // eleven lookups succeeded.
      return new View1ActivityHraResultBinding((LinearLayout) rootView, ageGage, btnStart, imgInfo,
          layoutAgeGauage, layoutTakeHRA, linearLayoutHealthAge, recyclerViewHRAResults, scrollView,
          txtActualAge, txtHealthAge, txtTakeHRA);
    }
    // For example, if ageGage and btnStart are found but imgInfo is missing, id equals
    // R.id.imgInfo, and the thrown message ends with its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
