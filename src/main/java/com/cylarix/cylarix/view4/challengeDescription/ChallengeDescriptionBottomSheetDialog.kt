/*
 * Shows a challenge description inside a Material bottom sheet whose body is a Compose view that
 * draws ChallengeDescription for the program set on the fragment. Callers set program and
 * isFromAvailable before showing the sheet. onSaveInstanceState writes both to the bundle and
 * onCreateView reads them back, so a recreated sheet keeps its content. Each onResume locks the
 * sheet: dragging is off, height is capped at 80% of the screen, and it is expanded. Every
 * dismissal sends a Pendo close event.
 */
package com.cylarix.cylarix.view4.challengeDescription

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import java.time.LocalDateTime
import kotlin.math.roundToInt
import timber.log.Timber

class ChallengeDescriptionBottomSheetDialog: BottomSheetDialogFragment() {

   /**
    * Passed into the Compose content and kept across recreation together with program.
    */
   var isFromAvailable: Boolean = false
   /**
    * Must be set before the view is created. When it is null, the sheet draws no content and only
    * logs an error event.
    */
   var program: StubProgram? = null

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val context = requireContext()
      // A sheet the system recreates takes back what onSaveInstanceState kept.
      savedInstanceState?.let {
         program = it.getParcelable("EXTRA_PROGRAM")
         isFromAvailable = it.getBoolean("EXTRA_IS_FROM_AVAILABLE")
      }
      return ComposeView(context).apply {
         // Disposes the composition when the fragment's view lifecycle is destroyed, not when the
         // view is merely detached.
         setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
         setContent {
            WRPreRedesignMaterialTheme {
               program?.let { programToDisplay ->
                  ChallengeDescription(
                     stubProgram = programToDisplay,
                     closeChallengeDescriptionDialog = closeChallengeDescriptionDialog,
                     isFromAvailable = this@ChallengeDescriptionBottomSheetDialog.isFromAvailable
                  )
               } ?: run {
                  LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "ChallengeDescriptionBottomSheetDialog.onCreateView.Error:", "Program is null"))
               }
            }
         }
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      
   }

   override fun onSaveInstanceState(outState: Bundle) {
      super.onSaveInstanceState(outState)
      outState.putParcelable("EXTRA_PROGRAM", program)
      outState.putBoolean("EXTRA_IS_FROM_AVAILABLE", isFromAvailable)
   }

   override fun onResume() {
      super.onResume()
      // Runs on every resume, not once, so the behavior settings are applied again each time the
      // fragment resumes.
      setupBottomSheet()
   }

   override fun onDismiss(dialog: DialogInterface) {
      super.onDismiss(dialog)
      // Fires on any dismissal path, including closeChallengeDescriptionDialog.
      PendoHelper.trackEvent(PendoEvent.Close_Challenge_Description_Modal)
   }


   //MARK: Update bottom dialog with constraints and remove drag
   fun setupBottomSheet() {
       try {
          // Before the dialog exists, nothing is changed.
          if (dialog != null) {

             // The cast throws if the dialog is not a BottomSheetDialog or the sheet view is
             // missing. The catch below absorbs this.
             val sheet: FrameLayout = (dialog as BottomSheetDialog).findViewById<View>(
                com.meritain.CylaRix.R.id.design_bottom_sheet
             ) as FrameLayout

             sheet.isNestedScrollingEnabled = true

             // 1. Completely disable dragging and peek-state behavior
             BottomSheetBehavior.from(sheet).isDraggable = false

             // 2. Set the maximum height of the bottom sheet
             val maxHeight = (
                Resources.getSystem().displayMetrics.heightPixels * 0.8
             ).roundToInt() // 80% of screen height
             // The height comes from the system display metrics. For example, a 2400-pixel-tall
             // display gives a cap of 1920 pixels.
             BottomSheetBehavior.from(sheet).maxHeight = maxHeight

             // 3. Always set full expanded mode
             BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
          }
       } catch (e: Exception) {
          // Log and ignore if disabling draggable fails
          Timber.d("Error disabling drag: ${e.message}")
          LoggingHelper.addEvent(Event(LoggingEventType.Error, LocalDateTime.now(), "ChallengeDescriptionBottomSheetDialog.setupBottomSheet.Error:", e.message))
       }
   }

   /**
    * Handed to the Compose content so its close control can dismiss the dialog. When there is no
    * dialog, the safe call does nothing.
    */
   private val closeChallengeDescriptionDialog: () -> Unit = {
      dialog?.dismiss()
   }
}
