/*
 * Shows the typography sample from an XML layout through view binding, with the layout's toolbar
 * as the action bar, an up arrow and a fixed title.
 */
package com.cylarix.cylarix.view5.redesign.samples

import android.os.Bundle
import com.ixreria.cylarix.databinding.RedesignActivityTypographyBinding
import com.cylarix.cylarix.view3.BaseView2Activity

class RedesignXMLTypeActivity : BaseView2Activity() {

    private lateinit var binding: RedesignActivityTypographyBinding

    override fun setupViewsAndBindings() {
        binding = RedesignActivityTypographyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupToolBar() {
        setSupportActionBar(binding.toolbar) // set the top app bar
        // add back arrow to toolbar
        supportActionBar?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            title = "XML Typography"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: setupToolBar reads binding.toolbar, which throws if the lateinit binding
        // has not been assigned yet.
        setupViewsAndBindings()
        setupToolBar()
    }


}
