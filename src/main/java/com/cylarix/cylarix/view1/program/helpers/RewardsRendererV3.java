/*
 * Lays out a program's awards as rows in three containers. displayRewards sorts awards by their
 * awardType string into individual, participation and group lists. It hides each container whose
 * list is empty and appends one row per award to the others through addReward. Each row is a
 * horizontal LinearLayout holding a star icon tinted with the brand colour, followed by the
 * award's prizeModel.reward text. Rows are only appended and never removed, so calling
 * displayRewards twice on the same layouts shows each row twice.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.v3Challenges.Award;
import com.cylarix.cylarix.view1.BrandHelper;
import com.cylarix.cylarix.view1.util.DensityUtils;

import java.util.ArrayList;

public class RewardsRendererV3
{
    public void displayRewards(final ArrayList<Award> rewards, final Context c, LinearLayout _linearlayoutParticipation, LinearLayout _linearlayoutPersonal, LinearLayout _linearlayoutGroup)
    {

        // A null list hides all three containers; an empty list reaches the same result through
        // the size checks below.
        if(rewards == null)
        {
            _linearlayoutParticipation.setVisibility(View.GONE);
            _linearlayoutPersonal.setVisibility(View.GONE);
            _linearlayoutGroup.setVisibility(View.GONE);
            return;
        }

        ArrayList<Award> rewardsPersonal = new ArrayList<>();
        ArrayList<Award> rewardsParticipation = new ArrayList<>();
        ArrayList<Award> rewardsGroup = new ArrayList<>();
        for(Award reward : rewards)
        {
            // The match is exact and case-sensitive, and any other value is dropped without a row;
            // a null awardType makes the String switch throw a NullPointerException. "Individual"
            // awards go to the personal container.
            switch (reward.awardType)
            {
                case "Individual":
                    rewardsPersonal.add(reward);
                    break;
                case "Participation":
                    rewardsParticipation.add(reward);
                    break;
                case "Group":
                    rewardsGroup.add(reward);
                    break;
            }
        }


        // Each container is judged on its own, so a list with only group awards shows just the
        // group layout.
        if (rewardsPersonal.size() == 0){
            _linearlayoutPersonal.setVisibility(View.GONE);
        } else
        {
            _linearlayoutPersonal.setVisibility(View.VISIBLE);
            for (Award reward : rewardsPersonal)
            {
                addReward(c, _linearlayoutPersonal, reward);
            }
        }

        if (rewardsParticipation.size() == 0){
            _linearlayoutParticipation.setVisibility(View.GONE);}
        else
        {
            _linearlayoutParticipation.setVisibility(View.VISIBLE);
            for (Award reward : rewardsParticipation)
            {
                addReward(c, _linearlayoutParticipation, reward);
            }
        }
        if (rewardsGroup.size() ==0) {
            _linearlayoutGroup.setVisibility(View.GONE);
        } else
        {
            _linearlayoutGroup.setVisibility(View.VISIBLE);
            for (Award reward : rewardsGroup)
            {
                addReward(c, _linearlayoutGroup, reward);
            }
        }
    }

    /**
     * Builds one row and appends it to the end of the given layout; it reads
     * reward.prizeModel.reward directly, so a null prizeModel throws.
     */
    private static void addReward(Context c, LinearLayout layout, Award reward)
    {
        String two = reward.prizeModel.reward;
        LinearLayout.LayoutParams llParams;

        LinearLayout linearLayout = new LinearLayout(c);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageView imageStar = new ImageView(c);
        imageStar.setImageResource(R.drawable.svg_star_black);
        imageStar.setColorFilter(BrandHelper.getBrandColor(), PorterDuff.Mode.SRC_ATOP);

        // These margins are raw pixels, while the 20dp icon size below is converted with
        // DensityUtils, so the gaps scale differently from the star on different screens.
        int marginLeft = 30;
        int marginRight = 30;
        int marginBottom = 20;
        LinearLayout.LayoutParams square = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(20),
                DensityUtils.dpToPx(20)
        );
        square.setMargins(marginLeft, 0, marginRight, marginBottom);
        // Bottom gravity, together with the text's own bottom gravity, lines the star up with the
        // bottom of the prize text.
        square.gravity = Gravity.BOTTOM;

        linearLayout.addView(imageStar, square);

        TextView two_and_cents = new TextView(c);
        // The size is given in points (COMPLEX_UNIT_PT) rather than sp, so 7pt text does not
        // follow the user's font-scale setting.
        two_and_cents.setTextSize(TypedValue.COMPLEX_UNIT_PT, 7);
        two_and_cents.setTextColor(Color.BLACK);
        two_and_cents.setText(two);
        two_and_cents.setGravity(Gravity.BOTTOM);
        linearLayout.addView(two_and_cents);

        layout.addView(linearLayout, llParams);
    }

    private static String placeToString(Context context, int place)
    {
        switch(place)
        {
            case 0:
                return context.getString(R.string.view_challenge_place_1);
            case 1:
                return context.getString(R.string.view_challenge_place_2);
            case 2:
                return context.getString(R.string.view_challenge_place_3);
            case 3:
                return context.getString(R.string.view_challenge_place_4);
            case 4:
                return context.getString(R.string.view_challenge_place_5);
            case 5:
                return context.getString(R.string.view_challenge_place_6);
            case 6:
                return context.getString(R.string.view_challenge_place_7);
            case 7:
                return context.getString(R.string.view_challenge_place_8);
            case 8:
                return context.getString(R.string.view_challenge_place_9);
            case 9:
                return context.getString(R.string.view_challenge_place_10);
            case 10:
                return context.getString(R.string.view_challenge_place_11);
            default:
                return "";
        }
    }
}
