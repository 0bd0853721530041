/*
 * Height screen built on the shared user info selector. It turns off decimals, takes its presenter
 * from a nested scope, and relabels the shared layout with size texts, a tinted size icon and a
 * centimetre unit.
 */
package com.torrodex.coach.presentation.settings.user.height

import android.os.Bundle
import android.view.View
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.setCompoundDrawablesCompat
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorFragment
import com.torrodex.coach.presentation.settings.user.selector.UserInfoSelectorPresenter
import toothpick.Scope

/**
 * Fragment, that allows user to configure his size
 */
class UserHeightFragment : UserInfoSelectorFragment() {

    companion object {
        fun newInstance() = UserHeightFragment()
    }

    /**
     * Only whole numbers are offered, which matches the presenter truncating the value to Int.
     */
    override val decimalsEnabled = false

    /**
     * This is a getter, so every read calls openNestedScope with the same name.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("user info height scope")

    /**
     * The presenter is resolved from that nested scope, so its dependencies come from there.
     */
    override fun initPresenter(): UserInfoSelectorPresenter = scope.getInstance(UserHeightPresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call runs first so the binding is ready before the labels are set.
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            userPickingInfo.setText(R.string.Settings_User_Size_Subtitle)
            userPickingHint.setText(R.string.Settings_User_Size_Metric)
            // The size icon is tinted grey_dark before it is set as a compound drawable on the
            // hint.
            userPickingHint.setCompoundDrawablesCompat(
                requireContext().colorizeDrawable(R.drawable.ic_settings_profile_size, R.color.grey_dark)
            )
            unitView.setText(R.string.Common_Unit_centimeter_short)
        }
    }
}
