/*
 * Carries the error list of a group-creation response from JSON into a Parcel and back. Gson fills
 * errors from the "Errors" key. writeToParcel and CREATOR.createFromParcel must agree on one
 * layout: a presence flag, then the count, then each error in list order, each handled by
 * SelfSelectCreateGroupResponseError's own parcel code.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SelfSelectCreateGroupResponse(
        @SerializedName("Errors") val errors: List<SelfSelectCreateGroupResponseError>?
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out)
        {
            // Writes 1 for a list and 0 for null, so null and empty lists stay distinct: null
            // writes only 0, while empty writes 1 then a count of 0.
            writeInt(errors?.let { 1 } ?: 0)
            errors?.size?.let { writeInt(it) }
            errors?.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SelfSelectCreateGroupResponse>
    {
        override fun createFromParcel(parcel: Parcel): SelfSelectCreateGroupResponse =
                SelfSelectCreateGroupResponse(
                        parcel.let {
                            // The flag is read first; on 0 nothing else was written, so no count
                            // is read.
                            if (it.readInt() != 0) {
                                val size = parcel.readInt()
                                ArrayList<SelfSelectCreateGroupResponseError>()
                                        .apply {
                                            for (i in 0 until size)
                                            {
                                                add(SelfSelectCreateGroupResponseError.CREATOR.createFromParcel(parcel))
                                            }
                                        }
                            } else {
                                null
                            }
                        }
                )

        override fun newArray(size: Int): Array<SelfSelectCreateGroupResponse?> {
            return arrayOfNulls(size)
        }

    }
}
