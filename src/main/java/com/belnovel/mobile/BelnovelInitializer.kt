/*
 * Registers with androidx.startup so the BelnovelMobile singleton is created at app start. The
 * declared dependency makes authentication initialize before it.
 */
package com.belnovel.mobile

import android.content.Context
import androidx.startup.Initializer
import com.belnovel.mobile.auth.BelnovelAuthInitializer

class BelnovelInitializer : Initializer<BelnovelMobile> {
    /**
     * androidx.startup runs BelnovelAuthInitializer before create(), so authentication is ready
     * first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(BelnovelAuthInitializer::class.java)
    }

    override fun create(context: Context): BelnovelMobile {
        return BelnovelMobile.getInstance(context)
    }
}
