/*
 * Shows a list of quick-link documents, each row displaying the document's name and opening its
 * download URL when tapped. addData wraps the incoming documents in data items off the main
 * thread, then hands the list to the ListAdapter on the main thread, where the diff callback works
 * out row changes. onCreateViewHolder inflates each row through ViewHolder.from, and
 * onBindViewHolder binds the item at that position.
 */
package com.cylarix.cylarix.view3.quickLinks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ixreria.cylarix.databinding.View3RowQuickLinkDocumentBinding
import com.cylarix.cylarix.network2.QuickLinkDocument

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuickLinksDocumentAdapter: ListAdapter<QuickLinkDocumentDataItem, RecyclerView.ViewHolder>(
    QuickLinkDocumentDiffCallback()
) {
    /**
     * Shared by every addData call; each call launches its own coroutine on the Default
     * dispatcher.
     */
    private val adapterScope = CoroutineScope(Dispatchers.Default)

    /**
     * Submit items
     */
    fun addData(list: List<QuickLinkDocument>?) {
        adapterScope.launch {
            val items = list?.map {
                QuickLinkDocumentDataItem(it)
            }
            // submitList is called on the main thread; a null input gives a null list, which
            // clears the shown rows.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this adapter's ViewHolder is bound; any other holder type is left as it is.
        when (holder) {
            is ViewHolder -> {
                val item = getItem(position)
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder.from(parent)
    }

    class ViewHolder private constructor(val binding: View3RowQuickLinkDocumentBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(item: QuickLinkDocumentDataItem) {

            binding.apply {
                txtFileName.text = item.quickLinkDocument.displayName

                // on click
                binding.rowQuickLinkDocument.setOnClickListener {
                    openQuickLinkDocument(item.quickLinkDocument, binding.rowQuickLinkDocument.context)
                }
            }
        }

        fun openQuickLinkDocument(quickLinkDocument: QuickLinkDocument, context: Context) {

            // ACTION_VIEW with the parsed URL lets the system choose an app that handles that URI.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(quickLinkDocument.downloadUrl))
            context.startActivity(intent)
        }

        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // attachToRoot is false because RecyclerView attaches the row itself.
                val binding = View3RowQuickLinkDocumentBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(
                    binding
                )
            }
        }
    }
}
