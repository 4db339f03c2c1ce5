/*
 * Names the two banner kinds, which StubBannerInfo parcels by constant name.
 */
package com.cylarix.cylarix.repositories.programs

enum class StubBannerType {

    Image, Text;

}
