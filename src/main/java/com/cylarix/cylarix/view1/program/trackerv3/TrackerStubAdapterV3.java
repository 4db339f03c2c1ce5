/*
 * Holds the stub list together with a service and an authentication result given at construction.
 * onBindViewHolder sets the row title from the stub's tracker name and hands its icon data to
 * FontHelper, and each holder keeps the stub it last showed. A tap calls the listener's
 * ChooseTracker with that stub plus the stored service and authentication result.
 */
package com.cylarix.cylarix.view1.program.trackerv3;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixreria.cylarix.databinding.View1RowTrackerStubBinding;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.network2.TrackerStub;
import com.cylarix.cylarix.view1.FontHelper;

import java.util.ArrayList;

/**
 * Grid of tracker stubs (icon and name); a tap hands the stub to the listener.
 */
public class TrackerStubAdapterV3 extends RecyclerView.Adapter<TrackerStubAdapterV3.TrackerStubViewHolderV3> {

    private final ArrayList<TrackerStub> items;
    private final ActivityPickerListener listener;
    /**
     * Not used by the adapter itself; it and authenticateResult are only passed through to the
     * listener on each tap.
     */
    private final CylaRixService service;
    private final AuthenticateV3Result authenticateResult;

    public TrackerStubAdapterV3(ArrayList<TrackerStub> items, ActivityPickerListener listener, CylaRixService service, AuthenticateV3Result authenticateResult) {
        this.items = items;
        this.listener = listener;
        this.service = service;
        this.authenticateResult = authenticateResult;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public TrackerStubViewHolderV3 onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new TrackerStubViewHolderV3(View1RowTrackerStubBinding.inflate(
                LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TrackerStubViewHolderV3 holder, int position) {
        TrackerStub item = items.get(position);
        // Stored so that the listener, set once in the holder's constructor, passes the stub of
        // the row currently shown, even after recycling.
        holder.item = item;
        holder.binding.txtTitle.setText(item.getTrackerName());
        FontHelper.setText(item.getDisplayIcon(), item.getImageCode(), holder.binding.txtIcon);
    }

    public class TrackerStubViewHolderV3 extends RecyclerView.ViewHolder {
        TrackerStub item;
        final View1RowTrackerStubBinding binding;

        TrackerStubViewHolderV3(View1RowTrackerStubBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> listener.ChooseTracker(item, service, authenticateResult));
        }
    }

    /**
     * Receives the tapped stub together with the service and authentication result the adapter was
     * built with.
     */
    public interface ActivityPickerListener {
        void ChooseTracker(TrackerStub trackerStub, CylaRixService service, AuthenticateV3Result authenticateResult);
    }
}
