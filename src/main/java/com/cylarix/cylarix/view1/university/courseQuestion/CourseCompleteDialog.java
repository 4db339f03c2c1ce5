/*
 * Shows a centered completion dialog in which tapping the background, the close button or, when a
 * next course id is set, the next button dismisses it and tells an optional listener whether the
 * user chose to go on. The caller must set the public fields nextCourseId and listener before the
 * dialog is created, because onCreateDialog reads nextCourseId only while building mDialog.
 */
package com.cylarix.cylarix.view1.university.courseQuestion;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

public class CourseCompleteDialog extends BaseCylarixDialogFragment {
    public interface CourseCompleteDialogListener {
        void closeCourse(boolean nextCourse);
    }
    public @Nullable
    String nextCourseId = null;
    public CourseCompleteDialogListener listener;
    @BindView(R.id.background)
    LinearLayout background;
    @BindView(R.id.btnClose)
    Button btnClose;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The views are built and wired only while mDialog is null, and an existing mDialog is
        // returned unchanged.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_course_complete);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding has to come after setContentView, since the fields are looked up in the
            // window's decor view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            background.setOnClickListener(view -> {
               close(false);
            });
            btnClose.setOnClickListener(view -> {
               close(false);
            });

            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.GreyBorder, true);
            ButtonHelper.styleButton(btnClose, ButtonHelper.ButtonType.GreyBorder, true);

            // A null or empty id hides the next button with INVISIBLE, which keeps its layout
            // space, and gives it no click handler.
            if (nextCourseId == null || nextCourseId.length() == 0) {
                btnNext.setVisibility(View.INVISIBLE);
            } else {
                btnNext.setOnClickListener(view -> {
                    close(true);
                });
            }

            updateWidth();
        }

        return mDialog;
    }

    /**
     * Dismisses before notifying, and with a null listener it only closes.
     */
    private void close(boolean nextCourse) {
        dismiss();
        if (listener != null) {
            listener.closeCourse(nextCourse);
        }
    }
}
