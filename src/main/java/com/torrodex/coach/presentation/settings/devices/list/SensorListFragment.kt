/*
 * Shows the list of compatible sensor products in a vertical RecyclerView with dividers. The
 * presenter builds the list when it is created and hands it to the injected view model, whose
 * observer calls showItems here to fill the adapter. Tapping a row first resolves the product's
 * shop URL string resource: a blank string shows a toast, otherwise the presenter opens the
 * product page. The view binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.settings.devices.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentListSensorBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.products.DecathlonProduct
import com.torrodex.coach.presentation.settings.products.DecathlonProductListAdapter
import javax.inject.Inject
import toothpick.Scope

class SensorListFragment : BaseFragment<SensorListView, SensorListPresenter>(), BackListener,
    SensorListView {

    @Inject
    lateinit var viewModel: SensorListViewModel

    private var _binding: FragmentListSensorBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after releaseBinding has
     * cleared it.
     */
    private val binding: FragmentListSensorBinding
        get() = _binding!!

    private val bottomBarDelegate = BottomBarDelegate()

    /**
     * This check only looks at the resolved URL string; the presenter then navigates using the
     * product's own page info, not this string.
     */
    private val adapter = DecathlonProductListAdapter {
        val productShopUrl = resolveUrl(it)
        if (productShopUrl.isBlank()) showToast("Product URL not set!")
        else presenter.openProduct(it)
    }

    /**
     * A custom getter, so openNestedScope is called again on every access to scope.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope("sensor list scope")

    /**
     * Puts the view model instance into the scope, so the presenter built from that scope receives
     * the same object the fragment observes.
     */
    override val scopeModules get() = listOf(SensorListModule(viewModelOf(SensorListViewModel::class.java)))

    override fun initPresenter(): SensorListPresenter = scope.getInstance(SensorListPresenter::class.java)

    override fun provideViewModel(): SensorListViewModel = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListSensorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.sensorsRecyclerView) {
            // If the divider drawable cannot be loaded, the decoration keeps its default divider.
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                requireContext().getDrawableCompat(R.drawable.divider_list_settings)
                    ?.let { setDrawable(it) }
                addItemDecoration(this)
            }
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@SensorListFragment.adapter
        }
    }

    override fun showItems(products: List<DecathlonProduct>) {
        // Replaces the whole list and redraws every row, with no per-item diffing.
        adapter.items = products
        adapter.notifyDataSetChanged()
    }

    /**
     * requireContext throws if the fragment is not attached when a row is tapped.
     */
    private fun resolveUrl(product: DecathlonProduct) = requireContext().getString(product.shopUrlResId)

    companion object {

        fun newInstance() = SensorListFragment()

    }

}
