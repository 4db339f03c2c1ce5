/*
 * Shows a centred message dialog whose OK button dismisses it. The dialog is built once and kept
 * in mDialog, so later calls return the same instance. Views are bound only after the content view
 * is set, since btnOk is looked up inside it.
 */
package com.cylarix.cylarix.view1.userProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

public class ResendMessageDialog extends BaseCylarixDialogFragment {

    @BindView(R.id.btnOk)
    Button btnOk;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_user_profile_message_resent);
            // Tapping outside the dialog also closes it.
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            btnOk.setOnClickListener(view -> dismiss());
            ButtonHelper.styleButton(btnOk, ButtonHelper.ButtonType.Branding, true);
        }
        return mDialog;
    }
}
