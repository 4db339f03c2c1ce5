/*
 * Lists plan years in a RecyclerView, with one row per PlanYear showing its id formatted as a
 * date, and reports taps to a listener. Each holder gets its click handler once, when it is
 * created. Binding stores the current PlanYear and index on the holder, so a tap always reports
 * the item the holder is showing now.
 */
package com.cylarix.cylarix.view1.announcements;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.bank.PlanYear;
import com.cylarix.cylarix.util.DateFormatHelper2;
import com.cylarix.cylarix.util.DateLocationInApp;

import java.util.ArrayList;

public class PlanYearAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    ArrayList<PlanYear> items;

    public interface PlanYearSelectionListener {
        /**
         * Receives the raw, unformatted PlanYear id together with the row's adapter position.
         */
        void OnPlanYearSelected(String date, int index);
    }

    PlanYearSelectionListener listener;

    public PlanYearAdapter(ArrayList<PlanYear> items, PlanYearSelectionListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    @Override public int getItemCount() { return items.size(); }

    @Override public int getItemViewType(int position)
    {
        // There is only one view type, so every row inflates the same layout.
        return 1;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view1_row_plan_year, viewGroup, false);
        return new PlanYearViewHolder(itemView);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int index)
    {
        PlanYear planYear = items.get(index);
        PlanYearViewHolder vh = (PlanYearViewHolder)viewHolder;
        vh.planYear = planYear;
        vh.planYearIndex = index;
        // The id is formatted under the Bank_PlanYear date location, so the id field is treated as
        // a date value for display.
        String dt = DateFormatHelper2.Companion.format(DateLocationInApp.Bank_PlanYear, planYear.id);
        vh.txtPlanYear.setText(dt);
    }

    public class PlanYearViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.txtPlanYear) TextView txtPlanYear;
        PlanYear planYear;
        /**
         * Holds the position from the last bind; it is not updated if rows move without being
         * rebound.
         */
        int planYearIndex = 0;

        public PlanYearViewHolder(final View v)
        {
            super(v);
            ButterKnife.bind(this, v);
            v.setOnClickListener(v1 -> {
                // A null listener makes taps do nothing.
                if(PlanYearAdapter.this.listener != null) PlanYearAdapter.this.listener.OnPlanYearSelected(planYear.id, planYearIndex);
            });
        }

    }
}
