/*
 * Shows a full-screen transparent dialog that lists course pages to pick from. onCreateDialog
 * builds the dialog once, binds its views and reads the current page id and a Parceler-wrapped
 * page list from the fragment arguments. It then stretches the window and fills a vertical
 * RecyclerView with a CoursePageAdapter that reports picks back here. displayPage forwards a pick
 * to the listener field and closes the dialog, and onDismiss drops the cached dialog.
 */
package com.cylarix.cylarix.view5.courses.old.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.Page;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

import java.util.ArrayList;

import kotlin.Unit;

import org.parceler.Parcels;

public class CoursePageChooserDialog extends BaseCylarixDialogFragment  implements CoursePageAdapter.CoursePageAdapterListener
{
    public static String EXTRA_CURRENT_PAGE = "EXTRA_CURRENT_PAGE";
    public static String EXTRA_PAGES = "EXTRA_PAGES";

    @BindView(R.id.background) LinearLayout background;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    CoursePageAdapter coursePagesAdapter;

    public String currentPage;
    public ArrayList<Page> pages = new ArrayList<>();

    CoursePageAdapter.CoursePageAdapterListener listener;


    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        // mDialog is cached between calls; the setup below runs only while it is null, a state
        // that onDismiss restores.
        if (mDialog == null)
        {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseTransparent);
            mDialog.setContentView(R.layout.view1_dialog_course_page_picker);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            // The arguments must carry both extras; pages is replaced by the unwrapped list before
            // initRecyclerView hands it to the adapter.
            currentPage = getArguments().getString(EXTRA_CURRENT_PAGE);
            this.pages = Parcels.unwrap(getArguments().getParcelable(EXTRA_PAGES));

            updateWidthCustom();

            //OnClick listener to close fragment
            background.setOnClickListener(view -> {
                mDialog.dismiss();
            });

            initRecyclerView();

        }
        return mDialog;
    }

    @Override public void onResume()
    {
        super.onResume();
    }

    @Override public void onPause()
    {
        super.onPause();
    }

    @Override public void onDismiss(DialogInterface dialog)
    {
        super.onDismiss(dialog);
        // Clearing the cache makes the next onCreateDialog rebuild the views and reread the
        // arguments.
        mDialog = null;
        System.gc();
    }


    private void initRecyclerView()
    {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        // The adapter receives this dialog as its listener, so a row pick calls displayPage below.
        coursePagesAdapter = new CoursePageAdapter(pages, this, currentPage);
        recyclerView.setAdapter(coursePagesAdapter);
    }


    private void updateWidthCustom()
    {
        // Resize at runtime
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        params.copyFrom(window.getAttributes());
        // Only the size is changed after copying the current attributes, so other window settings,
        // such as the gravity set earlier, are kept.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public Unit displayPage(int pageIndex)
    {
        // The pick is forwarded and the dialog dismissed only when a listener is assigned;
        // otherwise the tap does nothing and the dialog stays open.
        if (listener != null)
        {
            listener.displayPage(pageIndex);
            dismiss();
        }

        // The adapter listener method returns Kotlin's Unit, so the Java side returns its
        // singleton instance.
        return Unit.INSTANCE;
    }
}
