/*
 * Dialog fragment that shows the registration "almost there" layout, centered, with a single
 * button that closes it.
 */
package com.cylarix.cylarix.view1.registration;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

public class Registration5AlmostThereDialog extends BaseCylarixDialogFragment {

    @BindView(R.id.btnNext)
    Button btnNext;



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        // mDialog comes from the base class; an existing dialog is returned as is, so the layout,
        // binding and listener are set up only once per instance.
        if (mDialog == null) {

            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_registration_almost_there);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding must precede the next two lines, since btnNext is null until ButterKnife
            // fills it from the decor view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            btnNext.setOnClickListener(v -> dismiss());
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.GreyBorder, true);
        }

        return mDialog;
    }

}
