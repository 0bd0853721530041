/*
 * Sets up a height-picking screen in centimetres on top of a shared base fragment, supplying
 * through overrides its presenter, view model, title and back-button choice. After the base setup
 * in onViewCreated, it fills the binding's subtitle, hint text with a tinted profile-size icon,
 * and unit label.
 */
package com.torrodex.coach.articles.userheight

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.presentation.settings.user.height.UserHeightViewModel
import com.geonaute.geonaute.R

class UserHeightFragment : UserHeightBaseFragment() {

    companion object {

        fun create() =
                UserHeightFragment()
    }

    /**
     * Must be assigned before getPresenter is called, otherwise lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userHeightPresenter: UserHeightPresenter

    private val titleResId = R.string.Settings_User_Size_Title

    /**
     * viewModels creates the view model lazily on first access and scopes it to this fragment.
     */
    private val userHeightViewModel: UserHeightViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Base setup runs before the binding's views are customised below.
        super.onViewCreated(view, savedInstanceState)
        with(getBinding()) {
            tvPickingInfo.setText(R.string.Settings_User_Size_Subtitle)
            userPickingHint.setText(R.string.Settings_User_Size_Metric)
            userPickingHint.setCompoundDrawables(
                drawableStart = requireContext().getTintedDrawable(R.drawable.ic_settings_profile_size, R.color.grey_dark)
            )
            tvUnit.setText(R.string.Common_Unit_centimeter_short)
        }
    }

    override fun getPresenter(): UserHeightPresenter = userHeightPresenter

    override fun showsBackButton() = false

    override fun getTitleResId(): Int? = titleResId

    override fun getViewModel(): UserHeightViewModel = userHeightViewModel
}
