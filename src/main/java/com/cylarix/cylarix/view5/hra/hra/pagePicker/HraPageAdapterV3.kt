/*
 * Shows an assessment's visible pages as numbered rows in a vertical progress picker, plus one
 * extra row for the final step. updateVisiblePages filters pages against the questions that have a
 * non-empty answer, and every bind reads that filtered list. Each row is styled Current, Future or
 * Normal by comparing its position with the displayed page and the user's current page. Only
 * Normal rows are clickable, and a click calls the listener and then dismisses dialog if one is
 * set.
 */
package com.cylarix.cylarix.view5.hra.hra.pagePicker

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
 * The page ids and the status are read on every bind, so rows restyle only after a rebind. Changes
 * to pages or answers take effect only through updateVisiblePages.
 */
class HraPageAdapterV3(internal var pages: ArrayList<V3HraPageStub>
                       , internal var listener: HraPageAdapterListener
                       , internal var currentHraPageId: String
                       , internal var currentDisplayPageId: String
                       , internal var answers: ArrayList<FormulaAnswer>
                       , internal var userAssessmentStatus: UserAssessmentStatus)
                    : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Keeps the order of pages. A row's position is its index here, and the position past the end
     * is the final row.
     */
    internal var visiblePages: ArrayList<V3HraPageStub> = ArrayList()
    var dialog: HraPageChooserDialogV3? = null

    init {
        updateVisiblePages()
    }

    //Get page stubs and match up against current user answers.
    fun updateVisiblePages() {
        // Clearing first keeps repeated calls from adding the same pages twice.
        visiblePages.clear()
        val currentUserAnswers = HashMap<String, ArrayList<String>>()

        // Null or empty answer lists are left out, so isVisible sees only answered questions. A
        // later entry with the same questionId replaces an earlier one.
        for(answer in answers) {
            val userAnswer = answer.answer
            if (userAnswer != null && !userAnswer.isEmpty()) {
                currentUserAnswers[answer.questionId] = userAnswer
            }
        }

        for(pageStub in pages) {
            if( pageStub.isVisible(currentUserAnswers) ) {
                visiblePages.add(pageStub)
            }
        }
        // Refreshes every row, because the filter can add or drop pages anywhere in the list.
        notifyDataSetChanged()
    }

    //1 extra, for the FINAL section.
    override fun getItemCount(): Int {
        // Example: 4 visible pages give 5 rows, with positions 0 to 3 for pages and 4 for the
        // final step. With no visible pages there is still one row.
        return visiblePages.size + 1
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val v = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.view5_row_hra_page_stub_w_circle, viewGroup, false)
        return HraPageStubViewHolder(v)
    }

    /**
     * Looks up the row's child views once per inflation so that binding does no repeated searches.
     */
    inner class HraPageStubViewHolder(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v){
        var page: V3HraPageStub? = null

        var row: LinearLayout?
        var progressLineTop: View?
        var progressLineBottom: View?
        var txtPageName: TextView?
        var txtPageNumber: TextView?
        var circle: View?

        init {
            row = v.findViewById(R.id.row)
            progressLineTop = v.findViewById(R.id.progressLineTop)
            progressLineBottom = v.findViewById(R.id.progressLineBottom)
            txtPageName = v.findViewById(R.id.txtPageName)
            txtPageNumber = v.findViewById(R.id.txtPageNumber)
            circle = v.findViewById(R.id.circle)
        }
    }

    //Last page
    fun renderLastPage(holder: HraPageStubViewHolder, position: Int) {

        // The top line is hidden only when the final row is also the first row, which means no
        // pages are visible. The bottom line is always hidden because nothing follows this row.
        holder.progressLineTop!!.visibility = if (position == 0) View.GONE else View.VISIBLE
        holder.progressLineBottom!!.visibility = View.GONE

        if(userAssessmentStatus == UserAssessmentStatus.Submitted ) {
            holder.txtPageName!!.text = holder.txtPageName!!.context.getString(R.string.hra_title_complete)
        } else {
            holder.txtPageName!!.text = holder.txtPageName!!.context.getString(R.string.hra_title_final_step)
        }

        // Numbered one past the last page, for example 5 after 4 pages.
        holder.txtPageNumber!!.text = (visiblePages.size + 1).toString()

        // Uses the same rules as getHraPagePickerStyle. Before submission, getCurrentHraPageIndex
        // is at most visiblePages.size - 1, which is below this row's position, so the row is
        // Future unless it is the displayed row.
        val hraPagePickerStyle:HraPagePickerStyle =
        if( getCurrentDisplayPageIndex() == position ) {
            HraPagePickerStyle.Current
        } else if(userAssessmentStatus == UserAssessmentStatus.Submitted ) {
            HraPagePickerStyle.Normal
        } else if ( getCurrentHraPageIndex() < position ) {
            HraPagePickerStyle.Future
        } else {
            HraPagePickerStyle.Normal
        }

        when(hraPagePickerStyle) {
            HraPagePickerStyle.Current -> styleCurrent(holder)
            HraPagePickerStyle.Future  -> styleFuture(holder)
            HraPagePickerStyle.Normal  -> styleNormal(holder)
        }

        // A recycled holder may still carry a listener from its last binding, so non-Normal rows
        // clear it explicitly.
        if(hraPagePickerStyle == HraPagePickerStyle.Normal ) {
            holder.row!!.setOnClickListener {
                listener.showHRALastPage()

                if(dialog!=null) {
                    dialog!!.dismiss()
                }

            }
        } else {
            holder.row!!.setOnClickListener(null)
        }
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as HraPageStubViewHolder

        //Last page
        if( position >= itemCount - 1 ) {
            renderLastPage(holder, position)
            return
        }

        //Other pages
        val page = visiblePages[position]
        holder.page = page

        holder.txtPageNumber!!.text = (position + 1).toString()
        holder.txtPageName!!.text = page.name

        val hraPagePickerStyle = getHraPagePickerStyle(position)

        /*
        T Current
                text = black, bold
                circle = blue
                inactive line = grey

        T Incomplete (future)
                text = grey
                circle = grey
                inactive line = grey

        T Complete or normal
                text = black
                circle = blue
                active line = blue

        * */

        if(hraPagePickerStyle == HraPagePickerStyle.Normal ) { //complete or submitted
            holder.row!!.setOnClickListener {

                listener.openHRAPage(pageId = page.pageId)

                if(dialog!=null) {
                    dialog!!.dismiss()
                }

            }
        } else {
            holder.row!!.setOnClickListener(null)
        }

        // The first row has no line above it. The bottom line stays visible because the final row
        // always follows.
        if (position == 0 ) {
            holder.progressLineTop!!.visibility = View.GONE
        } else {
            holder.progressLineTop!!.visibility = View.VISIBLE
        }

        holder.progressLineBottom!!.visibility = View.VISIBLE


        when(hraPagePickerStyle) {
            HraPagePickerStyle.Current -> styleCurrent(holder)
            HraPagePickerStyle.Future  -> styleFuture(holder)
            HraPagePickerStyle.Normal  -> styleNormal(holder)
        }
    }

    /**
     * Each style method sets the text, background, both lines and the circle, so a recycled row
     * keeps nothing from its previous style.
     */
    fun styleNormal(holder: HraPageStubViewHolder) {
        //Text
        holder.txtPageName!!.setTypeface(null, Typeface.NORMAL)
        holder.txtPageName!!.setTextColor(holder.txtPageName!!.resources.getColor(R.color.black))

        //Background
        holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.white))

        //Progress line top
        holder.progressLineTop!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_complete))

        //Circle
        holder.circle!!.setBackgroundResource(R.drawable.shape_circle_outline_blue)

        //Progress line bottom
        holder.progressLineBottom!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_complete))

    }

    /**
     * Differs from styleNormal in its bold text, blue background and incomplete-coloured bottom
     * line.
     */
    fun styleCurrent(holder: HraPageStubViewHolder) {
        //Text (bold)
        holder.txtPageName!!.setTypeface(null, Typeface.BOLD)
        holder.txtPageName!!.setTextColor(holder.txtPageName!!.resources.getColor(R.color.black))

        //Background
        holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_background_blue))

        //Progress line top
        holder.progressLineTop!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_complete))

        //Circle
        holder.circle!!.setBackgroundResource(R.drawable.shape_circle_outline_blue)

        //Progress line bottom
        holder.progressLineBottom!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_incomplete))
    }

    /**
     * Greys the text, circle and both lines on a white background.
     */
    fun styleFuture(holder: HraPageStubViewHolder) {
        //Text
        holder.txtPageName!!.setTypeface(null, Typeface.NORMAL)
        holder.txtPageName!!.setTextColor(holder.txtPageName!!.resources.getColor(R.color.hra_page_circle_incomplete))

        //Background
        holder.row!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.white))

        //Progress line top
        holder.progressLineTop!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_incomplete))

        //Circle
        holder.circle!!.setBackgroundResource(R.drawable.shape_circle_outline_grey)

        //Progress line bottom
        holder.progressLineBottom!!.setBackgroundColor(ContextCompat.getColor(holder.row!!.context, R.color.hra_page_circle_incomplete))
    }

    /**
     * The displayed page wins even after submission, and submission then makes every other row
     * Normal. Example, before submission, with the current page at index 2 and the displayed page
     * at 1: row 1 is Current, rows 0 and 2 are Normal, and row 3 onward are Future.
     */
    fun getHraPagePickerStyle(position: Int):HraPagePickerStyle {
        return if( getCurrentDisplayPageIndex() == position ) {
            HraPagePickerStyle.Current
        } else if(userAssessmentStatus == UserAssessmentStatus.Submitted ) {
            HraPagePickerStyle.Normal
        } else if ( getCurrentHraPageIndex()  < position ) {
            HraPagePickerStyle.Future
        } else {
            HraPagePickerStyle.Normal
        }
    }

    //We need to call this with current hra page id, AND with current hra page id rendered on the screen.
    fun getCurrentDisplayPageIndex():Int {
        var i = 0
        for( page in visiblePages) {
            if (page.pageId == currentDisplayPageId) {
                return i
            }
            i++
        }
        return 0
    }

    /**
     * Uses the same search and the same fallback to 0, which then makes every row after the first
     * Future before submission, unless it is the displayed row.
     */
    fun getCurrentHraPageIndex():Int {
        var i = 0
        for( page in visiblePages) {
            if (page.pageId == currentHraPageId) {
                return i
            }
            i++
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        // A single view type, matching the one layout inflated for every row.
        return 1
    }

    /**
     * Row clicks call openHRAPage for page rows and showHRALastPage for the final row.
     */
    interface HraPageAdapterListener {

        fun openHRAPage(pageId: String)
        fun showHRAResultsTab()
        fun showHRALastPage()

    }

}
