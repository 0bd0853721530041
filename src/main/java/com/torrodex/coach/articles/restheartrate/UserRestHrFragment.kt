/*
 * Shows an integer picker for the user's resting heart rate in either setup mode or normal
 * settings mode, chosen by a boolean argument set through newInstance. That flag picks the
 * description and hint texts and skips the base class's onFinish during setup. In setup mode it
 * also shows a Next button that saves the picked value and asks the presenter to finish.
 * userRestHRPresenter must be assigned before the base class asks for the presenter.
 */
package com.torrodex.coach.articles.restheartrate

import android.os.Bundle
import android.view.View
import com.torrodex.coach.articles.extensions.enableLinks
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.presentation.SpanTagHandler
import com.geonaute.geonaute.R

class UserRestHrFragment : BasePickerFragment() {

  lateinit var userRestHRPresenter: UserRestHrPresenter

  /**
   * This is read lazily from the arguments, so requireArguments throws if the fragment was created
   * without an arguments bundle.
   */
  val isSetupMode: Boolean by lazy { requireArguments().getBoolean(SETUP_MODE) }
  private val descriptionRes: Int by lazy { if (isSetupMode) R.string.Settings_Sensor_Rest_heart_rate_description else R.string.Settings_User_Hrrest_Subtitle }
  private val titleRes: Int by lazy { if (isSetupMode) R.string.Settings_Sensor_Rest_heart_rate_picker_title else R.string.Settings_User_Hrrest_Metric }

  override fun onFinish() {
    if (!isSetupMode) super.onFinish()
  }

  override fun isBackEnabled() = false

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    binding.run {
      userPickingInfo.enableLinks()
      // Span tags in the description become clickable, are coloured blue, and open cardio advice
      // through the presenter.
      userPickingInfo.setHtmlFromResource(
        descriptionRes,
        SpanTagHandler.ClickableTagHandler(
          SpanTagHandler.TagStyle.SPAN,
          color(R.color.blue),
          false,
          clickHandler = { presenter.openCardioAdvice() }
        )
      )
      userPickingHint.setText(titleRes)
      val iconView = requireContext().getTintedDrawable(R.drawable.ic_settings_profile_min_hr, R.color.grey_dark)
      userPickingHint.setCompoundDrawables(iconView)
      unitView.setText(R.string.Common_Unit_beats)

      if (isSetupMode) {
        mainButton.visibility = View.VISIBLE
        mainButton.setText(R.string.Common_Next)
        mainButton.setOnClickListener {
          presenter.setValuePicked(integerPicker.value)
          if (isSetupMode) {
            presenter.finishPicker()
          }
        }
      }
    }
  }

  /**
   * This throws UninitializedPropertyAccessException if userRestHRPresenter was never assigned.
   */
  override fun createPresenter() = userRestHRPresenter

  companion object Factory {
    private const val SETUP_MODE = "setup mode"
    fun newInstance(setupMode: Boolean) = UserRestHrFragment().withArgs(SETUP_MODE to setupMode)
  }
}
