/*
 * Fills the items, listener and tracker fields it inherits from TrackerEntryAdapterAbstractV3 and
 * shows every entry with the same general row layout. Binding formats the entry date as a
 * localized medium date and shows the first entry value as text. A tap on a row checks the entry's
 * Source and either calls the inherited openActivity with that entry or shows a snackbar naming
 * the source.
 */
package com.cylarix.cylarix.view1.program.trackerv3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ixreria.cylarix.databinding.View1RowTrackerEntryGeneralBinding;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntryValue;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;

/**
 * Rows for the Count, YesNo and Measurement types: the entry's single value and its date.
 */
public class TrackerEntryAdapterStandardV3 extends TrackerEntryAdapterAbstractV3 {

    public TrackerEntryAdapterStandardV3(ArrayList<TrackerEntry> items, TrackerEntryAdapterListenerV3 listener, TrackerV3 tracker) {
        this.items = items;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here.
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TrackerEntryViewHolderStandardV3(View1RowTrackerEntryGeneralBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackerEntry item = items.get(position);
        final TrackerEntryViewHolderStandardV3 holder2 = (TrackerEntryViewHolderStandardV3) holder;
        // The click listener is made once per holder, so the entry is stored on every bind; after
        // recycling, a tap then acts on the row now shown.
        holder2.item = item;

        String date = DateUtil2.toDateNonHRA(item.TrackerUserTrackerEntryDto.EntryDate)
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        holder2.binding.txtDate.setText(date);

        ArrayList<TrackerEntryValue> values = item.TrackerUserTrackerEntryDto.TrackerEntryValues;
        // Only the first value is shown; a null or empty list, or a null first value, shows an
        // empty string.
        String value = (values == null || values.isEmpty() || values.get(0).Value == null) ? "" : values.get(0).Value;
        holder2.binding.txtCountValue.setText(value);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same type, which is why onBindViewHolder can cast each holder to
        // TrackerEntryViewHolderStandardV3.
        return 1;
    }

    public class TrackerEntryViewHolderStandardV3 extends RecyclerView.ViewHolder {
        public TrackerEntry item;
        final View1RowTrackerEntryGeneralBinding binding;

        public TrackerEntryViewHolderStandardV3(View1RowTrackerEntryGeneralBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Only entries with an empty Source, "UserEntry" or "SMS" can be opened.
            binding.getRoot().setOnClickListener(view -> {
                String source = item.TrackerUserTrackerEntryDto.Source;
                // For example, a Source of "SMS" opens the entry, while "Device" shows the
                // snackbar.
                if (source.length() == 0 || source.equals("UserEntry") || source.equals("SMS")) {
                    openActivity(item);
                } else {
                    Snackbar.make(binding.txtDate, "Can't edit. Source is: " + source, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }
}
