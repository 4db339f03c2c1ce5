/*
 * Counts activities between their start and stop callbacks to detect when the whole app moves to
 * the foreground or the background. Each activity start logs a UI event with the activity's short
 * class name. When the count goes from zero to one, a foreground event is posted on the default
 * EventBus and logged. When it drops back to zero, the background event is posted and logged in
 * the same way. The other lifecycle callbacks are empty.
 */
package com.cylarix.cylarix.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cylarix.cylarix.view3.BasicEvent;
import com.cylarix.cylarix.view3.EventType;
import com.cylarix.cylarix.view4.logging.Event;
import com.cylarix.cylarix.view4.logging.LoggingEventType;
import com.cylarix.cylarix.view4.logging.LoggingHelper;

import java.time.LocalDateTime;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped; zero means no activity is visible.
     */
    private int numStarted = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        try {
            // Keeps only the last dotted segment, so "settings.ProfileActivity" is logged as
            // "ProfileActivity".
            String[] nameParts = activity.getLocalClassName().split("\\.");
            String className = nameParts[nameParts.length - 1];
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.UI, LocalDateTime.now(), className, "Went here"));

            // Only the change from zero to one counts as coming to the foreground; moving between
            // activities keeps the count above zero.
            if (numStarted == 0) {
                // app went to foreground
                Timber.d(" -- App to Foreground");
                EventBus.getDefault().post(new BasicEvent(EventType.EVENT_FOREGROUND_APP));
                LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Info, LocalDateTime.now(), "Foreground App", ""));
            }
            numStarted++;
        } catch (Exception ex) {

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        numStarted--;
        // The last stopping activity takes the count from one back to zero, which is the
        // background transition.
        if (numStarted == 0) {
            // app went to background
            EventBus.getDefault().post(new BasicEvent(EventType.EVENT_BACKGROUND_APP));
            LoggingHelper.INSTANCE.addEvent(new Event(LoggingEventType.Info, LocalDateTime.now(), "Background App", ""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
