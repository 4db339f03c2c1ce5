/*
 * Shows a full-screen dialog that lists a course's pages and forwards the chosen page position to
 * a listener. onCreateDialog builds the dialog only while mDialog is null, then binds the views,
 * reads the current page id and a Parceler-wrapped page list from the arguments, stretches the
 * window, and fills a vertical list through CoursePageAdapter. Tapping the background or picking a
 * page dismisses the dialog, and onDismiss clears mDialog so the next show builds a fresh one. A
 * page pick is forwarded only if the caller has set listener.
 */
package com.cylarix.cylarix.view1.university;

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
import com.cylarix.cylarix.network1.university.Page;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;

import java.util.ArrayList;

import kotlin.Unit;

import org.parceler.Parcels;

public class CoursePageChooserDialog extends BaseCylarixDialogFragment implements CoursePageAdapter.CoursePageAdapterListener {
  /**
   * Argument keys: EXTRA_PAGES holds the Parceler-wrapped page list, and EXTRA_CURRENT_PAGE holds
   * the id of the page being viewed.
   */
  public static String EXTRA_PAGES = "EXTRA_PAGES";
  public static String EXTRA_CURRENT_PAGE = "EXTRA_CURRENT_PAGE";

  @BindView(R.id.background)
  LinearLayout background;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  CoursePageAdapter coursePagesAdapter;

  public String currentPage;

  public ArrayList<Page> pages = new ArrayList<Page>();

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Reuses an existing dialog, so the setup below runs only once per dialog instance.
    if (mDialog == null) {
      mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseTransparent);
      mDialog.setContentView(R.layout.view1_dialog_course_page_picker);
      mDialog.setCanceledOnTouchOutside(true);
      mDialog.getWindow().setGravity(Gravity.CENTER);

      // Binding has to come before the background listener and the list setup, because both use
      // the bound views.
      ButterKnife.bind(this, mDialog.getWindow().getDecorView());

      // Both arguments must be supplied when the fragment is created, because they are read here
      // without a null check.
      currentPage = getArguments().getString(EXTRA_CURRENT_PAGE);
      pages = Parcels.unwrap(getArguments().getParcelable(EXTRA_PAGES));

      updateWidthCustom();
      background.setOnClickListener(view -> {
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
  public void onDismiss(final DialogInterface dialog) {
    super.onDismiss(dialog);
    // Clearing mDialog makes the next onCreateDialog rebuild the dialog and read the arguments
    // again.
    mDialog = null;
    System.gc();
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

    coursePagesAdapter = new CoursePageAdapter(pages, this, currentPage);
    recyclerView.setAdapter(coursePagesAdapter);
  }

  private void updateWidthCustom() {
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    Window window = mDialog.getWindow();
    // Copies the current attributes so that only the width and height change.
    lp.copyFrom(window.getAttributes());
    int width = WindowManager.LayoutParams.MATCH_PARENT;
    int height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.width = width;
    lp.height = height;
    window.setAttributes(lp);
  }

  @Override
  public Unit displayPage(int position) {
    // With no listener set, the pick is ignored and the dialog stays open.
    if (listener != null) {
      listener.displayPage(position);
      dismiss();
    }
    // Returns Unit because the adapter's listener interface is declared in Kotlin.
    return Unit.INSTANCE;
  }

  CoursePageAdapter.CoursePageAdapterListener listener;
}
