/*
 * A plain DialogFragment whose view is the inflated loading layout. The back key and outside taps
 * don't close it; it stays until the screen dismisses it.
 */
package com.talsania.aiassistant.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.anywhere.ai.R
import unnamed.BindingInflater

/** The loading spinner shown over a screen while it waits for the backend. */
class DialogLoading : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, so the dialog is built non-cancelable.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BindingInflater.inflate(inflater, R.layout.dialog_loading, container, false, null).root
}
