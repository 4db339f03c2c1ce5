/*
 * Collects the services one SDK setup depends on (application context, record serializer,
 * background and callback executors, the two API services, logger, session queue, auth manager and
 * encryption key) and exposes them through read-only getters. The nested Builder gathers each
 * value through a chained setter, and build() hands them all to the private constructor, which
 * stores them as given except for the context. Values never set stay null. Only the context is
 * dereferenced, so a null context fails in build(), while any other missing piece shows up later,
 * when a caller uses its getter.
 */
package com.belnovel.mobile;

import android.content.Context;

import androidx.security.crypto.MasterKey;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.auth.AuthManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class Configuration {
    // Mutable and unsynchronized: each setter overwrites its previous value and returns the same
    // Builder for chaining.
    public static class Builder {
        private V1ApiService apiService;
        private ExecutorService executorService;
        private Executor callbackExecutor;
        private SessionDataFileSerializer serializer;
        private ValidateCredentialsService credentialsService;
        private SessionQueue queue;
        private final Context application;
        private BelnovelLog.Logger logger;
        private AuthManager authManager;
        private MasterKey masterKey;

        /**
         * The context is the only value required up front, because withMasterKey needs it to
         * create the encrypted serializer.
         */
        public Builder(Context application) {
            this.application = application;
        }

        public Configuration build() {
            return new Configuration(application, serializer, executorService, callbackExecutor, apiService, credentialsService, logger, queue, authManager, masterKey);
        }

        @SuppressWarnings("SameParameterValue")
        public Builder customLogger(BelnovelLog.Logger logger) {
            this.logger = logger;
            return this;
        }

        @Deprecated
        public Builder serializer(SessionDataFileSerializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder withAuth(AuthManager authManager) {
            this.authManager = authManager;
            return this;
        }

        public Builder withBackgroundExecutor(ExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        public Builder withCallbackExecutor(Executor callbackExecutor) {
            this.callbackExecutor = callbackExecutor;
            return this;
        }

        public Builder withCredentialsApi(ValidateCredentialsService credentialsService) {
            this.credentialsService = credentialsService;
            return this;
        }

        public Builder withMasterKey(MasterKey masterKey) {
            this.masterKey = masterKey;
            // Order matters here: an EncryptedDataFileSerializer is installed only when no
            // serializer is set yet. So serializer(x) called before withMasterKey keeps x, while
            // serializer(x) called after it replaces the encrypted one.
            if (serializer == null)
                serializer = new EncryptedDataFileSerializer(application, masterKey);
            return this;
        }

        public Builder withQueue(SessionQueue queue) {
            this.queue = queue;
            return this;
        }

        public Builder withV1ApiService(V1ApiService apiService) {
            this.apiService = apiService;
            return this;
        }
    }

    // Lets other code hand over a ready Configuration without knowing how it was built.
    public interface Provider {
        Configuration provide();
    }

    private final SessionDataFileSerializer dataSerializer;
    private final ExecutorService taskExecutor;
    private final Executor callbackExecutor;
    private final V1ApiService apiService;
    private final ValidateCredentialsService credentialsService;
    private final AuthManager authManager;
    private final BelnovelLog.Logger logger;
    private final Context appContext;
    private final SessionQueue sessionQueue;
    private final MasterKey masterKey;

    private Configuration(Context appContext, SessionDataFileSerializer dataSerializer, ExecutorService executor, Executor callbackExecutor,
                          V1ApiService apiService, ValidateCredentialsService credentialsService, BelnovelLog.Logger logger, SessionQueue queue, AuthManager authManager, MasterKey masterKey) {
        // Keeps the application-level context rather than the one passed in, so a long-lived
        // Configuration does not hold on to an Activity that was given to the Builder.
        this.appContext = appContext.getApplicationContext();
        this.callbackExecutor = callbackExecutor;
        this.dataSerializer = dataSerializer;
        this.taskExecutor = executor;
        this.apiService = apiService;
        this.credentialsService = credentialsService;
        this.logger = logger;
        this.sessionQueue = queue;
        this.authManager = authManager;
        this.masterKey = masterKey;
    }

    public Context getAppContext() {
        return appContext;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    public ExecutorService getBackgroundExecutor() {
        return taskExecutor;
    }

    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    public ValidateCredentialsService getCredentialsService() {
        return credentialsService;
    }

    public SessionDataFileSerializer getDataSerializer() {
        return dataSerializer;
    }

    public MasterKey getEncryptionKey() {
        return masterKey;
    }

    public BelnovelLog.Logger getLogger() {
        return logger;
    }

    public SessionQueue getSessionQueue() {
        return sessionQueue;
    }

    public V1ApiService getV1ApiService() {
        return apiService;
    }
}
