/*
 * Base class for tracker-entry list adapters. Subclasses fill the shared items list, the listener
 * and the tracker, and route row taps through openActivity to the listener's openEntry callback.
 */
package com.cylarix.cylarix.view1.program.trackerv3;

import androidx.recyclerview.widget.RecyclerView;

import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry;
import com.cylarix.cylarix.network1.getTrackerV3.TrackerV3;

import java.util.ArrayList;

public abstract class TrackerEntryAdapterAbstractV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<TrackerEntry> items;
    TrackerEntryAdapterListenerV3 listener;
    protected TrackerV3 tracker;

    /**
     * No null check is made, so listener must be set before any row can call this.
     */
    protected void openActivity(TrackerEntry item) {
        listener.openEntry(item);
    }

    public interface TrackerEntryAdapterListenerV3 {
        void openEntry(TrackerEntry item);
    }
}
