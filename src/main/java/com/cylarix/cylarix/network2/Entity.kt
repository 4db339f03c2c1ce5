/*
 * Holds one entity's settings as Gson reads them from the JSON keys given in SerializedName, and
 * moves them between Android components as a Parcelable. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them: id, a branding presence flag with branding after
 * it, the support strings, language codes, description, assessment name, toggles, then features.
 * The three computed flags test those last two lists for fixed names.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Entity(
    @SerializedName("Id") val id: String,
    @SerializedName("Branding") val branding: Branding? = null,
    @SerializedName("SupportEmailAddress") var supportEmailAddress: String = "",
    @SerializedName("SupportPhoneNumber") var supportPhoneNumber: String = "",
    @SerializedName("SupportedLanguageCodes") var supportedLanguageCodes: ArrayList<String>? = null,
    @SerializedName("Description") var description: String = "",
    @SerializedName("AssessmentName") var assessmentName: String = "",
    @SerializedName("EnabledToggles") var enabledToggles: ArrayList<String>? = arrayListOf(),
    @SerializedName("EntityFeatures") var entityFeatures: ArrayList<String>? = arrayListOf()
) : Parcelable {

    /**
     * The == true comparison turns a null list into false, so a null entityFeatures means no
     * feature is enabled.
     */
    val isTextToolEnabled: Boolean get() = entityFeatures?.contains("TextTool") == true
    val isParticipantSchedulingEnabled: Boolean get() = entityFeatures?.contains("ParticipantScheduling") == true
    val isProgramCompletionEnabled: Boolean get() = enabledToggles?.contains("ProgramCompletion") == true

    /**
     * The !! reads throw if a string slot holds null. The three lists use createStringArrayList,
     * which gives back null wherever writeStringList wrote a null list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // A 0 flag means branding was null and nothing follows. Any other value means
            // branding's own fields come next in this parcel.
            if (it == 0) null else com.cylarix.cylarix.network2.Branding.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The 1 or 0 presence flag goes before branding so the reader knows whether to parse it.
        if (branding == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            branding.writeToParcel(parcel, flags)
        }
        parcel.writeString(supportEmailAddress)
        parcel.writeString(supportPhoneNumber)
        parcel.writeStringList(supportedLanguageCodes)
        parcel.writeString(description)
        parcel.writeString(assessmentName)
        parcel.writeStringList(enabledToggles)
        parcel.writeStringList(entityFeatures)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Entity> = object : Parcelable.Creator<Entity> {
            override fun createFromParcel(parcel: Parcel): Entity = Entity(parcel)
            override fun newArray(size: Int): Array<Entity?> = arrayOfNulls(size)
        }
    }
}
