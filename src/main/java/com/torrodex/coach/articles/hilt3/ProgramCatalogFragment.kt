/*
 * Shows the program catalog as a vertical list of brands and passes a tapped brand to the
 * presenter. The view binding is created in onCreateView, set up in onViewCreated and released in
 * onViewDestroyedCleanup, so it may only be read between those calls. The presenter comes from
 * injection through createPresenter. The fragment-scoped view model is exposed as presenterHolder.
 */
package com.torrodex.coach.articles.hilt3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.ProgramCatalogListBinding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.BrandAdapter
import com.torrodex.coach.articles.glide.BrandAdapter.BrandItem
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.geonaute.geonaute.R
import javax.inject.Inject

class ProgramCatalogFragment :
    HiltFragmentBase<ProgramCatalogView, ProgramCatalogPresenter>(),
    ProgramCatalogView {

    companion object Factory {

        fun newInstance() =
            ProgramCatalogFragment()
    }

    @Inject
    lateinit var programCatalogPresenter: ProgramCatalogPresenter

    /**
     * Nullable so the binding can be dropped when the view is destroyed while the fragment itself
     * lives on.
     */
    private var programCatalogBinding: ProgramCatalogListBinding? = null

    /**
     * Throws if read before onCreateView or after cleanup, for example by a progress update that
     * arrives with no view.
     */
    private val binding: ProgramCatalogListBinding
        get() = programCatalogBinding!!

    val viewPresenter: ProgramCatalogViewModel by viewModels()

    override val presenterHolder: ProgramCatalogViewModel
        get() = viewPresenter

    /**
     * Lazy, so one adapter is built per fragment and reused if the view is recreated.
     */
    private val programAdapter: BrandAdapter by lazy {
        BrandAdapter { brand ->
            presenter.onBrandSelected(brand)
        }
    }

    override fun createPresenter() = programCatalogPresenter

    override fun onViewDestroyedCleanup() {
        // The adapter is detached before the binding is cleared, so the recycler no longer holds
        // it once the view is gone.
        programCatalogBinding?.programRecycler?.adapter = null
        programCatalogBinding = null
    }

    override fun toggleProgress(show: Boolean) {
        binding.progress.setVisibleOrGone(show)
    }

    override fun showBrands(brands: List<BrandItem>) {
        programAdapter.setItems(brands)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        programCatalogBinding = ProgramCatalogListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            stepTitle.setText(R.string.Program_Catalog_Sports_subtitle)
            programRecycler.run {
                layoutManager = LinearLayoutManager(context)
                // The margin dimension is truncated to whole pixels for the spacing between items.
                addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = programAdapter
            }
        }
    }
}
