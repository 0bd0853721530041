/*
 * Shows the stored files of one FileSystemGatewayApi type on a developer screen and wires its
 * buttons, switch and file list to the presenter. newInstance writes the type into the arguments
 * as an enum ordinal. onViewCreated reads it back to pick the toolbar title, then sets up the
 * recycler, divider and listeners. The view methods showFiles, showEmptyText, showExpirationInfo,
 * changeActivation, showRemoveButton and showCacheViews all update the UI through the binding,
 * which exists only between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.debugoptions

import com.torrodex.coach.presentation.debug.folder.DebugFileAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.DeveloperOptionsFolderBinding
import com.torrodex.coach.articles.consent2.DcFileDescriptor
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.geonaute.geonaute.R
import kotlin.properties.ReadWriteProperty

class DebugOptionsFragment : HiltMvpFragment<DeveloperOptionsView, DeveloperOptionsPresenter>(), DeveloperOptionsView {

    companion object {

        fun newInstance(type: FileSystemGatewayApi.Type) =
                withArgs(DebugOptionsFragment()) { this.type = type }

        // The type is stored by its ordinal under "args.type"
        private val argsProperty: ReadWriteProperty<Bundle, FileSystemGatewayApi.Type> = BundleProperties.bundledProperty(
                { v -> putInt("args.type", v.ordinal) },
                {
                    // An absent key reads as -1, which the check below turns into a
                    // RuntimeException. A stored 2 maps back to values()[2], so reordering the
                    // enum changes what saved arguments decode to.
                    val value = getInt("args.type", -1)
                    when {
                        value > -1 -> FileSystemGatewayApi.Type.values()[value]
                        else -> throw RuntimeException("Enum ordinal failure")
                    }
                }
        )

        /**
         * newInstance writes the type through this extension on the arguments Bundle, and
         * folderType and onViewCreated read it back the same way.
         */
        private var Bundle.type by argsProperty
    }

    lateinit var debugFolderPresenter: DeveloperOptionsPresenter

    private var binding: DeveloperOptionsFolderBinding? = null

    /**
     * Decoded on first access from requireArguments, so it throws if arguments are missing. The
     * initializer is not guarded against concurrent first access.
     */
    val folderType: FileSystemGatewayApi.Type by lazy(LazyThreadSafetyMode.NONE) { requireArguments().type }

    /**
     * Kept as one instance so changeActivation can detach it and reattach the same listener.
     */
    private val checkChangeListener: (CompoundButton, Boolean) -> Unit = { _, value ->
        presenter.setTrackingEnabled(value)
    }

    /**
     * Built on first use, in onViewCreated or showFiles, and reused afterwards. A tap asks the
     * presenter to share the file, and a long press asks it to open the file.
     */
    private val fileAdapterLazy = lazy {
        DebugFileAdapter(
                listener = { item -> presenter.shareLogFile(item) },
                longListener = { item -> presenter.openFile(item) }
        )
    }

    val viewModel: DeveloperOptionsViewModel by viewModels()

    private lateinit var adapterLayoutManager: LinearLayoutManager

    private var enabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeveloperOptionsFolderBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init view
        adapterLayoutManager = LinearLayoutManager(view.context)
        val binding = requireBinding()
        binding.toolbar.setNavigationOnClickListener { presenter.navigateBack() }
        // Types outside these six get an empty title.
        binding.toolbar.title = when(requireArguments().type) {
            FileSystemGatewayApi.Type.GPX -> getString(R.string.Developer_Options_Gpx_title)
            FileSystemGatewayApi.Type.BLE -> getString(R.string.Developer_Options_Ble_title)
            FileSystemGatewayApi.Type.LOG -> getString(R.string.Developer_Options_Log_title)
            FileSystemGatewayApi.Type.HOME_VIEW_PROGRAMS -> getString(R.string.Developer_Options_Home_programs_algorithm_title)
            FileSystemGatewayApi.Type.HOME_VIEW_SESSIONS -> getString(R.string.Developer_Options_Home_sessions_algorithm_title)
            FileSystemGatewayApi.Type.HOME_VIEW_ADVICES -> getString(R.string.Developer_Options_Home_advice_algorithm_title)
            else -> ""
        }
        // The recycler and showFiles share this single adapter instance, so lists posted later
        // reach the rows on screen.
        binding.recycler.adapter = fileAdapterLazy.value
        binding.recycler.layoutManager = adapterLayoutManager

        val divider = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL)
        // When getDrawableOrNull yields null, the divider keeps its default drawable.
        requireContext().getDrawableOrNull(R.drawable.divider_inset_line)?.let(divider::setDrawable)
        binding.recycler.addItemDecoration(divider)

        binding.clearFsButton.setOnClickListener {
            presenter.clearStorage2()
        }

        binding.clearCacheButton.setOnClickListener {
            presenter.refreshCache()
        }

        binding.activationSwitch.setOnCheckedChangeListener(checkChangeListener)


    }

    override fun showRemoveButton(visible: Boolean) =
            requireBinding().clearFsButton.setVisibleOrGone(visible)

    override fun showCacheViews(visible: Boolean) {
        requireBinding().run {
            clearCacheButton.setVisibleOrGone(visible)
            expirationInfo.setVisibleOrGone(visible)
        }
    }

    override fun changeActivation(newState: Boolean) {
        requireBinding().activationSwitch.run {
            // Detaching first stops this programmatic change from calling
            // presenter.setTrackingEnabled and sending the state straight back to the presenter.
            setOnCheckedChangeListener(null)
            isChecked = newState
            setOnCheckedChangeListener(checkChangeListener)
        }
    }

    override fun showExpirationInfo(text: String) {
        requireBinding().expirationInfo.text = text
    }

    override fun showFiles(data: List<DcFileDescriptor>) {
        // The label and hint are exclusive. Zero files shows emptyLabel and hides hintText, and
        // one or more files does the reverse.
        fileAdapterLazy.value.items = data
        requireBinding().run {
            emptyLabel.setVisibleOrGone(data.isEmpty())
            hintText.setVisibleOrGone(data.isNotEmpty())
        }
    }

    override fun showEmptyText(text: String) {
        requireBinding().emptyLabel.text = text
    }

    override fun createPresenter() = debugFolderPresenter

    /**
     * The presenter holder is the fragment-scoped viewModel obtained through viewModels().
     */
    override fun getPresenterHolder() = viewModel

    override fun onViewDestroyedCleanup() {
        // After this, requireBinding throws IllegalArgumentException, so no view method may run
        // once the view is destroyed.
        binding = null
    }

    private fun requireBinding() = requireNotNull(binding)

    override fun isBindEnabled() = enabled

}
