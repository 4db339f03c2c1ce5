package com.cylarix.cylarix.validicsample

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Debug screen opened from the login screen; hosts [HealthConnectFragment].
 */
class BelnovelSampleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, HealthConnectFragment.newInstance())
                .commit()
        }
    }
}
