/*
 * Shows a centered dialog that asks for a company code and, once a non-empty code is entered,
 * starts RegistrationActivity with it as the EXTRA_COMPANY_CODE extra and closes itself. The
 * dialog and its view bindings are built once in onCreateDialog and cached in the inherited
 * mDialog. The Next button and the keyboard's Enter or Done action both route into clickNext.
 */
package com.cylarix.cylarix.view4.registration;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.LocaleManager;

public class Registration1CompanyCodeDialogWeb extends BaseCylarixDialogFragment {
    @BindView(R.id.txtCompanyCodeWrapper) TextInputLayout txtCompanyCodeWrapper;
    @BindView(R.id.txtCompanyCode) TextInputEditText txtCompanyCode;
    @BindView(R.id.btnNext) Button btnNext;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building only when mDialog is null means a repeated onCreateDialog returns the same
        // dialog without rebinding views or adding listeners again.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseRegistration);
            mDialog.setContentView(R.layout.view1_dialog_registration_company_code);

            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // Binding must come after setContentView, since the bound views are looked up in the
            // dialog window's decor view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            txtCompanyCodeWrapper.setHint(LocaleManager.getLocalizedContext(getContext()).getString(R.string.registration_company_code_dialog_company_code));
            txtCompanyCode.getBackground().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);

            txtCompanyCode.setOnEditorActionListener(new TextView.OnEditorActionListener() { @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning false leaves the event unconsumed, so the keyboard still performs its
                // default action after clickNext runs.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) { clickNext(); }
                return false;
            } });
            btnNext.setOnClickListener(view -> { clickNext(); });
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, true);
        }

        return mDialog;
    }


    private void clickNext() {
        // An empty field does nothing and leaves the dialog open; otherwise the button is restyled
        // by passing false instead of true before the activity starts and the dialog is dismissed.
        if (txtCompanyCode.getText().toString().length() > 0) {
            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.BlueBackground, false);

            String companyCode = txtCompanyCode.getText().toString();

            Intent intent = new Intent(getContext(), RegistrationActivity.class);
            intent.putExtra("EXTRA_COMPANY_CODE", companyCode);
            startActivity(intent);

            dismiss();
        }

    }
}
