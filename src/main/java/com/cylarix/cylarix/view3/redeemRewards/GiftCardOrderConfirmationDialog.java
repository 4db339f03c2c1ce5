/*
 * Shows the confirmation after a gift card order, with the card image, points used, remaining
 * balance and the vendor's terms. onCreateDialog builds the dialog once, reads the catalog entry
 * and the order figures from the fragment arguments, and fills the bound views. The type argument
 * picks the success message and controls whether the max-spend and quantity views are shown.
 * Pressing OK closes both the dialog and its host activity.
 */
package com.cylarix.cylarix.view3.redeemRewards;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.CatalogEntry;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

import org.parceler.Parcels;

import timber.log.Timber;

public class GiftCardOrderConfirmationDialog extends BaseCylarixDialogFragment {

    /**
     * Key for the Parceler-wrapped CatalogEntry that supplies the terms HTML and the card image
     * URL.
     */
    public static final String EXTRA_GIFT_CARD_OPTION = "EXTRA_GIFT_CARD_OPTION";
    public static final String EXTRA_CURRENCY_NAME = "EXTRA_CURRENCY_NAME";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_AVAILABLE = "EXTRA_AVAILABLE";
    public static final String EXTRA_MAX_SPEND = "EXTRA_MAX_SPEND";
    /**
     * The key's value is "EXTRA_POINTS", not its constant name, so callers must use the constant
     * rather than a literal.
     */
    public static final String EXTRA_ORDER_POINTS = "EXTRA_POINTS";
    public static final String EXTRA_DESCRIPTION = "EXTRA_DESCRIPTION";

    @BindView(R.id.imgCard)
    ImageView imgCard;
    @BindView(R.id.txtAvailableCurrency)
    TextView txtAvailableCurrency;
    @BindView(R.id.txtMaxSpend)
    TextView txtMaxSpend;
    @BindView(R.id.webDisclaimer)
    WebView webDisclaimer;
    @BindView(R.id.txtCurrencyName)
    TextView txtCurrencyName;
    @BindView(R.id.txtCongratulations)
    TextView txtCongratulations;
    @BindView(R.id.txtDescription)
    TextView txtDescription;
    @BindView(R.id.txtPoints)
    TextView txtPoints;
    @BindView(R.id.txtQuantityTop)
    TextView txtQuantityTop;
    @BindView(R.id.txtQuantityBottom)
    TextView txtQuantityBottom;
    @BindView(R.id.btnOk)
    Button btnOk;

    CatalogEntry vendor;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        /* Create the Dialog here */
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseRegistration);
            mDialog.setContentView(R.layout.view3_dialog_gift_card_order_confirmation);

            /* allow canceling of dialog on touch outside */
            mDialog.setCanceledOnTouchOutside(true);

            /* Center the Dialog */
            mDialog.getWindow().setGravity(Gravity.CENTER);

            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            updateWidth();

            // The arguments must be present and hold the entry and a non-null type, since both are
            // dereferenced below without checks.
            Bundle args = getArguments();
            vendor = Parcels.unwrap(args.getParcelable(EXTRA_GIFT_CARD_OPTION));
            String currencyName = args.getString(EXTRA_CURRENCY_NAME);
            String type = args.getString(EXTRA_TYPE);
            // Bundle.getInt returns 0 for a missing key, so an absent amount shows as 0 rather
            // than failing.
            int available = args.getInt(EXTRA_AVAILABLE);
            int maxSpend = args.getInt(EXTRA_MAX_SPEND);
            int pointsUsed = args.getInt(EXTRA_ORDER_POINTS);
            String description = args.getString(EXTRA_DESCRIPTION);

            Timber.d("Type = " + type);
            // "Achievers" and "Custom" get one success message, and every other type gets the
            // other one; a null type would throw here.
            if (type.equals("Achievers") || type.equals("Custom"))
                txtCongratulations.setText(R.string.gift_card_3_order_confirmation_dialog_processed_ok_original);
            else
                txtCongratulations.setText(R.string.gift_card_3_order_confirmation_dialog_processed_ok);

            txtDescription.setText(description);
            txtPoints.setText(Integer.toString(pointsUsed));
            txtAvailableCurrency.setText(getString(R.string.general_points_available, available));
            // Achievers orders hide the max spend and both quantity views; for other types
            // maxSpend fills the format, e.g. 500 becomes the string's placeholder value.
            if (type.equals("Achievers")) {
                txtMaxSpend.setVisibility(View.GONE);
                txtQuantityTop.setVisibility(View.GONE);
                txtQuantityBottom.setVisibility(View.GONE);
            } else {
                txtMaxSpend.setText(getString(R.string.general_max_spend, maxSpend));
            }

            // Terms and Conditions
            webDisclaimer.setVisibility(View.VISIBLE);
            // The vendor's terms HTML is wrapped in a body with a fixed background colour so the
            // web view blends with the dialog.
            String summary = "<html><body style=\"background-color:#f7f7f7\">" + vendor.getTermsConditions() + "</body></body>";
            // An empty base URL and an explicit text/html UTF-8 type make the string render as
            // markup, not as plain text.
            webDisclaimer.loadDataWithBaseURL("", summary, "text/html", "UTF-8", "");

            Glide.with(this).load(vendor.getCardImageUrl()).into(imgCard);
            txtCurrencyName.setText(currencyName);

            /* Style the Confirm Button */
            ButtonHelper.styleButton(btnOk, ButtonHelper.ButtonType.Branding, true);

            // Finishing the host activity after dismissing takes the user out of the ordering
            // screen as well as the dialog.
            btnOk.setOnClickListener(view -> {
                dismiss();
                getActivity().finish();
            });
        }

        return mDialog;
    }
}
