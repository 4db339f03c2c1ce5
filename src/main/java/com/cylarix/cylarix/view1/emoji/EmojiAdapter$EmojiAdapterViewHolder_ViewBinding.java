/*
 * Finds the EmojiTextView txtEmoji in an emoji row and assigns it to the holder; unbind nulls it.
 * A missing view or one of the wrong type throws, and so does a second unbind.
 */
package com.cylarix.cylarix.view1.emoji;

import android.view.View;

import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meritain.CylaRix.R;

public class EmojiAdapter$EmojiAdapterViewHolder_ViewBinding implements Unbinder {
  private EmojiAdapter.EmojiAdapterViewHolder target;

  public EmojiAdapter$EmojiAdapterViewHolder_ViewBinding(EmojiAdapter.EmojiAdapterViewHolder target, View source) {
    this.target = target;

    target.txtEmoji = Utils.findRequiredViewAsType(source, R.id.txtEmoji, "field 'txtEmoji'", EmojiTextView.class);
  }

  @Override
  public void unbind() {
    EmojiAdapter.EmojiAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmoji = null;
  }
}
