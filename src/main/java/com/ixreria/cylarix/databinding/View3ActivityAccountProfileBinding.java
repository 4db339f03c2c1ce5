/*
 * Holds typed references to the views of the account profile layout, so callers avoid repeated
 * lookups. Both inflate methods build the view tree from R.layout.view3_activity_account_profile
 * and pass it to bind. bind finds twelve child views by id in a fixed order and stops at the first
 * one that is absent; if all are found, it passes them to the private constructor. Only bind
 * reaches that constructor, so every public field of a returned instance refers to a view that was
 * found. The outermost view must be a LinearLayout, because bind casts it to that type.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixreria.cylarix.R;

public final class View3ActivityAccountProfileBinding implements ViewBinding {
  /**
   * The outermost view of the tree. bind casts it rather than finding it by id, and getRoot
   * returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomConstraintLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final View circle;

  @NonNull
  public final ComposeView composeAccountProfileToolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final LottieAnimationView loadingIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout topConstraintLayout;

  @NonNull
  public final TextView txtUserEmail;

  @NonNull
  public final TextView txtUserName;

  /**
   * Private, so instances come only from bind, after bind has checked each argument for null. The
   * constructor only stores the references.
   */
  private View3ActivityAccountProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomConstraintLayout, @NonNull Button btnNext,
      @NonNull View circle, @NonNull ComposeView composeAccountProfileToolbar,
      @NonNull ComposeView composeView, @NonNull ImageView imgEdit, @NonNull ImageView imgProfile,
      @NonNull LottieAnimationView loadingIndicator, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout topConstraintLayout, @NonNull TextView txtUserEmail,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.btnNext = btnNext;
    this.circle = circle;
    this.composeAccountProfileToolbar = composeAccountProfileToolbar;
    this.composeView = composeView;
    this.imgEdit = imgEdit;
    this.imgProfile = imgProfile;
    this.loadingIndicator = loadingIndicator;
    this.recyclerView = recyclerView;
    this.topConstraintLayout = topConstraintLayout;
    this.txtUserEmail = txtUserEmail;
    this.txtUserName = txtUserName;
  }

  /**
   * Returns the LinearLayout that bind received, so the caller can place it in a container when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root has no parent to build its layout
   * parameters from. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static View3ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View3ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout parameters
    // for the root from parent without adding the root to it. Attaching is done separately below.
    View root = inflater.inflate(R.layout.view3_activity_account_profile, parent, false);
    // When attachToParent is true, parent must not be null, or this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child view throws only after root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static View3ActivityAccountProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Any break leaves this block with id holding the view that was not found; reaching the return
    // means all twelve were present. Lookups run in field order, so if btnNext and circle are both
    // missing, only btnNext is reported.
    missingId: {
      id = R.id.bottomConstraintLayout;
      LinearLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.composeAccountProfileToolbar;
      ComposeView composeAccountProfileToolbar = ViewBindings.findChildViewById(rootView, id);
      if (composeAccountProfileToolbar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      LottieAnimationView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topConstraintLayout;
      ConstraintLayout topConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (topConstraintLayout == null) {
        break missingId;
      }

      id = R.id.txtUserEmail;
      TextView txtUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtUserEmail == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new View3ActivityAccountProfileBinding((LinearLayout) rootView, bottomConstraintLayout,
          btnNext, circle, composeAccountProfileToolbar, composeView, imgEdit, imgProfile,
          loadingIndicator, recyclerView, topConstraintLayout, txtUserEmail, txtUserName);
    }
    // getResourceName turns the stored int back into a readable name of the form package:id/entry.
    // For example, a missing btnNext gives a message ending in id/btnNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
