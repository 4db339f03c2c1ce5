/*
 * Turns a session response into the flat row list that an adapter reads through getSize and get.
 * Selection state is kept on the Session2 objects in that list. Event_Scheduled and
 * Challenge_HealthScreening programs use the exploded body: a Day row, followed by that day's
 * sessions when the day is expanded. Other types use the unexploded body's sessions in sorted
 * order. Each constructor builds the list at once, so the body it receives must be the one that
 * matches the program type; updateObjects rebuilds the list when it needs refreshing.
 */
package com.cylarix.cylarix.view1.program.events;

import com.cylarix.cylarix.network1.events.Day;
import com.cylarix.cylarix.network1.events.GetSessionExplodedBody;
import com.cylarix.cylarix.network1.events.GetSessionUnexplodedBody;
import com.cylarix.cylarix.network1.events.Session2;
import com.cylarix.cylarix.network1.events.TimeSlot;
import com.cylarix.cylarix.network1.v3Challenges.V3Program;

import java.util.ArrayList;
import java.util.Collections;

public class EventSessionJoinHelper {

    V3Program challenge;
    GetSessionUnexplodedBody getSessionUnexplodedBody;
    GetSessionExplodedBody getSessionExplodedBody;

    /**
     * Holds a mix of Day and Session2 entries; callers tell them apart with instanceof.
     */
    ArrayList<Object> objects = null;


    public EventSessionJoinHelper(V3Program challenge, GetSessionExplodedBody getSessionExplodedBody) {
        this.challenge = challenge;
        this.getSessionExplodedBody = getSessionExplodedBody;
        updateVisibleObjects();
    }

    public EventSessionJoinHelper(V3Program challenge, GetSessionUnexplodedBody getSessionUnexplodedBody) {
        this.challenge = challenge;
        this.getSessionUnexplodedBody = getSessionUnexplodedBody;
        updateVisibleObjects();
    }

    /**
     * Only Selected sessions go back to Available; other statuses and Day rows are untouched.
     * Sessions under collapsed days are not in the list, so they are not reached.
     */
    public void deselectAllSessions() {
        for (Object obj : objects) {
            if (obj instanceof  Session2) {
                Session2 session = (Session2) obj;

                if (session.currentStatus == Session2.SessionStatus.Selected) {
                    session.currentStatus = Session2.SessionStatus.Available;
                }
            }
        }
    }

    /**
     * @return true if anything was deselected.
     */
    public boolean deselectAllSessionsExceptFor(String sessionID) {
        // Example: with sessions A and B both Selected, passing A's id sets B to Available and
        // returns true. With only A Selected, nothing changes and it returns false.
        boolean anythingDeselected = false;
        for (Object obj : objects) {
            if (obj instanceof  Session2) {
                Session2 session = (Session2) obj;

                if (session.currentStatus == Session2.SessionStatus.Selected) {
                    if (! session.sessionIdStartDateTime.equals(sessionID)) {
                        session.currentStatus = Session2.SessionStatus.Available;
                        anythingDeselected = true;
                    }
                }
            }
        }

        return anythingDeselected;
    }

    public int getSize() {
            return objects.size();
    }

    public Object get(int position) {
        return objects.get(position);
    }

    public synchronized void updateObjects(){
        updateVisibleObjects();
    }

    /**
     * Chooses the source by program type, not by which body field is set, so the body for that
     * type must be present.
     */
    public synchronized void updateVisibleObjects(){
        if (   challenge.getTypeEnum() == V3Program.TypeEnum.Event_Scheduled
            || challenge.getTypeEnum() == V3Program.TypeEnum.Challenge_HealthScreening
           ) {
            updateVisibleObjectsByDate();
        } else {
            updateVisibleObjectsSimple();
        }
    }

    public synchronized void updateVisibleObjectsSimple(){
        ArrayList<Session2> tempArray = new ArrayList<Session2>();

        for (Session2 session : getSessionUnexplodedBody.data.sessions) {
            tempArray.add(session);
        }

        // Ordering comes from Session2's own comparison; only the copy is sorted, and the body's
        // list keeps its original order.
        Collections.sort(tempArray);

        // A new list is built and then assigned, replacing the previous rows in full.
        objects = new ArrayList<>();

        for (Session2 session : tempArray) {
            objects.add(session);
        }
    }

    /**
     * Day rows always appear; their sessions are added only while the day is expanded. Example:
     * two days, the first expanded with two slots of one session each and the second closed, gives
     * Day, session, session, Day, so getSize returns 4.
     */
    public synchronized void updateVisibleObjectsByDate(){
        objects = new ArrayList<>();
        for (Day day : getSessionExplodedBody.data.days) {
            objects.add(day);

            if (day.expanded) {
                for (TimeSlot timeSlot : day.timeSlots) {
                    for (Session2 session : timeSlot.sessions) {
                        objects.add(session);
                    }
                }
            }
        }
    }
}
