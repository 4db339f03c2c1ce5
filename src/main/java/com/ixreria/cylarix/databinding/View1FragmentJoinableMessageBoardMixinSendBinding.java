/*
 * Binds the message-entry layout view1_fragment_joinable_message_board_mixin_send to typed fields.
 * The layout holds a ComposeView, an EmojiEditText, two ImageButtons, three ImageViews, a
 * LinearLayout and a TextView. inflate builds the tree and passes its root to bind. bind looks up
 * all nine children by ID, each one required, then casts the root to LinearLayout for getRoot and
 * the constructor. No field here aliases the root.
 */
package com.ixreria.cylarix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixreria.cylarix.R;

public final class View1FragmentJoinableMessageBoardMixinSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSend;

  /**
   * ComposeView lets Jetpack Compose content be placed inside this View-based layout.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final EmojiEditText editTxtMessage;

  @NonNull
  public final ImageButton imgAttachment;

  @NonNull
  public final ImageView imgCancelAttachment;

  @NonNull
  public final ImageButton imgEmoji;

  @NonNull
  public final ImageView imgUserProfile;

  @NonNull
  public final LinearLayout layoutAttachment;

  @NonNull
  public final TextView txtFileName;

  private View1FragmentJoinableMessageBoardMixinSendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnSend, @NonNull ComposeView composeView,
      @NonNull EmojiEditText editTxtMessage, @NonNull ImageButton imgAttachment,
      @NonNull ImageView imgCancelAttachment, @NonNull ImageButton imgEmoji,
      @NonNull ImageView imgUserProfile, @NonNull LinearLayout layoutAttachment,
      @NonNull TextView txtFileName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.composeView = composeView;
    this.editTxtMessage = editTxtMessage;
    this.imgAttachment = imgAttachment;
    this.imgCancelAttachment = imgCancelAttachment;
    this.imgEmoji = imgEmoji;
    this.imgUserProfile = imgUserProfile;
    this.layoutAttachment = layoutAttachment;
    this.txtFileName = txtFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinSendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinSendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind can cast it. If attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.view1_fragment_joinable_message_board_mixin_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View1FragmentJoinableMessageBoardMixinSendBinding bind(@NonNull View rootView) {
    int id;
    // Nine required lookups run in field order. id is assigned before each, so the throw below
    // reports the one that returned null.
    missingId: {
      id = R.id.btnSend;
      // findChildViewById is generic, so the result is assigned without a cast; a view of another
      // type under this ID would fail with ClassCastException at this assignment.
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.editTxtMessage;
      EmojiEditText editTxtMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTxtMessage == null) {
        break missingId;
      }

      id = R.id.imgAttachment;
      ImageButton imgAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgAttachment == null) {
        break missingId;
      }

      id = R.id.imgCancelAttachment;
      ImageView imgCancelAttachment = ViewBindings.findChildViewById(rootView, id);
      if (imgCancelAttachment == null) {
        break missingId;
      }

      id = R.id.imgEmoji;
      ImageButton imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      ImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutAttachment;
      LinearLayout layoutAttachment = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachment == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new View1FragmentJoinableMessageBoardMixinSendBinding((LinearLayout) rootView, btnSend,
          composeView, editTxtMessage, imgAttachment, imgCancelAttachment, imgEmoji, imgUserProfile,
          layoutAttachment, txtFileName);
    }
    // For example, with layoutAttachment missing, id is R.id.layoutAttachment and getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
