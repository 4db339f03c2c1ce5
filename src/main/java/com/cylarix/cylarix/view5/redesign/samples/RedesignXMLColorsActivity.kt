/*
 * Shows a sample screen inflated from an XML layout through view binding, with its toolbar
 * installed as the action bar, an up button and a fixed title.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle

import com.ixreria.cylarix.databinding.RedesignActivityColorsBinding
import com.cylarix.cylarix.view3.BaseView2Activity

class RedesignXMLColorsActivity : BaseView2Activity() {

	private lateinit var binding: RedesignActivityColorsBinding // ViewBinding

	override fun setupViewsAndBindings() {
		binding = RedesignActivityColorsBinding.inflate(layoutInflater)
		setContentView(binding.root)
	}

	override fun setupToolBar() {
		//toolbar setup
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setHomeButtonEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.title = "XML Colors"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Must run before setupToolBar, which reads the lateinit binding and would throw if the
		// binding were not yet assigned.
		setupViewsAndBindings()
		setupToolBar()
	}
}
