/*
 * Shows the list of SDK statuses for one SdkInformationMode, which is read from the fragment
 * arguments. The injected presenter loads the data and hands it to SdkInfoViewModel, which calls
 * showInformation on this fragment; that call replaces the adapter items. Adapter callbacks send
 * push-token copies to the clipboard and user-storage toggles back to the presenter. The binding
 * is valid only between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.developeroptions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.DeveloperSdksBinding
import com.torrodex.coach.articles.consent2.SdkStatus
import com.torrodex.coach.articles.consent2.SdkStatus.PushToken
import com.torrodex.coach.articles.common.TextFormatterImpl
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.presentation.extensions.withArgs
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class DebugSdkInfoFragment : HiltSupportFragment<SdkInfoView, SdkInfoPresenter>(), SdkInfoView {

    @Inject
    lateinit var debugSdkInfoPresenter: SdkInfoPresenter

    /**
     * requireArguments throws if the fragment was built without arguments, so create it through
     * newInstance. NONE skips locking, so read this only from the main thread.
     */
    val modeLazy by lazy(NONE) { requireArguments().mode }
    private val adapterLazy by lazy {
        // The adapter is built on first use, when the arguments exist; the presenter inside the
        // toggle lambda is looked up only when a toggle happens.
        DeveloperOptionsAdapter(modeLazy, { copyPushToken(it) }, { presenter.enableUserStorage(it) })
    }
    val viewModelLazy by viewModels<SdkInfoViewModel>()

    private var _binding: DeveloperSdksBinding? = null
    /**
     * Throws if used before onCreateView or after onViewDestroyedCleanup.
     */
    private val binding get() = _binding!!

    private var canRestore = false

    override fun isBindEnabled(): Boolean {
        return canRestore
    }

    override fun onViewDestroyedCleanup() {
        _binding = null
    }

    override fun showInformation(information: List<SdkStatus>) {
        adapterLazy.items = information
    }

    /**
     * The clip label is the SDK name and the clip text is the token. If the service is not a
     * ClipboardManager, the cast gives null and the failure message is shown instead.
     */
    private fun copyPushToken(pushToken: PushToken) {
        (requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.apply {
            setPrimaryClip(ClipData.newPlainText(pushToken.sdkName, pushToken.token))

            showMessage(TextFormatterImpl.getStringHtml(R.string.Developer_Options_Push_token_copied))
        } ?: run {
            showMessage(TextFormatterImpl.getStringHtml(R.string.Developer_Options_Push_token_copy_failed))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DeveloperSdksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.apply {
            adapter = adapterLazy

            layoutManager = LinearLayoutManager(context)

            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // If the drawable is missing, the decoration keeps its default divider.
                    requireContext().getDrawableOrNull(R.drawable.divider_inset_line)
                        ?.let { setDrawable(it) }
                }
            )
        }
    }

    override fun createPresenter() = debugSdkInfoPresenter

    /**
     * viewModels scopes the holder to this fragment, so it survives view recreation.
     */
    override fun getPresenterHolder() = viewModelLazy

    companion object Args {
        // The mode is stored in the arguments by its ordinal
        private val modeBundleProperty = BundleProperties.bundledProperty<SdkInformationMode>(
            { putInt("SDK information mode", it.ordinal) },
            {
                val values = SdkInformationMode.values()
                // A missing key reads as -1 and throws. A stored ordinal of 1 maps to values()[1].
                // Reordering the enum constants changes which mode existing arguments decode to.
                val ordinal = getInt("SDK information mode", -1).takeIf { it > -1 }
                    ?: throw RuntimeException("Enum ordinal failure")
                values[ordinal]
            }
        )

        private var Bundle.mode: SdkInformationMode by modeBundleProperty

        /**
         * This is the only shown way to set the mode argument that modeLazy requires.
         */
        fun newInstance(mode: SdkInformationMode): DebugSdkInfoFragment {
            return DebugSdkInfoFragment().withArgs {
                this.mode = mode
            }
        }
    }
}
