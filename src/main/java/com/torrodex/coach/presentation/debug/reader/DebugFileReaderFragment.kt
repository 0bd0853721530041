/*
 * Displays a debug file's lines in a scrolling list, under a toolbar that names the file's type
 * and path. The path and type are stored in the fragment arguments. They are read back to build
 * the module for a nested scope, and the presenter is taken from that scope. The presenter hands
 * the split lines to the view model, which calls showContent here, and showContent replaces the
 * adapter's items.
 */
package com.torrodex.coach.presentation.debug.reader

import toothpick.Scope
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.databinding.FragmentDeveloperOptionsFileReaderBinding
import com.torrodex.coach.presentation.di.module.DeveloperDebugFileReaderModule
import com.torrodex.coach.presentation.extensions.withArgs
import javax.inject.Inject

class DebugFileReaderFragment :
    BaseFragment<DebugFileReaderView, DebugFileReaderPresenter>(),
    DebugFileReaderView {

    companion object {
        /**
         * Putting both values in the arguments bundle lets them survive fragment recreation.
         * scopeModules and the toolbar read them back through requireArguments.
         */
        fun newInstance(filePath: String, fileType: FileSystemGatewayApi.Type) =
            DebugFileReaderFragment().withArgs {
                path = filePath
                type = fileType
            }

        /**
         * These extension properties are private, so only this fragment reads or writes these
         * bundle keys.
         */
        private var Bundle.path by DCKTX.bundledString("path", "")
        private var Bundle.type by DCKTX.bundledEnum<FileSystemGatewayApi.Type>("type")
    }

    @Inject
    lateinit var viewModel: DebugFileReaderViewModel

    private val contentAdapter = DebugFileLinesAdapter()

    private var _binding: FragmentDeveloperOptionsFileReaderBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding. Outside that window the non-null
     * assertion throws.
     */
    private val binding: FragmentDeveloperOptionsFileReaderBinding get() = _binding!!

    override fun provideViewModel(): DebugFileReaderViewModel = viewModel

    override fun initPresenter() = scope.getInstance(DebugFileReaderPresenter::class.java)

    /**
     * The getter calls openNestedScope on every access and does not cache the result.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("Debug file reader scope")

    /**
     * requireArguments throws if the fragment has no arguments, so instances must come from
     * newInstance.
     */
    override val scopeModules get() = listOf(
        DeveloperDebugFileReaderModule(
            viewModel = viewModelOf(),
            path = requireArguments().path,
            type = requireArguments().type,
        )
    )

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeveloperOptionsFileReaderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The enum name and the path are joined with a colon. For example, a constant named X with
        // path logs/app.txt gives X:logs/app.txt.
        binding.toolbar.title = "${requireArguments().type.name}:${requireArguments().path}"
        binding.toolbar.setTitleTextAppearance(context, R.style.DCBottomNavigationText)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }

        binding.content.adapter = contentAdapter
        binding.content.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Swaps in the whole list on every call.
     */
    override fun showContent(text: List<String>) {
        contentAdapter.items = text
    }
}
