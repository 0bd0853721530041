/*
 * Shows the available picture styles as a horizontal list and sends taps to the presenter. The
 * fragment's DI scope is nested under its parent fragment's scope and installs a
 * PictureShareStyleModule built with the view model. The presenter is taken from that scope. Data
 * flows from the presenter through PictureStyleViewModel, which calls showStyles and showError
 * here. The view binding is valid only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.overlay.style

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrodex.coach.domain.realEntities.overlay.model.PictureStyleItem
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.decoration.SpaceDecoration
import com.torrodex.coach.presentation.databinding.FragmentPictureStyleBinding
import com.torrodex.coach.presentation.di.module.PictureShareStyleModule

import javax.inject.Inject

import toothpick.Scope

class PictureStyleFragment : BaseFragment<PictureStyleView, PictureStylePresenter>(), PictureStyleView {

    companion object {
        fun newInstance(): PictureStyleFragment {
            return PictureStyleFragment()
        }
    }

    @Inject
    lateinit var viewModel: PictureStyleViewModel

    private var _binding: FragmentPictureStyleBinding? = null

    /**
     * Throws if read before onCreateView has run or after releaseBinding has cleared the backing
     * field.
     */
    private val binding get() = _binding!!

    /**
     * This getter runs again on every access, so each read calls openNestedScope with the same
     * name.
     */
    override val scope: Scope get() {
        val fragmentScopeDelegate = fragmentParentScopeDelegate
        // The style screen scope is a child of the main share screen's scope, its parent fragment's.
        return fragmentScopeDelegate.openNestedScope("picture style screen scope")
    }

    override val scopeModules: List<PictureShareStyleModule> get() {
        return listOf(PictureShareStyleModule(viewModelOf(PictureStyleViewModel::class.java)))
    }

    override fun provideViewModel(): PictureStyleViewModel {
        return viewModel
    }

    override fun initPresenter(): PictureStylePresenter {
        // Resolving from the nested scope lets the presenter's constructor dependencies, including
        // the view model, come from this screen's modules.
        return scope.getInstance(PictureStylePresenter::class.java)
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPictureStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The presenter is looked up on each selection, not when the adapter is created
    private val styleAdapter = StyleRecyclerAdapter { presenter.onStyleSelected(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stylesList.apply {
            // The gap between items comes from a dimension resource rather than a hard-coded pixel
            // value.
            addItemDecoration(SpaceDecoration(R.dimen.overlay_list_items_margin))
            // Horizontal and not reversed, so the first style sits at the start edge.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = styleAdapter
        }
    }

    override fun showStyles(stylesList: List<PictureStyleItem>) {
        // Only the adapter's list is replaced here; unlike showError, no notify call is made.
        styleAdapter.items = stylesList
    }

    override fun showError(show: Boolean) {
        styleAdapter.showError = show
        // A full refresh makes every visible row rebind, so all rows pick up the new error flag at
        // once.
        styleAdapter.notifyDataSetChanged()
    }
}
