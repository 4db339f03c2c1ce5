/*
 * Two modes the app can run in; AppModeUtil falls back to Release.
 */
package com.cylarix.cylarix.util2

enum class AppMode {
    Release,
    GodMode
}
