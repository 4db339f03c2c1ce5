package com.cylarix.cylarix.view1.emoji;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

/**
 * Grid of emoji, five a row. A pick goes to the listener (read at pick time, so it may be set
 * after show) and closes the dialog.
 */
public class EmojiPickerDialog extends BaseCylarixDialogFragment implements EmojiAdapter.EmojiPickerListener {

    public EmojiAdapter.EmojiPickerListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_emoji_picker);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);

            RecyclerView recyclerView = mDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            recyclerView.setAdapter(new EmojiAdapter(this));

            updateWidth();
        }

        return mDialog;
    }

    @Override
    public void emojiPicked(String item) {
        if (listener != null) listener.emojiPicked(item);
        dismissAllowingStateLoss();
    }
}
