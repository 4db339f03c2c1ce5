/*
 * Shows a sample screen inflated from an XML layout through view binding, then puts Font Awesome
 * icons into three text views through FontAwesomHelper. Two icons come from the regular set and
 * one from the solid set. onCreate inflates the binding, installs the toolbar as the action bar,
 * and only then sets the icons, because both later steps read views from the binding.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle

import com.ixreria.cylarix.databinding.RedesignActivityFontawesomeBinding
import com.cylarix.cylarix.view3.BaseView2Activity
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.FontAwesomHelper

class RedesignXMLFAActivity : BaseView2Activity() {

	private lateinit var binding: RedesignActivityFontawesomeBinding // ViewBinding

	override fun setupViewsAndBindings() {
		binding = RedesignActivityFontawesomeBinding.inflate(layoutInflater)
		setContentView(binding.root)
	}

	override fun setupToolBar() {
		//toolbar setup
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setHomeButtonEnabled(true)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.title = "XML Font Awesome"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupViewsAndBindings()
		setupToolBar()

		FontAwesomHelper.setRegularIcon(FA_ICON_REGULAR.Compass, binding.txtFACompass)
		FontAwesomHelper.setRegularIcon(FA_ICON_REGULAR.Eye, binding.txtFAEye)
		FontAwesomHelper.setSolidIcon(FA_ICON_SOLID.Bell, binding.txtFABell)

	}
}
