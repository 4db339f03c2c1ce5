/*
 * Connects the views of R.layout.view1_dialog_group to typed public fields, so dialog code can
 * reach its create button, drop-down, list, warning and group-name views without its own lookups.
 * Both inflate overloads inflate the layout and pass its root to bind. bind finds each required
 * child by id and hands the results to the private constructor, and it can also be used alone on a
 * tree inflated elsewhere. All fields are final and set once, so a binding belongs to the single
 * tree it was built from. bind throws instead of returning a partial binding when the root is not
 * a LinearLayout or a required id is absent.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixreria.cylarix.R;

/**
 * Apart from background, every public field is filled by its own id lookup in bind, and none of
 * them can be null once an instance exists.
 */
public final class View1DialogGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both, so styling
   * background styles the dialog's root.
   */
  @NonNull
  public final LinearLayout background;

  @NonNull
  public final FloatingActionButton btnCreateGroup;

  @NonNull
  public final ImageView imgDropDown;

  @NonNull
  public final LinearLayout linearLayoutAcceptReject;

  @NonNull
  public final LinearLayout linearLayoutAddGroup;

  @NonNull
  public final LinearLayout linearLayoutPickGroupWarning;

  @NonNull
  public final LinearLayout linearLayoutSimple;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutDropDown;

  @NonNull
  public final TextInputEditText txtDropdown;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView txtGroupNameSimple;

  @NonNull
  public final TextView txtPickGroupWarning;

  /**
   * Private, so instances only come from bind, which has already checked each view for null before
   * calling here.
   */
  private View1DialogGroupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
      @NonNull FloatingActionButton btnCreateGroup, @NonNull ImageView imgDropDown,
      @NonNull LinearLayout linearLayoutAcceptReject, @NonNull LinearLayout linearLayoutAddGroup,
      @NonNull LinearLayout linearLayoutPickGroupWarning, @NonNull LinearLayout linearLayoutSimple,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayoutDropDown,
      @NonNull TextInputEditText txtDropdown, @NonNull TextView txtGroupName,
      @NonNull TextView txtGroupNameSimple, @NonNull TextView txtPickGroupWarning) {
    this.rootView = rootView;
    this.background = background;
    this.btnCreateGroup = btnCreateGroup;
    this.imgDropDown = imgDropDown;
    this.linearLayoutAcceptReject = linearLayoutAcceptReject;
    this.linearLayoutAddGroup = linearLayoutAddGroup;
    this.linearLayoutPickGroupWarning = linearLayoutPickGroupWarning;
    this.linearLayoutSimple = linearLayoutSimple;
    this.recyclerView = recyclerView;
    this.relativeLayoutDropDown = relativeLayoutDropDown;
    this.txtDropdown = txtDropdown;
    this.txtGroupName = txtGroupName;
    this.txtGroupNameSimple = txtGroupNameSimple;
    this.txtPickGroupWarning = txtPickGroupWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a container and is
   * attached nowhere until the caller adds getRoot() itself.
   */
  @NonNull
  public static View1DialogGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1DialogGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, so inflate returns the layout root
    // rather than parent; parent only supplies layout params, and the add happens below.
    View root = inflater.inflate(R.layout.view1_dialog_group, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1DialogGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type ends in ClassCastException
      // rather than the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      // Lookups stop at the first null, so if both btnCreateGroup and txtDropdown are absent, only
      // btnCreateGroup is reported; the order here decides which id appears in the message.
      id = R.id.btnCreateGroup;
      FloatingActionButton btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.imgDropDown;
      ImageView imgDropDown = ViewBindings.findChildViewById(rootView, id);
      if (imgDropDown == null) {
        break missingId;
      }

      id = R.id.linearLayoutAcceptReject;
      LinearLayout linearLayoutAcceptReject = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAcceptReject == null) {
        break missingId;
      }

      id = R.id.linearLayoutAddGroup;
      LinearLayout linearLayoutAddGroup = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAddGroup == null) {
        break missingId;
      }

      id = R.id.linearLayoutPickGroupWarning;
      LinearLayout linearLayoutPickGroupWarning = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPickGroupWarning == null) {
        break missingId;
      }

      id = R.id.linearLayoutSimple;
      LinearLayout linearLayoutSimple = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutSimple == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayoutDropDown;
      RelativeLayout relativeLayoutDropDown = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutDropDown == null) {
        break missingId;
      }

      id = R.id.txtDropdown;
      TextInputEditText txtDropdown = ViewBindings.findChildViewById(rootView, id);
      if (txtDropdown == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = R.id.txtGroupNameSimple;
      TextView txtGroupNameSimple = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupNameSimple == null) {
        break missingId;
      }

      id = R.id.txtPickGroupWarning;
      TextView txtPickGroupWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtPickGroupWarning == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; rootView and root are the same object,
      // so the instance's rootView and background match.
      return new View1DialogGroupBinding((LinearLayout) rootView, root, btnCreateGroup, imgDropDown,
          linearLayoutAcceptReject, linearLayoutAddGroup, linearLayoutPickGroupWarning,
          linearLayoutSimple, recyclerView, relativeLayoutDropDown, txtDropdown, txtGroupName,
          txtGroupNameSimple, txtPickGroupWarning);
    }
    // id still holds the lookup that failed. getResourceName turns it into a readable name, e.g.
    // com.ixreria.cylarix:id/txtDropdown.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with the runtime NullPointerException, so a caller that wants to
    // recover from an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
