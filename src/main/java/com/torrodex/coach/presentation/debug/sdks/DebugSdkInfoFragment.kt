/*
 * Developer screen that lists SDK information for one mode, read from the fragment arguments that
 * newInstance writes. The DI scope modules give the presenter the view model and that mode, and
 * the presenter delivers rows through showInformation. The same mode also configures the adapter.
 * A long press on a token row calls copyToClipboard, which puts the token on the system clipboard
 * and reports the outcome in a toast.
 */
package com.torrodex.coach.presentation.debug.sdks

import toothpick.Scope
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.domain.entities.debug.SdkInformation
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.resources.UiL10n
import com.torrodex.coach.presentation.databinding.FragmentDeveloperOptionsSdksBinding
import com.torrodex.coach.presentation.di.module.DeveloperDebugSdkInfoModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs

import javax.inject.Inject

class DebugSdkInfoFragment : BaseFragment<DebugSdkInfoView, DebugSdkInfoPresenter>(), DebugSdkInfoView {

    /**
     * Set in onCreateView and cleared in releaseBinding; the binding getter throws while it is
     * null.
     */
    private var _binding: FragmentDeveloperOptionsSdksBinding? = null

    private val binding: FragmentDeveloperOptionsSdksBinding
        get() = _binding!!

    @Inject
    lateinit var viewModel: DebugSdkInfoViewModel

    /**
     * Opens a scope named for this screen, nested under the parent fragment's scope.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate
            .openNestedScope("Debug SDK information scope")

    /**
     * The mode passed to the module comes from the arguments, so the fragment must be created
     * through newInstance or the lookup fails.
     */
    override val scopeModules get() = listOf(DeveloperDebugSdkInfoModule(
            viewModel = viewModelOf(DebugSdkInfoViewModel::class.java),
            mode = requireArguments().mode
    ))

    override fun initPresenter(): DebugSdkInfoPresenter = scope.getInstance(DebugSdkInfoPresenter::class.java)
    override fun provideViewModel(): DebugSdkInfoViewModel = viewModel

    /**
     * Lazy, so the arguments are read only when the view first needs the adapter; it then survives
     * view recreation along with its items.
     */
    private val adapter by lazy {
        val mode = requireArguments().mode
        DebugSdkInfoAdapter(mode) { copyToClipboard(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeveloperOptionsSdksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.sdkInformationRecycler.apply {
            adapter = this@DebugSdkInfoFragment.adapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // If the drawable cannot be resolved, the decoration keeps its default divider.
                requireContext().getDrawableCompat(R.drawable.divider_inset_line)?.let { setDrawable(it) }
            })
        }
    }

    override fun showInformation(information: List<SdkInformation>) {
        // Replaces the whole list rather than appending to it.
        adapter.items = information
    }

    internal fun copyToClipboard(information: SdkInformation.SdkPushToken) {
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            // The SDK name becomes the clip label and the token becomes the copied text.
            setPrimaryClip(ClipData.newPlainText(information.sdkName, information.token))
            showToast(UiL10n.resolveRawString(R.string.Developer_Options_Push_token_copied))
        } ?: showToast(UiL10n.resolveRawString(R.string.Developer_Options_Push_token_copy_failed))
    }

    companion object {

        /**
         * Stores the mode in the argument bundle under this key through the bundledEnum delegate;
         * newInstance writes it and the fragment reads it back with requireArguments().
         */
        internal var Bundle.mode: SdkInformationMode by DCKTX.bundledEnum("SDK information mode")

        fun newInstance(mode: SdkInformationMode) = DebugSdkInfoFragment().withArgs {
            this.mode = mode
        }
    }
}
