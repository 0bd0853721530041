/*
 * Shows the onboarding welcome screen as the passive view of an injected onboarding presenter.
 * Button taps go to the presenter, which calls back to set the header and description, restyle the
 * guest button, open the consent notice or show an error bar. A view-model holds the presenter
 * across view recreation, while the view binding exists only between onCreateView and
 * onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.fragment13

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.WelcomeBinding
import androidx.core.widget.TextViewCompat
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.extensions.onMeasured
import com.torrodex.coach.articles.extensions.setHtml
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.articles.messagebar.MessageBar
import com.geonaute.geonaute.R
import io.didomi.sdk.Didomi
import javax.inject.Inject

class WelcomeFragment : InjectedFragment<OnboardingView, OnboardingPresenter>(), OnboardingView {

    companion object Factory {
        fun create(): WelcomeFragment = WelcomeFragment()
    }

    @Inject
    internal lateinit var welcomePresenter: OnboardingPresenter

    private var _binding: WelcomeBinding? = null
    /**
     * Throws if read before onCreateView or after onViewDestroyedCleanup, so presenter callbacks
     * that touch views must arrive only while the view exists.
     */
    private val binding: WelcomeBinding
        get() = _binding!!
    val viewModel: OnboardingViewModel by viewModels()

    override fun getPresenterHolder() = viewModel

    override fun createPresenter(): OnboardingPresenter = welcomePresenter

    private val snackbarHost = BottomBarController()

    override fun setGuestButtonStyle(style: Int) = TextViewCompat.setTextAppearance(binding.welcomeGuestButton, style)

    private var ready = false

    override val isBindEnabled: Boolean
        get() = ready

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = WelcomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The host is cleared on pause and marked again on resume, so its shown state follows whether
     * the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        snackbarHost.clearShown()
    }

    override fun onResume() {
        super.onResume()
        snackbarHost.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding

        // Keeps IncludeInclinedBinding Height, in alignment with Background
        view.onMeasured {
            // measuredHeight is only meaningful after a measure pass, so the inclined header is
            // sized here to exactly the background's measured height.
            b.welcomeInclined.root.setLayoutSize(height = b.welcomeBackground.measuredHeight)
        }
        b.welcomeUniversalButtonCompose.setOnLoginClicked { presenter.onContinueClicked() }
        b.welcomeGuestButton.setOnClickListener { presenter.onScreenEntered() }
    }

    override fun onConsentNoticeShown() {
        // Defers showNotice until the Didomi SDK reports ready, using the hosting activity for the
        // notice.
        Didomi.getInstance().onReady { Didomi.getInstance().showNotice(baseActivity) }
    }

    override fun setHeaderText(headerText: String) {
        binding.welcomeInclined.headerLabel.setText(headerText)
    }

    override fun setDescriptionText(descriptionText: String) {
        binding.welcomeDescriptionLabel.setHtml(descriptionText)
    }

    override fun onProceedAsGuest() {
        snackbarHost.show(
            parentLayout = binding.welcomeErrorFrame,
            messageBar = MessageBar.RegularMessageBar(requireContext().getString(R.string.Onboarding_Welcome_Error))
        )
    }
}
