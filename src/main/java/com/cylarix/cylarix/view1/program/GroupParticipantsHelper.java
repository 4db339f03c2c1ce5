/*
 * Rebuilds the peer-to-peer panel inside the activity's container each time initPeerToPeer runs,
 * reading the program's current group. Members are split by status into the joined and pending
 * lists and counted. Those counts decide whether the invite button appears. Between calls the
 * helper keeps no state besides the fields set by its constructor.
 */
package com.cylarix.cylarix.view1.program;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meritain.CylaRix.R;
import com.cylarix.cylarix.network1.CylaRixService;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup;
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroupDetailUser;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;
import com.cylarix.cylarix.view1.program.peer.PeerToPeerInviteDialog;

import org.parceler.Parcels;

/**
 * Fills the peer-to-peer panel of the program detail: who joined, who is still invited, the
 * group's minimum and maximum, and (for the program's owner) the button that invites more people.
 */
public class GroupParticipantsHelper {

    ProgramDetailActivity activity;
    V3Program program;
    String userId;
    CylaRixService service;

    public GroupParticipantsHelper(ProgramDetailActivity activity, V3Program program, String userId, CylaRixService service) {
        this.activity = activity;
        this.program = program;
        this.userId = userId;
        this.service = service;
    }

    public void initPeerToPeer() {
        // Cleared first so that calling this again replaces the panel instead of stacking a second
        // one.
        activity.linearLayoutPeerToPeer.removeAllViews();
        ProgramGroup group = program.detail == null ? null : program.detail.getCurrentGroup();
        // The panel is hidden when the program is not peer-to-peer, has no detail, has no current
        // group, or its group has no details.
        if (!program.isPeerToPeer() || group == null || group.getDetails() == null) {
            activity.linearLayoutPeerToPeer.setVisibility(View.GONE);
            return;
        }

        // Inflated with attachToRoot false so the container's layout params apply, then added by
        // hand.
        View panel = LayoutInflater.from(activity).inflate(R.layout.view1_fragment_challenge_challenge_participants, activity.linearLayoutPeerToPeer, false);
        activity.linearLayoutPeerToPeer.addView(panel);
        activity.linearLayoutPeerToPeer.setVisibility(View.VISIBLE);

        LinearLayout participants = panel.findViewById(R.id.linearLayoutParticipants);
        LinearLayout pending = panel.findViewById(R.id.linearLayoutPending);
        int joined = 0;
        int invited = 0;
        for (ProgramGroupDetailUser user : group.getDetails().getUsers()) {
            String name = user.getFirstName() + " " + user.getLastName();
            // Statuses other than Joined and Invited are neither listed nor counted.
            if ("Joined".equals(user.getGroupStatus())) {
                joined++;
                participants.addView(row(name));
            } else if ("Invited".equals(user.getGroupStatus())) {
                invited++;
                pending.addView(row(name));
            }
        }

        ((TextView) panel.findViewById(R.id.txtParticipantCount)).setText(String.valueOf(joined));
        ((TextView) panel.findViewById(R.id.txtInviteeCount)).setText(String.valueOf(invited));
        ((TextView) panel.findViewById(R.id.txtMin)).setText(String.valueOf(group.getDetails().getMin()));
        ((TextView) panel.findViewById(R.id.txtMax)).setText(String.valueOf(group.getDetails().getMax()));
        // The invitees section shows only when at least one person is invited.
        panel.findViewById(R.id.linearLayoutInvitees).setVisibility(invited > 0 ? View.VISIBLE : View.GONE);

        // Only the owner invites, and only while the group has room.
        View btnInvite = panel.findViewById(R.id.btnInvite);
        // Invitations count as taken places. With a max of 5, 3 joined and 2 invited make 5, which
        // is not below 5, so the button hides. A null userId also hides it.
        if (userId != null && userId.equals(program.ownerId) && joined + invited < group.getDetails().getMax()) {
            btnInvite.setVisibility(View.VISIBLE);
            btnInvite.setOnClickListener(v -> {
                PeerToPeerInviteDialog dialog = new PeerToPeerInviteDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelable("EXTRA_PROGRAM", Parcels.wrap(program));
                dialog.setArguments(bundle);
                // The dialog receives the program wrapped with Parceler under EXTRA_PROGRAM.
                dialog.show(activity.getSupportFragmentManager(), "");
            });
        } else {
            btnInvite.setVisibility(View.GONE);
        }
    }

    /**
     * Plain TextView with default styling, one per member name.
     */
    private TextView row(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        return textView;
    }
}
