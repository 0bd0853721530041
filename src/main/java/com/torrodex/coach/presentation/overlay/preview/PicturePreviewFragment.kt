/*
 * Shows the finished picture with download and share buttons, whose clicks go to the presenter.
 * The presenter asks for the share dialog through showShareDialog, which ShareContentDelegate
 * opens. The chosen app comes back in onActivityResult, and the delegate passes it on to the
 * presenter. Text sharing starts the presenter's Intent directly. The view binding exists only
 * between onCreateView and releaseBinding. Dependencies come from a scope opened inside the parent
 * fragment's scope.
 */
package com.torrodex.coach.presentation.overlay.preview

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.ShareContentDelegate
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentPicturePreviewBinding
import com.torrodex.coach.presentation.di.module.PictureSharePreviewModule

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode.NONE

import toothpick.Scope

/**
 * Picture share preview screen where user can download the picture or share it via supported apps.
 */
class PicturePreviewFragment
    : BaseFragment<PicturePreviewView, PicturePreviewPresenter>(),
      PicturePreviewView {

    // This is a getter, so openNestedScope is called again on every access instead of keeping one
    // scope.
    override val scope: Scope get() = fragmentParentScopeDelegate
        .openNestedScope("picture preview screen scope")

    // Installs the preview module built with the view model from viewModelOf, which the scope can
    // then supply for injection.
    override val scopeModules get() =
        listOf(PictureSharePreviewModule(viewModelOf(PicturePreviewViewModel::class.java)))

    // Created on first use without synchronization (NONE), so it is only touched from main-thread
    // lifecycle and callback methods.
    private val shareContentDelegate by lazy(NONE) { ShareContentDelegate(this) }

    private var _binding: FragmentPicturePreviewBinding? = null

    // Throws if read before onCreateView or after releaseBinding, because it unwraps _binding with
    // !!.
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: PicturePreviewViewModel

    override fun provideViewModel() = viewModel

    override fun initPresenter(): PicturePreviewPresenter =
        scope.getInstance(PicturePreviewPresenter::class.java)

    override fun releaseBinding() {
        // Drops the reference so the fragment does not keep views beyond their lifetime.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root to container
        // itself.
        _binding = FragmentPicturePreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            downloadPicture.setOnClickListener {
                // The content resolver is handed to the presenter so it can save the picture
                // through it.
                presenter.savePicture(requireContext().contentResolver)
            }
            sharePicture.setOnClickListener { presenter.sharePicture() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the delegate, and its callback forwards the chosen app info to the
        // presenter.
        shareContentDelegate.reportActivityResult(
            requestCode,
            resultCode,
            data
        ) { appInfo ->
            presenter.onShareApplicationChosen(appInfo)
        }
    }

    override fun showShareDialog() {
        shareContentDelegate.openShareImageDialog()
    }

    override fun shareText(intent: Intent) {
        // A SecurityException from startActivity becomes a localized failure toast instead of a
        // crash.
        try {
            startActivity(intent)
        } catch (e: SecurityException) {
            showToast(UiL10n.resolveRawString(R.string.Android_Social_Sharing_Sharing_failure_description))
        }
    }

    companion object {

        /**
         * @return A new instance of picture preview fragment.
         */
        fun newInstance() = PicturePreviewFragment()

    }

}
