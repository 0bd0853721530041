/*
 * Shows the settings list of discover entries and hands a tap on one to the presenter, which
 * routes to that entry's preview. The fragment's Toothpick scope gets a module that binds the view
 * model, and the presenter is taken from that scope. The view binding is held only between
 * onCreateView and releaseBinding. The entries are built each time the view is created, from every
 * DiscoverItem value whose languages fit the user's current language.
 */
package com.torrodex.coach.presentation.settings.discover.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentDiscoverListBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.discover.DiscoverItem

import javax.inject.Inject

import toothpick.Scope

/**
 *   Settings -> discover -> list
 */
class DiscoverListFragment :
    BaseFragment<DiscoverListView, DiscoverListPresenter>(),
    DiscoverListView, BackListener {

    @Inject
    lateinit var viewModel: DiscoverListViewModel

    /**
     * Nullable backing field, set in onCreateView and cleared in releaseBinding; the binding
     * getter throws if it is read outside that window.
     */
    private var _binding: FragmentDiscoverListBinding? = null
    private val binding: FragmentDiscoverListBinding get() = _binding!!

    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("discover list scope")

    /**
     * Supplies the module that binds the view model from viewModelOf, so both the injected
     * viewModel field and the presenter's constructor argument resolve from this scope.
     */
    override val scopeModules: List<DiscoverListModule>
        get() = listOf(
            DiscoverListModule(
                viewModelOf(DiscoverListViewModel::class.java)
            )
        )

    override fun initPresenter(): DiscoverListPresenter =
        scope.getInstance(DiscoverListPresenter::class.java)

    override fun provideViewModel(): DiscoverListViewModel =
        viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDiscoverListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider drawable is set only when getDrawableCompat returns non-null; otherwise the
        // decoration keeps its default divider.
        with(binding.entries) {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    .apply { requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.also(::setDrawable) }
            )
            layoutManager = LinearLayoutManager(context)
            // An item with an empty languages list shows for every language; otherwise the current
            // language name must be in its list, e.g. languages ["FR"] shows only while
            // getCurrentLanguage returns "FR".
            adapter = DCListAdapter(
                initWith = DiscoverItem.values()
                    .filter { item ->
                        item.languages.isEmpty() || item.languages.contains(presenter.getCurrentLanguage())
                    }
                    .map { item ->
                        DCListResEntry(view.context, item.fullTitleRes, item.iconRes)
                            .withOnClick {
                                // Each entry's click passes its own DiscoverItem, captured by the
                                // map lambda.
                                presenter.openPreview(item)
                            }
                    }
            )
        }
    }

    companion object {
        fun newInstance() = DiscoverListFragment()
    }
}
