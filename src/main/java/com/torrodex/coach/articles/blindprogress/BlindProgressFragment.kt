/*
 * Shows or hides a progress frame according to a boolean pushed through BlindProgressPresenter,
 * which is held as a fragment-scoped view model. The root view is inflated from one binding class
 * and then bound through another. Each display call builds a new StateHelper on that binding's
 * progress frame, so calls only work between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.blindprogress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.articles.bindings.AccountSdkBinding
import com.torrodex.coach.articles.bindings.ErrorEmptyProgressBinding
import com.torrodex.coach.articles.state2.StateHelper

class BlindProgressFragment : HiltFragment<BlindProgressView, OnboardingPresenter>(), BlindProgressView {
    companion object {
        fun newInstance() = BlindProgressFragment()
    }

    /**
     * Must be assigned before createPresenter runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountSdkPresenter: OnboardingPresenter

    val viewModel: BlindProgressPresenter by viewModels()
    private var binding: ErrorEmptyProgressBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = AccountSdkBinding.inflate(inflater, container, false).root
        // Binds a second binding class to the same inflated root, so baseProgressBarFrame is
        // looked up inside the AccountSdkBinding layout.
        binding = ErrorEmptyProgressBinding.bind(view)

        return view
    }

    override fun onViewDestroyedCleanup() {
        // After this, getBinding throws on the non-null assertion, so a late displayBlindProgress
        // call would crash.
        binding = null
    }

    override fun createPresenter(): OnboardingPresenter {
        return accountSdkPresenter
    }

    override fun getPresenterHolder(): BlindProgressPresenter {
        return viewModel
    }

    override fun displayBlindProgress(show: Boolean) {
        // Passes show for both of the first two arguments and false for the third.
        createProgressHelper().applyState(show, show, false)
    }

    // region VIEW HELPERS

    private fun createProgressHelper(): StateHelper {
        return StateHelper.Companion.build(
            progressLayout = getBinding().baseProgressBarFrame
        ).also { it.logger = logger }
    }

    private fun getBinding(): ErrorEmptyProgressBinding = binding!!

    // endregion
}
