/*
 * Holds one program, either a challenge or an event, with fields mapped from JSON by Gson through
 * the SerializedName keys and marked for Parceler so V3Program$$Parcelable can copy them through a
 * Parcel. Most methods derive display or behaviour flags by looking for fixed string tokens in the
 * features and permissions lists, where a null list counts as holding nothing. Other methods map
 * the status, date-status and sub-type strings onto the nested enums, and unrecognised text
 * becomes Error or Undefined. Several checks build on one another: isChallenge, isEvent, isWebOnly
 * and isGraphable all go through getTypeEnum. The date checks parse startDate and endDate with
 * DateUtil2 and compare them with the current local clock.
 */
package com.cylarix.cylarix.network1.v3Challenges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cylarix.cylarix.network2.PlanYear;
import com.cylarix.cylarix.util2.DateUtil2;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class V3Program implements Comparable {

    public static final String EXTRA_PROGRAM = "EXTRA_PROGRAM";

    /**
     * The JSON "Id" is stored here; isBookmarkable looks for the "Activity-Id-" prefix, and
     * getTypeEnum treats the value "Custom" specially when there is no sub-type.
     */
    @SerializedName("Id")
    @Expose
    public String challengeId;

    @SerializedName("Name")
    @Expose
    public String name;

    @SerializedName("Action")
    @Expose
    public Action action;

    @SerializedName("ActionMessage")
    @Expose
    public String actionMessage;

    @SerializedName("AssociatedEventId")
    @Expose
    public String associatedEventId;

    @SerializedName("Banner")
    @Expose
    public v3ChallengeBanner banner;

    @SerializedName("CurrencyEarned")
    @Expose
    public Float currencyEarned;

    @SerializedName("DateDisplayText")
    @Expose
    public String dateDisplayText;

    @SerializedName("Detail")
    @Expose
    public V3ProgramDetail detail;

    @SerializedName("EndDate")
    @Expose
    public String endDate;

    @SerializedName("BookmarkDate")
    @Expose
    public String bookmarkDate = null;

    @SerializedName("Features")
    @Expose
    public ArrayList<String> features;

    /**
     * Starts as false when the object is built through the no-arg constructor, but as a Boolean it
     * can still hold null, which the Parcel wrapper encodes with its own marker.
     */
    @SerializedName("IsCoachingSchedulingEnabled")
    @Expose
    public Boolean isCoachingScheduledEnabled = false;

    @SerializedName("IsPersonal")
    @Expose
    public boolean isPersonal;

    @SerializedName("PlanYear")
    @Expose
    public PlanYear planYear;

    @SerializedName("PointsDisplayText")
    @Expose
    public String pointsDisplayText;

    @SerializedName("Progress")
    @Expose
    public v3ChallengeProgress progress;

    @SerializedName("GroupProgress")
    @Expose
    public v3ChallengeProgress groupProgress;

    @SerializedName("ProgramDateStatus")
    @Expose
    public String programDateStatus;

    @SerializedName("ProgramStatus")
    @Expose
    public String programStatus;

    @SerializedName("ProgramSubType")
    @Expose
    public String programSubType;

    @SerializedName("ProgramType")
    @Expose
    public String programType;

    /**
     * Unlike the other keys, the JSON key here begins with a lowercase letter.
     */
    @SerializedName("isInvited")
    @Expose
    public boolean isInvited = false;

    @SerializedName("Permissions")
    @Expose
    public ArrayList<String> permissions;

    @SerializedName("SelfReportStats")
    @Expose
    public SelfReportStats selfReportStats;

    @SerializedName("SectionId")
    @Expose
    public String sectionId;

    @SerializedName("ShowGracePeriodMessage")
    @Expose
    public boolean showGracePeriodMessage;

    @SerializedName("StartDate")
    @Expose
    public String startDate;

    @SerializedName("TotalPossibleCurrency")
    @Expose
    public Float totalPossibleCurrency;

    /**
     * Starts as an empty list; isGraphable needs exactly one id here, and isAllFitness scans the
     * list for a fixed token.
     */
    @SerializedName("TrackerIds")
    @Expose
    public ArrayList<String> trackerIds = new ArrayList<>();

    @SerializedName("OwnerId")
    @Expose
    public String ownerId;

    /**
     * Error is the value getStatus falls back to for any programStatus text it does not recognise.
     */
    public enum StatusEnum {Available, Completed, Current, Invited, Error}

    public enum TeamActionEnum {None, JoinTeam, ChangeTeam}

    /**
     * getTypeEnum fills this from programSubType and falls back to Undefined for unknown text.
     */
    public enum TypeEnum {
        Challenge_HealthRiskAssessment,
        Challenge_HealthScreening,
        Challenge_Outcomes,
        Challenge_WeightLoss,
        Challenge_SelfReport,
        Challenge_YesNo,
        Challenge_Count,
        Challenge_Personal,
        Challenge_Tracking,
        Challenge_Fitness,
        Challenge_University,
        Event_Meeting,
        Event_Biometric,
        Event_Scheduled,
        Event_Multiple,
        Undefined
    }

    public enum ProgramDateStatusEnum {PriorToStart, Started, Ended, Error}

    /**
     * These constant names match the strings that the permission checks below search for, but
     * those checks compare against string literals, not against this enum.
     */
    public enum Permission {
        DeviceOnly,
        CoachOnly,
        PreventUserQuit,
        GroupAdminOnlyInvite,
        ManageParticipants,
        CreateGroup,
        AcceptGroup,
        DeclineGroup,
        ChangeGroup,
        WebOnly
    }

    public boolean isLeaderBoardEnabled() {
        return (features != null && features.contains("LeaderBoard"));
    }

    public boolean isMessageBoardEnabled() {
        return (features != null && features.contains("MessageBoard"));
    }

    /**
     * Returns true only when the date status is exactly "PriorToStart" and some display text
     * exists to show.
     */
    public boolean showDateStatus() {
        return (programDateStatus != null) && (dateDisplayText != null) &&
                programDateStatus.equals("PriorToStart");
    }

    public Integer getSortOrder() {
        return 0;
    }

    /**
     * Subtracts the two sort orders. Because getSortOrder returns 0 for every program, any pair
     * compares as equal, so a stable sort keeps the input order. Passing anything other than a
     * V3Program throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object o) {
        V3Program p = (V3Program) o;
        return getSortOrder() - p.getSortOrder();
    }

    public boolean isBookmarked() {
        // A non-null but empty bookmarkDate counts as not bookmarked.
        return bookmarkDate != null && !bookmarkDate.isEmpty();
    }

    public boolean isBookmarkable() {
        if (challengeId.startsWith("Activity-Id-")) {
            return true;
        }
        return false;
    }

    public ProgramDateStatusEnum getProgramDateStatus() {
        // programDateStatus must be non-null, because a switch on a null String throws
        // NullPointerException; any other unmatched text maps to Error.
        switch (programDateStatus) {
            case "Ended":
                return V3Program.ProgramDateStatusEnum.Ended;
            case "PriorToStart":
                return V3Program.ProgramDateStatusEnum.PriorToStart;
            case "Started":
                return V3Program.ProgramDateStatusEnum.Started;
            default:
                return V3Program.ProgramDateStatusEnum.Error;
        }
    }

    public V3Program.StatusEnum getStatus() {
        // The same rules apply here: a null programStatus throws, and unknown text such as
        // "Archived" maps to Error.
        switch (programStatus) {
            case "Available":
                return V3Program.StatusEnum.Available;
            case "Completed":
                return V3Program.StatusEnum.Completed;
            case "Current":
                return V3Program.StatusEnum.Current;
            case "Invited":
                return V3Program.StatusEnum.Invited;
            default:
                return V3Program.StatusEnum.Error;
        }
    }

    public V3Program.TypeEnum getTypeEnum() {
        // This test has to run before the switch, which needs a non-null programSubType. For
        // example, challengeId "Custom" with no sub-type gives Challenge_Count.
        if ((programSubType == null) && challengeId.equals("Custom")) {
            return TypeEnum.Challenge_Count;
        }

        switch (programSubType) {
            case "Biometric":
                return TypeEnum.Event_Biometric;
            case "Count":
                return TypeEnum.Challenge_Count;
            case "Fitness":
                return TypeEnum.Challenge_Fitness;
            case "HealthRiskAssessment":
                return TypeEnum.Challenge_HealthRiskAssessment;
            case "HealthScreening":
                return TypeEnum.Challenge_HealthScreening;
            case "Meeting":
                return TypeEnum.Event_Meeting;
            case "Multiple":
                return TypeEnum.Event_Multiple;
            case "Outcomes":
                return TypeEnum.Challenge_Outcomes;
            case "Personal":
                return TypeEnum.Challenge_Personal;
            case "Scheduled":
                return TypeEnum.Event_Scheduled;
            case "SelfReport":
                return V3Program.TypeEnum.Challenge_SelfReport;
            case "Tracking":
                return TypeEnum.Challenge_Tracking;
            case "University":
                return TypeEnum.Challenge_University;
            case "WeightLoss":
                return TypeEnum.Challenge_WeightLoss;
            case "YesNo":
                return V3Program.TypeEnum.Challenge_YesNo;
            default:
                return V3Program.TypeEnum.Undefined;
        }
    }

    public LocalDate getStartDate() {
        return DateUtil2.toDateNonHRA(startDate);
    }

    public LocalDate getEndDate() {
        return DateUtil2.toDateNonHRA(endDate);
    }

    public boolean isGroup() {
        return (features != null && features.contains("GroupProgram"));
    }

    public boolean isCoachOnly() {
        return (permissions != null && permissions.contains("CoachOnly"));
    }

    public boolean isDeviceOnly() {
        return (permissions != null && permissions.contains("DeviceOnly"));
    }

    public boolean isGroupAdminOnlyInvite() {
        return (permissions != null && permissions.contains("GroupAdminOnlyInvite"));
    }

    public boolean canCreateGroup() {
        return (permissions != null && permissions.contains("CreateGroup"));
    }

    public boolean isNoGoal() {
        return (features == null || !features.contains("PrimaryGoal"));
    }

    public boolean isPeerToPeer() {
        return (features != null && features.contains("PeerToPeer"));
    }

    public boolean isDisableTracking() {
        return isCoachOnly() || isDeviceOnly() || isGroupChallengeAndNoGroupsCreated();
    }

    public boolean isGroupChallengeAndNoGroupsCreated() {
        return (isGroup() && detail != null && detail.programGroups != null && detail.programGroups.isEmpty());
    }

    public boolean isPreventUserQuit() {
        return (permissions != null && permissions.contains("PreventUserQuit"));
    }

    public boolean canManageParticipants() {
        return (permissions != null && permissions.contains("ManageParticipants"));
    }

    public boolean canDeclineGroup() {
        return (permissions != null && permissions.contains("DeclineGroup"));
    }

    public boolean canAcceptGroup() {
        return (permissions != null && permissions.contains("AcceptGroup"));
    }

    public boolean canChangeGroup() {
        return (permissions != null && permissions.contains("ChangeGroup"));
    }

    public boolean isChallenge() {
        // Requires a non-null programType. Health screenings are excluded here even when their
        // type is "Challenge", because isEvent and isWebOnly decide those cases.
        return programType.equals("Challenge") && getTypeEnum() != TypeEnum.Challenge_HealthScreening;
    }

    public boolean isEvent() {
        // A health screening counts as an event only if its detail carries an event. For example,
        // programType "Challenge" with sub-type "HealthScreening" and detail.event set makes
        // isEvent true and isChallenge false.
        return programType.equals("Event") || (getTypeEnum() == TypeEnum.Challenge_HealthScreening &&
                detail != null && detail.event != null);
    }

    public boolean isWebOnly() {
        // Returns true when any one condition holds. The action tests run whenever the type is not
        // Challenge_Outcomes, so action must be non-null then. A health screening whose detail
        // exists but has no event counts as web-only.
        return (getTypeEnum() == TypeEnum.Challenge_Outcomes) ||
                (action.getAction() == Action.ActionEnum.ExternalBiometric) ||
                (action.getAction() == Action.ActionEnum.SelfReportAnswered) ||
                ((getTypeEnum() == TypeEnum.Challenge_HealthScreening) && detail != null && detail.event == null) ||
                (permissions != null && permissions.contains("WebOnly"));
    }

    public boolean isGraphable() {
        // The five tracking-style types can be graphed only with exactly one tracker id: ["steps"]
        // gives true, while two ids or an empty list give false. The four types listed below and
        // every other type give false.
        switch (getTypeEnum()) {

            case Challenge_Fitness:
            case Challenge_Tracking:
            case Challenge_WeightLoss:
            case Challenge_Count:
            case Challenge_YesNo:
                return (trackerIds != null && trackerIds.size() == 1);

            case Challenge_Outcomes:
            case Event_Biometric:
            case Event_Meeting:
            case Challenge_University:
                return false;
        }
        return false;
    }

    public TeamActionEnum getTeamAction() {
        // any failure while inspecting the program falls back to no team action
        try {
            // All three conditions must hold: it is a group program without the admin-only-invite
            // permission; detail exists and, unless the user may create groups, no groups are
            // pending; and the action is GroupEditor. For example, pending groups with
            // canCreateGroup true still pass the middle test.
            if ((isGroup() && !isGroupAdminOnlyInvite()) &&
                    (detail != null && !(!canCreateGroup() && detail.isGroupsPending())) &&
                    (action.getAction() == Action.ActionEnum.GroupEditor)
            ) {
                // A user who already has a current group is offered a change of team, and
                // otherwise the option to join one.
                if (detail.getCurrentGroup() != null) {
                    return TeamActionEnum.ChangeTeam;
                } else {
                    return TeamActionEnum.JoinTeam;
                }
            }
        } catch (Exception e) {
            return TeamActionEnum.None;
        }
        return TeamActionEnum.None;
    }

    public boolean hasStarted() {
        // The program counts as started only strictly after midnight at the beginning of the start
        // date, so at exactly 00:00 on that day this still returns false.
        return LocalDateTime.now().isAfter(getStartDate().atStartOfDay());
    }

    public boolean hasEnded() {
        // Counts as ended from 00:00 on the day after the end date, so the whole end date is included.
        return !LocalDateTime.now().isBefore(getEndDate().plusDays(1).atStartOfDay());
    }

    public boolean isAllFitness() {
        // Returns true if any tracker id equals "all fitness" exactly; null entries are skipped
        // and a null list gives false.
        if (trackerIds != null) {
            for (String id : trackerIds) {
                if (id != null) {
                    if (id.equals("all fitness")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The Parcel wrapper's read creates programs through this constructor, so the field
     * initialisers above apply before stored values overwrite them.
     */
    public V3Program() {
    }
}
