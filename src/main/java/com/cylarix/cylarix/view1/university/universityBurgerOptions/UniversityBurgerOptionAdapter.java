/*
 * RecyclerView adapter for a single-layout option list. Its entries come from
 * UniversityBurgerOptionAdapterHelper, which is built once from the curriculum names and the
 * challenges. For each position, onBindViewHolder asks the helper for the raw entry. The entry's
 * value and type decide what the row shows and which listener method a tap calls. Every row uses
 * the same layout, and separator rows show only the line.
 */
package com.cylarix.cylarix.view1.university.universityBurgerOptions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.university.CourseChallenge;

import java.util.ArrayList;

/**
 * University filter menu: "All Courses", the curricula, a separator line, then the challenges.
 * A tap hands the choice to the listener.
 */
public class UniversityBurgerOptionAdapter extends RecyclerView.Adapter<UniversityBurgerOptionAdapter.OptionViewHolder> {

    public interface UniversityBurgerDropDownListener {
        void clearFilters();

        void setChallenge(CourseChallenge challenge);

        void setCurriculum(String curriculum);
    }

    UniversityBurgerDropDownListener listener;
    UniversityBurgerOptionAdapterHelper helper;

    public UniversityBurgerOptionAdapter(UniversityBurgerDropDownListener listener, ArrayList<String> curriculum, ArrayList<CourseChallenge> challenges) {
        this.listener = listener;
        this.helper = new UniversityBurgerOptionAdapterHelper(curriculum, challenges);
    }

    @Override
    public int getItemCount() {
        return helper.getSize();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view1_row_university_burger_option, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        Object option = helper.getRaw(position);

        // A separator is recognised by equality with the helper's constant. Its click listener is
        // removed so a recycled row keeps no earlier action.
        if (UniversityBurgerOptionAdapterHelper.SEPERATOR.equals(option)) {
            holder.seperator.setVisibility(View.VISIBLE);
            holder.txtName.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
            return;
        }

        // Both visibilities are reset here. Otherwise a holder recycled from a separator row would
        // keep its name hidden.
        holder.seperator.setVisibility(View.GONE);
        holder.txtName.setVisibility(View.VISIBLE);
        // Position 0 is chosen by its index, not by its entry, and always clears the filters.
        if (position == 0) {
            holder.txtName.setText(R.string.university_burger_screen_all_courses);
            holder.itemView.setOnClickListener(view -> listener.clearFilters());
        } else if (option instanceof CourseChallenge) {
            holder.txtName.setText(((CourseChallenge) option).name);
            holder.itemView.setOnClickListener(view -> listener.setChallenge((CourseChallenge) option));
        } else {
            holder.txtName.setText((String) option);
            holder.itemView.setOnClickListener(view -> listener.setCurriculum((String) option));
        }
    }

    static class OptionViewHolder extends RecyclerView.ViewHolder {
        View seperator;
        TextView txtName;

        OptionViewHolder(View v) {
            super(v);
            seperator = v.findViewById(R.id.seperator);
            txtName = v.findViewById(R.id.txtName);
        }
    }
}
