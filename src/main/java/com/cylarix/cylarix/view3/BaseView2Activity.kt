package com.cylarix.cylarix.view3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view1.LocaleManager
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper

/**
 * Base of the view-binding activities: each one sets up its views and toolbar from onCreate.
 */
abstract class BaseView2Activity : AppCompatActivity() {

    abstract fun setupViewsAndBindings()

    abstract fun setupToolBar()

    // Resources follow the language chosen in the app
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.wrap(newBase, MultiLingualHelper.getCurrentLanguage()))
    }

    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
