/*
 * Carries a banner's display data, either an image banner or a text banner with colours and
 * thumbnail, and passes it through an Android Parcel by writing the type name and then four
 * nullable strings, which CREATOR reads back in that same order.
 */
package com.cylarix.cylarix.repositories.programs

import android.os.Parcel
import android.os.Parcelable

data class StubBannerInfo(
    val bannerType: StubBannerType,
    var bannerImage: String? = null,
    var backgroundColor: String? = null,
    var textColor: String? = null,
    var thumbnailImage: String? = null
) : Parcelable {

    /**
     * Image banners set only the image, so the colour and thumbnail fields stay null.
     */
    constructor(bannerImage: String) : this(StubBannerType.Image) {
        this.bannerImage = bannerImage
    }

    constructor(
        backgroundColor: String?,
        textColor: String?,
        thumbnailImage: String?
    ) : this(StubBannerType.Text) {
        this.backgroundColor = backgroundColor
        this.textColor = textColor
        this.thumbnailImage = thumbnailImage
    }

    /**
     * The write order must match the reads in createFromParcel, because a Parcel holds values by
     * position, not by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bannerType.name)
        parcel.writeString(bannerImage)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        parcel.writeString(thumbnailImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StubBannerInfo> {
        override fun createFromParcel(parcel: Parcel): StubBannerInfo {
            return StubBannerInfo(
                StubBannerType.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<StubBannerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
