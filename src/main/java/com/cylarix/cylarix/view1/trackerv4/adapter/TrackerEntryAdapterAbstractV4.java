/*
 * Shared base for tracker-entry RecyclerView adapters: it holds the tracker, the entry list and a
 * listener, and openActivity passes a tapped entry on to that listener.
 */
package com.cylarix.cylarix.view1.trackerv4.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData;
import com.cylarix.cylarix.network2.Tracker;

import java.util.ArrayList;

public abstract class TrackerEntryAdapterAbstractV4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Tracker tracker;
    public ArrayList<GetTrackerEntriesResponseData> items;
    TrackerEntryAdapterListenerV4 listener;

    public interface TrackerEntryAdapterListenerV4 {
        void openEntry(GetTrackerEntriesResponseData item);
    }

    protected void openActivity(GetTrackerEntriesResponseData item) {
        // The listener is called without a null check, so it must be set before any row is tapped.
        listener.openEntry(item);
    }
}
