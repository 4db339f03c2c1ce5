/*
 * Shortens a laid-out TextView to four lines ending in a clickable " ...See more" label, and
 * toggles it with the full text plus a "See less" label. setupTextView computes both strings once
 * for each sectionId and caches them in a map shared by the whole singleton. setSpannableString
 * renders either string with a clickable label. The label's click flips the cached isExpanded flag
 * through showExpandedText or shrinkText, which then render the other string. The cache stays
 * until clearDescriptionData empties it.
 */
package com.cylarix.cylarix.view3

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.meritain.CylaRix.R

object ExpandableTextHelper {
  private const val SEE_MORE = "See more"
  private const val SEE_LESS = "See less"
  private const val EXPAND_TEXT = " ...$SEE_MORE"
  private const val SHRINK_TEXT = "\n$SEE_LESS"
  /**
   * The collapsed form keeps this many lines, and text that fits within it is left untouched.
   */
  private const val maxLines = 4

  /**
   * Maps sectionId to cached strings and the expanded state, and it lives as long as the process
   * unless cleared.
   */
  private var expandableDataHashMap = hashMapOf<String, ExpandableTextViewData>()

  fun setupTextView(
    sectionId: String,
    textView: TextView,
    fullText: String
  ) {
    // lineCount and getLayout need the TextView to have been laid out already, and text of four
    // lines or fewer returns with no change.
    if (textView.lineCount > maxLines) {
      // A cached entry is reused as is, so a new fullText for the same sectionId is ignored until
      // the cache is cleared.
      if (expandableDataHashMap.contains(sectionId)) {
        val textViewData =
          expandableDataHashMap[sectionId]
        if (textViewData!!.isExpanded) {
          setSpannableString(sectionId, textView, textViewData.showLessText)
        } else {
          setSpannableString(sectionId, textView, textViewData.showMoreText)
        }
      } else {
        // This is the character index just past the end of the fourth visible line.
        val lineEndIndex: Int = textView.getLayout().getLineEnd(maxLines - 1)
        // Starts by cutting up to 12 trailing characters of line four to make room for the suffix.
        var i = minOf(12, lineEndIndex)
        val paint: TextPaint = textView.getPaint()
        val expandTextWidth: Float = paint.measureText(EXPAND_TEXT)
        var tailDocumentText =
          textView.getText().subSequence(lineEndIndex - i, lineEndIndex)
        var tailTextWidth: Float = paint.measureText(tailDocumentText.toString())
        // The loop widens the cut one character at a time until the removed tail is at least as
        // wide as the suffix. For example, if 12 characters measure 60px and the suffix measures
        // 80px, more characters are cut until the tail reaches 80px.
        while (tailTextWidth < expandTextWidth && i < lineEndIndex) {
          i++
          tailDocumentText = textView.getText().subSequence(lineEndIndex - i, lineEndIndex)
          tailTextWidth = paint.measureText(tailDocumentText.toString())
          if (tailTextWidth >= expandTextWidth) break
        }
        // The collapsed text comes from the displayed text, not fullText, and the suffix is
        // appended.
        val condensedText: String =
          textView.getText().subSequence(0, lineEndIndex - i).toString() + EXPAND_TEXT
        val expandedText = "$fullText$SHRINK_TEXT"
        val textViewData =
          ExpandableTextViewData(
            isExpanded = false,
            showMoreText = condensedText,
            showLessText = expandedText
          )
        // saving the data to show more logic
        expandableDataHashMap[sectionId] = textViewData
        setSpannableString(sectionId, textView, textViewData.showMoreText)
      }
    }
  }

  fun setSpannableString(
    sectionId: String,
    textView: TextView,
    text: String
  ) {
    val textViewData =
      expandableDataHashMap[sectionId]
    // The span runs from the first occurrence of the label in the text to its end.
    val spanString = SpannableString(text)
    val clickableSpan: ClickableSpan =
      object : ClickableSpan() {
        override fun onClick(view: View) {
          // textViewData is the same object that showExpandedText and shrinkText mutate, so each click
          // reads the current state and toggles it.
          if (textViewData!!.isExpanded) {
            shrinkText(sectionId, textView)
          } else {
            showExpandedText(sectionId, textView)
          }
        }

        // Draws the label in megan_blue with no underline.
        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.color =
            textView.getContext().resources.getColor(R.color.megan_blue)
          ds.isUnderlineText = false
        }
      }
    var seeString: String? =
      SEE_MORE
    if (textViewData!!.isExpanded) {
      seeString =
        SEE_LESS
    }
    spanString.setSpan(
      clickableSpan,
      text.indexOf(seeString!!),
      text.lastIndex + 1,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    textView.text = spanString
    // LinkMovementMethod is what delivers taps to the ClickableSpan.
    textView.movementMethod = LinkMovementMethod.getInstance()
  }

  fun showExpandedText(
    sectionId: String,
    textView: TextView
  ) {
    val textViewData =
      expandableDataHashMap[sectionId]
    // This needs a cached entry for sectionId, so setupTextView must have stored one first.
    textViewData!!.isExpanded = true
    setSpannableString(sectionId, textView, textViewData.showLessText)
  }

  fun shrinkText(
    sectionId: String,
    textView: TextView
  ) {
    val textViewData =
      expandableDataHashMap[sectionId]
    textViewData!!.isExpanded = false
    setSpannableString(sectionId, textView, textViewData.showMoreText)
  }

  fun clearDescriptionData() {
    // After clearing, the next setupTextView call recomputes the strings and starts collapsed.
    expandableDataHashMap.clear()
  }

  /**
   * A single instance of this class is shared by the map and by every click handler for its
   * section.
   */
  class ExpandableTextViewData(
    var isExpanded: Boolean,
    val showMoreText: String,
    val showLessText: String
  )
}
