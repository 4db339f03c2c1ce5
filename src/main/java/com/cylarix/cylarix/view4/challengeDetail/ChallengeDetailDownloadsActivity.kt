/*
 * Reads document text, a parcelable list of program documents and a program sub type from the
 * launching intent, converts the sub type with MessageBoardActivity.getTypeEnum, and shows all
 * three in ChallengeDetailDocumentsScreen inside WRPreRedesignMaterialTheme.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import java.util.ArrayList

class ChallengeDetailDownloadsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val allDocumentText: String? = intent.getStringExtra(EXTRA_DOCUMENT_TEXT)

        val documents: ArrayList<V3ProgramDocument>? =
            intent.getParcelableArrayListExtra(EXTRA_DOCUMENTS)

        val programSubType = intent.getStringExtra("EXTRA_Program_Sub_Type")
        val programSubTypeEnum = MessageBoardActivity.getTypeEnum(programSubType)

        // With a null or empty document list no content is set, so the activity stays blank.
        if (documents?.isNotEmpty() == true) {
            setContent {
                WRPreRedesignMaterialTheme {
                    ChallengeDetailDocumentsScreen(
                        allDocumentText,
                        documents,
                        programSubTypeEnum
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys that callers must use when starting this activity.
         */
        val EXTRA_DOCUMENTS = "EXTRA_DOCUMENTS"
        val EXTRA_DOCUMENT_TEXT = "EXTRA_DOCUMENT_TEXT"
    }
}
