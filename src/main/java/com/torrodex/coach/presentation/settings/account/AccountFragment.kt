/*
 * Shows an account settings screen whose content is a child fragment from GAccountManager for
 * GAPage.USER_PROFILE, placed in accountSettingsContainer. Dependencies come from a Toothpick
 * sub-scope opened under a named settings scope, installed with AccountSettingsModule. The
 * presenter is taken from that scope, and the injected view model is handed to the base class
 * through provideViewModel.
 */
package com.torrodex.coach.presentation.settings.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.geonauteaccount.GAPage
import com.torrodex.coach.geonauteaccount.GAccountManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.BaseViewModel
import com.torrodex.coach.presentation.common.base.LayoutId
import com.torrodex.coach.presentation.di.module.AccountSettingsModule
import com.torrodex.coach.presentation.extensions.transaction
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

@LayoutId(layout = R.layout.fragment_account_settings)
class AccountFragment :
    BaseFragment<AccountView, AccountPresenter>(),
    AccountView,
    BackListener {

    @Inject
    lateinit var viewModel: AccountViewModel

    /**
     * This getter runs on every access and opens the scope by its two names, so initPresenter and
     * scopeModules depend on those names staying the same.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("settings scope").openSubScope("account settings scope")

    override val scopeModules get() = run {
        listOf(AccountSettingsModule(viewModelOf(AccountViewModel::class.java)))
    }

    override fun initPresenter(): AccountPresenter = scope.getInstance(AccountPresenter::class.java)

    override fun provideViewModel(): BaseViewModel<AccountView, AccountPresenter> = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account_settings, container, false)

    override fun releaseBinding() {}

    override fun onViewCreated(view: View, savedInstanceState:
    Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child is added only on a fresh creation. After a recreation the child fragment
        // manager restores the existing child, and replacing it again would drop its restored
        // state.
        if (savedInstanceState == null) {
            val fragment = GAccountManager.getInstance().getGAFragment(GAPage.USER_PROFILE)
            childFragmentManager.transaction { replace(R.id.accountSettingsContainer, fragment) }
        }
    }

    companion object {
        fun newInstance(): AccountFragment {
            return AccountFragment()
        }
    }
}
