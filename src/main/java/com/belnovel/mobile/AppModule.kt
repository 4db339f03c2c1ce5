/*
 * Builds the SDK's service graph from a Configuration: every service is created lazily on first
 * access, and a value supplied in the configuration takes precedence over the built default.
 * Retrofit-backed services use the `retrofit` delegated from ApiComponent.Default. The lazy
 * properties reference each other. sessionQueue pulls in appStorage, workManager and both
 * executors, and the default appStorage serializer pulls in storageManager. So objects are created
 * in the order they are first accessed, not in declaration order.
 */
package com.belnovel.mobile

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.WorkManager
import com.belnovel.mobile.api.ApiComponent
import com.belnovel.mobile.auth.AuthManager
import com.belnovel.mobile.auth.BelnovelAuthManager
import com.belnovel.mobile.storage.DefaultStorageManager
import com.belnovel.mobile.storage.EncryptedStorageManager
import com.belnovel.mobile.storage.StorageComponent
import com.belnovel.mobile.storage.StorageManager
import com.belnovel.mobile.storage.StorageManagerFileSerializer
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class AppModule(configuration: Configuration) : AppComponent, ApiComponent by ApiComponent.Default,
    StorageComponent {
    override val appContext: Context by lazy { configuration.appContext }
    override val validationService: ValidateCredentialsService by lazy {
        configuration.credentialsService
            ?: retrofit.create(ValidateCredentialsService::class.java)
    }
    override val v1ApiService: V1ApiService by lazy {
        configuration.v1ApiService
            ?: retrofit.create(V1ApiService::class.java)
    }
    override val sessionQueue: SessionQueue by lazy {
        configuration.sessionQueue ?: WorkManagerQueue(
            appStorage, workManager, backgroundExecutor, mainExecutor
        )
    }
    /**
     * The default is a single thread, so background tasks submitted through it run one at a time,
     * in submission order.
     */
    override val backgroundExecutor: ExecutorService by lazy { configuration.backgroundExecutor ?: Executors.newSingleThreadExecutor() }
    override val mainExecutor: Executor by lazy { configuration.callbackExecutor ?: mainThreadExecutor }
    /**
     * A configured dataSerializer is used as is, so encryptionKey only affects the default
     * StorageManagerFileSerializer built through storageManager.
     */
    override val appStorage: SessionStorageImpl by lazy {
        SessionStorageImpl(
            configuration.appContext,
            configuration.dataSerializer ?: StorageManagerFileSerializer(appContext, storageManager)
        )
    }
    override val authManager: AuthManager by lazy {
        configuration.authManager ?: BelnovelAuthManager(appStorage, workManager)
    }
    /**
     * With an encryption key set, stored data goes through EncryptedStorageManager; without one,
     * it goes through the plain DefaultStorageManager.
     */
    override val storageManager: StorageManager by lazy {
        configuration.encryptionKey?.let { EncryptedStorageManager(appContext, it) }
            ?: DefaultStorageManager(appContext)
    }
    private val workManager: WorkManager by lazy {
        // WorkManager is initialized here with a default configuration only when it is not yet
        // initialized and the app context does not provide its own configuration as a
        // Configuration.Provider; in the other cases getInstance relies on that provider or on the
        // earlier initialization.
        if (!WorkManager.isInitialized() && appContext !is androidx.work.Configuration.Provider) {
            WorkManager.initialize(appContext, androidx.work.Configuration.Builder().build())
        }
        WorkManager.getInstance(appContext)
    }

    companion object {
        /**
         * Shared by all AppModule instances; each command is posted to the main looper, so
         * callbacks run later on the main thread even when dispatched from it.
         */
        private val mainThreadExecutor: Executor by lazy { Executor { command -> Handler(Looper.getMainLooper()).post(command) } }
    }
}
