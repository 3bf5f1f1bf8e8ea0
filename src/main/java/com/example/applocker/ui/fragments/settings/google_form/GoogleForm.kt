/*
 * A feedback form with eleven option checkboxes and a description field. The view is inflated
 * here, and the window is set to resize for the soft keyboard. Listener wiring is posted to the
 * view's queue and handed to ListenerSetup. isAnyOptionChecked feeds the enabled state of the
 * submit button.
 */
package com.example.applocker.ui.fragments.settings.google_form

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import base.BaseFragment
import databinding.FragmentGoogleFormBinding
import extensions.withActivity

class GoogleForm : BaseFragment() {

    lateinit var binding: FragmentGoogleFormBinding
    /**
     * Nullable because ListenerSetup assigns it through a safe call on arguments.
     */
    var isRatingDialog: Boolean? = false
    var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGoogleFormBinding.inflate(inflater, container, false)

        withActivity {
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting runs the setup on a later main-thread pass, after binding is already assigned.
        view.post {
            withActivity(ListenerSetup(this))
        }
    }

    /**
     * Short-circuits at the first checked box; returns false only when all eleven are unchecked.
     */
    fun isAnyOptionChecked(): Boolean {
        return binding.check1.isChecked || binding.check2.isChecked || binding.check3.isChecked
                || binding.check4.isChecked || binding.check5.isChecked || binding.check6.isChecked
                || binding.check7.isChecked || binding.check8.isChecked || binding.check9.isChecked
                || binding.check10.isChecked || binding.check11.isChecked
    }
}
