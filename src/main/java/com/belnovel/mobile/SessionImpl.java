/*
 * Session that forwards records into the SessionQueue and relays the queue's outcomes to the
 * session listener on the main executor, unless callbacks are silenced. On creation it registers
 * itself as the queue's listener and resubmits each record that storage still holds as queued.
 * Every submission first asks the AuthManager whether the user can submit. If not, each record is
 * reported through onError with an InvalidUserException instead of being queued. An HTTP 401
 * reported by the queue ends the session.
 */
package com.belnovel.mobile;

import android.graphics.Bitmap;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.record.Record;

import java.util.Collection;
import java.util.List;

import retrofit2.HttpException;

@SuppressWarnings({"WeakerAccess"})
final class SessionImpl extends Session implements QueueListener {

    public SessionImpl(AppComponent appComponent) {
        super(appComponent);
        // Registered before the stored records are resubmitted, so their outcomes already reach
        // this session.
        appComponent.getSessionQueue().setQueueListener(this);

        appComponent.getAppStorage().getQueuedRecords().forEach(this::submitRecord);
    }

    public List<Record> getQueuedRecords() {
        return appComponent.getSessionQueue().getQueuedRecords();
    }

    @Override
    public void onError(final Record record, final Throwable t) {
        // The listener is read once into a local, so the posted lambda uses the same listener that
        // was checked for null.
        SessionListener listener = this.sessionListener.get();
        if (listener != null && !callbacksAreSilenced()) {
            appComponent.getMainExecutor().execute(() ->
                    listener.didFailToSubmitRecord(record, new Error(t)));
        }

        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            // A 401 means the server rejected the user's credentials, so the session is ended
            // after the listener has been notified.
            if (exception.code() == 401) {
                endSession();
            }
        }
    }

    @Override
    public void onRecordProcessed(final Record record) {
        SessionListener listener = this.sessionListener.get();
        if (listener != null && !callbacksAreSilenced())
            appComponent.getMainExecutor().execute(() ->
                    listener.didSubmitRecord(record));
    }

    @Override
    public void submitRecord(Record record) {
        // Java monitors are reentrant, so taking LOCK here and again in the two-argument overload
        // does not deadlock.
        synchronized (LOCK) {
            submitRecord(record, null);
        }
    }

    @Override
    public void submitRecord(Record record, Bitmap bitmap) {
        synchronized (LOCK) {
            if (!appComponent.getAuthManager().userCanSubmitRecords()) {
                InvalidUserException e = new InvalidUserException("Invalid User");
                onError(record, e);
            } else {
                appComponent.getSessionQueue().queueRecord(record, bitmap);
            }
        }
    }
    // Checks permission once for the whole batch; when it is refused, each record gets its own
    // onError call. The queued count in storage is logged before and after queueing.
    public void submitRecords(Collection<Record> records) {
        synchronized (LOCK) {
            BelnovelLog.d("Queued records size is " + appComponent.getAppStorage().getQueuedRecords().size());
            BelnovelLog.d("Submitting %d records", records.size());
            if (appComponent.getAuthManager().userCanSubmitRecords()) {
                appComponent.getSessionQueue().queueRecords(records);
                BelnovelLog.d("Queued records size is " + appComponent.getAppStorage().getQueuedRecords().size());
            } else {
                for (Record record : records) {
                    InvalidUserException e = new InvalidUserException("Invalid User");
                    onError(record, e);
                }
            }

        }
    }
}
