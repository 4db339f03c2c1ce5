package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class Entity(
    val Id: String,
    val Branding: Branding? = null,
    var SupportEmailAddress: String = "",
    var SupportPhoneNumber: String = "",
    var SupportedLanguageCodes: ArrayList<String>? = null,
    var Description: String = "",
    var AssessmentName: String = "",
    var EnabledToggles: ArrayList<String>? = arrayListOf(),
    var EntityFeatures: ArrayList<String>? = arrayListOf()
) : Parcelable {

    /**
     * A null feature list counts as disabled, because the safe call yields null rather than true.
     */
    val isTextToolEnabled: Boolean get() = EntityFeatures?.contains("TextTool") == true
    val isParticipantSchedulingEnabled: Boolean get() = EntityFeatures?.contains("ParticipantScheduling") == true
    val isProgramCompletionEnabled: Boolean get() = EnabledToggles?.contains("ProgramCompletion") == true

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving a read or write on one
     * side only shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let {
            // A 0 flag means Branding was null and nothing follows. Any other value means
            // Branding's own fields come next in this parcel.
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
        parcel.writeString(Id)
        // The 1 or 0 presence flag goes before Branding so the reader knows whether to parse it.
        if (Branding == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            Branding.writeToParcel(parcel, flags)
        }
        parcel.writeString(SupportEmailAddress)
        parcel.writeString(SupportPhoneNumber)
        parcel.writeStringList(SupportedLanguageCodes)
        parcel.writeString(Description)
        parcel.writeString(AssessmentName)
        parcel.writeStringList(EnabledToggles)
        parcel.writeStringList(EntityFeatures)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Entity> = object : Parcelable.Creator<Entity> {
            override fun createFromParcel(parcel: Parcel): Entity = Entity(parcel)
            override fun newArray(size: Int): Array<Entity?> = arrayOfNulls(size)
        }
    }
}
