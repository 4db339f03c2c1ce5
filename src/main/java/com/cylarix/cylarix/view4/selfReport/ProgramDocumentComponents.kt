/*
 * Shows a program's downloadable documents as a Compose list and opens one when it is tapped.
 * initProgramDocumentView sets ProgramDocumentsColumn as the ComposeView's content; the column
 * keeps only documents of the requested DocumentType, writes a header and optional shared text,
 * then emits one ProgramDocument row per match. Tapping a row records a tracking event chosen by
 * the program's challenge type, then calls handleDownload. handleDownload either posts the
 * document on the default EventBus for event programs or opens its URL with an ACTION_VIEW intent.
 * Nothing is stored between calls; every value comes from the V3Program passed in.
 */
package com.cylarix.cylarix.view4.selfReport

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDocument
import com.cylarix.cylarix.view4.ComposeBrandHelper
import org.greenrobot.eventbus.EventBus

object ProgramDocumentComponents {

    /**
     * Selects both the documentType string the column filters on and the paddings that
     * getTextModifier and getColumnModifier return.
     */
    enum class DocumentType {
        Program,
        SelfReport,
    }

    /**
     * The view is made visible even when no document matches; in that case the column renders
     * empty.
     */
    fun initProgramDocumentView(view: ComposeView, program: V3Program, type: DocumentType) {
        view.setContent {
            ProgramDocumentsColumn(program, type)
        }
        view.visibility = View.VISIBLE
    }

    @Composable
    fun ProgramDocumentsColumn(program: V3Program, type: DocumentType) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Matching ignores case, so "SelfReport" and "SELFREPORT" both match. Documents with
            // any other type string appear under neither type. The source order is kept, and that
            // order sets the row striping.
            val documents: List<V3ProgramDocument> = if (type == DocumentType.Program) {
                program.detail.ProgramDocuments.filter {
                    it.documentType.equals("program", ignoreCase = true)
                }
            } else {
                program.detail.ProgramDocuments.filter {
                    it.documentType.equals("selfreport", ignoreCase = true)
                }
            }

            // Nothing to show when no document matches the requested type
            if (documents.isEmpty()) return

            // The plural header is used only for two or more documents; a single document gets the
            // singular string.
            val headerTitle = if (documents.size > 1) {
                stringResource(R.string.challenge_detail_program_documents)
            } else {
                stringResource(R.string.challenge_detail_program_document)
            }

            Text(
                text = headerTitle,
                modifier = getTextModifier(type),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                )
            )
            // This text comes from the program detail, not from the filtered list, so the same
            // text appears under either document type. It is skipped when null or empty.
            val allDocumentText = program.detail.allDocumentText
            if (!allDocumentText.isNullOrEmpty()) {
                Text(
                    text = allDocumentText,
                    modifier = Modifier
                        .padding(start = 25.dp, end = 25.dp, bottom = 20.dp),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }

            Column(
                modifier = getColumnModifier(type),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row gets its position in the filtered list so that backgrounds alternate.
                documents.forEachIndexed { index, it ->
                    ProgramDocument(it, index, program.isEvent, program.getTypeEnum())
                }
            }

        }
    }

    /**
     * Only the Program header adds 45dp of top padding; both types keep 25dp at the start and 20dp
     * at the bottom.
     */
    private fun getTextModifier(type: DocumentType): Modifier {
        return if (type == DocumentType.Program) {
            Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, top = 45.dp, bottom = 20.dp)
        } else {
            Modifier
                .fillMaxWidth()
                .padding(start = 25.dp, bottom = 20.dp)
        }
    }

    /**
     * Only the SelfReport list adds 20dp below its last row.
     */
    private fun getColumnModifier(type: DocumentType): Modifier {
        return if (type == DocumentType.Program) {
            Modifier.fillMaxWidth()
        } else {
            Modifier
                .fillMaxWidth()
                .padding(bottom = 20.dp)
        }
    }

    @Composable
    fun ProgramDocument(document: V3ProgramDocument, index: Int, isEvent: Boolean, programSubTypeEnum: V3Program.TypeEnum) {
        // Rows at even indices use the grey resource and odd ones use white, so rows 0 and 2 are
        // grey and row 1 is white.
        val bgColor = if (index % 2 == 0) colorResource(id = R.color.device_data_missing_background_grey) else Color.White
        // The context is read here, during composition, because the click lambda below cannot read
        // composition locals.
        val context = LocalContext.current

        Row(
            modifier = Modifier
                .background(color = bgColor)
                .fillMaxWidth()
                .height(55.dp)
                .padding(start = 25.dp, end = 45.dp)
                .clickable {
                    // Only these four challenge subtypes record a download event; every other type
                    // skips tracking but still downloads.
                    when (programSubTypeEnum) {
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Download_File_Downloads_YesNoChallenge)
                        V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Download_File_Downloads_SelfReportChallenge)
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Download_File_Downloads_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Download_File_Downloads_CountChallenge)
                        else -> {}
                    }
                    // Tracking runs before the download, so the event is recorded even when no app
                    // can open the URL.
                    handleDownload(document, context, isEvent)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label takes priority over associatedText; when both are null the row shows only
            // the download icon.
            if (document.label != null) {
                // Labels longer than 30 characters keep their first 29 characters plus "...". A
                // 40-character label becomes 32 characters, and one of exactly 30 is shown whole.
                val truncatedLabel = if (document.label.length > 30) {
                    document.label.substring(0, 29) + "..."
                } else {
                    document.label
                }
                Text(
                    text = truncatedLabel,
                    style = TextStyle(
                        color = colorResource(id = R.color.homepage_points),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            } else if (document.associatedText != null) {
                // Same truncation rule as the label: anything over 30 characters becomes 29
                // characters plus "...".
                val truncatedText = if (document.associatedText.length > 30) {
                    document.associatedText.substring(0, 29) + "..."
                } else {
                    document.associatedText
                }
                Text(
                    text = truncatedText,
                    style = TextStyle(
                        color = colorResource(id = R.color.homepage_points),
                        fontSize = 16.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }

            // The icon is tinted with the color returned by
            // ComposeBrandHelper.getComposeBrandingColor().
            Image(
                painter = painterResource(id = R.drawable.svg_download_document),
                contentDescription = "download document",
                colorFilter = ColorFilter.tint(ComposeBrandHelper.getComposeBrandingColor()),
            )

        }
    }

    /**
     * Opens one document, either through an EventBus subscriber or through an external app, and
     * returns nothing to the caller.
     */
    fun handleDownload(document: V3ProgramDocument, context: Context, isEvent: Boolean) {

        if (isEvent) {
            // For event programs the document object itself is posted, and whichever subscriber
            // handles V3ProgramDocument takes over; no intent is built.
            EventBus.getDefault().post(document)
            return
        }

        val myUrl = document.documentUrl

        // The URL is passed unchanged to Uri.parse; no check is made that it is present or well
        // formed.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(myUrl)
        )
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Limits resolution to the named package; when that package is missing, startActivity
        // throws ActivityNotFoundException, which the retry below handles.
        intent.setPackage("com.android.chrome");

        // Fall back to any browser when Chrome is not installed
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // Clearing the package lets any app that handles ACTION_VIEW for this URL resolve the
            // intent. If no app can, the tap does nothing.
            intent.setPackage(null)
            try {
                context.startActivity(intent)
            } catch (ex2: ActivityNotFoundException) {
            }
        }
    }

}
