/*
 * Shows a picker for the user's resting heart rate in whole beats. It reuses the generic selector
 * fragment and changes its texts and behaviour according to a setup-mode flag read from the
 * fragment arguments. The flag is copied into the presenter when the presenter is created, so both
 * sides agree on titles, navigation and saving. In setup mode a Next button stores the picker
 * value on the presenter and asks it to advance, and back presses are consumed.
 */
package com.torrodex.coach.presentation.settings.user.resthr

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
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

class UserRestHRFragment : UserInfoSelectorFragment() {

    /**
     * Read lazily because arguments are only available once the fragment exists; newInstance
     * always sets this key, and a missing key would read as false.
     */
    internal val setupMode by lazy { requireArguments().getBoolean(SETUP_MODE_EXTRA) }

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("user info min hr scope")

    /**
     * Whole beats only; the picker's Int value is widened to Float when it is handed to the
     * presenter.
     */
    override val decimalsEnabled: Boolean = false

    private val infoTextId by lazy {
        if (setupMode) R.string.Settings_Sensor_Rest_heart_rate_description else R.string.Settings_User_Hrrest_Subtitle
    }
    private val hintTextId by lazy {
        if (setupMode) R.string.Settings_Sensor_Rest_heart_rate_picker_title else R.string.Settings_User_Hrrest_Metric
    }

    /**
     * The flag is set right after injection because the presenter defaults to false, and its
     * title, back icon, onSaved and next all branch on it.
     */
    override fun initPresenter(): UserInfoSelectorPresenter = scope.getInstance(UserRestHRPresenter::class.java).apply {
        setupMode = this@UserRestHRFragment.setupMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            userPickingInfo.activateLinks()
            // The span tag in the string resource becomes a blue clickable region that calls the
            // presenter's openCardioAdvice.
            userPickingInfo.setHtml(infoTextId, DCTagHandler.Click("span", R.color.blue.resolved, false) { presenter.openCardioAdvice() })
            userPickingHint.setText(hintTextId)
            userPickingHint.setCompoundDrawablesCompat(requireContext().colorizeDrawable(R.drawable.ic_settings_profile_min_hr, R.color.grey_dark))
            unitView.setText(R.string.Common_Unit_beats)
            if (setupMode) {
                mainBtn.isVisible = true
                mainBtn.setText(R.string.Common_Next)
                mainBtn.setOnClickListener {
                    // The picked value is stored before next() is called, so a picker showing 58
                    // gives 58f.
                    presenter.valuePicked = pickerInteger.value.toFloat()
                    if (setupMode) presenter.next()
                }
            }
        }
    }

    /**
     * In setup mode, returning true consumes the back press and skips the base class's back
     * handling.
     */
    override fun onBackPressed(): Boolean = if (setupMode) true else super.onBackPressed()

    companion object {
        private const val SETUP_MODE_EXTRA = "setup mode"

        fun newInstance(setupMode: Boolean) = UserRestHRFragment().withArgs(
            SETUP_MODE_EXTRA to setupMode
        )
    }
}
