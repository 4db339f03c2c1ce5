/*
 * Reads the app's version from PackageManager and keeps it in the object's fields, so each getter
 * looks it up only until it holds a value.
 */
package com.cylarix.cylarix.util2

import android.content.pm.PackageManager

import com.cylarix.cylarix.application.CylaRixApplication

object VersionUtil {

    private var majorMinorVersion: String? = null
    private var version: String? = null

    fun getVersion() : String {
        var result = ""
        if (version != null) return version!!

        var versionCode = -1
        try {
            val packageInfo = CylaRixApplication.applicationContext!!.packageManager.getPackageInfo(
                CylaRixApplication.applicationContext!!.packageName, 0)
            result = packageInfo.versionName ?: ""
            versionCode = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // versionName "1.4" with versionCode 12 gives "1.4.12"; a failed lookup caches ".-1".
        version = "$result.$versionCode"
        return version!!
    }

    fun getMajorMinorVersion() : String {
        // Caches versionName alone, without the version code.
        if (majorMinorVersion != null) return majorMinorVersion!!

        try {
            val packageInfo = CylaRixApplication.applicationContext!!.packageManager.getPackageInfo(
                CylaRixApplication.applicationContext!!.packageName, 0)
            majorMinorVersion = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return majorMinorVersion!!
    }
}
