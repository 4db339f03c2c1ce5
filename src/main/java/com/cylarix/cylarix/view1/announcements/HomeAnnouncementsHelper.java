/*
 * Holds the announcement state shared across screens in static fields. setAnnouncements3 refreshes
 * that state from a server response at most once per two-minute window. It splits items by display
 * type into carousel, news flash and unarchived one-time lists, and posts an event when one-time
 * items exist while onetimePopupShown is false. The seen-ID set is loaded from preferences under
 * an environment-and-email key and replaced by updateSeenAnnouncements with the current carousel
 * IDs. unseenAnnouncementCount then counts carousel items against that set.
 */
package com.cylarix.cylarix.view1.announcements;

import android.content.Context;

import com.cylarix.cylarix.network2.Announcement;
import com.cylarix.cylarix.network2.AnnouncementResponse;
import com.cylarix.cylarix.network2.AuthenticateV3Result;
import com.cylarix.cylarix.util2.AppModeUtil;
import com.cylarix.cylarix.util2.PreferencesUtil;
import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class HomeAnnouncementsHelper {
    /**
     * Minimum age of lastUpdated, in minutes, before a new response is accepted.
     */
    private static int ANNOUNCEMENT_TIMEOUT_MINUTES = 2;

    public static LocalDateTime lastUpdated;
    private static ArrayList<Announcement> announcements = new ArrayList<>();
    public static ArrayList<Announcement> newsFlashAnnouncements = new ArrayList<>();
    public static ArrayList<Announcement> carouselAnnouncements = new ArrayList<>();
    public static ArrayList<Announcement> oneTimeAnnouncements = new ArrayList<>();
    public static boolean onetimePopupShown;

    private static String currentUser = null;
    private static Set<String> seenAnnouncements = null;

    public static void loadViewedAnnouncements (Context context, String email){
        // Skips the preference read when the same user key is already loaded.
        if (getUserKey(email).equals(currentUser) && seenAnnouncements != null) return;
        seenAnnouncements = PreferencesUtil.INSTANCE.getAnnouncements(context, getUserKey(email));
        currentUser = getUserKey(email);
    }

    public static void updateSeenAnnouncements (Context context, AuthenticateV3Result body) {
        // The new set holds only current carousel IDs, so IDs of announcements no longer in the
        // carousel are dropped both here and in preferences.
        Set<String> seenAnnouncements = new HashSet<>();

        for (Announcement carouselAnnouncement : carouselAnnouncements) {
            seenAnnouncements.add(carouselAnnouncement.getAnnouncementId());
        }

        PreferencesUtil.INSTANCE.updateAnnouncements(context, getUserKey(body.getData().getUser().getEmail()), seenAnnouncements);
        HomeAnnouncementsHelper.seenAnnouncements = seenAnnouncements;
    }

    public static int unseenAnnouncementCount() {
        int count = 0;

        for (Announcement carouselAnnouncement : carouselAnnouncements) {
            // seenAnnouncements starts as null and must first be set by loadViewedAnnouncements or
            // updateSeenAnnouncements.
            if (!seenAnnouncements.contains(carouselAnnouncement.getAnnouncementId())) {
                count++;
            }
        }

        return count;
    }

    private static String getUserKey(String email) {
        try {
            // The key is the environment enum name, two dashes, then the email, which keeps seen
            // sets separate per environment.
            return AppModeUtil.INSTANCE.getEnvironment().name() + "--" + email;
        }
        catch (Exception e) {
            // On failure every user maps to the same Error key and so shares one seen set.
            return "Error";
        }
    }

    public static void setAnnouncements3(AnnouncementResponse body) {
        // Responses inside the window are ignored entirely. With lastUpdated at minute 0, a call
        // at minute 1 or exactly minute 2 changes nothing, while one at minute 3 replaces the
        // lists.
        if (lastUpdated == null || LocalDateTime.now().isAfter(lastUpdated.plusMinutes(ANNOUNCEMENT_TIMEOUT_MINUTES))) {
            lastUpdated = LocalDateTime.now ();

            announcements = body.getData();
            newsFlashAnnouncements.clear();
            carouselAnnouncements.clear();
            oneTimeAnnouncements.clear();

            for (Announcement item : announcements) {
                // The two display-type checks are independent, and items matching neither are kept
                // only in announcements.
                if (item.getDisplayType().equals("HomePageImage")) {
                    carouselAnnouncements.add(item);
                }

                if (item.getDisplayType().equals("AnnouncementImage")) {
                    newsFlashAnnouncements.add(item);

                    if (!item.isArchived()) {
                        oneTimeAnnouncements.add(item);
                    }
                }
            }

            // The flag is set before posting, so later refreshes do not post the event again while
            // it stays true.
            if (oneTimeAnnouncements.size() > 0 && !onetimePopupShown) {
                onetimePopupShown = true;
                EventBus.getDefault().post(new BasicEvent(EventType.ShowOnetimePopupOnHomepage));
            }
        }
    }
}
