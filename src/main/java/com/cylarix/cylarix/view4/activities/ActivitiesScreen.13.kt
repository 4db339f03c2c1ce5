package com.cylarix.cylarix.view4.activities

import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.network2.SectionRewardV3
import com.cylarix.cylarix.network2.v3ChallengeAction
import com.cylarix.cylarix.repositories.programs.StubBannerInfo
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection

// Sample section data for the activities screen.
fun getSampleSection(): StubSection {
    val previewSectionRewards = mutableListOf<SectionRewardV3>()
    previewSectionRewards.add(SectionRewardV3("Red Racoon", 0, 3, "Blue" ))
    previewSectionRewards.add(SectionRewardV3("200 Coins", 200, 3, "Blue" ))
    previewSectionRewards.add(SectionRewardV3("Green Lizard", 0, 3, "Blue" ))
    // Named isTimed and isComplete are followed by positional arguments, so they must stay in
    // their declared slots.
    return StubSection("Section-Id-1000", "Company Section", "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.", 1, "100/200 Points",  isTimed = false, isComplete = false, previewSectionRewards, null, null, null)
}

// Sample program data; the banner is an image banner when hasBanner is set, otherwise a coloured text banner.
fun getSampleProgram(hasBanner: Boolean) : StubProgram{
    // Declared without an initializer. Each if/else branch assigns it exactly once, so it can stay
    // a val.
    val bannerInfo : StubBannerInfo
    if(hasBanner) bannerInfo = StubBannerInfo(StubBannerType.Image, "TBD")
    else bannerInfo = StubBannerInfo(StubBannerType.Text, backgroundColor = "#c2a9be")
    // Positional arguments follow the named ones here, which Kotlin accepts only while each named
    // argument stays in its declared parameter position. Reordering or renaming parameters breaks
    // this call.
    return StubProgram("Program-Id-100", "owner-id", "Zebra Challenge", 20.0f, 30.0f, "progressString", 0.4f, bannerInfo, isComplete = false, 1 , "", "", targetSubType = ProgramSubTypeEnum.Count, programSubType = ProgramSubTypeEnum.Count, dataValues = arrayListOf(), timeValues = arrayListOf(), ProgramDateStatusEnum.Started, v3ChallengeAction("Type", "Text", "Message"), arrayListOf(), "Count", false, V3Program.StatusEnum.Current)
}
