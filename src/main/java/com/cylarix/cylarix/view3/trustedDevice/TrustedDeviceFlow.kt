/*
 * Carries the state of a trusted-device flow between Android components: the scenario, the user
 * email, optional logo and support contacts, the nested flow data and up to three optional
 * sub-flow payloads. It does this through hand-written Parcelable code. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order: five strings, then the
 * nested data, then three flag-prefixed optional parts. Adding, removing or reordering a property
 * means changing both methods together, or every later read is misaligned.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.os.Parcel
import android.os.Parcelable

data class TrustedDeviceFlow(
    val trustedDeviceScenario: TrustedDeviceScenario,
    val userEmail: String,
    val logoURI: String? = null,
    val supportEmail: String? = null,
    val supportPhone: String? = null,
    val trustedDeviceFlowData: TrustedDeviceFlowData = TrustedDeviceFlowData(),
    val trustedDeviceFlowForcePasswordReset: TrustedDeviceFlowForcePasswordReset? = null,
    val trustedDeviceFlowForgotPassword: TrustedDeviceFlowForgotPassword? = null,
    val trustedDeviceFlowTrustDevice: TrustedDeviceFlowTrustDevice? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The scenario is stored by enum name, and createFromParcel rebuilds it with valueOf,
            // which throws if the name read back is not a constant of TrustedDeviceScenario.
            writeString(trustedDeviceScenario.name)
            writeString(userEmail)
            writeString(logoURI)
            writeString(supportEmail)
            writeString(supportPhone)
            // This nested data is never null, so it is written inline with no presence flag, and
            // its CREATOR must consume exactly what this call writes.
            trustedDeviceFlowData.writeToParcel(dest, flags)
            // Each optional part is preceded by a presence flag (0 = absent, 1 = present)
            trustedDeviceFlowForcePasswordReset.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            trustedDeviceFlowForgotPassword.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            trustedDeviceFlowTrustDevice.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        val EXTRA_RESET_PASSWORD_REQUEST = "EXTRA_RESET_PASSWORD_REQUEST"

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up when unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TrustedDeviceFlow> = object : Parcelable.Creator<TrustedDeviceFlow> {
            override fun createFromParcel(source: Parcel): TrustedDeviceFlow {
                // The reads mirror writeToParcel's order, and the !! on scenario and email throws
                // if a null string is read there.
                return TrustedDeviceFlow(
                    trustedDeviceScenario = TrustedDeviceScenario.valueOf(source.readString()!!),
                    userEmail = source.readString()!!,
                    logoURI = source.readString(),
                    supportEmail = source.readString(),
                    supportPhone = source.readString(),
                    trustedDeviceFlowData = TrustedDeviceFlowData.CREATOR.createFromParcel(source),
                    trustedDeviceFlowForcePasswordReset =
                    if (source.readInt() != 0) {
                        TrustedDeviceFlowForcePasswordReset.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    trustedDeviceFlowForgotPassword =
                    if (source.readInt() != 0) {
                        TrustedDeviceFlowForgotPassword.CREATOR.createFromParcel(source)
                    } else {
                        null
                    },
                    trustedDeviceFlowTrustDevice =
                    if (source.readInt() != 0) {
                        TrustedDeviceFlowTrustDevice.CREATOR.createFromParcel(source)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<TrustedDeviceFlow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
