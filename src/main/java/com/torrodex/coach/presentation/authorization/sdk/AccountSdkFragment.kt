/*
 * Hosts the account login screen and keeps only the merged error, empty and progress views of its
 * layout. The presenter and view model come from a nested dependency scope, and the view model
 * forwards presenter events to the display methods here. Auth and browser error dialogs report
 * their results to onBaseDialogResult, where each handler runs its action and then asks the
 * presenter to go back. The login manager gets the activity in onCreate and is released in
 * onDestroy.
 */
package com.torrodex.coach.presentation.authorization.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.base.dialog.BrowserErrorDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialog
import com.torrodex.coach.presentation.common.base.dialog.CommonDialogType
import com.torrodex.coach.presentation.common.view.state.ViewErrorEmptyProgressDelegate
import com.torrodex.coach.presentation.databinding.FragmentAccountSdkBinding
import com.torrodex.coach.presentation.databinding.MergeErrorEmptyProgressBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.AccountSdkModule
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.decathlonlogin.DktLoginManager
import javax.inject.Inject
import toothpick.Scope
import toothpick.config.Module

class AccountSdkFragment : BaseFragment<AccountSdkView, AccountSdkPresenter>(),
    AccountSdkView, BackListener, BaseDialogResultListener {

    companion object {
        fun newInstance(): AccountSdkFragment = AccountSdkFragment()
    }

    /**
     * Because this is lateinit, reading it through provideViewModel before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: AccountSdkViewModel

    /**
     * The getter runs on each access, so every read calls openNestedScope with a name joined from
     * a fixed label and uniqueId.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope(
            Scopes.join("auth activity account sdk wrapper scope", uniqueId)
        )
    override val scopeModules: List<Module>
        get() {
            val module = AccountSdkModule(viewModelOf(AccountSdkViewModel::class.java))
            return listOf(module)
        }

    override fun provideViewModel() = viewModel

    override fun initPresenter(): AccountSdkPresenter = scope.getInstance(AccountSdkPresenter::class.java)

    private var _binding: MergeErrorEmptyProgressBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after releaseBinding, so
     * stateDelegate is only usable between those two points.
     */
    private val binding get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * The login manager opens its sign-in, sign-out and identity-completion pages from this
     * screen's activity while the screen exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DktLoginManager.getInstance(requireContext()).initAuthorizationContext(requireActivity())
    }

    override fun onDestroy() {
        DktLoginManager.getInstance(requireContext()).releaseAuthorizationContext()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = FragmentAccountSdkBinding.inflate(inflater, container, false)
        // Only the merged error, empty and progress views are kept, bound to the root of the full
        // layout.
        _binding = MergeErrorEmptyProgressBinding.bind(result.root)
        return result.root
    }

    // dialogs
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        // The two checks are independent rather than else-if, so a tag accepted by both handlers
        // runs both.
        if (authRetryHandler.couldHandle(tag)) {
            authRetryHandler.handle(argument)
        }
        if (browserErrorDialogHandler.couldHandle(tag)) {
            browserErrorDialogHandler.handle(argument)
        }
    }

    private val authRetryHandler by CommonDialog.resultHandler(CommonDialogType.AUTH_ERROR, {
        presenter.back()
    })

    /**
     * Each of the three actions ends with presenter.back(); the second one passes the dialog's
     * argument to openMarket.
     */
    private val browserErrorDialogHandler by BrowserErrorDialog.resultHandler(
        {
            presenter.openSystemSettings()
            presenter.back()
        }, {
            presenter.openMarket(it)
            presenter.back()
        }, {
            presenter.back()
        }
    )

    // Screen states
    private val stateDelegate: ViewErrorEmptyProgressDelegate
        get() = ViewErrorEmptyProgressDelegate(
            progressViews = arrayOf(binding.baseProgressBarFrame)).also {
            it.logger = this@AccountSdkFragment.log
        }

    /**
     * A new delegate is built on every call over baseProgressBarFrame and gets the visible flag as
     * both of its first two arguments.
     */
    override fun displayBlindProgress(visible: Boolean) {
        stateDelegate.applyState(visible, visible, false)
    }

    override fun showAuthLastError() {
        // The dialog's result comes back through onBaseDialogResult, where authRetryHandler sends
        // the presenter back.
        CommonDialog.showForResult(this, CommonDialogType.AUTH_ERROR)
    }

    override fun showBrowserError() {
        BrowserErrorDialog.showForResult(this)
    }
}
