/*
 * Hosts the welcome screen: it inflates a view binding and wires a ViewPager2 of benefit cards, a
 * page indicator, a login button and an error bar. As a WelcomeView, it is driven by the
 * WelcomePresenter view model, whose observers call back with cards, the login-enabled flag, the
 * page index, consent requests and error requests. User actions go the other way, to the injected
 * WelcomeBenefitsPresenter: page swipes, login clicks and the adapter's guest callback. The
 * binding is set in onCreateView and cleared in onViewDestroyedCleanup, and every view method
 * reaches it through requireBinding.
 */
package com.torrodex.coach.articles.hilt4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.torrodex.coach.articles.bindings.WelcomeBenefitsBinding
import com.torrodex.coach.articles.benefitcards.BenefitAdapter
import com.torrodex.coach.articles.benefitcards.BenefitCard
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.messagebar.MessageBar.RegularMessageBar
import com.geonaute.geonaute.R
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import javax.inject.Inject

/**
 * Welcome screen showing the benefit cards, where users can log in or continue as a guest.
 * Relies on [WelcomeBenefitsPresenter] and [WelcomePresenter].
 * @see onViewCreated
 */
class WelcomeFragment : HiltBaseFragment<WelcomeView, WelcomeBenefitsPresenter>(), WelcomeView {

    override fun isBindEnabled() = retainView

    override fun enableLoginButton(isEnabled: Boolean) {
        requireBinding().loginButton.isLoginEnabled = isEnabled
    }

    /**
     * The indicator total is set from the list size before the adapter gets the items, so three
     * cards give an indicator of three items.
     */
    override fun showBenefitsCards(cards: List<BenefitCard>) {
        val pageCount = cards.size
        with(requireBinding()) {
            pageIndicator.setTotalItems(pageCount)
        }
        cardsAdapter.setItems(cards)
    }

    override fun showConsentNotice() {
        // onReady defers the notice until the Didomi SDK is ready, so the notice can be requested
        // early without checking initialisation here.
        Didomi.getInstance().onReady(object : DidomiCallable {
            override fun call() {
                Didomi.getInstance().showNotice(requireBaseActivity)
            }
        })
    }

    override fun showErrorMessage() = with(requireBinding()){
        messageDisplayer.show(welcomeBisErrorFrame, RegularMessageBar(
            text = requireContext().getString(R.string.Onboarding_Welcome_Error),
            duration = 0
        ))
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun createPresenter() = welcomePresenter

    private var retainView = false

    @Inject
    lateinit var welcomePresenter: WelcomeBenefitsPresenter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = WelcomeBenefitsBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    private var binding: WelcomeBenefitsBinding? = null

    /**
     * Throws a NullPointerException when called before onCreateView or after the binding has been
     * cleared.
     */
    private fun requireBinding() = binding!!

    /**
     * The callback is removed while the binding is still set, pairing with its registration in
     * onViewCreated so a recreated view does not get a second listener.
     */
    override fun onDestroyView() = with(requireBinding().viewPager) {
        unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().run {
            with(viewPager) {
                // The same adapter instance is attached to each new view, because it is a fragment
                // field rather than part of the binding.
                adapter = cardsAdapter
                registerOnPageChangeCallback(pageChangeListener)
            }
            // The login handler receives whatever card items the adapter currently holds.
            loginButton.setOnLoginClicked {
                presenter.handleLogInClick(cardsAdapter.items)
            }
        }
    }

    /**
     * The welcome presenter is obtained through viewModels, so it is scoped to this fragment
     * rather than to a single view.
     */
    val viewModel by viewModels<WelcomePresenter>()

    override val presenterHolder get() = viewModel

    override fun updatePagerIndicator(pagerPosition: Int) {
        requireBinding().pageIndicator.currentItem = pagerPosition
    }

    /**
     * Forwards each selected page position to the presenter, which decides how the indicator is
     * updated.
     */
    private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            with(presenter) {
                updatePagerPosition(position)
            }
        }
    }

    /**
     * Created on first use without synchronisation, which suits access from the main thread only.
     */
    private val messageDisplayer: BottomBarController by lazy(LazyThreadSafetyMode.NONE) { BottomBarController() }

    private val cardsAdapter = BenefitAdapter {
            presenter.proceedAsGuest()
    }

    companion object {

        fun create() = WelcomeFragment()
    }
}
