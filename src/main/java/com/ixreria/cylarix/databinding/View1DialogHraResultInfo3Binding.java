/*
 * Connects the views of R.layout.view1_dialog_hra_result_info3 to typed fields. Through them,
 * dialog code can fill in the title, description, age, gender, height and weight texts, the four
 * icons, the calorie, lose-weight and maintain-weight panels and a red, yellow and green legend.
 * Both inflate overloads inflate the layout and pass its root to bind, which checks twenty-three
 * child ids one by one and only then calls the private constructor with the root and every found
 * view. Each field is final and non-null once built, so callers may use any of them without
 * checks. If any id is missing, bind throws NullPointerException naming the first absent one in
 * lookup order.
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

import com.ixreria.cylarix.R;

/**
 * Every public field except background comes from its own lookup in bind; background is the root
 * itself.
 */
public final class View1DialogHraResultInfo3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same LinearLayout as rootView, so layout or colour changes made through background
   * apply to the whole root.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgHourglass;

  @NonNull
  public final ImageView imgRuler;

  @NonNull
  public final ImageView imgScale;

  @NonNull
  public final LinearLayout layoutCalorieCalculator;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final LinearLayout linearLayoutLoseWeightLeft;

  @NonNull
  public final LinearLayout linearLayoutLoseWeightRight;

  @NonNull
  public final LinearLayout linearLayoutMaintainWeightLeft;

  @NonNull
  public final LinearLayout linearLayoutMaintainWeightRight;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtGreen;

  @NonNull
  public final TextView txtHeight;

  @NonNull
  public final TextView txtLegendTitle;

  @NonNull
  public final TextView txtLoseWeight;

  @NonNull
  public final TextView txtMaintainWeight;

  @NonNull
  public final TextView txtRed;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWeight;

  @NonNull
  public final TextView txtYellow;

  /**
   * Private and takes all twenty-four views by position, so the argument order in bind's call
   * below must match this parameter order. Many neighbouring parameters share a type, and a swap
   * would still compile.
   */
  private View1DialogHraResultInfo3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout background, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgHourglass, @NonNull ImageView imgRuler, @NonNull ImageView imgScale,
      @NonNull LinearLayout layoutCalorieCalculator, @NonNull LinearLayout layoutLegend,
      @NonNull LinearLayout layoutTitle, @NonNull LinearLayout linearLayoutLoseWeightLeft,
      @NonNull LinearLayout linearLayoutLoseWeightRight,
      @NonNull LinearLayout linearLayoutMaintainWeightLeft,
      @NonNull LinearLayout linearLayoutMaintainWeightRight, @NonNull TextView txtAge,
      @NonNull TextView txtDescription, @NonNull TextView txtGender, @NonNull TextView txtGreen,
      @NonNull TextView txtHeight, @NonNull TextView txtLegendTitle,
      @NonNull TextView txtLoseWeight, @NonNull TextView txtMaintainWeight,
      @NonNull TextView txtRed, @NonNull TextView txtTitle, @NonNull TextView txtWeight,
      @NonNull TextView txtYellow) {
    // Each argument is stored once, and since every field is final, a binding can never be pointed
    // at a different tree.
    this.rootView = rootView;
    this.background = background;
    this.imgAvatar = imgAvatar;
    this.imgHourglass = imgHourglass;
    this.imgRuler = imgRuler;
    this.imgScale = imgScale;
    this.layoutCalorieCalculator = layoutCalorieCalculator;
    this.layoutLegend = layoutLegend;
    this.layoutTitle = layoutTitle;
    this.linearLayoutLoseWeightLeft = linearLayoutLoseWeightLeft;
    this.linearLayoutLoseWeightRight = linearLayoutLoseWeightRight;
    this.linearLayoutMaintainWeightLeft = linearLayoutMaintainWeightLeft;
    this.linearLayoutMaintainWeightRight = linearLayoutMaintainWeightRight;
    this.txtAge = txtAge;
    this.txtDescription = txtDescription;
    this.txtGender = txtGender;
    this.txtGreen = txtGreen;
    this.txtHeight = txtHeight;
    this.txtLegendTitle = txtLegendTitle;
    this.txtLoseWeight = txtLoseWeight;
    this.txtMaintainWeight = txtMaintainWeight;
    this.txtRed = txtRed;
    this.txtTitle = txtTitle;
    this.txtWeight = txtWeight;
    this.txtYellow = txtYellow;
  }

  /**
   * Returns the root LinearLayout that a dialog should show; it is the same object as background.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, which leaves the root without container layout
   * params and unattached.
   */
  @NonNull
  public static View1DialogHraResultInfo3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogHraResultInfo3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so the call returns the layout root; parent, when given, only
    // supplies layout params until the add below.
    View root = inflater.inflate(R.layout.view1_dialog_hra_result_info3, parent, false);
    // attachToParent true with a null parent fails at addView, so callers passing true must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, as long as its root is a LinearLayout holding all
   * twenty-three ids.
   */
  @NonNull
  public static View1DialogHraResultInfo3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException and never reaches the missing-view path.
      LinearLayout root = (LinearLayout) rootView;

      // The four image lookups come first, and the block breaks at the first null. If imgAvatar
      // and txtRed were both absent, the message would name imgAvatar.
      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgHourglass;
      ImageView imgHourglass = ViewBindings.findChildViewById(rootView, id);
      if (imgHourglass == null) {
        break missingId;
      }

      id = R.id.imgRuler;
      ImageView imgRuler = ViewBindings.findChildViewById(rootView, id);
      if (imgRuler == null) {
        break missingId;
      }

      id = R.id.imgScale;
      ImageView imgScale = ViewBindings.findChildViewById(rootView, id);
      if (imgScale == null) {
        break missingId;
      }

      id = R.id.layoutCalorieCalculator;
      LinearLayout layoutCalorieCalculator = ViewBindings.findChildViewById(rootView, id);
      if (layoutCalorieCalculator == null) {
        break missingId;
      }

      id = R.id.layoutLegend;
      LinearLayout layoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // The four weight panels are looked up left before right and lose before maintain, so their
      // order here fixes which one a failure reports.
      id = R.id.linearLayoutLoseWeightLeft;
      LinearLayout linearLayoutLoseWeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLoseWeightLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutLoseWeightRight;
      LinearLayout linearLayoutLoseWeightRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutLoseWeightRight == null) {
        break missingId;
      }

      id = R.id.linearLayoutMaintainWeightLeft;
      LinearLayout linearLayoutMaintainWeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMaintainWeightLeft == null) {
        break missingId;
      }

      id = R.id.linearLayoutMaintainWeightRight;
      LinearLayout linearLayoutMaintainWeightRight = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutMaintainWeightRight == null) {
        break missingId;
      }

      // Twelve TextView lookups follow; changing their order changes only which missing id is
      // reported, not the result when all exist.
      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtGender;
      TextView txtGender = ViewBindings.findChildViewById(rootView, id);
      if (txtGender == null) {
        break missingId;
      }

      id = R.id.txtGreen;
      TextView txtGreen = ViewBindings.findChildViewById(rootView, id);
      if (txtGreen == null) {
        break missingId;
      }

      id = R.id.txtHeight;
      TextView txtHeight = ViewBindings.findChildViewById(rootView, id);
      if (txtHeight == null) {
        break missingId;
      }

      id = R.id.txtLegendTitle;
      TextView txtLegendTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLegendTitle == null) {
        break missingId;
      }

      id = R.id.txtLoseWeight;
      TextView txtLoseWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtLoseWeight == null) {
        break missingId;
      }

      id = R.id.txtMaintainWeight;
      TextView txtMaintainWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtMaintainWeight == null) {
        break missingId;
      }

      id = R.id.txtRed;
      TextView txtRed = ViewBindings.findChildViewById(rootView, id);
      if (txtRed == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtWeight;
      TextView txtWeight = ViewBindings.findChildViewById(rootView, id);
      if (txtWeight == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-three ids resolved.
      id = R.id.txtYellow;
      TextView txtYellow = ViewBindings.findChildViewById(rootView, id);
      if (txtYellow == null) {
        break missingId;
      }

      // The cast rootView and root are the same object, which is why rootView and background end
      // up identical; the remaining arguments follow the constructor's parameter order exactly.
      return new View1DialogHraResultInfo3Binding((LinearLayout) rootView, root, imgAvatar,
          imgHourglass, imgRuler, imgScale, layoutCalorieCalculator, layoutLegend, layoutTitle,
          linearLayoutLoseWeightLeft, linearLayoutLoseWeightRight, linearLayoutMaintainWeightLeft,
          linearLayoutMaintainWeightRight, txtAge, txtDescription, txtGender, txtGreen, txtHeight,
          txtLegendTitle, txtLoseWeight, txtMaintainWeight, txtRed, txtTitle, txtWeight, txtYellow);
    }
    // id still holds the lookup that failed, so the message names it. For example, a missing
    // txtRed gives "Missing required view with ID: com.ixreria.cylarix:id/txtRed".
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as the runtime NullPointerException rather than a checked exception,
    // so callers must catch that type to recover.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
