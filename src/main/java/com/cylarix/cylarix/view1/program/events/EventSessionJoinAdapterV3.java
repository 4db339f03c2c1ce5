/*
 * Adapts one of two response bodies into rows. The unexploded body gives a flat session list, and
 * the exploded body gives day headers followed by the sessions of all their time slots. Whichever
 * body is non-null picks the mode throughout, so each instance holds exactly one. Both
 * constructors copy every session's getStatus() into currentStatus before the first rows are
 * built, and later selection changes touch only currentStatus. Day rows and session rows share the
 * objects list, and getItemViewType tells them apart by class.
 */
package com.cylarix.cylarix.view1.program.events;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meritain.CylaRix.R;
import com.ixreria.cylarix.databinding.View1RowSessionBinding;
import com.ixreria.cylarix.databinding.View1RowSessionDateBinding;
import com.cylarix.cylarix.network1.events.Day;
import com.cylarix.cylarix.network1.events.GetSessionExplodedBody;
import com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody;
import com.cylarix.cylarix.network1.events.Session2;
import com.cylarix.cylarix.network1.events.TimeSlot;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Sessions an event offers, for sign-up. A multiple-session event lists its sessions; other events
 * list each day with its sessions under it, and a day row folds them away. Tapping an open session
 * selects it, tapping a selected one frees it; the save reads the changed sessions (isDirty) back
 * from the bodies.
 */
public class EventSessionJoinAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_DAY = 0;
    private static final int TYPE_SESSION = 1;

    V3Program challenge;
    public GetSessionUnexplodedBody getSessionUnexplodedBody;
    GetSessionExplodedBody getSessionExplodedBody;
    /**
     * When true, selecting a session clears every other selection, including sessions in folded
     * days.
     */
    boolean limitToOneSession;
    /**
     * Rows in display order, mixing Day and Session2 items. Only updateObjects rebuilds it.
     */
    ArrayList<Object> objects = new ArrayList<>();

    public EventSessionJoinAdapterV3(V3Program challenge, GetSessionUnexplodedBody getSessionUnexplodedBody) {
        this.challenge = challenge;
        this.getSessionUnexplodedBody = getSessionUnexplodedBody;
        // In this mode the one-session limit comes from the body itself rather than from the
        // caller.
        this.limitToOneSession = getSessionUnexplodedBody.data.IsLimitToOneSessionRegistration;
        for (Session2 session : getSessionUnexplodedBody.data.sessions) {
            session.currentStatus = session.getStatus();
        }
        updateObjects();
    }

    public EventSessionJoinAdapterV3(V3Program challenge, GetSessionExplodedBody getSessionExplodedBody, boolean limitToOneSession) {
        this.challenge = challenge;
        this.getSessionExplodedBody = getSessionExplodedBody;
        this.limitToOneSession = limitToOneSession;
        for (Session2 session : allSessions()) {
            session.currentStatus = session.getStatus();
        }
        updateObjects();
    }

    /**
     * Rebuilds the rows from the bodies; sessions of a folded day are left out.
     */
    public void updateObjects() {
        objects.clear();
        // Multiple-session mode has no day rows, so folding does not apply.
        if (getSessionUnexplodedBody != null) {
            objects.addAll(getSessionUnexplodedBody.data.sessions);
            return;
        }
        for (Day day : getSessionExplodedBody.data.days) {
            objects.add(day);
            // A folded day still gets its own row; only its sessions are left out. Sessions follow
            // in time slot order.
            if (day.expanded) {
                for (TimeSlot timeSlot : day.timeSlots) {
                    objects.addAll(timeSlot.sessions);
                }
            }
        }
    }

    /**
     * Unlike objects, this walks every day whether folded or not, so the one-session rule and the
     * initial status copy also reach hidden sessions.
     */
    private ArrayList<Session2> allSessions() {
        ArrayList<Session2> sessions = new ArrayList<>();
        if (getSessionUnexplodedBody != null) {
            sessions.addAll(getSessionUnexplodedBody.data.sessions);
        } else {
            for (Day day : getSessionExplodedBody.data.days) {
                for (TimeSlot timeSlot : day.timeSlots) {
                    sessions.addAll(timeSlot.sessions);
                }
            }
        }
        return sessions;
    }

    private void toggle(Session2 session) {
        // Only Selected and Available change. A session in any other status ignores taps, though
        // the list is still redrawn.
        if (session.currentStatus == Session2.SessionStatus.Selected) {
            session.currentStatus = Session2.SessionStatus.Available;
        } else if (session.currentStatus == Session2.SessionStatus.Available) {
            if (limitToOneSession) {
                // Example: with A selected and the limit on, tapping B frees A and then selects B.
                for (Session2 other : allSessions()) {
                    if (other.currentStatus == Session2.SessionStatus.Selected) {
                        other.currentStatus = Session2.SessionStatus.Available;
                    }
                }
            }
            session.currentStatus = Session2.SessionStatus.Selected;
        }
        // A full redraw is needed because, with the limit on, rows other than the tapped one may
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position) instanceof Day ? TYPE_DAY : TYPE_SESSION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_DAY) {
            return new DayViewHolder(View1RowSessionDateBinding.inflate(inflater, parent, false));
        }
        return new SessionViewHolder(View1RowSessionBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = objects.get(position);
        if (holder instanceof DayViewHolder) {
            Day day = (Day) item;
            View1RowSessionDateBinding binding = ((DayViewHolder) holder).binding;
            binding.txtDate.setText(day.displayDate);
            binding.imgExpand.setImageResource(day.expanded ? R.drawable.svg_expand_less_black : R.drawable.svg_expand_more_black);
            binding.linearLayoutRow.setOnClickListener(v -> {
                // Only the flag changes here. The row list stays as it was until updateObjects
                // runs again and the adapter is redrawn.
                day.expanded = !day.expanded;
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_TOGGLE_SESSIONS));
            });
            return;
        }

        Session2 session = (Session2) item;
        View1RowSessionBinding binding = ((SessionViewHolder) holder).binding;
        // The mode decides which layout parts show: the title bar with top markers for multiple
        // sessions, and the bottom markers otherwise.
        boolean multiple = getSessionUnexplodedBody != null;
        boolean selected = session.currentStatus == Session2.SessionStatus.Selected;
        boolean available = session.currentStatus == Session2.SessionStatus.Available;

        binding.layoutMultipleSessionTitle.setVisibility(multiple ? View.VISIBLE : View.GONE);
        binding.txtMultipleSessionTitle.setText(session.sessionName);
        // Every marker's visibility is set on each bind, so a recycled holder never keeps a stale
        // check. A session that is neither selected nor available shows no marker.
        binding.relativeLayoutMultipleCheckTop.setVisibility(multiple && selected ? View.VISIBLE : View.GONE);
        binding.txtMultipleAvailableTop.setVisibility(multiple && available ? View.VISIBLE : View.GONE);

        // Row one shows the date in multiple mode, because the name is already in the title bar,
        // and shows the name otherwise.
        binding.txtRow1.setText(multiple ? session.sessionDateDisplay : session.sessionName);
        binding.txtRow2.setText(session.sessionTimeDisplay);
        binding.txtRow3.setText(session.sessionDetails);
        binding.relativeLayoutScheduleCheckBottom.setVisibility(!multiple && selected ? View.VISIBLE : View.GONE);
        binding.linearLayoutScheduleAvailableBottom.setVisibility(!multiple && available ? View.VISIBLE : View.GONE);

        // The listener is reset on each bind, so a recycled holder toggles the session it now
        // shows.
        binding.linearLayoutBody.setOnClickListener(v -> toggle(session));
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final View1RowSessionDateBinding binding;

        DayViewHolder(View1RowSessionDateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SessionViewHolder extends RecyclerView.ViewHolder {
        final View1RowSessionBinding binding;

        SessionViewHolder(View1RowSessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
