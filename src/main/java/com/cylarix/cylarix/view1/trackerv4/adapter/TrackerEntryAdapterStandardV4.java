/*
 * Fills the items, listener and tracker fields inherited from TrackerEntryAdapterAbstractV4 and
 * shows each entry in the general row layout. Binding writes the entry date as a localized medium
 * date and the first value, preferring its display value. A tap checks the entry's source: an
 * empty source, "UserEntry" or "SMS" calls the inherited openActivity with the row's entry, and
 * anything else shows a snackbar naming the source.
 */
package com.cylarix.cylarix.view1.trackerv4.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixreria.cylarix.databinding.View1RowTrackerEntryGeneralBinding;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

/**
 * Rows for the Count, YesNo and Measurement types: the entry's single value and its date.
 */
public class TrackerEntryAdapterStandardV4 extends TrackerEntryAdapterAbstractV4 {
    public TrackerEntryAdapterStandardV4(ArrayList<GetTrackerEntriesResponseData> items, TrackerEntryAdapterListenerV4 listener, Tracker tracker) {
        this.items = items;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, and onCreateViewHolder only creates
        // TrackerEntryViewHolderStandardV4, so the cast in onBindViewHolder holds.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TrackerEntryViewHolderStandardV4(View1RowTrackerEntryGeneralBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final GetTrackerEntriesResponseData entryData = items.get(position);
        final TrackerEntryViewHolderStandardV4 currentHolder = (TrackerEntryViewHolderStandardV4) viewHolder;
        // Stored on each bind because the click listener is made once per holder and must act on
        // the entry now shown.
        currentHolder.item = entryData;

        String formattedDate = DateUtil2.toDateNonHRA(entryData.getEntryDate()).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        currentHolder.binding.txtDate.setText(formattedDate);

        // A non-empty display value wins over the raw value.
        String value = "";
        // getValues must not be null; an empty list leaves the value blank.
        if (!entryData.getValues().isEmpty()) {
            GetTrackerEntriesResponseDataValue entryValue = entryData.getValues().get(0);
            // For example, a display value of "" with a value of "3" shows "3", and both null
            // shows an empty string.
            if (entryValue.getDisplayValue() != null && entryValue.getDisplayValue().length() > 0) {
                value = entryValue.getDisplayValue();
            } else if (entryValue.getValue() != null) {
                value = entryValue.getValue();
            }
        }
        currentHolder.binding.txtCountValue.setText(value);
    }

    public class TrackerEntryViewHolderStandardV4 extends RecyclerView.ViewHolder {

        public GetTrackerEntriesResponseData item;
        final View1RowTrackerEntryGeneralBinding binding;

        public TrackerEntryViewHolderStandardV4(@NonNull View1RowTrackerEntryGeneralBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.getRoot().setOnClickListener(view -> {
                // The negation covers both equals checks, so "SMS" and "UserEntry" fall through to
                // openActivity, as does an empty source, while "Device" reaches the snackbar.
                if (item.getSource().length() != 0 &&
                    (!(item.getSource().equals(("UserEntry")) || item.getSource().equals("SMS")))) {
                    Snackbar.make(binding.txtDate, "Can't edit. Source is: " + item.getSource(), Snackbar.LENGTH_LONG).show();
                } else {
                    TrackerEntryAdapterStandardV4.this.openActivity(item);
                }
            });
        }
    }
}
