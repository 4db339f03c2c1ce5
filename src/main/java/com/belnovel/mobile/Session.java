package com.belnovel.mobile;

import android.content.Context;
import android.graphics.Bitmap;

import com.belnovel.mobile.record.Record;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The V1 session: the signed-in user and the records submitted for that user. One instance exists
 * per process, built from the initialised {@link BelnovelMobile}.
 */
public abstract class Session {

    /**
     * Told when a user's session starts and when it ends, with the records it ended with.
     */
    public interface SessionConnectionListener {
        void onSessionStarted(User user);

        void onSessionStopped(User user, List<Record> records);
    }

    private static volatile Session instance;

    protected final AppComponent appComponent;
    protected final Object LOCK = new Object();
    protected WeakReference<SessionListener> sessionListener = new WeakReference<>(null);
    private final Set<SessionConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    private volatile boolean ending = false;

    protected Session(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Needs {@link BelnovelMobile#initialize(Context)} to have run.
     */
    public static Session getInstance() {
        return getInstance(BelnovelMobile.getInstance().getAppComponent());
    }

    public static Session getInstance(Context context) {
        return getInstance(BelnovelMobile.getInstance(context).getAppComponent());
    }

    private static Session getInstance(AppComponent appComponent) {
        Session session = instance;
        if (session == null) {
            synchronized (Session.class) {
                session = instance;
                if (session == null) {
                    session = new SessionImpl(appComponent);
                    instance = session;
                }
            }
        }
        return session;
    }

    /**
     * Records dropped while the session ends are not reported to the listener.
     */
    protected boolean callbacksAreSilenced() {
        return ending;
    }

    public abstract void submitRecord(Record record);

    public abstract void submitRecord(Record record, Bitmap bitmap);

    public abstract void submitRecords(Collection<Record> records);

    public User getUser() {
        return appComponent.getAuthManager().getCurrentUser();
    }

    public SessionListener getSessionListener() {
        return sessionListener.get();
    }

    /**
     * The listener is held weakly; the caller keeps it alive.
     */
    public void setSessionListener(SessionListener listener) {
        sessionListener = new WeakReference<>(listener);
    }

    public void addSessionConnectionListener(SessionConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /**
     * Signs the user in; a different signed-in user's session is ended first.
     *
     * @throws InvalidUserException when the user's credentials are not usable
     */
    public void startSessionWithUser(User user) throws InvalidUserException {
        synchronized (LOCK) {
            User current = getUser();
            if (user.equals(current)) {
                return;
            }
            if (current != null) {
                endSession();
            }
            appComponent.getAuthManager().login(user);
        }
        appComponent.getMainExecutor().execute(() -> {
            for (SessionConnectionListener listener : connectionListeners) {
                listener.onSessionStarted(user);
            }
        });
    }

    /**
     * Drops the queued records and images, signs the user out and hands the dropped records to the
     * connection listeners. Does nothing when no user is signed in.
     */
    public void endSession() {
        final User user;
        final List<Record> records = new ArrayList<>();
        synchronized (LOCK) {
            user = getUser();
            if (user == null) {
                return;
            }
            ending = true;
            try {
                for (Record record : appComponent.getAppStorage().getQueuedRecords()) {
                    if (record != null) records.add(record);
                }
                appComponent.getAppStorage().clear();
                appComponent.getAuthManager().logout();
            } finally {
                ending = false;
            }
        }
        appComponent.getMainExecutor().execute(() -> {
            for (SessionConnectionListener listener : connectionListeners) {
                listener.onSessionStopped(user, records);
            }
        });
    }
}
