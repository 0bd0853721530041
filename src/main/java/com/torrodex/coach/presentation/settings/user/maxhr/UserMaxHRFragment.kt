/*
 * Shows a whole-number picker for maximum heart rate, reusing the shared selector fragment and
 * adding setup-mode behaviour. A boolean argument chooses the info text, hint text and presenter
 * title, and it is copied into the presenter when that presenter is made. The info text holds a
 * clickable span that opens cardio advice. In setup mode a Finalize button and the back key both
 * write the picker value into the presenter, then move forward or back.
 */
package com.torrodex.coach.presentation.settings.user.maxhr

import android.os.Bundle
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.activateLinks
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorFragment
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import toothpick.Scope

class UserMaxHRFragment : UserInfoSelectorFragment() {
    companion object {
        private const val SETUP_MODE_EXTRA = "setup mode"
        /**
         * The flag travels in the fragment arguments under SETUP_MODE_EXTRA, so it is read back
         * through requireArguments when the fragment is recreated.
         */
        fun newInstance(setupMode: Boolean) = UserMaxHRFragment().withArgs(SETUP_MODE_EXTRA to setupMode)
    }

    /**
     * Lazy because arguments can only be read once the fragment exists; a missing key reads as
     * false.
     */
    internal val setupMode: Boolean by lazy {
        requireArguments().getBoolean(SETUP_MODE_EXTRA)
    }

    private val infoTextId: Int by lazy {
        if (setupMode)
            R.string.Settings_Sensor_Max_heart_rate_description
        else
            R.string.Settings_User_Hrmax_Subtitle
    }

    private val hintTextId: Int by lazy {
        if (setupMode)
            R.string.Settings_Sensor_Max_heart_rate_picker_title
        else
            R.string.Settings_User_Hrmax_Metric
    }

    /**
     * The scope is a getter, so each read calls openNestedScope again with the same name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("user info max hr scope")

    /**
     * setupMode is assigned after getInstance returns, so the presenter's title and its next and
     * onSaved branches only see the right mode from then on.
     */
    override fun initPresenter(): UserInfoSelectorPresenter =
        scope.getInstance(UserMaxHRPresenter::class.java).apply {
            setupMode = this@UserMaxHRFragment.setupMode
        }

    /**
     * Heart rate is picked as an integer, which matches the presenter converting the value to Int
     * when saving.
     */
    override val decimalsEnabled: Boolean get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.userPickingInfo.activateLinks()
        val integer = R.color.blue.resolved
        // Only text inside span tags becomes clickable, coloured with the resolved blue, and a tap
        // calls presenter.openCardioAdvice.
        binding.userPickingInfo.setHtml(
            infoTextId,
            DCTagHandler.Click("span", integer, false) { presenter.openCardioAdvice() }
        )
        binding.userPickingHint.setText(hintTextId)
        binding.userPickingHint.setCompoundDrawablesCompat(
            requireContext().colorizeDrawable(R.drawable.ic_settings_profile_max_hr, R.color.grey_dark))
        binding.unitView.setText(R.string.Common_Unit_beats)

        // Outside setup mode the main button is left as the base layout defines it.
        if (setupMode) {
            binding.mainBtn.visibility = View.VISIBLE
            binding.mainBtn.setText(R.string.Common_Finalize)
            binding.mainBtn.setOnClickListener {
                presenter.valuePicked = binding.pickerInteger.value.toFloat()
                if (setupMode) {
                    presenter.next()
                }
            }
        }
    }

    /**
     * In setup mode the back key is consumed: the current picker value is stored first, so
     * presenter.back sees it.
     */
    override fun onBackPressed(): Boolean = if (setupMode) {
        presenter.valuePicked = binding.pickerInteger.value.toFloat()
        presenter.back()
        true
    } else {
        super.onBackPressed()
    }

}
