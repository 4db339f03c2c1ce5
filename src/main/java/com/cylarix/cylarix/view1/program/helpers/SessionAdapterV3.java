/*
 * Shows a program's registered sessions as rows of a RecyclerView. The constructor and updateData
 * set the list that the adapter reads on every bind. onCreateViewHolder inflates one row layout
 * and binds its views into SimpleSessionAdapterViewHolder. onBindViewHolder then fills that row
 * from the session at its position: name, date, time and details text, a check area for completed
 * sessions, grey text for past ones, and a download button for the first attached document.
 * dataMatches lets a caller compare a fresh list with the one shown before replacing it.
 */
package com.cylarix.cylarix.view1.program.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.network1.v3Challenges.V3RegisteredSession;
import com.cylarix.cylarix.view1.ButtonHelper;
import com.cylarix.cylarix.view1.program.ProgramDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

public class SessionAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    V3Program challenge;
    CylaRixService service;
    ArrayList<V3RegisteredSession> sessions;
    Activity activity;

    public SessionAdapterV3( ProgramDetailActivity activity, V3Program challenge, CylaRixService service, ArrayList<V3RegisteredSession> sessions ) {

        super();

        this.sessions = new ArrayList<>();

        // The list passed in is kept by reference, so later changes the caller makes to it appear
        // on the next bind.
        this.sessions = sessions;

        this.challenge = challenge;

        this.service = service;
        this.activity = activity;
    }

    /**
     * Returns false at once when the sizes differ, for example 2 against 3 sessions. Otherwise it
     * sorts both lists by their natural order and compares sessionIdStartDateTime position by
     * position. That value must be non-null on each item of the argument.
     */
    public boolean dataMatches( ArrayList<V3RegisteredSession> sessions) {
        if( sessions.size() != this.sessions.size() ){
            return false;
        }

        // Sorting is in place, so it reorders both the caller's list and the list this adapter
        // displays; rows can appear in the new order on the next bind.
        Collections.sort(sessions);

        Collections.sort(this.sessions);

        for( int i = 0; i  < sessions.size(); i++ ){
            if( sessions.get(i).sessionIdStartDateTime.equals(this.sessions.get(i).sessionIdStartDateTime) == false ){
                return false;
            }
        }

        return true;
    }

    /**
     * Only the reference is swapped, so the caller must notify the adapter before the rows redraw.
     */
    public void updateData(ArrayList<V3RegisteredSession> sessions){
        this.sessions = sessions;
    }

    public class SimpleSessionAdapterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSessionName)  TextView txtSessionName;
        @BindView(R.id.txtSessionDate)  TextView txtSessionDate;
        @BindView(R.id.txtSessionTime)  TextView txtSessionTime;
        @BindView(R.id.txtSessionLocation)  TextView txtSessionLocation;
        @BindView(R.id.btnDownloadForm) Button btnDownloadForm;
        @BindView(R.id.relativeLayoutCheckBottom) RelativeLayout relativeLayoutCheckBottom;

        public V3RegisteredSession session;

        public SimpleSessionAdapterViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override public int getItemCount() { return sessions.size(); }

    /**
     * Every row has the same view type, so onCreateViewHolder ignores viewType.
     */
    @Override public int getItemViewType(int position) { return 1; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view1_row_simple_session,viewGroup,false);
        return new SimpleSessionAdapterViewHolder(view);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final V3RegisteredSession session = sessions.get(position);

        // The cast holds because onCreateViewHolder only creates this holder type.
        final SimpleSessionAdapterViewHolder holder = (SimpleSessionAdapterViewHolder) viewHolder;

        holder.session = session;
        holder.txtSessionName.setText(holder.session.sessionName);
        holder.txtSessionDate.setText(holder.session.sessionDateDisplay);
        holder.txtSessionTime.setText(holder.session.sessionTimeDisplay);
        holder.txtSessionLocation.setText(holder.session.sessionDetails);
        // Both branches set visibility and colour because holders are recycled; otherwise a row
        // last used for a completed or past session would keep its check mark or grey text.
        if( holder.session.isComplete ) {
            holder.relativeLayoutCheckBottom.setVisibility(View.VISIBLE);
        }
        else {
            holder.relativeLayoutCheckBottom.setVisibility(View.INVISIBLE);
        }
        if( holder.session.isInPast ) {
            holder.txtSessionName.setTextColor(Color.LTGRAY);
            holder.txtSessionDate.setTextColor(Color.LTGRAY);
            holder.txtSessionTime.setTextColor(Color.LTGRAY);
            holder.txtSessionLocation.setTextColor(Color.LTGRAY);
        } else {
            holder.txtSessionName.setTextColor(Color.BLACK);
            holder.txtSessionDate.setTextColor(Color.BLACK);
            holder.txtSessionTime.setTextColor(Color.BLACK);
            holder.txtSessionLocation.setTextColor(Color.BLACK);
        }

        // Only the first attached document is offered, even when a session has several.
        if( holder.session.documents.size() > 0 ) {
            holder.btnDownloadForm.setVisibility(View.VISIBLE);
            ButtonHelper.styleButton(holder.btnDownloadForm, ButtonHelper.ButtonType.GreyBackground, true);

            // The listener captures this position's session and is set again on every bind that
            // shows the button, so a recycled holder opens the current row's form.
            holder.btnDownloadForm.setOnClickListener(v -> {
                String documentId = session.documents.get(0).id;
                String documentTitle = session.documents.get(0).label;
                EventDocumentHelper.downloadForm(activity, holder.btnDownloadForm, service, documentId, documentTitle);
            });
        }
        else {
            // INVISIBLE rather than GONE keeps the button's space, so rows with and without a form
            // share the same layout.
            holder.btnDownloadForm.setVisibility(View.INVISIBLE);
        }
    }
}
