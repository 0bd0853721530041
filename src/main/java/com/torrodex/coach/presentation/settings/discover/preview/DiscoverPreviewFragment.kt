/*
 * Shows one discover item's preview: a header with the item's large picture and short title, its
 * localized HTML text, a back button and one main button. The item comes in through the arguments
 * bundle set by newInstance and is read lazily. It is bound together with the view model into the
 * fragment's scope, so the presenter can be injected with it. The main button's label is set by
 * showPackage or showWeb, and its click goes to the presenter's handleMainButton.
 */
package com.torrodex.coach.presentation.settings.discover.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.DecathlonGuideline
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentDiscoverPreviewBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.discover.DiscoverItem

import javax.inject.Inject

import toothpick.Scope

/**
 *   Settings -> discover -> preview
 */
class DiscoverPreviewFragment :
    BaseFragment<DiscoverPreviewView, DiscoverPreviewPresenter>(),
    DiscoverPreviewView, BackListener {

    @Inject
    lateinit var viewModel: DiscoverPreviewViewModel

    /**
     * Lazy, so the arguments are read only on first use; requireArguments throws if the fragment
     * was created without arguments.
     */
    private val discoverItem: DiscoverItem by lazy { requireArguments().discoverItem }

    private var _binding: FragmentDiscoverPreviewBinding? = null
    private val binding: FragmentDiscoverPreviewBinding get() = _binding!!

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("discover preview scope")

    /**
     * Reading this getter reads discoverItem, so the arguments must already be present when the
     * scope modules are built.
     */
    override val scopeModules: List<DiscoverPreviewModule>
        get() = listOf(
            DiscoverPreviewModule(
                viewModelOf(DiscoverPreviewViewModel::class.java),
                discoverItem
            )
        )

    override fun initPresenter(): DiscoverPreviewPresenter =
        scope.getInstance(DiscoverPreviewPresenter::class.java)

    override fun provideViewModel(): DiscoverPreviewViewModel =
        viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoverPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The header is sized to the guideline header height before its background picture and
            // title are applied.
            screenTitle.applySize(DecathlonGuideline.bent.headerHeight)
            screenTitle.setBackgroundResource(discoverItem.largePicRes)
            screenTitle.setText(discoverItem.shortTitleRes)
            // The raw localized string for the item's text is resolved first and then rendered as
            // HTML.
            textView.setHtml(UiL10n.resolveRawString(discoverItem.textRes))
            btnBack.setOnClickListener { onBackPressed() }
            mainBtn.setOnClickListener { presenter.handleMainButton() }
        }
    }

    /**
     * Sets the label to open when installed is true and to download otherwise.
     */
    override fun showPackage(installed: Boolean) {
        if (installed) {
            binding.mainBtn.setText(R.string.Settings_Discover_Also_Details_button_title_open)
        } else {
            binding.mainBtn.setText(R.string.Settings_Discover_Also_Details_button_title_download)
        }
    }

    /**
     * Sets the label to the discover text instead of open or download.
     */
    override fun showWeb() {
        binding.mainBtn.setText(R.string.Settings_Discover_Also_Details_button_title_discover)
    }

    companion object {
        /**
         * Extension property that stores the item as an enum under the key "discover item";
         * newInstance writes it and discoverItem reads it.
         */
        private var Bundle.discoverItem by DCKTX.bundledEnum<DiscoverItem>("discover item")

        fun newInstance(type: DiscoverItem): DiscoverPreviewFragment =
            DiscoverPreviewFragment()
                .withArgs { discoverItem = type }
    }
}
