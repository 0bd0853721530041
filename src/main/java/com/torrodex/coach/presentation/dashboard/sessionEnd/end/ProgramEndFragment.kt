/*
 * Shows the end-of-program screen: it inflates the layout, sizes the header, and passes share and
 * next taps to ProgramEndPresenter. The presenter comes from a nested Toothpick scope whose module
 * carries this fragment's ProgramEndViewModel. A share tap can lead to showShareDialog, which
 * opens a chooser through ShareContentDelegate. The chosen app comes back through onActivityResult
 * and returns to the presenter, which builds the share image. The binding exists only between
 * onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.dashboard.sessionEnd.end

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.ShareContentDelegate
import com.torrodex.coach.presentation.databinding.FragmentProgramEndBinding
import com.torrodex.coach.presentation.di.module.ProgramEndModule
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope

class ProgramEndFragment : BaseFragment<ProgramEndView, ProgramEndPresenter>(), ProgramEndView, BackListener {

    /**
     * Built on first use with no locking, so all access is expected on one thread.
     */
    private val shareContentDelegate by lazy(LazyThreadSafetyMode.NONE) { ShareContentDelegate(this) }
    private var _binding: FragmentProgramEndBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after releaseBinding has cleared
     * the backing field.
     */
    private val binding: FragmentProgramEndBinding get() = checkNotNull(_binding)

    companion object {
        fun newInstance() = ProgramEndFragment()
    }

    override val scopeModules: List<ProgramEndModule>
        get() = listOf(ProgramEndModule(viewModelOf(ProgramEndViewModel::class.java) as ProgramEndViewModel))
    /**
     * Calls openNestedScope on every read, and initPresenter reads it to get the presenter
     * instance.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("program end scope")

    @Inject
    lateinit var viewModel: ProgramEndViewModel

    override fun initPresenter(): ProgramEndPresenter = scope.getInstance(ProgramEndPresenter::class.java)

    /**
     * Returns the injected field, so it is valid only after injection has filled viewModel.
     */
    override fun provideViewModel(): ProgramEndViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProgramEndBinding.inflate(inflater, container, false)
        binding.header.applySize(DecathlonGuideline.bent.headerHeight)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.share.setOnClickListener { presenter.onShareClicked() }
        binding.next.setOnClickListener { presenter.onNextClicked() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The delegate calls back with the app picked in the share chooser, which starts building
        // the share image in the presenter.
        shareContentDelegate.reportActivityResult(requestCode, resultCode, data) { chosenApplication ->
            presenter.onShareApplicationChosen(chosenApplication)
        }
    }

    override fun showText(data: DataBundle) {
        // Each format resource takes one argument, the program title and the user name
        // respectively.
        binding.subtitle.text = getString(R.string.Dashboard_Sync_Program_End_Program_Name_Formatter, data.programName)
        binding.description.text =
            getString(R.string.Dashboard_Sync_Program_End_User_Name_Formatter, data.userName)
        binding.coachView.showCoach(data.coachBundle)
    }

    override fun showShareDialog() {
        shareContentDelegate.openShareImageDialog()
    }

    override fun showProgress(show: Boolean) {
        binding.endProgramProgress.changeVisibility(show)
    }

}
