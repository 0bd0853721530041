/*
 * Displays a file's content line by line in a list, under a toolbar titled with the file's type
 * and path. newInstance packs the path and type into the arguments bundle, and onViewCreated reads
 * them back for the title. Lines arrive through showContent, which replaces the adapter's items.
 * The view binding lives only from onCreateView to onViewDestroyedCleanup, while the adapter
 * outlives it and is set on each new list view.
 */
package com.torrodex.coach.articles.debugfile

import com.torrodex.coach.presentation.debug.folder.DebugFileAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.DeveloperFileReaderBinding
import com.torrodex.coach.domain.gateways.FileSystemGatewayApi
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.q4.viewModels
import com.geonaute.geonaute.R
import javax.inject.Inject

class DebugFileFragment :
    HiltFragmentBase<DebugFileView, DebugFilePresenter>(),
    DebugFileView {

    private var isRetainingView = false

    override val isBindEnabled: Boolean get() = isRetainingView

    companion object {
        /**
         * A missing path reads back as the empty string instead of failing.
         */
        private var Bundle.path: String by BundleProperties.stringProperty("path", "")

        // Stored as the enum ordinal; a missing value fails on read
        private var Bundle.type: FileSystemGatewayApi.Type by BundleProperties.bundledProperty(
            put = { type -> putInt("type", type.ordinal) },
            get = {
                val ordinal = getInt("type", -1)
                if (ordinal > -1) FileSystemGatewayApi.Type.values()[ordinal] else throw RuntimeException("Enum ordinal failure")
            }
        )

        /**
         * Arguments must be set here, because reading type from a bundle without it throws.
         */
        fun newInstance(filePath: String, fileType: FileSystemGatewayApi.Type) =
            DebugFileFragment().withArgs {
                path = filePath
                type = fileType
            }
    }

    private var binding: DeveloperFileReaderBinding? = null

    /**
     * Throws if called before onCreateView or after onViewDestroyedCleanup, when binding is null.
     */
    private fun requireBinding() = binding!!

    /**
     * This lazy is not synchronized: it is read once on first access, which must come after the
     * arguments are attached and only from one thread.
     */
    val pathArg by lazy(LazyThreadSafetyMode.NONE) { requireArguments().path }

    val typeArg by lazy(LazyThreadSafetyMode.NONE) { requireArguments().type }

    @Inject
    lateinit var debugFileReaderPresenter: DebugFilePresenter

    override val presenter: DebugFilePresenter get() = debugFileReaderPresenter

    val debugFileViewModel: DebugFileViewModel by viewModels()

    override val viewModel: DebugFileViewModel get() = debugFileViewModel

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * Kept as a field, so it survives view destruction and is attached again to each new list in
     * onViewCreated.
     */
    private val adapter = DebugFileAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DeveloperFileReaderBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(requireBinding()) {
            // A type named X with path a/b.txt gives the title X:a/b.txt.
            toolbar.title = "${requireArguments().type.name}:${requireArguments().path}"
            toolbar.N(context, R.style.DCBottomNavigationText)
            toolbar.setNavigationOnClickListener { onBackRequested() }
            content.adapter = adapter
            content.layoutManager = LinearLayoutManager(context)
        }
    }

    override fun showContent(text: List<String>) {
        // Each call replaces the whole list instead of appending to it.
        adapter.items = text
    }
}
