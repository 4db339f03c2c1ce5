/*
 * Binds the message board layout view1_fragment_joinable_message_board_mixin to typed fields.
 * inflate builds the tree and passes its root to bind. bind resolves eight children by ID in a
 * fixed order, uses the root itself as layoutMessages, and only then calls the private constructor
 * with all ten references. The root and layoutMessages are therefore the same LinearLayout,
 * reachable through both getRoot and the public field. A child that cannot be found ends binding
 * with an exception naming its ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentJoinableMessageBoardMixinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final LinearLayout layoutMessages;

  @NonNull
  public final LinearLayout layoutNoMessages;

  @NonNull
  public final LinearLayout linearLayoutJumpToTop;

  @NonNull
  public final RecyclerView messageRecyclerView;

  @NonNull
  public final NestedScrollView messageScrollView;

  @NonNull
  public final TextView txtLoadMore;

  @NonNull
  public final TextView txtMessageCount;

  private View1FragmentJoinableMessageBoardMixinBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgRefresh,
      @NonNull LinearLayout layoutMessages, @NonNull LinearLayout layoutNoMessages,
      @NonNull LinearLayout linearLayoutJumpToTop, @NonNull RecyclerView messageRecyclerView,
      @NonNull NestedScrollView messageScrollView, @NonNull TextView txtLoadMore,
      @NonNull TextView txtMessageCount) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgRefresh = imgRefresh;
    this.layoutMessages = layoutMessages;
    this.layoutNoMessages = layoutNoMessages;
    this.linearLayoutJumpToTop = linearLayoutJumpToTop;
    this.messageRecyclerView = messageRecyclerView;
    this.messageScrollView = messageScrollView;
    this.txtLoadMore = txtLoadMore;
    this.txtMessageCount = txtMessageCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind's cast needs; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.view1_fragment_joinable_message_board_mixin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the throw and skips the constructor,
    // so a partly bound object is never returned.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      // layoutMessages is the root itself, not a child found by ID. id still holds R.id.imgRefresh
      // here, but that lookup already succeeded, and the next assignment overwrites id before any
      // further check.
      LinearLayout layoutMessages = (LinearLayout) rootView;

      id = R.id.layoutNoMessages;
      LinearLayout layoutNoMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoMessages == null) {
        break missingId;
      }

      id = R.id.linearLayoutJumpToTop;
      LinearLayout linearLayoutJumpToTop = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutJumpToTop == null) {
        break missingId;
      }

      id = R.id.messageRecyclerView;
      // messageRecyclerView and messageScrollView are looked up separately from the root, so both
      // must exist somewhere beneath it, whatever their nesting.
      RecyclerView messageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (messageRecyclerView == null) {
        break missingId;
      }

      id = R.id.messageScrollView;
      NestedScrollView messageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollView == null) {
        break missingId;
      }

      id = R.id.txtLoadMore;
      TextView txtLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadMore == null) {
        break missingId;
      }

      id = R.id.txtMessageCount;
      TextView txtMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (txtMessageCount == null) {
        break missingId;
      }

      return new View1FragmentJoinableMessageBoardMixinBinding((LinearLayout) rootView,
          constraintLayout, imgRefresh, layoutMessages, layoutNoMessages, linearLayoutJumpToTop,
          messageRecyclerView, messageScrollView, txtLoadMore, txtMessageCount);
    }
    // With eight lookups, a layout missing both txtLoadMore and txtMessageCount reports only
    // txtLoadMore, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
