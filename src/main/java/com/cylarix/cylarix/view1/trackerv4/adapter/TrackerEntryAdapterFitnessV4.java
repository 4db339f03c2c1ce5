/*
 * Shows one row per fitness tracker entry, made of a date header and up to four labelled values.
 * onBindViewHolder formats the entry date, copies the entry's values, drops those named Intensity
 * and gives the first four to setField, which hides unused slots. setField chooses the value text,
 * takes the label from getFieldName using the tracker's field definitions, and adds minutes,
 * kilometre or mile text, or two decimals for calories. Tapping a row opens the entry through the
 * listener unless its source is something other than empty, UserEntry or SMS, in which case a
 * snackbar names the source.
 */
package com.cylarix.cylarix.view1.trackerv4.adapter;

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
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseDataValue;
import com.cylarix.cylarix.network2.Tracker;
import com.cylarix.cylarix.network2.TrackerField;
import com.cylarix.cylarix.util2.DateUtil2;
import com.cylarix.cylarix.view1.BrandHelper;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Locale;

public class TrackerEntryAdapterFitnessV4 extends TrackerEntryAdapterAbstractV4 {
    /**
     * The list is kept by reference, so later changes to it show once the adapter is notified.
     */
    public TrackerEntryAdapterFitnessV4(ArrayList<GetTrackerEntriesResponseData> items, TrackerEntryAdapterListenerV4 listener, Tracker tracker) {
        this.items = items;
        this.listener = listener;
        this.tracker = tracker;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant type is enough, and onCreateViewHolder
        // ignores viewType.
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view1_row_tracker_entry_fitness, viewGroup, false);
        return new TrackerEntryViewHolderFitnessV4(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        final GetTrackerEntriesResponseData entryData = items.get(position);
        final TrackerEntryViewHolderFitnessV4 currentHolder = (TrackerEntryViewHolderFitnessV4) viewHolder;

        // The holder keeps the entry so its click listener acts on whatever was bound to it last.
        currentHolder.item = entryData;

        BrandHelper.setLinearLayoutBackgroundWithAlpha(currentHolder.layoutDate);

        // The date is shown in the device locale's medium localized style.
        String formattedDate = DateUtil2.toDateNonHRA(entryData.getEntryDate()).format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
        currentHolder.txtDate.setText(formattedDate);

        // Works on a shallow copy so that removing Intensity leaves the entry's own value list
        // unchanged.
        ArrayList<GetTrackerEntriesResponseDataValue> clonedList = (ArrayList<GetTrackerEntriesResponseDataValue>) currentHolder.item.getValues().clone();
        for (int idx = 0; idx < clonedList.size(); idx++) {
            if (clonedList.get(idx).getFieldName().equals("Intensity")) {
                clonedList.remove(idx);
            }
        }

        TextView[] fieldTypes = {currentHolder.txtField1Type, currentHolder.txtField2Type, currentHolder.txtField3Type, currentHolder.txtField4Type};
        TextView[] fieldValues = {currentHolder.txtField1Value, currentHolder.txtField2Value, currentHolder.txtField3Value, currentHolder.txtField4Value};

        // Slots 0 to 3 map to the four row fields; with two remaining values, slots 0 and 1 get
        // them and slots 2 and 3 get null, which hides them.
        for (int idx = 0; idx <= 3; idx++) {
            if (clonedList.size() > idx) {
                setField(fieldTypes[idx], fieldValues[idx], clonedList.get(idx));
            } else {
                setField(fieldTypes[idx], fieldValues[idx], null);
            }
        }

    }

    public class TrackerEntryViewHolderFitnessV4 extends RecyclerView.ViewHolder {

        /**
         * Set on each bind and read by the click listener.
         */
        public GetTrackerEntriesResponseData item;

        @BindView(R.id.layoutDate)
        LinearLayout layoutDate;
        @BindView(R.id.txtDate)
        TextView txtDate;
        @BindView(R.id.txtField1Type)
        TextView txtField1Type;
        @BindView(R.id.txtField1Value)
        TextView txtField1Value;
        @BindView(R.id.txtField2Type)
        TextView txtField2Type;
        @BindView(R.id.txtField2Value)
        TextView txtField2Value;
        @BindView(R.id.txtField3Type)
        TextView txtField3Type;
        @BindView(R.id.txtField3Value)
        TextView txtField3Value;
        @BindView(R.id.txtField4Type)
        TextView txtField4Type;
        @BindView(R.id.txtField4Value)
        TextView txtField4Value;

        public TrackerEntryViewHolderFitnessV4(@NonNull View v) {
            super(v);

            // Fills the BindView fields through the generated binding before the click listener
            // can read them.
            ButterKnife.bind(this, v);

            v.setOnClickListener(view -> {
                // An empty source, UserEntry or SMS opens the entry; any other source only shows a
                // snackbar naming it.
                if (item.getSource().length() != 0 &&
                    (!(item.getSource().equals(("UserEntry")) || item.getSource().equals("SMS")))) {
                    Snackbar.make(txtDate, "Can't edit. Source is: " + item.getSource(), Snackbar.LENGTH_LONG).show();
                } else {
                    TrackerEntryAdapterFitnessV4.this.openActivity(item);
                }
            });
        }
    }

    /**
     * Maps an entry's raw field name to the tracker's display name, falling back to the raw name
     * when no field matches or the lookup throws, for example when tracker data is missing.
     */
    private String getFieldName(GetTrackerEntriesResponseDataValue trackerEntryValue) {
        try {
            for (TrackerField trackerField: tracker.getData().getTrackerFields()) {
                if (trackerField.getFieldName().equals(trackerEntryValue.getFieldName())) {
                    return trackerField.getFieldNameDisplay();
                }
            }
        } catch (Exception e) {
            return trackerEntryValue.getFieldName();
        }
        return trackerEntryValue.getFieldName();
    }

    private void setField(TextView textViewType, TextView textViewValue, GetTrackerEntriesResponseDataValue trackerEntryValue) {
        // A null value hides both views; recycled rows need this, since a holder may have shown
        // four values before.
        if (trackerEntryValue == null) {
            textViewType.setVisibility(View.GONE);
            textViewValue.setVisibility(View.GONE);
            return;
        }

        textViewType.setVisibility(View.VISIBLE);
        textViewValue.setVisibility(View.VISIBLE);

        // The display value wins over the raw value; when both are null or empty, the label is
        // still shown with empty value text.
        String value = "";
        if (trackerEntryValue.getDisplayValue() != null &&
            trackerEntryValue.getDisplayValue().length() > 0) {
            value = trackerEntryValue.getDisplayValue();
        } else if (trackerEntryValue.getValue() != null &&
                   trackerEntryValue.getValue().length() > 0) {
            value = trackerEntryValue.getValue();
        }

        if (value.length() == 0) {
            textViewType.setText(getFieldName(trackerEntryValue) + ":");
            textViewValue.setText("");
        } else {
            textViewType.setText(getFieldName(trackerEntryValue) + ":");

            if (trackerEntryValue.getFieldName().equals("Duration")) {
                // Duration is passed as the argument of the short-minutes string resource.
                textViewValue.setText(textViewValue.getContext().getString(R.string.view_adapter_tracker_minutes_short, value));
            } else if (trackerEntryValue.getFieldName().equals("Distance")) {
                // Only the exact text Kilometers picks the kilometre resource; any other unit
                // falls to miles.
                if (this.tracker.getData().getTrackerUserMetrics().getDistanceUnits().equals("Kilometers")) {
                    textViewValue.setText(textViewValue.getContext().getString(R.string.view_adapter_tracker_kilometers, value));
                } else {
                    textViewValue.setText(textViewValue.getContext().getString(R.string.view_adapter_tracker_miles, value));
                }
            } else if (trackerEntryValue.getFieldName().equals("Calories")) {
                try {
                    // Calories are shown with two decimals in US format, so 123.456 becomes
                    // 123.46; text that isn't a number is shown as it is.
                    textViewValue.setText(String.format(Locale.US, "%.2f", Float.parseFloat(value)));
                } catch (Exception e) {
                    textViewValue.setText(value);
                }
            } else {
                textViewValue.setText(value);
            }
        }
    }
}
