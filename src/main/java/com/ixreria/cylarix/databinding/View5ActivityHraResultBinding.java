/*
 * Gives typed access to the views of the view5_activity_hra_result layout through public final
 * fields, so callers skip their own findViewById calls. Both inflate methods end in bind, and bind
 * can also take a root that is already inflated. bind looks up eleven child views by id and calls
 * the private constructor only once all of them are found, so a finished instance never has an
 * empty field. The first id that cannot be found makes bind throw instead.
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
import com.cylarix.cylarix.view5.hra.hra.results.AgeGage4;

public final class View5ActivityHraResultBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot; bind casts the view it is given to this
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Only bind calls this, and only after every lookup has returned a view, so every field set here
   * is non-null.
   */
  private View5ActivityHraResultBinding(@NonNull LinearLayout rootView,
      @NonNull AgeGage4 ageGage, @NonNull Button btnStart, @NonNull ImageView imgInfo,
      @NonNull LinearLayout layoutAgeGauage, @NonNull LinearLayout layoutTakeHRA,
      @NonNull LinearLayout linearLayoutHealthAge, @NonNull RecyclerView recyclerViewHRAResults,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtActualAge,
      @NonNull TextView txtHealthAge, @NonNull TextView txtTakeHRA) {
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

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use layout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached, leaving the
   * caller to attach it.
   */
  @NonNull
  public static View5ActivityHraResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View5ActivityHraResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching the view. Attaching happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view5_activity_hra_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View5ActivityHraResultBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break leaves the labeled block, it still holds
    // the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so with both ageGage and
      // txtHealthAge absent only ageGage is reported.
      id = R.id.ageGage;
      // findChildViewById searches the root's descendants and gives null when no view has the id.
      // A match of another class throws ClassCastException when it is assigned to the typed local.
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

      // Reached only when all eleven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new View5ActivityHraResultBinding((LinearLayout) rootView, ageGage, btnStart, imgInfo,
          layoutAgeGauage, layoutTakeHRA, linearLayoutHealthAge, recyclerViewHRAResults, scrollView,
          txtActualAge, txtHealthAge, txtTakeHRA);
    }
    // getResourceName gives a name of the form package:id/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
