/*
 * Shows a centred course-complete dialog with a Close button and, when a next course id is set, a
 * Next button. A tap on the background or on Close reports false to the listener, and Next reports
 * true. nextCourseId must be assigned before the dialog is created, because it is read only while
 * the dialog is being built.
 */
package com.cylarix.cylarix.view5.courses.old.detail.courseQuestion;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.ButtonHelper;

public class CourseCompleteDialog extends BaseCylarixDialogFragment
{
    @BindView(R.id.background) LinearLayout background;
    @BindView(R.id.btnClose) Button btnClose;
    @BindView(R.id.btnNext) Button btnNext;

    public CourseCompleteDialogListener listener;

    public String nextCourseId = null;

    @Override
    public Dialog onCreateDialog(Bundle bundle)
    {
        if (mDialog == null)
        {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            mDialog.setContentView(R.layout.view1_dialog_course_complete);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            //OnClick listener to close fragment
            background.setOnClickListener(view -> close(false));

            btnClose.setOnClickListener(view -> {
                close(false);
            });

            ButtonHelper.styleButton(btnNext, ButtonHelper.ButtonType.GreyBorder, true);
            ButtonHelper.styleButton(btnClose, ButtonHelper.ButtonType.GreyBorder, true);

            // A null or empty id hides Next. INVISIBLE rather than GONE keeps the button's space
            // in the layout, and the button is left without a click listener.
            if (nextCourseId == null || nextCourseId.length() == 0)
            {
                btnNext.setVisibility(View.INVISIBLE);
            }
            else
            {
                btnNext.setOnClickListener(view -> {
                    close(true);
                });
            }

            updateWidth();
        }
        return mDialog;
    }

    private void close(boolean nextCourse)
    {
        // The dialog is dismissed before the listener runs, and a null listener only closes the
        // dialog without reporting the choice.
        dismiss();
        if (listener != null) { listener.closeCourse(nextCourse); }
    }

    public interface CourseCompleteDialogListener
    {
        void closeCourse(boolean nextCourse);
    }
}
