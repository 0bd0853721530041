/*
 * Shows the screen-lock setting as two options and forwards the user's pick to the presenter. The
 * presenter pushes the current state into the view model, which calls showScreenLockEnabled here
 * to mark one option and set the matching HTML description. The binding exists only from
 * onCreateView until clearBinding, and click listeners are wired in onViewCreated, after the views
 * exist.
 */
package com.torrodex.coach.articles.screenlock

import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockViewModel

import com.torrodex.coach.presentation.settings.session.screen_lock.ScreenLockPresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.ScreenLockBinding
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.geonaute.geonaute.R

class ScreenLockFragment : BaseScreenLockFragment<ScreenLockView, ScreenLockPresenter>(), ScreenLockView {
    companion object {
        fun newInstance() = ScreenLockFragment()
    }

    lateinit var screenLockPresenter: ScreenLockPresenter

    private var _binding: ScreenLockBinding? = null
    /**
     * Throws if read before onCreateView or after clearBinding, so every use must fall between
     * those two calls.
     */
    private val binding get() = _binding!!
    val viewModel: ScreenLockViewModel by viewModels()

    override fun providePresenter(): ScreenLockPresenter = screenLockPresenter

    /**
     * The unused View parameter lets this be passed as a click listener reference; the option is
     * only marked later, when the presenter reports the new state.
     */
    private fun onLockEnabledClick(view: View) {
        presenter.turnOnScreenLock()
    }

    private fun onLockDisabledClick(view: View) {
        presenter.turnOffScreenLock()
    }

    override fun showScreenLockEnabled(isEnabled: Boolean) {
        // true checks screenOn and shows the switched-on text; false checks screenAuto and shows
        // the phone-settings text.
        if (isEnabled) {
            binding.screenOn.isChecked = true
            binding.screenModeDescription.setHtmlFromResource(R.string.Settings_Session_Locking_Switched_on_description)
        } else {
            binding.screenAuto.isChecked = true
            binding.screenModeDescription.setHtmlFromResource(R.string.Settings_Session_Locking_Phone_settings_description)
        }
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScreenLockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.screenOn.setOnClickListener(::onLockEnabledClick)
        binding.screenAuto.setOnClickListener(::onLockDisabledClick)
    }

    override fun provideViewModel() = viewModel
}
