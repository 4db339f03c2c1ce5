/*
 * Keeps the current user in UserStorage and tells registered handlers when it changes. login
 * checks the user, clears any previous one through logout, stores the new user, notifies handlers
 * and queues one credential check in WorkManager. logout removes the user and cancels that work.
 */
package com.belnovel.mobile.auth

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.User
import com.belnovel.mobile.UserStorage
import com.belnovel.mobile.ValidateCredentialsWorker

class BelnovelAuthManager(
    private val userStorage: UserStorage,
    private val workManager: WorkManager,
) : AuthManager {
    /**
     * Held in a set, so adding a handler twice registers it once.
     */
    private val userChangeListeners: MutableSet<UserChangeEventHandler> = mutableSetOf()

    override val currentUser: User?
        get() = userStorage.getStoredUser()

    override fun addUserChangeHandler(handler: UserChangeEventHandler) {
        userChangeListeners.add(handler)
    }

    override fun removeUserChangeHandler(handler: UserChangeEventHandler) {
        userChangeListeners.remove(handler)
    }

    override fun login(user: User) {
        // Logging in the user who is already stored does nothing, so handlers are not told again
        // and no work is queued.
        if (currentUser == user) {
            return
        } else if (!AuthManager.hasValidURLCredentials(user)) {
            throw InvalidUserException("User credentials are not valid", user)
        }

        // Clearing first means handlers see (old, null) before (null, new).
        logout()

        userStorage.storeUser(user)
        userChangeListeners.forEach { listener ->
            listener.onUserChange(null, user)
        }

        // Validate the user's credentials asynchronously
        BelnovelLog.i("Queueing validate request")
        // With KEEP, a pending check under the same name is kept rather than replaced.
        workManager.enqueueUniqueWork(
            LOGIN_WORK_TAG,
            ExistingWorkPolicy.KEEP,
            ValidateCredentialsWorker.createWorkRequest()
        )
    }

    override fun logout() {
        val prevUser = userStorage.removeStoredUser()
        prevUser?.let { previousUser ->
            userChangeListeners.forEach { listener ->
                listener.onUserChange(previousUser, null)
            }
        }

        workManager.cancelUniqueWork(LOGIN_WORK_TAG)
    }

    override fun userCanSubmitRecords(): Boolean {
        // False when no user is stored, or when the stored user equals the all-"default"
        // placeholder.
        return currentUser?.let { user ->
            user != User("default", "default", "default", "default")
        } ?: false
    }

    companion object {
        const val LOGIN_WORK_TAG: String = "BelnovelLogin"
    }
}
