/*
 * Shows a full-screen, transparent dialog that lists curricula and course challenges taken from
 * its arguments, and passes on whichever option the user picks. onCreateDialog builds the dialog
 * only while mDialog is null. It reads the string list and the Parcels-wrapped challenge list and
 * hands both to UniversityBurgerOptionAdapter, with this fragment as the adapter's listener. Each
 * adapter callback dismisses the dialog first and then relays the choice to the external listener,
 * if one was assigned. onDismiss clears mDialog so the next showing builds a fresh dialog.
 */
package com.cylarix.cylarix.view1.university;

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
import com.cylarix.cylarix.network1.university.CourseChallenge;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.university.universityBurgerOptions.UniversityBurgerOptionAdapter;

import java.util.ArrayList;

import org.parceler.Parcels;

public class BurgerOptionChooserDialog extends BaseCylarixDialogFragment implements UniversityBurgerOptionAdapter.UniversityBurgerDropDownListener {

    ArrayList<String> curriculum = new ArrayList<>();
    ArrayList<CourseChallenge> challenges = new ArrayList<>();

    public static String EXTRA_CURRICULA = "EXTRA_CURRICULA";
    public static String EXTRA_CHALLENGES = "EXTRA_CHALLENGES";

    /**
     * Set by the caller after construction; if it is left null, a pick only closes the dialog.
     */
    public UniversityBurgerOptionAdapter.UniversityBurgerDropDownListener listener;

    @BindView(R.id.background) LinearLayout background;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    UniversityBurgerOptionAdapter universityBurgerOptionAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is built once and reused while mDialog stays set; onDismiss resets it to
        // null.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBaseTransparent);
            mDialog.setContentView(R.layout.view1_dialog_burger_option_picker);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding must follow setContentView so the bound views already exist in the decor
            // view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());

            // A missing EXTRA_CURRICULA argument makes this null rather than the empty list set at
            // the field.
            curriculum = getArguments().getStringArrayList(EXTRA_CURRICULA);
            // Challenges travel as a Parcels wrapper, so the caller must put them under
            // EXTRA_CHALLENGES with Parcels.wrap.
            challenges = Parcels.unwrap(getArguments().getParcelable(EXTRA_CHALLENGES));

            // The window is stretched to fill the screen, so the background view covers the area
            // outside the list and a tap there dismisses the dialog.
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
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the cached dialog makes the next onCreateDialog rebuild it with the current
        // arguments.
        mDialog = null;
        System.gc();
    }

    private void initRecyclerView(){
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        universityBurgerOptionAdapter = new UniversityBurgerOptionAdapter(this, curriculum, challenges);
        recyclerView.setAdapter(universityBurgerOptionAdapter);
    }


    /**
     * Copies the current window attributes and changes only width and height to fill the screen,
     * keeping the dialog style's other settings.
     */
    private void updateWidthCustom()
    {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = mDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }


    @Override
    public void clearFilters(){
        // The dialog is dismissed before forwarding, so the listener runs while the chooser is
        // already closing; the other two callbacks follow the same order.
        this.dismiss();
        if (listener != null){
            listener.clearFilters();
        }
    }

    @Override
    public void setChallenge(CourseChallenge challenge) {
        this.dismiss();
        if (listener != null){
            listener.setChallenge(challenge);
        }
    }

    @Override
    public void setCurriculum(String curriculum) {
        this.dismiss();
        if (listener != null){
            listener.setCurriculum(curriculum);
        }
    }
}
