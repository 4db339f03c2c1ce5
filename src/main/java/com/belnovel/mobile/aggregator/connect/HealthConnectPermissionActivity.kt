/*
 * Runs a Health Connect permission request for the caller and sends back granted and denied
 * permission strings as result extras. The requested set comes from the "permissions" extra and
 * goes to the first contract. When background reading is available, its result chains into a
 * second request for the background permission. Both callbacks add to permissionResults, and that
 * set is saved across recreation.
 */
package com.belnovel.mobile.aggregator.connect

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.health.connect.client.PermissionController

internal class HealthConnectPermissionActivity : ComponentActivity() {

    private lateinit var types: Set<String>

    private val permissionResults = mutableSetOf<String>()

    /**
     * Both contracts are registered as field initializers, so registration happens before the
     * activity starts, as the result API requires; after recreation the same callbacks receive
     * pending results.
     */
    private val permissionsContract = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) {
        permissionResults.addAll(it)
        // Feature 1 is background reading; status 2 means it is available
        if (BelnovelHealthConnect.getInstance(this).getHealthConnectClient().features.getFeatureStatus(1) == 2) {
            backgroundReadContract.launch(setOf("android.permission.health.READ_HEALTH_DATA_IN_BACKGROUND"))
            // Returning here keeps the activity open until the second request reports back.
            return@registerForActivityResult
        }
        val intent = Intent()
            .putExtra("grantedPermissions", ArrayList(permissionResults))
            .putExtra("deniedPermissions", ArrayList(types.minus(permissionResults)))
        setResult(RESULT_OK, intent)
        finish()
    }

    private val backgroundReadContract = registerForActivityResult(PermissionController.createRequestPermissionResultContract()) {
        permissionResults.addAll(it)
        val intent = Intent()
            .putExtra("grantedPermissions", ArrayList(permissionResults))
            .putExtra("deniedPermissions", ArrayList(types.minus(permissionResults)))
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra gives an empty set, which is still launched.
        types = intent?.getStringArrayListExtra("permissions")?.toSet() ?: emptySet<String>()
        savedInstanceState?.getStringArrayList("permissionResults")?.let { permissionResults.addAll(it) }
        // Launching only on a fresh start avoids prompting again after recreation.
        if (savedInstanceState == null) {
            permissionsContract.launch(types)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps grants from the first request if the activity is recreated while the second is
        // showing.
        outState.putStringArrayList("permissionResults", ArrayList(permissionResults))
    }
}
