/*
 * Shows assessment pages as a vertical progress list inside a chooser dialog, with one extra
 * trailing row for the final step. updateVisiblePages filters pages against the current answers
 * into visiblePages. Item count, page numbers and both index lookups all read visiblePages, so it
 * must be rerun after pages or answers change. Each row is styled Current, Normal or Future by
 * comparing its position with the displayed page and the progress page. Only Normal rows are
 * clickable; a click calls the listener and dismisses dialog when one has been set.
 */
package com.cylarix.cylarix.view1.hraV3.pagePicker

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Hra.hra.FormulaAnswer
import com.cylarix.cylarix.network1.v3Hra.hra.UserAssessmentStatus
import com.cylarix.cylarix.network1.v3Hra.hra.V3HraPageStub

/**
 * Constructor values are held in mutable internal fields so callers can change them later and
 * rebind.
 */
class HraPageAdapterV3(
    pages: ArrayList<V3HraPageStub>,
    listener: HraPageAdapterListener,
    currentHraPageId: String,
    currentDisplayPageId: String,
    answers: ArrayList<FormulaAnswer>,
    userAssessmentStatus: UserAssessmentStatus
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index visiblePages, not pages; only pages passing isVisible are shown.
     */
    internal var pages: ArrayList<V3HraPageStub> = pages
    internal var visiblePages: ArrayList<V3HraPageStub> = arrayListOf()

    internal var listener: HraPageAdapterListener = listener


    /**
     * currentHraPageId sets the boundary beyond which rows are Future, unless the assessment is
     * submitted.
     */
    internal var currentHraPageId: String = currentHraPageId
    /**
     * currentDisplayPageId picks the single row styled Current.
     */
    internal var currentDisplayPageId: String = currentDisplayPageId
    internal var answers: ArrayList<FormulaAnswer> = answers
    internal var userAssessmentStatus: UserAssessmentStatus = userAssessmentStatus
    /**
     * Regular Normal rows call openHRAPage with their pageId, and the trailing row calls
     * showHRALastPage. showHRAResultsTab is not called anywhere in this adapter.
     */
    interface HraPageAdapterListener {
        fun openHRAPage(pageId: String)
        fun showHRALastPage()
        fun showHRAResultsTab()
    }

    /**
     * The init block sits after the field declarations. Kotlin runs initializers in order, so
     * updateVisiblePages sees pages, answers and visiblePages already assigned; moving it above
     * them would read unassigned fields.
     */
    init {

        updateVisiblePages()
    }

    /**
     * Caches the row's views once per inflated layout, so binding needs no repeated lookups.
     */
    inner class HraPageStubViewHolder : RecyclerView.ViewHolder {
        var page: V3HraPageStub? = null
        var row: LinearLayout? = null

        var progressLineTop: View? = null
        var progressLineBottom: View? = null

        var txtPageName: TextView? = null
        var txtPageNumber: TextView? = null

        var circle: View? = null




        /**
         * The later !! accesses assume every one of these ids exists in the inflated layout.
         */
        constructor(v: View) : super(v) {
            row = v.findViewById(R.id.row)
            progressLineTop = v.findViewById(R.id.progressLineTop)
            progressLineBottom = v.findViewById(R.id.progressLineBottom)

            txtPageName = v.findViewById(R.id.txtPageName)
            txtPageNumber = v.findViewById(R.id.txtPageNumber)

            circle = v.findViewById(R.id.circle)
        }
    }


    /**
     * Builds a map from questionId to answer list, then keeps each page whose isVisible accepts
     * that map. If two answers share a questionId, the later one in answers overwrites the
     * earlier.
     */
    fun updateVisiblePages() {

        // update visible pages

        // HashMap<ID of Question, Answer>
        // create the data HashMap, questionId as key, answer as valuation
        val hashMap = HashMap<String, ArrayList<String>>()
        for (answer in answers) {
            // Null or empty answers are left out, so a question answered with [] looks the same as
            // an unanswered one.
            if (answer.answer != null && answer.answer!!.isNotEmpty()) {
                hashMap[answer.questionId] = answer.answer!!
            }
        }



        // The list is cleared in place, so the same list object stays in use.
        visiblePages.clear()
        for (page in pages) {
            if (page.isVisible(hashMap)) {
                visiblePages.add(page)
            }
        }

        // set the updated view to recyclerview
        notifyDataSetChanged()
    }


    /**
     * Every row, including the trailing one, uses the same layout, so the type is a constant.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * With zero visible pages the count is 1, and only the final-step row appears.
     */
    override fun getItemCount(): Int {
        // plus 1 means add the last page at the end
        return visiblePages.size + 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.view1_row_hra_page_stub_w_circle, viewGroup, false)
        return HraPageStubViewHolder(view)
    }

    /**
     * Called for the trailing row, whose position equals visiblePages.size. Its top line is hidden
     * only when no pages are visible, and its bottom line is always hidden because nothing follows
     * it.
     */
    fun renderLastPage(holder: HraPageStubViewHolder, position: Int) {
        holder.progressLineTop!!.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.progressLineBottom!!.visibility = View.GONE
        holder.txtPageName!!.run {

            if (userAssessmentStatus == UserAssessmentStatus.Submitted) {
                text = context.getString(R.string.hra_title_complete)
            } else {
                text = context.getString(R.string.hra_title_final_step)
            }


        }
        // The number continues the sequence; with 4 visible pages this row shows 5.
        holder.txtPageNumber!!.text = (visiblePages.size + 1).toString()

        // Uses the same rules as getHraPagePickerStyle. Both index lookups return at most size-1,
        // so with 4 pages (position 4) this row is Current only when the list is empty. Otherwise
        // it is Normal if submitted and Future if not.
        val hraPagePickerStyle =
            if (getCurrentDisplayPageIndex() == position) {
                HraPagePickerStyle.Current
            } else {
                if (userAssessmentStatus == UserAssessmentStatus.Submitted) {
                    HraPagePickerStyle.Normal
                } else if (getCurrentHraPageIndex() < position) {
                    HraPagePickerStyle.Future
                } else {
                    HraPagePickerStyle.Normal
                }
            }
        when (hraPagePickerStyle) {
            HraPagePickerStyle.Normal -> {
                styleNormal(holder)
            }

            HraPagePickerStyle.Current -> {
                styleCurrent(holder)
            }

            HraPagePickerStyle.Future -> {
                styleFuture(holder)
            }
            else -> {
            }
        }


        // The listener is cleared in the else branch because recycled holders would otherwise keep
        // a click handler from an earlier binding.
        if (hraPagePickerStyle == HraPagePickerStyle.Normal) {

            // submitted:
            // all pages are normal

            // current hra page,
            // other pages are normal

            // if already submitted
            // then, clickable

            holder.row!!.run {
                setOnClickListener {
                    // jump to the last page
                    listener.showHRALastPage()
                    // The dialog is dismissed only if the dialog field has been set.
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
            }

        } else {
            holder.row!!.setOnClickListener(null)
        }


    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder only ever creates HraPageStubViewHolder.
        val holder = viewHolder as HraPageStubViewHolder

        // The last position, itemCount-1 = visiblePages.size, is the final-step row, which has no
        // page behind it.
        if (position >= itemCount - 1) {

            // last page
            renderLastPage(holder, position)

            return
        }


        // The click lambda captures this page, so a click opens the page bound at this time.
        var page = visiblePages[position]
        holder.page = page


        // Positions are zero-based, while the displayed numbers start at 1.
        holder.txtPageNumber!!.text = (position + 1).toString()
        holder.txtPageName!!.text = page.name


        val hraPagePickerStyle = getHraPagePickerStyle(position)

        if (hraPagePickerStyle == HraPagePickerStyle.Normal) {

            // submitted:
            // all pages are normal

            // current hra page,
            // other pages are normal

            // if already submitted
            // then, clickable

            holder.row!!.run {
                setOnClickListener {
                    // jump to that page
                    listener.openHRAPage(page.pageId)
                    if (dialog != null) {
                        dialog!!.dismiss()
                    }
                }
            }

        } else {
            // Cleared so a recycled row cannot open a page it no longer shows.
            holder.row!!.setOnClickListener(null)
        }


        if (position == 0) {
            // first item, hide progressLineTop
            holder.progressLineTop!!.visibility = View.GONE
        } else {
            holder.progressLineTop!!.visibility = View.VISIBLE
        }
        // Regular rows always show a bottom line, since the trailing row follows them.
        holder.progressLineBottom!!.visibility = View.VISIBLE

        when (hraPagePickerStyle) {

            HraPagePickerStyle.Normal -> {
                styleNormal(holder)
            }

            HraPagePickerStyle.Current -> {
                styleCurrent(holder)
            }

            HraPagePickerStyle.Future -> {
                styleFuture(holder)
            }
            else -> {
            }
        }


    }

    /**
     * Each style method sets every styled property, so a recycled row never keeps colours from
     * another style. Normal rows get a white background, complete-colour lines above and below,
     * and a blue outline.
     */
    fun styleNormal(holder: HraPageStubViewHolder) {
        // white background
        holder.txtPageName!!.run {
            setTypeface(null, Typeface.NORMAL)
            setTextColor(resources.getColor(R.color.black))
        }


        holder.row!!.run {

            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )

        }


        holder.progressLineTop!!.run {

            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.hra_page_circle_complete
                )
            )

        }


        holder.circle!!.run {
            setBackgroundResource(R.drawable.shape_circle_outline_blue)
        }
        holder.progressLineBottom!!.run {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.hra_page_circle_complete
                )
            )

        }
    }

    /**
     * The top line uses the complete colour and the bottom line the incomplete colour, marking
     * where progress stops.
     */
    fun styleCurrent(holder: HraPageStubViewHolder) {
        // blue background
        holder.txtPageName!!.run {
            setTypeface(null, Typeface.BOLD)
            setTextColor(resources.getColor(R.color.black))
        }


        holder.row!!.run {
            // current page, blue background

            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.hra_page_background_blue
                )
            )

        }


        holder.progressLineTop!!.run {

            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.hra_page_circle_complete
                )
            )

        }


        holder.circle!!.run {
            setBackgroundResource(R.drawable.shape_circle_outline_blue)
        }
        holder.progressLineBottom!!.run {
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.hra_page_circle_incomplete
                )
            )
        }

    }

    /**
     * Every line and the text use the incomplete colour.
     */
    fun styleFuture(holder: HraPageStubViewHolder) {
        // grey circle outline, grey progress line
        holder.txtPageName!!.run {
            setTypeface(null, Typeface.NORMAL)

            setTextColor(resources.getColor(R.color.hra_page_circle_incomplete))
        }

        holder.row!!.run {

            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.white
                )
            )

        }


        holder.progressLineTop!!.run {


            setBackgroundColor(
                ContextCompat.getColor(
                    context, R.color.hra_page_circle_incomplete
                )
            )


        }


        holder.circle!!.setBackgroundResource(R.drawable.shape_circle_outline_grey)




        holder.progressLineBottom!!.run {

            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.hra_page_circle_incomplete
                )
            )
        }


    }


    /**
     * Stays null unless assigned from outside; clicks dismiss it only when set.
     */
    var dialog: HraPageChooserDialogV3? = null

    /**
     * With 5 visible pages, display index 1, progress index 2 and not submitted, position 1 is
     * Current, 0 and 2 are Normal, and 3 and 4 are Future. Once submitted, every row except
     * position 1 is Normal.
     */
    fun getHraPagePickerStyle(position: Int): HraPagePickerStyle {

        return if (getCurrentDisplayPageIndex() == position) {
            HraPagePickerStyle.Current
        } else {
            if (userAssessmentStatus == UserAssessmentStatus.Submitted) {
                HraPagePickerStyle.Normal
            } else if (getCurrentHraPageIndex() < position) {
                HraPagePickerStyle.Future
            } else {
                HraPagePickerStyle.Normal
            }
        }


    }


    /**
     * This is a linear search by pageId. If the id is not among the visible pages, or the list is
     * empty, it returns 0, so the first row shows as Current.
     */
    fun getCurrentDisplayPageIndex(): Int {

        var count = 0
        for (page in visiblePages) {

            if (page.pageId == currentDisplayPageId) {
                return count
            }
            count = count + 1
        }

        // default
        // not found, current page not exist
        // return first of the list
        return 0
    }

    /**
     * If the id is not found it returns 0. Before submission this makes every row after the first
     * Future.
     */
    fun getCurrentHraPageIndex(): Int {

        var count = 0
        for (page in visiblePages) {

            if (page.pageId == currentHraPageId) {
                return count
            }
            count = count + 1
        }

        // default
        // not found, current page not exist
        // return first of the list
        return 0
    }
}
