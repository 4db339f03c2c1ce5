package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network1.v3Challenges.V3Program

/**
 * Gives MessageBoardBottom an empty string, no-op lambdas and the yes/no challenge type.
 */
@Composable
fun MessageBoardBottomPreview() {
    MessageBoardBottom(
        "",
        { },
        { },
        null,
        { },
        false,
        { },
        V3Program.TypeEnum.Challenge_YesNo
    )
}

/**
 * Gives AddPhotoModal null, false and no-op lambdas.
 */
@Composable
fun AddAttachmentPreview() {
    AddPhotoModal(
        null,
        { },
        false,
        { },
        { },
        { },
        { }
    )
}
