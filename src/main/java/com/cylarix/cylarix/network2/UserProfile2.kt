package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper

data class UserProfile2(
    @SerializedName("ProfileAnswers") var profileAnswers: ArrayList<ProfileItemAnswer2>,
    @SerializedName("MobileNumber") var mobileNumber: String?,
    @SerializedName("PreferredEmail") var preferredEmail: String?,
    @SerializedName("IsTextEnabled") val isTextEnabled: Boolean,
    @SerializedName("RemoveEmailCommunications") var removeEmailCommunications: Boolean,
    @SerializedName("RemoveTextCommunications") var removeTextCommunications: Boolean,
    @SerializedName("HideFromLeaderboards") var hideFromLeaderboards: Boolean,
    @SerializedName("HideWeeklyStatusEmail") var hideWeeklyStatusEmail: Boolean,
    @SerializedName("PreferredLanguage") var preferredLanguage: String?,
    @SerializedName("TextToolStatus") var textToolStatus: String?,
    @SerializedName("TextToolVerificationStatus") val textToolVerificationStatus: String?
): Parcelable {
    /**
     * Exact, case-sensitive match. Null or any other text gives false.
     */
    val isTextToolEnabled: Boolean
        get() = textToolStatus?.let { it == "Enabled" } ?: false

    val isTextToolVerified: Boolean
        get() = textToolVerificationStatus?.let { it == "Verified" } ?: false

    var preferedLanguage: MultiLingualHelper.Language
        get() = preferredLanguage?.let {
                // Any code starting with "es", such as "es-MX", maps to Spanish. Every other code,
                // and null, maps to English.
                if (it.startsWith("es")) {
                    MultiLingualHelper.Language.Spanish
                } else MultiLingualHelper.Language.English
            } ?: MultiLingualHelper.Language.English
        set(value) {
            // The setter stores the raw server code, so the choice survives parceling through
            // preferredLanguage.
            preferredLanguage = MultiLingualHelper.getLanguageCodeServer(value)
        }

    // Parcelable implementation

    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of {@link #writeToParcel(Parcel, int)},
     * the return value of this method must include the
     * {@link #CONTENTS_FILE_DESCRIPTOR} bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int {
        // No file descriptors are written, so no special flags are reported.
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel exactly. The answer count goes
        // first so the reader knows how many answers follow.
        dest.writeInt(profileAnswers.size)
        for (i in profileAnswers) {
            // Each answer is written inline with no class header, so the reader must rebuild it
            // through ProfileItemAnswer2.CREATOR directly.
            i.writeToParcel(dest, flags)
        }
        dest.writeString(mobileNumber)
        dest.writeString(preferredEmail)
        // Booleans are written as 1 or 0. The reader treats any nonzero int as true.
        dest.writeInt(if (isTextEnabled) 1 else 0)
        dest.writeInt(if (removeEmailCommunications) 1 else 0)
        dest.writeInt(if (removeTextCommunications) 1 else 0)
        dest.writeInt(if (hideFromLeaderboards) 1 else 0)
        dest.writeInt(if (hideWeeklyStatusEmail) 1 else 0)
        dest.writeString(preferredLanguage)
        dest.writeString(textToolStatus)
        dest.writeString(textToolVerificationStatus)
    }

    companion object CREATOR : Parcelable.Creator<UserProfile2> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel): UserProfile2 {
            // The count is read first, then that many answers. A count of 0 gives an empty list.
            val profileAnswers = source.readInt().let { size ->
                ArrayList<ProfileItemAnswer2>(size).apply {
                    for (i in 0 until size) {
                        add(ProfileItemAnswer2.CREATOR.createFromParcel(source))
                    }
                }
            }

            // Argument order mirrors writeToParcel: two strings, five booleans, then three
            // strings.
            return UserProfile2(
                profileAnswers,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<UserProfile2?> {
            return arrayOfNulls(size)
        }
    }

}
