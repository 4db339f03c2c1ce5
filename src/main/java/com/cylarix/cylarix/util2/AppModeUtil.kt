/*
 * Works out which server environment the app talks to, and turns that environment into API host
 * names and base URLs. getEnvironment returns Production whenever the mode is Release. In GodMode
 * it loads a saved choice from PreferencesUtil once, caches it, and maps Default to Production.
 * setEnvironment updates both the cache and the preferences. The two endpoint methods map the
 * current environment to host names, and getBaseUrl prefixes a host with https unless a server is
 * set in a system property.
 */
package com.cylarix.cylarix.util2

import timber.log.Timber

object AppModeUtil {
    private var _appMode: AppMode? = null
    private var _environment: Environment = Environment.Default

    /**
     * The mode defaults to Release the first time it is read and stays cached afterwards.
     */
    private fun getAppMode(): AppMode {
        if (_appMode == null) {
            _appMode = AppMode.Release
        }

        return _appMode!!
    }

    fun isGodMode(): Boolean {
        return getAppMode() == AppMode.GodMode
    }

    /** Property form of getEnvironment/setEnvironment, for the callers that use it so. */
    var environment: Environment
        /**
         * The property getter would also compile to getEnvironment(), so JvmName renames the
         * accessors to avoid a JVM signature clash.
         */
        @JvmName("environmentProperty") get() = getEnvironment()
        @JvmName("environmentProperty") set(value) = setEnvironment(value)

    fun getEnvironment(): Environment {
        try {
            if (getAppMode() == AppMode.Release) {
                return Environment.Production
            }

            // Default means the environment has not been loaded yet, so preferences are read only
            // in that case; a saved Default is stored as Production.
            if (_environment == Environment.Default) {
                val godModeEnvironment = PreferencesUtil.getGodModeEnvironment()
                _environment = if (godModeEnvironment == Environment.Default) {
                    Environment.Production
                } else {
                    godModeEnvironment
                }
            }

            return _environment
        } catch (e: Exception) {
            return Environment.QA
        }
    }

    fun setEnvironment(value: Environment) {
        // The cache is set first, so GodMode reads return the new value without reading
        // preferences again.
        _environment = value
        PreferencesUtil.setGodModeEnviromnet(value)
    }

    /**
     * Base URL for a host: "https://" + host, or, when the JVM system property cylarix.server is set
     * (scheme, host and port of a stand-in server, e.g. http://localhost:8089), that server instead.
     */
    fun getBaseUrl(host: String): String {
        val server = System.getProperty("cylarix.server")
        return if (server.isNullOrBlank()) "https://$host" else server.trimEnd('/')
    }

    fun getApiEndpoint(): String {
        val currentEnvironment = environment
        Timber.d("getApiEndpoint - Env: ${currentEnvironment.name}")

        return when (currentEnvironment) {
            Environment.Production -> {
                Timber.d("API: mobile.service.example")
                "mobile.service.example"
            }

            Environment.Default -> {
                Timber.d("API: mobile.service.example")
                "mobile.service.example"
            }

            Environment.QA -> {
                Timber.d("API: mobileapi.qa.service.example")
                "mobileapi.qa.service.example"
            }

            Environment.PreProd -> {
                Timber.d("API: mobileapi.preprod.service.example")
                "mobileapi.preprod.service.example"
            }

            else -> "mobile.service.example"
        }
    }

    /**
     * Client endpoint for the current environment.
     */
    fun getApiEndpoint2(): String {
        val currentEnvironment = environment
        Timber.d("getApiEndpoint2 - Env: ${currentEnvironment.name}")

        // Only QA and PreProd get their own client host; every other environment uses the main
        // client host.
        return when (currentEnvironment) {
            Environment.QA -> "client.qa.service.example"
            Environment.PreProd -> "client.preprod.service.example"
            else -> {
                "client.service.example"
            }
        }
    }
}
