/*
 * Shows the sports to choose from as a spaced vertical list with a progress indicator, and passes
 * a tap on a row to the presenter. The view model, returned as the presenter holder, calls
 * toggleProgress and showBrands on this fragment. toggleProgress reads the binding, so it works
 * only between onCreateView and onViewDestroyedCleanup. showBrands uses only the adapter.
 */
package com.torrodex.coach.articles.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.CatalogStep1Binding
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.BrandAdapter
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.geonaute.geonaute.R

class SessionCatalogFragment : InjectedScreenFragment<SessionCatalogView, SessionCatalogPresenter>(), SessionCatalogView {

    companion object {
        fun newInstance() = SessionCatalogFragment()
    }

    val viewModel: SessionCatalogViewModel by viewModels()

    lateinit var sessionCatalogPresenter: SessionCatalogPresenter

    private var binding: CatalogStep1Binding? = null

    /**
     * Created on first use and kept in a fragment field, so the same adapter is attached again if
     * the view is recreated. The click lambda reaches the presenter only when a row is tapped.
     */
    private val brandsAdapter by lazy {
        BrandAdapter { presenter.onBrandClicked(it) }
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held; a later toggleProgress would
     * then fail on binding!!.
     */
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CatalogStep1Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            brandsList.layoutManager = LinearLayoutManager(brandsList.context)

            // getDimension returns pixels as a float, and toInt cuts off the fraction, so 16.5
            // becomes 16.
            val spacing = brandsList.resources.getDimension(R.dimen.ggl_margin).toInt()

            brandsList.addItemDecoration(SpacingDecoration(spacing))

            brandsList.adapter = brandsAdapter
        }
    }

    override fun createPresenter() = sessionCatalogPresenter

    override fun getPresenterHolder() = viewModel

    override fun toggleProgress(visible: Boolean) {
        binding!!.progress.setVisibleOrGone(visible)
    }

    override fun showBrands(brands: List<BrandAdapter.Item>) {
        brandsAdapter.items = brands
    }
}
