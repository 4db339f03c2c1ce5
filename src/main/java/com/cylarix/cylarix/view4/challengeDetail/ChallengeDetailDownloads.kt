/*
 * Renders a scrollable downloads screen with a localized header, followed by the documents whose
 * type is "program" and an optional intro text above them. ChallengeDetailDocumentsScreen only
 * adds the outer layout and spacing. ProgramDocumentsColumn does the filtering and passes each
 * kept document to ProgramDocumentComponents.ProgramDocument in list order.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.selfReport.ProgramDocumentComponents

@Composable
fun ChallengeDetailDocumentsScreen(allDocumentText: String?, documents: ArrayList<V3ProgramDocument>, programSubTypeEnum: V3Program.TypeEnum) {
    // Scrolling is set on this outer column, so the header, the intro text and all documents
    // scroll together as one block.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        GenericHeader(stringResource(R.string.program_detail_downloads))
        Spacer(modifier = Modifier.height(30.dp))
        ProgramDocumentsColumn(allDocumentText, documents, programSubTypeEnum)
        Spacer(modifier = Modifier.height(150.dp))
    }
}

@Composable
fun ProgramDocumentsColumn(allDocumentText: String?, documents: ArrayList<V3ProgramDocument>, programSubTypeEnum: V3Program.TypeEnum) {
    Column {
        // The match ignores case, so "Program" and "PROGRAM" are kept while every other document
        // type is dropped.
        val filteredProgramDoc = documents.filter { it.documentType.equals("program", ignoreCase = true) }

        // With no program documents, the intro text is skipped as well and this column stays
        // empty.
        if (filteredProgramDoc.isEmpty()) return

        if (!allDocumentText.isNullOrEmpty()) {
            Text(
                text = allDocumentText,
                modifier = Modifier.padding(start = 25.dp, end = 25.dp, bottom = 20.dp),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
        Column {
            // The index is the position in the filtered list, not in documents: a program document
            // at documents[2] that comes after two other types gets index 0.
            filteredProgramDoc.forEachIndexed { index, document ->
                ProgramDocumentComponents.ProgramDocument(
                    document = document,
                    index = index,
                    isEvent = false,
                    programSubTypeEnum = programSubTypeEnum
                )
            }
        }
    }
}
