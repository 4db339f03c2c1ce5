/*
 * Lists the two banner kinds that getBannerType chooses between.
 */
package com.cylarix.cylarix.network2

enum class v3ChallengeBannerType {
    Standard,
    Custom,
}
