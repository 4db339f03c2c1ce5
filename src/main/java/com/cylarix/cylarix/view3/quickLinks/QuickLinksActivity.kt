/*
 * Shows a list of quick links. On create it builds the view, subscribes to the view model's
 * quickLinks LiveData, sets up the toolbar and only then asks the view model to load. Each list
 * that arrives goes to dataLoaded, which fills a RecyclerView, and destroying the screen records a
 * Pendo leave event.
 */
package com.cylarix.cylarix.view3.quickLinks

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.meritain.CylaRix.R
import com.ixreria.cylarix.databinding.View3ActivityQuickLinksBinding
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.QuickLinkV3
import com.cylarix.cylarix.view3.BaseView2Activity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickLinksActivity : BaseView2Activity() {
    val viewModel by viewModel<QuickLinksViewModel>()
    private lateinit var binding: View3ActivityQuickLinksBinding
    private val mainScope = MainScope()

    fun setupViewModelListeners() {
        // With the activity as owner, updates arrive only while it is started, and the observer is
        // dropped on destroy.
        viewModel.quickLinks.observe(this) { links ->
            dataLoaded(links)
        }
    }

    override fun setupViewsAndBindings() {
        binding = View3ActivityQuickLinksBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.general_resources))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs first because the toolbar setup and dataLoaded both read the lateinit binding.
        setupViewsAndBindings()
        setupViewModelListeners()
        setupToolBar()
        viewModel.getQuickLinks_2()
    }

    /**
     * A null or empty list leaves whatever is already shown; each non-empty list gets a fresh
     * adapter and layout manager.
     */
    fun dataLoaded(data: List<QuickLinkV3>?) {
        data?.let {
            if (it.isNotEmpty()) {
                val adapter = QuickLinksAdapter()
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = adapter
                adapter.addData(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
        PendoHelper.trackEvent(PendoEvent.Leave_Quick_Links)
    }
}
