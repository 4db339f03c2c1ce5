/*
 * Shows the assessment's pages in a vertical list so the user can jump to one. The caller puts the
 * assessment and current page in the arguments (wrapped with Parceler) along with the two current
 * page ids. It must also set listener before the dialog is created, because the listener is handed
 * to the adapter only once, when it is built. The dialog is built once and cached in mDialog.
 * onDismiss clears it, so the next show rebuilds it and reads the arguments again. A tap on the
 * full-screen background dismisses it.
 */
package com.cylarix.cylarix.view1.hraV3.pagePicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.hra.GetUserHraResponse;
import com.cylarix.cylarix.network1.v3Hra.hra.HraPageV3;
import com.cylarix.cylarix.network1.v3Hra.hra.V3HraPageStub;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

public class HraPageChooserDialogV3 extends BaseCylarixDialogFragment {
    /**
     * Argument keys the caller must use when filling the fragment's arguments.
     */
    public static String EXTRA_CURRENT_DISPLAY_PAGE_ID = "EXTRA_CURRENT_DISPLAY_PAGE_ID";
    public static String EXTRA_CURRENT_HRA_PAGE_ID = "EXTRA_CURRENT_HRA_PAGE_ID";
    public static String EXTRA_CURRENT_PAGE = "EXTRA_CURRENT_PAGE";
    public static String EXTRA_ASSESSMENT = "EXTRA_ASSESSMENT";

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.background) LinearLayout background;

    HraPageV3 currentPage;
    GetUserHraResponse hraAssessment;
    String currentDisplayPageId;
    String currentHraPageId;
    /**
     * Read once, in initRecyclerView; setting it after the dialog has been created does not reach
     * the adapter.
     */
    public HraPageAdapterV3.HraPageAdapterListener listener;

    HraPageAdapterV3 hraPagesAdapter;

    public HraPageChooserDialogV3() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cached dialog is returned unchanged, so the arguments are not re-read and the
        // adapter is not rebuilt until onDismiss clears mDialog.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseTransparent);
            mDialog.setContentView(R.layout.view1_dialog_hra_page_picker2);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding against the decor view must follow setContentView, otherwise recyclerView
            // and background would not be found.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            hraAssessment = Parcels.unwrap(getArguments().getParcelable(EXTRA_ASSESSMENT));
            currentPage = Parcels.unwrap(getArguments().getParcelable(EXTRA_CURRENT_PAGE));
            currentDisplayPageId = getArguments().getString(EXTRA_CURRENT_DISPLAY_PAGE_ID);
            currentHraPageId = getArguments().getString(EXTRA_CURRENT_HRA_PAGE_ID);

            // Must run before the click listener and list setup only so that the window fills the
            // screen; the transparent style plus a full-screen background turns taps outside the
            // list into dismiss taps.
            updateWidthCustom();

            background.setOnClickListener(view -> mDialog.dismiss());

            initRecyclerView();
        }

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cache makes the next onCreateDialog build a fresh dialog with fresh
        // arguments.
        mDialog = null;
        System.gc();
    }

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // The page list and the formula answers both come from the assessment's data, which must
        // not be null.
        ArrayList<V3HraPageStub> hraPages = hraAssessment.getData().getPages();
        hraPagesAdapter = new HraPageAdapterV3(hraPages, listener, currentHraPageId, currentDisplayPageId, hraAssessment.getData().getFormulaAnswers(), hraAssessment.getData().getUserAssessmentStatusEnum());

        recyclerView.setAdapter(hraPagesAdapter);
        // The adapter receives the fragment after construction, so it can refer back to this
        // dialog.
        hraPagesAdapter.setDialog(this);
    }

    private void updateWidthCustom() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        // Copying the current attributes first keeps everything else about the window and
        // overrides only its width and height.
        params.copyFrom(window.getAttributes());
        params.width = (WindowManager.LayoutParams.MATCH_PARENT);
        params.height = (WindowManager.LayoutParams.MATCH_PARENT);
        window.setAttributes(params);
    }

}
