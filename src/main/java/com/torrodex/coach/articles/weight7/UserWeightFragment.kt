/*
 * Weight settings screen built on a shared base fragment. It supplies an injected presenter, a
 * title, a view model and back navigation. It then fills the base layout's views with weight
 * texts, a tinted weight icon and the kilogram unit.
 */
package com.torrodex.coach.articles.weight7

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.extensions.getTintedDrawable
import com.torrodex.coach.articles.extensions.setCompoundDrawables
import com.torrodex.coach.presentation.settings.user.weight.UserWeightViewModel
import com.geonaute.geonaute.R
import javax.inject.Inject

class UserWeightFragment : UserWeightBaseFragment() {

    companion object {
        fun newInstance() = UserWeightFragment()
    }

    @Inject
    lateinit var userWeightPresenter: UserWeightPresenter

    /**
     * Hands the injected field to the base class; reading it before injection throws, because the
     * field is lateinit.
     */
    override val presenter: UserWeightPresenter
        get() = userWeightPresenter

    override fun getTitleResId(): Int? = R.string.Settings_User_Weight_Title
    override val viewModel: UserWeightViewModel by viewModels()
    override val isBackNavigationEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, so binding is ready before its views are filled in.
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            pickingInfo.setText(R.string.Settings_User_Weight_Subtitle)
            userPickingHint.setText(R.string.Settings_User_Weight_Metric)
            // The drawable is tinted from the current context, so this needs the fragment to be
            // attached.
            userPickingHint.setCompoundDrawables(
                requireContext().getTintedDrawable(
                    R.drawable.ic_settings_profile_weight,
                    R.color.grey_dark
                )
            )
            unitView.setText(R.string.Common_Unit_kilogram_short)
        }
    }
}
