/*
 * Shows a centered dialog listing tag categories in a vertical list, where the user toggles tags
 * that filter available challenges. The tag data comes from the public getTagsResponse field if a
 * caller set it, otherwise from the EXTRA_TAGS parcelable argument. Apply and Clear both post the
 * same refresh event on the default EventBus and then dismiss. Clear first deselects every tag in
 * the response. The event carries only its type, so the selection exists only in the shared Tag
 * objects.
 */
package com.cylarix.cylarix.view3.home.available.tags;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.GetTagsResponse;
import com.cylarix.cylarix.network2.Tag;
import com.cylarix.cylarix.network2.TagCategory;
import com.cylarix.cylarix.view1.BaseCylarixDialogFragment;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AvailableChallengeFilterDialog extends BaseCylarixDialogFragment {
    /**
     * Set by the caller before showing to skip reading the arguments; the adapter and clearFilters
     * both work on this same object.
     */
    public GetTagsResponse getTagsResponse;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnApply)
    TextView btnApply;
    @BindView(R.id.btnClear)
    TextView btnClear;
    public static final String EXTRA_TAGS = "EXTRA_TAGS";
    TagCategoryAdapter adapter;
    boolean required = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is built only once per instance; onDismiss nulls mDialog so a later show
        // builds and binds it again.
        if (mDialog == null) {
            mDialog = new Dialog(getActivity(), R.style.CylaRixDialogBase);
            //set layout
            mDialog.setContentView(R.layout.view3_dialog_available_challenge_tag_picker);

            //set various dialog settings
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.getWindow().setGravity(Gravity.CENTER);
            // Binding must follow setContentView so that the annotated views exist in the decor
            // view.
            ButterKnife.bind(this, mDialog.getWindow().getDecorView());
            updateWidth();


            if (getTagsResponse != null) {
                initRecyclerView(getTagsResponse);
            } else {
                // Any exception while reading the argument or building the list is logged at debug
                // level, and the dialog still opens; with no arguments the list gets no adapter.
                try {
                    if (getArguments() != null) {
                        getTagsResponse = getArguments().getParcelable(EXTRA_TAGS);
                        initRecyclerView(getTagsResponse);
                    }

                } catch (Exception e) {
                    Timber.d(e.getMessage());
                }
            }

            BrandHelper.setTextViewTextColor(btnApply);
            btnApply.setOnClickListener(view -> {
                applyFilters();
            });

            BrandHelper.setTextViewTextColor(btnClear);
            btnClear.setOnClickListener(view -> {
                clearFilters();
            });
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
        // Clearing the cached dialog makes the next onCreateDialog inflate a fresh layout and
        // rebind the views.
        mDialog = null;
        System.gc();
    }

    private void initRecyclerView(GetTagsResponse result) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        adapter = new TagCategoryAdapter(result);
        recyclerView.setAdapter(adapter);
    }

    private void clearFilters() {
        // With no loaded response, Clear does nothing at all, not even dismiss.
        if (getTagsResponse != null) {
            for (TagCategory category : getTagsResponse.getData().getCategories()) {
                for (Tag tag : category.getTags()) tag.setSelected(false);
            }
            // Posted only after every tag in every category has been deselected.
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_CHALLENGE_REFRESH_AVAILABLE_PERSONAL));
            dismiss();
        }
    }

    private void applyFilters() {
        EventBus.getDefault().post(new BasicEvent(EventType.EVENT_CHALLENGE_REFRESH_AVAILABLE_PERSONAL));
        dismiss();
    }
}
