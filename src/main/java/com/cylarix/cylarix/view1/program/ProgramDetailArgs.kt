/*
 * Carries a program's id, owner id, name and personal flag as a Parcelable, so it can travel in an
 * Intent or Bundle; only isPersonal is mutable. Its companion converts stub banner info into a
 * v3ChallengeBanner.
 */
package com.cylarix.cylarix.view1.program

import android.os.Parcelable
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeBanner
import com.cylarix.cylarix.repositories.programs.StubBannerInfo
import com.cylarix.cylarix.repositories.programs.StubBannerType
import kotlinx.parcelize.Parcelize

@Parcelize
public data class ProgramDetailArgs(
    val id: String,
    val ownerId: String?,
    val programName: String,
    var isPersonal: Boolean
) : Parcelable {
    companion object{

        //
        // convert the stub banner info to v3 banner
        //
        fun convertBanner(programName: String, stubBannerInfo: StubBannerInfo): v3ChallengeBanner{
            val banner = v3ChallengeBanner()
            banner.url = stubBannerInfo.bannerImage

            // Image maps to "Standard" and Text maps to "Text"; any other type leaves banner.type
            // as it was constructed.
            when (stubBannerInfo.bannerType){
                StubBannerType.Image -> banner.type = "Standard"
                StubBannerType.Text -> banner.type = "Text"
                else -> {}
            }
            // The banner text comes from the program name rather than from the stub info.
            banner.text = programName
            banner.backgroundColor = stubBannerInfo.backgroundColor
            banner.iconUrl = stubBannerInfo.thumbnailImage
            banner.textColor = stubBannerInfo.textColor

            return banner
        }
    }
}
