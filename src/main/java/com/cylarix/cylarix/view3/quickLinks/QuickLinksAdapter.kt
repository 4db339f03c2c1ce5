/*
 * Shows quick links as rows in a RecyclerView. addData maps a nullable list of QuickLinkV3 into
 * QuickLinkDataItem rows on a background coroutine, then hands them to ListAdapter on the main
 * thread, where QuickLinkDiffCallback decides which rows change. Every row is created through
 * ViewHolder.from and filled by bind with the title, description and icon. Tapping a row starts
 * QuickLinksDetailActivity with that link as an intent extra.
 */
package com.cylarix.cylarix.view3.quickLinks

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixreria.cylarix.databinding.View3RowQuickLinkBinding
import com.cylarix.cylarix.network2.QuickLinkV3
import com.cylarix.cylarix.view1.BrandHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickLinksAdapter(
) : ListAdapter<QuickLinkDataItem, RecyclerView.ViewHolder>(QuickLinkDiffCallback()) {

    private val adapterScope = CoroutineScope(Dispatchers.Default)

    fun addData(list: List<QuickLinkV3>?) {
        // Map off the main thread, then submit the result on the main thread
        adapterScope.launch {
            // A null list gives null items, and ListAdapter treats submitList(null) as an empty
            // list, so the rows are cleared without an error.
            val items = list?.map { QuickLinkDataItem(it) }
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ViewHolder -> {
                // getItem reads from the list most recently passed to submitList, so position
                // always matches what the adapter currently shows.
                val item = getItem(position)
                holder.bind(item)
            }
        }
    }




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(val binding: View3RowQuickLinkBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: QuickLinkDataItem) {
            binding.txtTitle.text = item.quickLink.header
            // A null description is set to empty text so a recycled row never keeps the previous
            // row's description.
            if (item.quickLink.description == null) {
                binding.txtDescription.text = ""
            } else {
                binding.txtDescription.text = item.quickLink.description
            }

            // The branding circle is tinted on every bind because recycled views come back with
            // whatever state they had before.
            BrandHelper.transparentImageToBrandColor(binding.imgBrandingCircle)
            binding.imgIcon.setImageDrawable(
                binding.imgIcon.resources.getDrawable(
                    QuickLinkHelper
                        .getQuickLinkResourceId(
                        item.quickLink.image)))

            // The listener is replaced on each bind so it captures this row's item, not the item
            // the view was bound to before.
            binding.rowQuickLink.setOnClickListener {
                openQuickLinkDetail(
                    quickLinkV3 = item.quickLink,
                    context = binding.rowQuickLink.context)
            }


        }

        fun openQuickLinkDetail(
            quickLinkV3: QuickLinkV3,
            context: Context,
        ) {
            val intent = Intent(context, QuickLinksDetailActivity::class.java)
            // This key must match the one QuickLinksDetailActivity.onCreate reads, or that
            // activity fails on its non-null assertion.
            intent.putExtra("EXTRA_QUICK_LINK", quickLinkV3)
            context.startActivity(intent)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    View3RowQuickLinkBinding
                        .inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
