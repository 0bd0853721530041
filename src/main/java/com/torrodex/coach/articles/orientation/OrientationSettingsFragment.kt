/*
 * Shows the indoor orientation setting as portrait and landscape radio buttons and forwards the
 * user's choice to the presenter. The binding is set in onCreateView and cleared in clearBinding,
 * and both onViewCreated and setOrientation need it set between those calls. Orientation values
 * reach setOrientation from the view model returned by self().
 */
package com.torrodex.coach.articles.orientation

import com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingsViewModel

import com.torrodex.coach.presentation.settings.session.orientation.OrientationSettingsPresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.OrientationBinding
import com.torrodex.coach.articles.extensions.toSpannedHtml
import com.geonaute.geonaute.R

class OrientationSettingsFragment : BaseViewFragment<OrientationSettingsView, OrientationSettingsPresenter>(),
        OrientationSettingsView {

    companion object {
        fun newInstance() = OrientationSettingsFragment()
    }

    val viewModel by viewModels<OrientationSettingsViewModel>()

    /**
     * Must be assigned before providePresenter is called, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orientationSettingsPresenter: OrientationSettingsPresenter

    private var binding: OrientationBinding? = null

    // ----------------------------------------
    // OrientationSettingsView
    // ----------------------------------------

    override fun setOrientation(isLandscape: Boolean) {
        // Both buttons are set so that exactly one is checked. Checking one also fires the group
        // listener set in onViewCreated, so each pushed value is passed back to the presenter.
        with(binding!!) {
            buttonIndoorPortrait.isChecked = !isLandscape
            buttonIndoorLandscape.isChecked = isLandscape
        }
    }

    // ----------------------------------------
    // BaseViewFragment
    // ----------------------------------------

    override fun providePresenter() = orientationSettingsPresenter

    override fun self() = viewModel

    override fun clearBinding() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false keeps the layout out of container, and the returned root is attached by
        // the fragment machinery.
        binding = OrientationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            orientationSectionTitle.text = getString(R.string.Settings_Session_Orientation_SectionTitle_Indoor).toSpannedHtml()
            radioGroupOrientation.setOnCheckedChangeListener(this@OrientationSettingsFragment::onOrientationChecked)
        }
    }

    private fun onOrientationChecked(group: RadioGroup, checkedId: Int) {
        // Any id other than the landscape button unlocks, including -1 when the group has no
        // checked button.
        when (checkedId) {
            R.id.buttonIndoorLandscape -> presenter.lockLandscape()
            else -> presenter.unlockLandscape()
        }
    }
}
