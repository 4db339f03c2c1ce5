/*
 * Shows fitness tracker entries in a RecyclerView. Each row has a formatted entry date and up to
 * four label/value pairs taken from the entry's values, with the Intensity value dropped. Labels
 * come from the tracker's entry types when a matching FieldName exists, and values are formatted
 * by field: minutes for Duration, kilometers or miles for Distance, two decimals for Calories.
 * Tapping a row opens the entry through the inherited listener, but only when its source is empty,
 * "UserEntry" or "SMS"; other sources show a snackbar instead.
 */
package com.cylarix.cylarix.view1.program.trackerv3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerEntryTypeV3;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BrandHelper;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Locale;

public class TrackerEntryAdapterFitnessV3 extends TrackerEntryAdapterAbstractV3 {

    /**
     * Stores the given list reference itself, so the adapter shows whatever that list holds when
     * it next binds.
     */
    public TrackerEntryAdapterFitnessV3(ArrayList<TrackerEntry> items, TrackerEntryAdapterListenerV3 listener, TrackerV3 tracker) {
        this.items = items;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view1_row_tracker_entry_fitness, viewGroup, false);

        // One layout serves every row; it matches the single view type returned by
        // getItemViewType.
        return new TrackerEntryViewHolderFitnessV3(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TrackerEntry item = items.get(position);
        final TrackerEntryViewHolderFitnessV3 holder2 = (TrackerEntryViewHolderFitnessV3) holder;

        // The holder's click handler reads this item, so it must be assigned on every bind to
        // match the recycled row's new position.
        holder2.item = item;
        BrandHelper.setLinearLayoutBackgroundWithAlpha(holder2.layoutDate);

        // Set date
        String date = DateUtil2.toDateNonHRA(item.TrackerUserTrackerEntryDto.EntryDate)
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        holder2.txtDate.setText(date);

        // Need to remove intensity.
        ArrayList<TrackerEntryValue> entries = (ArrayList<TrackerEntryValue>) holder2.item.TrackerUserTrackerEntryDto.TrackerEntryValues.clone();
        for (int j = 0; j < entries.size(); j++) {
            if (entries.get(j).FieldName.equals("Intensity")) {
                entries.remove(j);
            }

        }

        TextView[] types = {
                holder2.txtField1Type,
                holder2.txtField2Type,
                holder2.txtField3Type,
                holder2.txtField4Type,
        };

        TextView[] values = {
                holder2.txtField1Value,
                holder2.txtField2Value,
                holder2.txtField3Value,
                holder2.txtField4Value,
        };

        // The first four remaining values fill the four slots in order, and empty slots are
        // hidden. For example, three values leave slot four hidden, and a fifth value is never
        // shown.
        for (int j = 0; j <= 3; j++) {
            if (entries.size() > j) {
                setField(types[j], values[j], entries.get(j));
            } else {
                setField(types[j], values[j], null);
            }
        }
    }


    /**
     * Scans the tracker's entry types for one with the same FieldName and returns its display
     * name. Both no match and any exception during the scan, such as a missing type list, fall
     * back to the raw FieldName.
     */
    private String getFieldName(TrackerEntryValue trackerEntryValue) {
        try {
            for (TrackerEntryTypeV3 trackerEntryType : tracker.TrackerEntryTypes) {
                if (trackerEntryType.FieldName.equals( trackerEntryValue.FieldName)) {
                    return trackerEntryType.FieldNameDisplay;
                }
            }
        } catch (Exception e) {

        }
        return trackerEntryValue.FieldName;
    }

    /**
     * A null entry hides both views of the slot, which is how unused slots disappear.
     */
    private void setField(TextView txtType, TextView txtValue, TrackerEntryValue entry) {
        if (entry == null) {
            txtType.setVisibility(View.GONE);
            txtValue.setVisibility(View.GONE);
            return;
        }
        // Recycled rows may have hidden these views for an earlier entry.
        txtType.setVisibility(View.VISIBLE);
        txtValue.setVisibility(View.VISIBLE);
        // A null or empty value still shows the label followed by a colon, with a blank value.
        if (entry.Value == null || entry.Value.length() == 0) {
            txtType.setText(getFieldName(entry) + ":");
            txtValue.setText("");
            return;
        }

        txtType.setText(getFieldName(entry) + ":");

        // Distance uses kilometers only when Unit is exactly "Kilometers" and miles for any other
        // unit. Calories are parsed as a float and printed with two decimals using US formatting,
        // so "150" becomes "150.00", and unparsable text is shown unchanged.
        if (entry.FieldName.equals("Duration")) {
            txtValue.setText(txtValue.getContext().getString(R.string.view_adapter_tracker_minutes_short, entry.Value));
        } else if (entry.FieldName.equals("Distance")) {
            if (entry.Unit.equals("Kilometers")) {
                txtValue.setText(txtValue.getContext().getString(R.string.view_adapter_tracker_kilometers, entry.Value));
            }
            else {
                txtValue.setText(txtValue.getContext().getString(R.string.view_adapter_tracker_miles, entry.Value));
            }
        } else if (entry.FieldName.equals("Calories")) {
            try {
                txtValue.setText(String.format(Locale.US, "%.2f", Float.parseFloat(entry.Value)));
            } catch (Exception e) {
                txtValue.setText(entry.Value);
            }
        } else {
            txtValue.setText(entry.Value);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type covers all positions.
        return 1;
    }

    /**
     * Inner, non-static class, so its click handler can call the adapter's openActivity.
     */
    public class TrackerEntryViewHolderFitnessV3 extends RecyclerView.ViewHolder {
        public TrackerEntry item;
        @BindView(R.id.txtField1Type) TextView txtField1Type;
        @BindView(R.id.txtField1Value) TextView txtField1Value;
        @BindView(R.id.txtField2Type) TextView txtField2Type;
        @BindView(R.id.txtField2Value) TextView txtField2Value;
        @BindView(R.id.txtField3Type) TextView txtField3Type;
        @BindView(R.id.txtField3Value) TextView txtField3Value;
        @BindView(R.id.txtField4Type) TextView txtField4Type;
        @BindView(R.id.txtField4Value) TextView txtField4Value;
        @BindView(R.id.txtDate) TextView txtDate;
        @BindView(R.id.layoutDate) LinearLayout layoutDate;

        public TrackerEntryViewHolderFitnessV3(View v) {
            super(v);
            ButterKnife.bind(this, v);

            // Only entries whose Source is empty, "UserEntry" or "SMS" open for editing; any other
            // source shows a long snackbar naming it.
            v.setOnClickListener(view -> {
                if (item.TrackerUserTrackerEntryDto.Source.length() == 0 || item.TrackerUserTrackerEntryDto.Source.equals("UserEntry") || item.TrackerUserTrackerEntryDto.Source.equals("SMS")) {
                    openActivity(item);
                } else {
                    Snackbar.make(txtDate, "Can't edit. Source is: " + item.TrackerUserTrackerEntryDto.Source, Snackbar.LENGTH_LONG).show();
                }

            });
        }
    }
}
