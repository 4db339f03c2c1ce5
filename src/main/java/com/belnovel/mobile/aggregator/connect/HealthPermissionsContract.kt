/*
 * Lets callers ask for Health Connect access by record class. Classes become permission strings
 * through BelnovelHealthConnect helpers and are passed to HealthConnectPermissionActivity. Its
 * granted and denied string lists are then mapped back to record classes with true or false.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermissionsContract: ActivityResultContract<Set<KClass<out Record>>, Map<KClass<out Record>, Boolean>>() {

    /**
     * Used only to unpack the result code and intent into an ActivityResult.
     */
    private val delegate = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Set<KClass<out Record>>): Intent {
        // Classes with no permission string are dropped, so the activity may start with an empty
        // list.
        val permissions = input.mapNotNull {
            with(BelnovelHealthConnect) { it.asPermissionString() }
        }.toSet()
        return Intent(context, HealthConnectPermissionActivity::class.java)
            .putStringArrayListExtra("permissions", ArrayList(permissions))
            .apply {
                flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            }
    }

    override fun getSynchronousResult(context: Context, input: Set<KClass<out Record>>): SynchronousResult<Map<KClass<out Record>, Boolean>>? {
        if (input.isEmpty()) {
            // Empty input returns an empty map at once without starting the activity.
            return SynchronousResult<Map<KClass<out Record>, Boolean>>(mapOf())
        }
        return super.getSynchronousResult(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<KClass<out Record>, Boolean> {
        val delegateResult = delegate.parseResult(resultCode, intent)
        // A missing intent or extra yields an empty list, so a cancelled request produces an empty
        // map.
        val grantedList = delegateResult.data?.getStringArrayListExtra("grantedPermissions")
            ?: ArrayList<String>()
        val deniedList = delegateResult.data?.getStringArrayListExtra("deniedPermissions")
            ?: ArrayList<String>()
        val grantedMap = grantedList.mapNotNull {
            with(BelnovelHealthConnect) { it.asRecordClass() }
        }.associateWith { true }
        val deniedMap = deniedList.mapNotNull {
            with(BelnovelHealthConnect) { it.asRecordClass() }
        }.associateWith { false }
        // On a duplicate key the right-hand map wins: granted [A] and denied [A, B] give {A=false,
        // B=false}.
        return grantedMap + deniedMap
    }
}
