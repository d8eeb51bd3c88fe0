/*
 * Base for screens that route both the toolbar home item and system back through the activity's
 * back dispatcher, re-registering a back callback on each resume.
 */
package com.talsania.aiassistant.base.fragment

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import unnamed.BackPressedCallback

abstract class BaseNavFragment : FragmentGeneral() {

    var backPressedCallback: BackPressedCallback? = null

    fun onNavigateUp() {
        // Disabled first so the dispatcher skips it and passes the press to the next enabled
        // callback or the activity default.
        backPressedCallback?.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    final override fun onResume() {
        super.onResume()
        // Removing the previous callback keeps only one registered across repeated resumes.
        backPressedCallback?.remove()
        val callback = BackPressedCallback(this, 1)
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(this, callback)
        backPressedCallback = callback
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item navigates up and is consumed.
            android.R.id.home -> {
                onNavigateUp()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
