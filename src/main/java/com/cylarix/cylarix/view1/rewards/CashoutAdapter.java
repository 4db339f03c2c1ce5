/*
 * Shows one row per reward level of a RewardSystem2, each with an amount, a reward name, an
 * optional description and a checkbox. Selection state lives on the AcheivementLevel objects
 * themselves, which CashoutActivity also reads, so the adapter keeps no selection list of its own.
 * A checkbox change writes the flag and posts EVENT_CASHOUT_REFRESH. The activity then recounts
 * and calls notifyDataSetChanged, and each rebind hides the checkbox of any unchecked level that
 * costs more than the points left.
 */
package com.cylarix.cylarix.view1.rewards;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network2.AcheivementLevel;
import com.cylarix.cylarix.network2.RewardSystem2;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import org.greenrobot.eventbus.EventBus;

public class CashoutAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder>
{
    //main constructor variables
    private Context context;
    /**
     * Starting total, before any checked amounts are subtracted.
     */
    private int pointTotal;
    private RewardSystem2 rewardSystem2;
    /**
     * Set by the activity: true when at least one level has a non-blank description.
     */
    private boolean showReward;

    /////////////////////////////////////////////////////////////
    //main constructor
    /////////////////////////////////////////////////////////////
    public CashoutAdapter(Context context, boolean showReward, int points, RewardSystem2 rewardSystem2) {
        this.context = context;
        this.showReward = showReward;
        this.pointTotal = points;

        this.rewardSystem2 = rewardSystem2;
    }

    @Override
    public int getItemCount()
    {
        return rewardSystem2.getRewardLevels().size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single row type, which is why onBindViewHolder can cast every holder to
        // CashoutAdapterViewHolder.
        return 1;
    }

    @Override //Inflate layout from .xml
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;

        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view1_row_cashout, viewGroup, false);
        return new CashoutAdapterViewHolder(view);
    }

    //Populate items with data
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        AcheivementLevel achievementLevel = rewardSystem2.getRewardLevels().get(position);

        int pos = position;

        CashoutAdapterViewHolder holder2 = (CashoutAdapterViewHolder)viewHolder;
        holder2.level = achievementLevel;

        holder2.txtPoints.setText(Integer.toString(achievementLevel.getAmount()));
        holder2.txtLevel.setText(achievementLevel.getReward());

        // Even positions are white and odd ones grey, giving alternating stripes; the color is set
        // on every bind because recycled rows keep their old color.
        if(pos % 2 == 0) {
            holder2.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else {
            holder2.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.homeGreySectionRewards));
        }

        if (showReward){
            holder2.txtDescription.setVisibility(View.VISIBLE);

            // The description is treated as HTML: fromHtml strips the tags, and the newlines it
            // produces are then removed so the text runs together.
            Spanned spanHtml = Html.fromHtml(holder2.level.getDescription());

            String html2 = spanHtml.toString().replace("\n", "");

            holder2.txtDescription.setText(html2);
        } else {
            holder2.txtDescription.setVisibility(View.GONE);
        }

        //check the color
        if(pos % 2 == 0) {
            holder2.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        else {
            holder2.linearLayout.setBackgroundColor(context.getResources().getColor(R.color.homeGreySectionRewards));
        }

        //check if checkbox is selected and override from view model
        holder2.chkBox.setOnCheckedChangeListener(null);
        // The listener is cleared just before setChecked so that restoring the stored state on a
        // recycled row cannot fire the previous row's listener and post a stray refresh.
        holder2.chkBox.setChecked(holder2.level.getChecked());

        // Example: with a total of 500, 400 already checked and an unchecked level of 150,
        // available is 100, which is less than 150, so the box is hidden. A checked level always
        // stays visible so it can be unchecked.
        if (availablePoints() < holder2.level.getAmount() && !holder2.level.getChecked()){
            //hide it
            holder2.chkBox.setVisibility(View.INVISIBLE);
            holder2.chkBox.setEnabled(false);

            holder2.chkBox.setOnCheckedChangeListener(null);
        }
        else {
            //show it
            holder2.chkBox.setVisibility(View.VISIBLE);
            holder2.chkBox.setEnabled(true);

            // The listener writes to whichever level the holder shows at this bind and posts the
            // refresh that makes the activity recount and redraw every row.
            holder2.chkBox.setOnCheckedChangeListener((buttonView, isChecked) ->{
                holder2.level.setChecked(isChecked);

                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_CASHOUT_REFRESH));
            });
        }
    }

    //compute the available points
    private int availablePoints()
    {
        // Same sum as the activity's updatePoints, recomputed on each bind so it reflects the
        // flags written since the last refresh.
        int pts = 0;
        for (AcheivementLevel achievementLevel : rewardSystem2.getRewardLevels()){
            if (achievementLevel.getChecked()){
                pts = pts + achievementLevel.getAmount();
            }
        }
        return pointTotal - pts;
    }

    //----------------------------------------------------------------------------------------------------
    public class CashoutAdapterViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Level this row currently shows; it is replaced on every bind.
         */
        public AcheivementLevel level;

        @BindView(R.id.txtPoints) TextView txtPoints;
        @BindView(R.id.txtLevel) TextView txtLevel;
        @BindView(R.id.txtDescription) TextView txtDescription;
        @BindView(R.id.chkBox) CheckBox chkBox;
        @BindView(R.id.layoutLinear) LinearLayout linearLayout;

        public CashoutAdapterViewHolder(View v){
            super(v);
            // Binds the @BindView fields from the inflated row view, so the widgets are ready
            // before the first onBindViewHolder.
            ButterKnife.bind(this, v);
        }
    }
    //----------------------------------------------------------------------------------------------------
}
