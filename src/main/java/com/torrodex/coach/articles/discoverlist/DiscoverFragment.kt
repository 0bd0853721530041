/*
 * Shows the partner list as a vertical RecyclerView with a divider between rows and sends row taps
 * to the presenter. The injected presenter and the fragment-scoped DiscoverViewModel reach the
 * base class through the two overrides. New lists arrive through showDiscoverItems and replace the
 * adapter contents. The binding exists only between onCreateView and the view-destroyed cleanup.
 */
package com.torrodex.coach.articles.discoverlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.articles.aq.ResListItem
import com.torrodex.coach.articles.bindings.DiscoverListBinding
import com.torrodex.coach.articles.discover.DiscoverPartner
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DiscoverFragment : HiltScreenBase<DiscoverView, DiscoverPresenter>(), DiscoverView {
    @Inject
    lateinit var discoverListPresenter: DiscoverPresenter
    /**
     * The adapter is created with the fragment, not the view, so it survives view destruction and
     * is attached again to each new RecyclerView in onViewCreated.
     */
    private val adapter = DCListAdapter()
    val discoverViewModel by viewModels<DiscoverViewModel>()
    /**
     * This is non-null only while a view exists; the !! uses below rely on onCreateView running
     * before onViewCreated.
     */
    private var binding: DiscoverListBinding? = null

    override fun createPresenter(): DiscoverPresenter {
        return discoverListPresenter
    }

    override fun getPresenterHolder(): DiscoverViewModel {
        return discoverViewModel
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun showDiscoverItems(items: List<DiscoverPartner>) {
        // Each call replaces the whole list. Every partner becomes a row built from its title and
        // icon resources, and its click handler captures that partner, so a tap opens exactly the
        // tapped entry.
        adapter.items = items.map { item ->
            ResListItem(
                context = requireContext(),
                labelRes = item.fullTitleRes,
                iconRes = item.iconRes,
            ).withOnClick { presenter.openItem(item) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DiscoverListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = binding!!.entries
        val spacingDecoration: DividerItemDecoration =
            DividerItemDecoration(ctx.context, LinearLayoutManager.VERTICAL)
        // If the drawable lookup returns null, the decoration keeps its default divider instead of
        // failing.
        getDrawableOrNull(
            requireContext(), R.drawable.divider_list_settings
        )?.let { spacingDecoration.setDrawable(it) }
        ctx.addItemDecoration(spacingDecoration)

        ctx.layoutManager = LinearLayoutManager(ctx.context)
        ctx.adapter = adapter
    }

    companion object {
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }
}
