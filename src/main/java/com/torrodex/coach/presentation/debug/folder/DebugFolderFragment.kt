/*
 * Shows the files of one FileSystemGatewayApi.Type in a developer options screen, with a clear
 * button and an activation switch. newInstance stores the type in the arguments. Both scopeModules
 * and onViewCreated read it back, so the arguments must be set before either runs. User actions go
 * to the presenter: back, row tap, long press, clear and switch toggles. The presenter drives the
 * screen back through showFiles, showRemoveButton and changeActivation. The view binding exists
 * only from onCreateView until releaseBinding.
 */
package com.torrodex.coach.presentation.debug.folder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.domain.entities.debug.DCFileDescriptor
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.FragmentDeveloperOptionsFolderBinding
import com.torrodex.coach.presentation.di.module.DeveloperDebugFolderModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.extensions.withArgs

import javax.inject.Inject

import toothpick.Scope

class DebugFolderFragment : BaseFragment<DebugFolderView, DebugFolderPresenter>(), DebugFolderView {

    companion object {
        // Stored in the arguments as the enum ordinal
        private var Bundle.type by DCKTX.bundledEnum<FileSystemGatewayApi.Type>("args.type")

        /**
         * Create the fragment only through this method, because requireArguments().type needs the
         * type set here.
         */
        fun newInstance(type: FileSystemGatewayApi.Type) = DebugFolderFragment().withArgs {
            this.type = type
        }
    }

    /**
     * This is a getter, so each read, including the one in initPresenter, calls openNestedScope
     * with the same name.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("Debug folder files scope")

    /**
     * Builds the DI module from the view model and the argument type, so requesting modules
     * without arguments throws.
     */
    override val scopeModules: List<DeveloperDebugFolderModule> get() {
        return listOf(DeveloperDebugFolderModule(viewModelOf(DebugFolderViewModel::class.java), requireArguments().type))
    }

    @Inject
    lateinit var viewModel: DebugFolderViewModel

    override fun provideViewModel(): DebugFolderViewModel = viewModel

    override fun initPresenter(): DebugFolderPresenter = scope.getInstance(DebugFolderPresenter::class.java)

    private lateinit var adapterLayoutManager: LinearLayoutManager
    /**
     * Lazy, so presenter is not touched when the fragment is built. A row tap calls onFileSelected
     * and a long press calls onFileOpened.
     */
    private val adapter: DebugFileAdapter by lazy {
        DebugFileAdapter({ presenter.onFileSelected(it) }, { presenter.onFileOpened(it) })
    }

    /**
     * Kept in a field so changeActivation can re-attach this same instance after a programmatic
     * change.
     */
    private val activationListener: (CompoundButton, Boolean) -> Unit = { _, newState ->
        presenter.onActivation(newState)
    }

    private var _binding: FragmentDeveloperOptionsFolderBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding has cleared the backing field.
     */
    private val binding
        get() = _binding!!

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeveloperOptionsFolderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new layout manager is made on each view creation, because a new binding and
        // RecyclerView come with it.
        adapterLayoutManager = LinearLayoutManager(view.context)

        binding.toolbar.setNavigationOnClickListener {
            presenter.back()
        }
        // This is an exhaustive when over the enum, so a new Type needs its own title branch here.
        binding.toolbar.title = when (requireArguments().type) {
            FileSystemGatewayApi.Type.GPX -> getString(R.string.Developer_Options_Gpx_title)
            FileSystemGatewayApi.Type.BLE -> getString(R.string.Developer_Options_Ble_title)
            FileSystemGatewayApi.Type.LOG -> getString(R.string.Developer_Options_Log_title)
        }
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = adapterLayoutManager
        binding.recycler.addItemDecoration(
            DividerItemDecoration(
                view.context,
                DividerItemDecoration.VERTICAL
            )
            .apply {
                val drawable = requireContext().getDrawableCompat(R.drawable.divider_inset_line)
                // If the inset drawable cannot be loaded, the decoration keeps its default
                // divider.
                if (drawable != null) {
                    setDrawable(drawable)
                }
            }
        )
        binding.clearButton.setOnClickListener {
            presenter.onClear()
        }
        binding.activationSwitch.setOnCheckedChangeListener(activationListener)
    }

    override fun showFiles(descriptors: List<DCFileDescriptor>) {
        adapter.items = descriptors
        // The empty label's visibility follows descriptors.isEmpty(), so it is shown for an empty
        // list.
        binding.emptyLabel.changeVisibility(descriptors.isEmpty())
    }

    override fun showRemoveButton(visible: Boolean) {
        binding.clearButton.changeVisibility(visible)
    }

    override fun changeActivation(enabled: Boolean) {
        // Detach the listener so the programmatic change is not reported back to the presenter
        binding.activationSwitch.apply {
            setOnCheckedChangeListener(null)
            isChecked = enabled
            // Re-attaching the listener means later user toggles reach presenter.onActivation
            // again.
            setOnCheckedChangeListener(activationListener)
        }
    }
}
