/*
 * Shows a full-screen dialog listing the assessment's pages so the user can jump to one. Callers
 * pass the parcelled assessment, the current page and the current page ids as arguments, and set
 * the public listener before showing, because both are read once when the dialog is first created.
 * The built dialog is cached until dismissal, after which the next show builds it again.
 */
package com.cylarix.cylarix.view5.hra.hra.pagePicker;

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

    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Argument keys; the assessment and page travel as Parceler-wrapped parcelables, and the two
     * ids travel as plain strings.
     */
    public static String EXTRA_ASSESSMENT = "EXTRA_ASSESSMENT";
    public static String EXTRA_CURRENT_HRA_PAGE_ID = "EXTRA_CURRENT_HRA_PAGE_ID";
    public static String EXTRA_CURRENT_DISPLAY_PAGE_ID = "EXTRA_CURRENT_DISPLAY_PAGE_ID";
    public static String EXTRA_CURRENT_PAGE = "EXTRA_CURRENT_PAGE";
    GetUserHraResponse hraAssessment;
    HraPageV3 currentPage;
    String currentHraPageId;
    String currentDisplayPageId;
    HraPageAdapterV3 hraPagesAdapter;
    public HraPageAdapterV3.HraPageAdapterListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Building only when nothing is cached keeps a repeated onCreateDialog call from binding
        // the views and reading the arguments a second time.
        if (mDialog == null) {
            mDialog = new Dialog(this.getActivity(), R.style.CylaRixDialogBaseTransparent);
            mDialog.setContentView(R.layout.view5_dialog_hra_page_picker2);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            // Arguments must be read before initRecyclerView, which needs the assessment and ids;
            // a missing assessment argument leads to a failure there.
            hraAssessment = Parcels.unwrap(getArguments().getParcelable(EXTRA_ASSESSMENT));
            currentPage = Parcels.unwrap(getArguments().getParcelable(EXTRA_CURRENT_PAGE));
            currentDisplayPageId = getArguments().getString(EXTRA_CURRENT_DISPLAY_PAGE_ID);
            currentHraPageId = getArguments().getString(EXTRA_CURRENT_HRA_PAGE_ID);
            // The window is stretched to fill the screen, so the background view covers the whole
            // area and handles taps around the list.
            updateWidthCustom();
            background.setOnClickListener(v -> {
                mDialog.dismiss();
            });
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
        // Dropping the cached dialog makes the next show rebuild it with fresh arguments and a
        // fresh listener.
        mDialog = null;
        System.gc();
    }

    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());

        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        ArrayList<V3HraPageStub> pages = hraAssessment.getData().getPages();

        // The listener is copied into the adapter here, so setting it after the dialog is created
        // has no effect on this adapter.
        hraPagesAdapter = new HraPageAdapterV3(pages, listener, currentHraPageId, currentDisplayPageId, hraAssessment.getData().getFormulaAnswers(),
                hraAssessment.getData().getUserAssessmentStatusEnum());

        recyclerView.setAdapter(hraPagesAdapter);
        // Hands the adapter this dialog after it is attached to the list.
        hraPagesAdapter.setDialog(this);
    }

    /**
     * Copies the current window attributes and then overrides only width and height, keeping the
     * style's other window settings.
     */
    private void updateWidthCustom() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window w = mDialog.getWindow();
        lp.copyFrom(w.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
    }
}
