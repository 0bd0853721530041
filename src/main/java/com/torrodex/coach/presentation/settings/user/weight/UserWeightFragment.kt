/*
 * Configures the shared numeric selector screen for editing the user's weight: it resolves its
 * presenter from a nested injection scope, relabels the base layout with weight texts, a
 * grey-tinted weight icon and a kilogram unit, and turns on decimal input.
 */
package com.torrodex.coach.presentation.settings.user.weight

import android.os.Bundle
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorFragment
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import toothpick.Scope

class UserWeightFragment : UserInfoSelectorFragment() {

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("user info weight scope")

    override fun initPresenter(): UserInfoSelectorPresenter = scope.getInstance(UserWeightPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the binding exists before its labels are overwritten below.
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            userPickingInfo.setText(R.string.Settings_User_Weight_Subtitle)
            userPickingHint.setText(R.string.Settings_User_Weight_Metric)
            userPickingHint.setCompoundDrawablesCompat(requireContext().colorizeDrawable(R.drawable.ic_settings_profile_weight, R.color.grey_dark))
            unitView.setText(R.string.Common_Unit_kilogram_short)
        }
    }

    override val decimalsEnabled: Boolean
        get() = true

    companion object {
        fun newInstance() = UserWeightFragment()
    }
}
