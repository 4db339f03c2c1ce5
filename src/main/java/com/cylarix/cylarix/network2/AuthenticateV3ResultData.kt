/*
 * Holds an authentication response read by Gson and turns its raw stage string into a LoginStage
 * that decides forced updates, error logging and the language prompt. loginStageEnum is recomputed
 * on every read and consults multiLingual, VersionUtil, MultiLingualHelper and PreferencesUtil; in
 * its two logging branches it adds a LoggingHelper event on each read. writeToParcel writes the
 * fields in a fixed order, with an int flag before each nullable object and a count before the
 * contacts, and CREATOR reads them back in exactly that order, so both sides must change together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.util2.PreferencesUtil
import com.cylarix.cylarix.util2.VersionUtil
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import timber.log.Timber

/**
 * isLoginSuccessful and loginErrors have no defaults, so every construction, including the one in
 * CREATOR, must supply them.
 */
data class AuthenticateV3ResultData(
    @SerializedName("Token") var token: String = "",
    @SerializedName("Stage") val stage: String? = "",
    @SerializedName("IsLoginSuccessful") val isLoginSuccessful: Boolean,
    @SerializedName("LoginErrors") var loginErrors: ArrayList<String>?,
    @SerializedName("User") var user: User? = null,
    @SerializedName("Entity") var entity: Entity? = null,
    @SerializedName("Contacts") var contacts: ArrayList<Contact>? = null,
    @SerializedName("Whitelist") var whitelist: String = "",
) : Parcelable {


    // Helper Property for AuthenticateV3 to handle the minutia of what the app should do in each State
    val loginStageEnum: LoginStage
        get() {
            // Check for force update
            if (this.isLoginSuccessful && !this.whitelist.split(",").contains(VersionUtil.getMajorMinorVersion())) {
                // Runs before any stage check and only after a successful login. whitelist is
                // split on bare commas with exact matching, so "1.2, 1.3" never matches "1.3".
                return LoginStage.ForceAppUpdate
            }

            Timber.d("Stage is $stage")

            // stage values are compared as exact, case-sensitive strings; any other spelling goes
            // to the logged else branch.
            when (this.stage) {
                "Verification" -> {
                    return LoginStage.Verification
                }

                "Error" -> {
                    // Only the first error is reported; for loginErrors ["Bad password", "Locked"]
                    // the detail is "Error 1 of 2:  Bad password".
                    val errorMessage =
                        if (!this.loginErrors.isNullOrEmpty()) "Error 1 of ${this.loginErrors!!.size}:  ${this.loginErrors!![0]}"
                        else "No Error Detail"

                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.Error,
                            time = LocalDateTime.now(),
                            title = "AUTH Error",
                            detail = errorMessage
                        )
                    )
                    return LoginStage.Error
                }

                "ForceReset" -> {
                    return LoginStage.ForceReset
                }

                "Pending" -> {
                    return LoginStage.Pending
                }

                "Authenticated" -> {


                    //first test if there are any program notifications
                    if (!this.user?.programNotifications.isNullOrEmpty()) {
                        // Program notifications take priority over the language checks, so a user
                        // with any notification never reaches the language-mismatch stage.
                        return LoginStage.WellnessProgramNotification
                    }

                    // check for multilingual and match between phone and user settings
                    if (!multiLingual()) {
                        // With one supported language, or none, a difference between phone and
                        // user language does not matter.
                        return LoginStage.Authenticated
                    }

                    // A null user or userDetails fails this test. Example: entity languages ["en",
                    // "es"], user preference "es", phone language "en": the test fails, and unless
                    // the hide preference is set the result is AuthenticatedWithLanguageMismatch.
                    if (this.user?.userDetails != null && this.user!!.userDetails!!.preferedLanguage == MultiLingualHelper.getPhoneLanguage()) {
                        return LoginStage.Authenticated
                    }

                    // A stored choice to hide the dialog suppresses the mismatch stage even when
                    // the languages differ.
                    if (PreferencesUtil.getHidePreferedLanguageDialog()) {
                        return LoginStage.Authenticated
                    }

                    return LoginStage.AuthenticatedWithLanguageMismatch
                }

                "FirstLogin" -> {
                    // FirstLogin maps straight to Authenticated, skipping the notification and
                    // language checks used for the Authenticated stage.
                    return LoginStage.Authenticated
                }

                "DeviceUnverified" -> {
                    return LoginStage.UntrustedDevice
                }

                null -> {
                    // A missing stage is treated as an error but, unlike the other error paths,
                    // nothing is logged.
                    return LoginStage.Error
                }

                else -> {
                    // Builds the same detail text as the Error branch, while the title carries the
                    // unrecognised stage string for diagnosis.
                    val errorMessage =
                        if (this.loginErrors != null && this.loginErrors!!.count() > 0) "Error 1 of ${this.loginErrors!!.size}:  ${this.loginErrors!![0]}"
                        else "No Error Detail"

                    LoggingHelper.addEvent(
                        Event(
                            LoggingEventType.Error,
                            time = LocalDateTime.now(),
                            title = "Wonky Stage Error: ${this.stage}",
                            detail = errorMessage
                        )
                    )

                    return LoginStage.Error
                }
            }
        }

    /**
     * Returns true only when the entity lists more than one supported language code; a null
     * entity, a null or empty list, or a single code gives false.
     */
    fun multiLingual(): Boolean {
        if (this.entity?.supportedLanguageCodes?.isNullOrEmpty() == false) {
            return this.entity?.supportedLanguageCodes?.size!! > 1
        } else return false
    }


    /**
     * The sequence of writes must match createFromParcel step for step, because inserting or
     * reordering a write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(stage)
        parcel.writeInt(if (isLoginSuccessful) 1 else 0)
        // writeStringList records a null list with a length marker that createStringArrayList
        // turns back into null, so loginErrors needs no separate flag.
        parcel.writeStringList(loginErrors)
        if (user == null) {
            parcel.writeInt(0) // Null flag
        } else {
            parcel.writeInt(1) // Not null flag
            // The nested objects write their own fields inline after the flag, so their formats
            // become part of this one.
            user!!.writeToParcel(parcel, flags)
        }
        if (entity == null) {
            parcel.writeInt(0) // Null flag
        } else {
            parcel.writeInt(1) // Not null flag
            entity!!.writeToParcel(parcel, flags)
        }
        val nullableContacts = contacts
        if (nullableContacts == null) {
            parcel.writeInt(0) // Null flag
        } else {
            parcel.writeInt(1) // Not null flag
            // The count goes before the items so the reader knows how many contacts to read.
            parcel.writeInt(nullableContacts.size)
            for (contact in nullableContacts) {
                contact.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(whitelist)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<AuthenticateV3ResultData> {
        override fun createFromParcel(parcel: Parcel): AuthenticateV3ResultData {
            val token = parcel.readString()
            val stage = parcel.readString()
            // Any nonzero int reads as true, matching the 1 or 0 written for isLoginSuccessful.
            val isLoginSuccessful = parcel.readInt() != 0
            val loginErrors = parcel.createStringArrayList()
            // Each flag int must be consumed before the object it guards, and a 0 means no object
            // data follows.
            val user = if (parcel.readInt() == 0) null else User.createFromParcel(parcel)
            val entity = if (parcel.readInt() == 0) null else Entity.CREATOR.createFromParcel(parcel)
            val nullableContacts = if (parcel.readInt() == 0) {
                null
            } else {
                val tmpContactsCollectionSize = parcel.readInt()
                // The count read first presizes the list; a count of 0 yields an empty list,
                // unlike the null produced by a 0 flag.
                val tmpContactsCollection = ArrayList<Contact>(tmpContactsCollectionSize)
                for (i in 0 until tmpContactsCollectionSize) {
                    tmpContactsCollection.add(Contact.createFromParcel(parcel))
                }
                tmpContactsCollection
            }
            val whitelist = parcel.readString()
            // token and whitelist are written non-null, so the !! here holds only while the write
            // order matches.
            return AuthenticateV3ResultData(
                token = token!!,
                stage = stage,
                isLoginSuccessful = isLoginSuccessful,
                loginErrors = loginErrors,
                user = user,
                entity = entity,
                contacts = nullableContacts,
                whitelist = whitelist!!
            )
        }

        override fun newArray(size: Int): Array<AuthenticateV3ResultData?> {
            return arrayOfNulls(size)
        }
    }
}
