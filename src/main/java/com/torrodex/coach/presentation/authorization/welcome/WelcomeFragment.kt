/*
 * Hosts the welcome screen. It inflates its view binding, sends clicks on the four buttons to the
 * presenter, and draws whatever the presenter pushes through WelcomeView: the header, the labels,
 * the layout mode, the guest button style, the consent notice and the popup dialogs. The presenter
 * comes from a nested Toothpick scope set up with a WelcomeScreenModule that wraps the view model.
 * Dialog results return through onBaseDialogResult, and only the update dialog handler consumes
 * them.
 */
package com.torrodex.coach.presentation.authorization.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.authorization.welcome.model.WelcomeLabels
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.dialog.BaseDialogResultListener
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentWelcomeBinding
import com.torrodex.coach.presentation.di.module.WelcomeScreenModule
import com.torrodex.coach.presentation.extensions.applyAutoSize
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.onMeasured
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialog
import com.torrodex.coach.presentation.main.dialog.AppBlockerDialogParams
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialog
import com.torrodex.coach.presentation.main.dialog.UpdateAppDialogParams
import io.didomi.sdk.Didomi
import toothpick.Scope
import javax.inject.Inject

class WelcomeFragment : BaseFragment<WelcomeView, WelcomePresenter>(), WelcomeView, BaseDialogResultListener {

    @Inject
    lateinit var viewModel: WelcomeViewModel

    /**
     * Asserts non-null, so any access before onCreateView or after releaseBinding throws.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentWelcomeBinding? = null

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * When the update dialog's result reaches this handler, its argument is forwarded to
     * presenter.handleUpdateResult.
     */
    private val updatePopupDialogHandler by UpdateAppDialog.resultHandler { presenter.handleUpdateResult(it) }

    /**
     * This is a getter, so every read calls openNestedScope with the same name, including the read
     * in initPresenter.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("welcome screen scope")

    /**
     * Also a getter, so each read builds a new list and a new module around the WelcomeViewModel
     * instance.
     */
    override val scopeModules: List<WelcomeScreenModule> get() =
        listOf(WelcomeScreenModule(viewModelOf(WelcomeViewModel::class.java)))

    override fun provideViewModel(): WelcomeViewModel = viewModel

    override fun initPresenter(): WelcomePresenter = scope.getInstance(WelcomePresenter::class.java)

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passes false for attachToParent because the fragment framework attaches the returned
        // root itself.
        _binding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Match the inclined header height to the measured background height
            view.onMeasured {
                welcomeInclined.root.applySize(welcomeBackground.measuredHeight)
            }

            welcomeCreateAccountButton.setOnClickListener { presenter.handleCreateAccountClick() }
            welcomeLogInButton.setOnClickListener { presenter.handleLogInClick() }
            welcomeUniversalButton.setOnClickListener { presenter.handleUniversalButtonClick() }
            welcomeGuestButton.setOnClickListener { presenter.proceedAsGuest() }
        }
    }

    override fun showHeader(headerText: String) {
        binding.welcomeInclined.inclinedHeaderTitle.text = headerText
    }

    override fun showLabels(welcomeLabels: WelcomeLabels) {
        with(binding) {
            welcomeDescriptionLabel.setHtml(welcomeLabels.descriptionText)
            welcomeNoAccountLabel.text = welcomeLabels.noAccountText
            welcomeCreateAccountButton.text = welcomeLabels.createAccountButtonText
            welcomeAccountExistsLabel.text = welcomeLabels.accountExistsText
            welcomeLogInButton.text = welcomeLabels.logInButtonText
            welcomeUniversalButton.text = welcomeLabels.oneIdButtonText
            welcomeGuestButton.text = welcomeLabels.guestModeText

            // Auto-size runs after the new text is assigned, so fitting uses the current label and
            // stops at text_header_section. The guest button is not auto-sized.
            welcomeCreateAccountButton.applyAutoSize(
                maxDimenId = R.dimen.text_header_section
            )
            welcomeLogInButton.applyAutoSize(
                maxDimenId = R.dimen.text_header_section
            )
            welcomeUniversalButton.applyAutoSize(
                maxDimenId = R.dimen.text_header_section
            )
        }
    }

    /**
     * When oneIdEnabled is true, only the universal button shows. When false, only the
     * create-account and log-in pair shows, so the two layouts are never shown together.
     */
    override fun showLayoutMode(oneIdEnabled: Boolean) {
        with(binding) {
            welcomeUniversalButton.changeVisibility(oneIdEnabled)
            twoButtonsLayout.changeVisibility(!oneIdEnabled)
        }
    }

    override fun setGuestButtonStyle(@StyleRes guestButtonStyle: Int) {
        // Uses the compat helper so the text appearance applies on all supported API levels.
        TextViewCompat.setTextAppearance(binding.welcomeGuestButton, guestButtonStyle)
    }

    override fun showConsentNotice() {
        // onReady holds showNotice until the Didomi SDK has initialized, and baseActivity hosts
        // the notice.
        Didomi.getInstance().onReady {
            Didomi.getInstance().showNotice(baseActivity)
        }
    }

    /**
     * Passing this as the target lets the result come back through onBaseDialogResult.
     */
    override fun showUpdatePopupDialog(updateAppDialogParams: UpdateAppDialogParams) =
        UpdateAppDialog.showForResult(this, updateAppDialogParams)

    override fun showAppBlockerPopupDialog(appBlockerDialogParams: AppBlockerDialogParams) =
        AppBlockerDialog.showForResult(this, appBlockerDialogParams)

    /**
     * Dispatches on the dialog tag. A tag the update handler cannot handle falls through the when
     * and is ignored, and this includes results from the app blocker dialog.
     */
    override fun onBaseDialogResult(tag: String, argument: Any?) {
        when {
            updatePopupDialogHandler.couldHandle(tag) -> updatePopupDialogHandler.handle(argument)
        }
    }

    companion object {
        fun newInstance(): WelcomeFragment = WelcomeFragment()
    }
}
