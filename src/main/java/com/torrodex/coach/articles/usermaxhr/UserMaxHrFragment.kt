/*
 * Shows an integer picker for the user's maximum heart rate, with two behaviours selected by a
 * setup-mode flag stored in its arguments. In setup mode it uses setup-specific texts, shows a
 * finalize button, and on back stores the picked value before navigating back. Otherwise back
 * handling falls to the base class and the plain settings texts are used. Value handling and
 * navigation go through pickerPresenter, while the presenter instance comes from the
 * userMaxHRPresenter field.
 */
package com.torrodex.coach.articles.usermaxhr

import android.os.Bundle
import android.view.View
import com.torrodex.coach.articles.extensions.bundle
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.torrodex.coach.articles.html.tags.TagType
import com.geonaute.geonaute.R

class UserMaxHrFragment : ValuePickerFragment() {
    /**
     * Must be assigned before createPresenter runs, or the lateinit read throws.
     */
    lateinit var userMaxHRPresenter: UserMaxHrPresenter

    /**
     * Read lazily from the arguments that create sets. requireArguments throws if there are none,
     * and a missing key reads as false.
     */
    val setupMode: Boolean
            by lazy { requireArguments().getBoolean(BUNDLE_SETUP_MODE) }

    companion object {
        private const val BUNDLE_SETUP_MODE = "setup mode"

        fun create(setupMode: Boolean) = UserMaxHrFragment().bundle(BUNDLE_SETUP_MODE to setupMode)
    }

    private val maxHrDescriptionRes by lazy {
        if (setupMode) R.string.Settings_Sensor_Max_heart_rate_description
        else R.string.Settings_User_Hrmax_Subtitle
    }
    private val maxHrTitleRes by lazy {
        if (setupMode) R.string.Settings_Sensor_Max_heart_rate_picker_title
        else R.string.Settings_User_Hrmax_Metric
    }


    /**
     * In setup mode, back saves the current picker value first, so leaving with back keeps the
     * choice.
     */
    override fun onBackRequested() {
        if (setupMode) {
            val value = binding.integerPicker.value
            pickerPresenter.setValuePicked(value)
            pickerPresenter.navigateBack()
        } else {
            super.onBackRequested()
        }
    }

    override fun shouldBindView() = false

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(binding) {
            userPickingInfo.enableLinks()
            userPickingInfo.setHtmlFromResource(maxHrDescriptionRes, SpanTagHandler(TagType.SPAN, colorOf(R.color.blue), false) {
                pickerPresenter.openCardioAdvice()
            })
            userPickingHint.setText(maxHrTitleRes)
            userPickingHint.setCompoundDrawables(requireContext().getTintedDrawable(R.drawable.ic_settings_profile_max_hr, R.color.grey_dark))
            unitView.setText(R.string.Common_Unit_beats)
            if (setupMode) {
                mainButton.visibility = View.VISIBLE
                mainButton.setText(R.string.Common_Finalize)
                // Saves the picker value before finishing, the same order as the back path.
                mainButton.setOnClickListener {
                    pickerPresenter.setValuePicked(integerPicker.value)
                    if (setupMode) pickerPresenter.finishPicker()
                }
            }
        }
    }

    override fun createPresenter(): UserMaxHrPresenter = userMaxHRPresenter
}
