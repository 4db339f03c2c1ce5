/*
 * Adapter that draws the flattened list kept by HRAResultsHelperV3. The item count and each
 * position's object come from the helper, and the object's class picks the row type. Group rows
 * flip their open flag and post a refresh event. updateVisibleObjects asks the helper to rebuild
 * its list, which changes the count and the positions the adapter reports. Result rows show a
 * result's name, values and risk colour, and open the detail screen with the whole Result
 * parcelled.
 */
package com.cylarix.cylarix.view5.hra.hra.results;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Hra.result.Condition;
import com.cylarix.cylarix.network1.v3Hra.result.HraConditionTpe;
import com.cylarix.cylarix.network1.v3Hra.result.Result;
import com.cylarix.cylarix.util2.DelayHelper;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * HRA results list: a header row per result group (biometrics, habits, strengths, conditions)
 * and, under each open group, one row per result. HRAResultsHelperV3 keeps the flattened list.
 */
public class HRAResultsAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ResultsAdapterListenerInterface {
        void openInfoDialog(HraConditionTpe type);
    }

    /**
     * Any object in the helper's list that is not a ResultGroupV3 is treated as a Result.
     */
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_RESULT = 1;

    HraResultActivityV3 activity;
    HRAResultsHelperV3 helper;

    public HRAResultsAdapterV3(HraResultActivityV3 activity, Condition biometrics, Condition habits, Condition dimensions, Condition conditions) {
        this.activity = activity;
        this.helper = new HRAResultsHelperV3(biometrics, habits, dimensions, conditions);
    }

    /**
     * After this call getItemCount and get(position) report the helper's new list, so the
     * RecyclerView has to be notified of the change, as RecyclerView requires for any change to
     * the data behind an adapter.
     */
    public void updateVisibleObjects() {
        helper.updateVisibleObjects();
    }

    @Override
    public int getItemCount() {
        return helper.getSize();
    }

    @Override
    public int getItemViewType(int position) {
        return (helper.get(position) instanceof HRAResultsHelperV3.ResultGroupV3) ? TYPE_GROUP : TYPE_RESULT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_GROUP) {
            // attachToRoot is false because RecyclerView adds the holder's view itself; parent is
            // still passed so the row's layout params are built.
            return new GroupViewHolder(inflater.inflate(R.layout.view5_row_hra3_result_group, parent, false));
        }
        return new ResultViewHolder(inflater.inflate(R.layout.view5_row_hra3_result, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object object = helper.get(position);
        // The holder class follows from getItemViewType for this position, so the casts below
        // match the object: a ResultGroupV3 goes to a GroupViewHolder, and anything else is cast
        // to Result.
        if (holder instanceof GroupViewHolder) {
            ((GroupViewHolder) holder).bind((HRAResultsHelperV3.ResultGroupV3) object);
        } else {
            ((ResultViewHolder) holder).bind((Result) object);
        }
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        LinearLayout row;
        TextView txtGroup;
        ImageView imgExpand;
        ImageView imgInfo;

        GroupViewHolder(View v) {
            super(v);
            row = v.findViewById(R.id.row);
            txtGroup = v.findViewById(R.id.txtGroup);
            imgExpand = v.findViewById(R.id.imgExpand);
            imgInfo = v.findViewById(R.id.imgInfo);
        }

        void bind(HRAResultsHelperV3.ResultGroupV3 group) {
            txtGroup.setText(group.getDisplayName(itemView.getContext()));
            // The arrow shows the open state at bind time; after a click it changes when the row
            // is bound again following the refresh.
            imgExpand.setImageResource(group.open ? R.drawable.svg_expand_less_black : R.drawable.svg_expand_more_black);
            imgInfo.setOnClickListener(view -> group.openInfoDialog(activity));
            // The screen recomputes the visible rows and redraws on this event. An opened group is
            // then scrolled into view.
            row.setOnClickListener(view -> {
                // The flag is flipped before the event is posted, so whatever rebuilds the list on
                // that event sees the new state.
                group.open = !group.open;
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_HRA_RESULTS_REFRESH));
                if (group.open) {
                    DelayHelper.INSTANCE.openGroupView5(view, activity, row, row.getHeight());
                    activity.hasScrolledToRecycler = true;
                }
            });
        }
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgStatus;
        TextView txtActual;
        TextView txtTarget;

        ResultViewHolder(View v) {
            super(v);
            txtTitle = v.findViewById(R.id.txtTitle);
            imgStatus = v.findViewById(R.id.imgStatus);
            txtActual = v.findViewById(R.id.txtActual);
            txtTarget = v.findViewById(R.id.txtTarget);
        }

        void bind(Result result) {
            txtTitle.setText(result.getConditionName());
            txtActual.setText(result.getActualValue());
            txtTarget.setText(result.getTargetValue());

            // Each branch sets visibility, so a recycled holder never keeps the icon of its
            // previous row; any level other than Low, Moderate or High hides it.
            switch (result.getRiskLevelEnum()) {
                case Low:
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.shape_hra_age_gauge_green);
                    break;
                case Moderate:
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.shape_hra_age_gauge_yellow);
                    break;
                case High:
                    imgStatus.setVisibility(View.VISIBLE);
                    imgStatus.setImageResource(R.drawable.shape_hra_age_gauge_red);
                    break;
                default:
                    imgStatus.setVisibility(View.GONE);
                    break;
            }

            // The listener is replaced on each bind so a recycled row opens the result it now
            // shows; Parcels.wrap requires Result to be a type Parceler can serialise.
            itemView.setOnClickListener(view -> {
                Intent intent = new Intent(view.getContext(), HraResultDetailActivityV3.class);
                intent.putExtra(HraResultDetailActivityV3.EXTRA_CONDITION, Parcels.wrap(result));
                view.getContext().startActivity(intent);
            });
        }
    }
}
