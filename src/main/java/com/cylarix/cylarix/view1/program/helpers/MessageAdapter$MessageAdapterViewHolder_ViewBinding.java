/*
 * Binds MessageAdapterViewHolder's annotated fields to views in a message row. ButterKnife.bind in
 * the holder finds this class by the holder's name. The constructor looks up each id in the row
 * view and assigns the typed view to the matching holder field. unbind nulls those fields and may
 * be called only once.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class MessageAdapter$MessageAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which also marks the binding as cleared.
   */
  private MessageAdapter.MessageAdapterViewHolder target;

  public MessageAdapter$MessageAdapterViewHolder_ViewBinding(
      MessageAdapter.MessageAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or has another view
    // type, and the message names the field. A layout change that drops any of these ids therefore
    // fails when the holder is built.
    target.txtTopDate = Utils.findRequiredViewAsType(source, R.id.txtTopDate, "field 'txtTopDate'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    target.imgUserProfile = Utils.findRequiredViewAsType(source, R.id.imgUserProfile, "field 'imgUserProfile'", ImageView.class);
    target.txtReadonlyMessage = Utils.findRequiredViewAsType(source, R.id.txtReadonlyMessage, "field 'txtReadonlyMessage'", EmojiTextView.class);
    target.linearLayoutMessage = Utils.findRequiredViewAsType(source, R.id.linearLayoutMessage, "field 'linearLayoutMessage'", LinearLayout.class);
    target.imgTextImage = Utils.findRequiredViewAsType(source, R.id.imgTextImage, "field 'imgTextImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageAdapterViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the holder no longer keeps the row's views reachable through
    // these fields.
    target.txtTopDate = null;
    target.txtName = null;
    target.txtTime = null;
    target.imgDelete = null;
    target.imgUserProfile = null;
    target.txtReadonlyMessage = null;
    target.linearLayoutMessage = null;
    target.imgTextImage = null;
  }
}
