package com.cylarix.cylarix.view1;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

// base of the app's dialogs: each subclass builds its own Dialog in onCreateDialog and keeps it in mDialog
public abstract class BaseCylarixDialogFragment extends DialogFragment
{
    protected Dialog mDialog;

    /**
     * Stretches the dialog window to the screen width, keeping its height to the content.
     */
    protected void updateWidth()
    {
        if (mDialog == null || mDialog.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(mDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);
    }
}
