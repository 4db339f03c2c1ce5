/*
 * Shows the details of one quick link that arrives as the "EXTRA_QUICK_LINK" intent extra.
 * onCreate reads the link, inflates the layout, sets the toolbar title from its header and then
 * fills the views in display. The link is read first and the layout is inflated next because
 * setupToolBar uses both. The view button opens the link only when it begins with "http", and the
 * documents section lists the link's documents through a QuickLinksDocumentAdapter or is hidden
 * when there are none.
 */
package com.cylarix.cylarix.view3.quickLinks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixreria.cylarix.databinding.View3ActivityQuicklinksDetailBinding
import com.cylarix.cylarix.network2.QuickLinkV3
import com.cylarix.cylarix.view1.BrandHelper
import com.cylarix.cylarix.view1.ButtonHelper
import com.cylarix.cylarix.view3.BaseView2Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

class QuickLinksDetailActivity : BaseView2Activity() {

    private val mainScope = MainScope()

    private lateinit var binding: View3ActivityQuicklinksDetailBinding
    private lateinit var quickLink: QuickLinkV3

    override fun setupViewsAndBindings() {
        binding = View3ActivityQuicklinksDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar
            ?.setHomeButtonEnabled(true)
        supportActionBar
            ?.setDisplayHomeAsUpEnabled(true)
        supportActionBar
            ?.setTitle(quickLink.header)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the activity is started without the extra, so callers
        // must always supply it.
        quickLink = this.intent.getParcelableExtra("EXTRA_QUICK_LINK")!!
        setupViewsAndBindings()
        // setupToolBar uses binding.toolbar and quickLink.header, so it must run after the two
        // lines above.
        setupToolBar()
        display(quickLink)
    }

    fun display(quickLink: QuickLinkV3) {
        binding.txtQuickLinkTitle.setText(quickLink.header)
        if (quickLink.description != null) {
            binding.txtQuickLinkDescription.setText(quickLink.description)
        } else {
            binding.txtQuickLinkDescription.setText("")
        }

        BrandHelper.transparentImageToBrandColor(binding.imgBrandingCircle)
        BrandHelper.setButtonBackgroundColor(binding.btnView)

        ButtonHelper.styleButton(binding.btnView,
            ButtonHelper.ButtonType.Branding,
            true)
        val url = quickLink.link
        // Both "http" and "https" links pass this prefix check, while a null link or one starting
        // with, for example, "ftp:" hides the button.
        if (url == null || !url.startsWith("http")) {
            binding.btnView.visibility = View.GONE
        } else {
            binding.btnView.setOnClickListener {
                // ACTION_VIEW with the parsed Uri lets the system choose which app opens the link.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }
        }


        // Passing a null theme loads the drawable without theme attributes, using the same
        // resource id lookup as the list rows.
        binding.imgIcon.setImageDrawable(ResourcesCompat.getDrawable(resources,
            QuickLinkHelper.getQuickLinkResourceId(quickLink.image), null))


        val docs = quickLink.documents
        // Null and empty lists both hide the whole section, so the adapter and layout manager are
        // set up only when there is at least one document.
        if (docs == null || docs.isEmpty()) {
            binding.linearLayoutDocuments.visibility = View.GONE
        } else {
            val adapter = QuickLinksDocumentAdapter()
            binding.recyclerView.apply {
                layoutManager = LinearLayoutManager(this@QuickLinksDetailActivity)
                setAdapter(adapter)
            }
            // Data is added after the adapter is attached, so the RecyclerView shows the rows once
            // the list is submitted.
            adapter.addData(docs)
        }


    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels any coroutine started in mainScope, so none keeps running after the
        // activity is destroyed.
        mainScope.cancel()
    }

}
