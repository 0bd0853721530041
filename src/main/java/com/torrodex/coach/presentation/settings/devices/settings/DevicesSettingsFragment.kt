/*
 * Shows a device settings screen with two lists: products that are already connected, each with an
 * on/off state, and other available products. The presenter pushes data through showMyProducts and
 * showOtherProducts, which refill the two adapters. Taps on a row send the item's type back to the
 * presenter. The binding exists from onCreateView until releaseBinding, and the show methods read
 * it, so they must run while the view exists. The presenter comes from a nested Toothpick scope
 * whose module carries this fragment's view model.
 */
package com.torrodex.coach.presentation.settings.devices.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentSettingsDevicesBinding
import com.torrodex.coach.presentation.di.module.DevicesSettingsModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.torrodex.coach.presentation.settings.devices.settings.model.ConnectedProductItem
import com.torrodex.coach.presentation.settings.devices.settings.model.ProductItem
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import javax.inject.Inject
import toothpick.Scope

class DevicesSettingsFragment : BaseFragment<DevicesSettingsView, DevicesSettingsPresenter>(), BackListener,
    DevicesSettingsView {

    private val bottomBarDelegate = BottomBarDelegate()

    private var _binding: FragmentSettingsDevicesBinding? = null
    /**
     * Non-null accessor over _binding; reading it before onCreateView or after releaseBinding
     * throws a NullPointerException.
     */
    private val binding: FragmentSettingsDevicesBinding get() = _binding!!


    /**
     * lateinit and field-injected, so provideViewModel throws if it is called before injection has
     * run.
     */
    @Inject
    lateinit var viewModel: DevicesSettingsViewModel


    /**
     * Renders connected products with title, description, icon and a state label; the label reads
     * On in green or Off in grey depending on isEnabled.
     */
    private val myProductsAdapter = RendererRecyclerViewAdapter().apply {
        this.registerRenderer(ViewBinder(
            R.layout.list_item,
            ConnectedProductItem::class.java,
            { model, finder, _ ->
                finder.setText(R.id.label, model.titleRes)
                    .setText(R.id.desc, model.desc)
                    .setImageResource(R.id.icon, model.drawableRes)
                finder.find<TextView>(R.id.state).apply {
                    this.setText(if (model.isEnabled) R.string.Common_On else R.string.Common_Off)
                    this.setTextColor(if (model.isEnabled) this@DevicesSettingsFragment.requireContext().getColorCompat(R.color.green) else this@DevicesSettingsFragment.requireContext().getColorCompat(R.color.grey))
                }
                finder.setOnClickListener {
                    // Passes only the product type, not the row model, to the presenter.
                    this@DevicesSettingsFragment.presenter.handleMyProductClick(model.type)
                }
            }
        ))
    }

    private val otherProductsAdapter = RendererRecyclerViewAdapter().apply {
        this.registerRenderer(ViewBinder(
            R.layout.list_item,
            ProductItem::class.java,
            { model, finder, _ ->
                finder.setText(R.id.label, model.titleRes)
                    .setImageResource(R.id.icon, model.drawableRes)
                // The description row is shown only when productModelsRes is non-null and is
                // hidden explicitly otherwise, so a recycled row never keeps the previous item's
                // description.
                model.productModelsRes?.let { res ->
                    finder.setText(R.id.desc, res)
                    finder.find<View>(R.id.desc).changeVisibility(true)
                } ?: finder.find<View>(R.id.desc).changeVisibility(false)
                // Other products have no on/off state, so the state label is always hidden here.
                finder.find<View>(R.id.state).changeVisibility(false)
                finder.setOnClickListener {
                    this@DevicesSettingsFragment.presenter.handleProductClick(model.type)
                }
            }
        ))
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentSettingsDevicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    companion object {
        fun newInstance() = DevicesSettingsFragment()
    }

    override fun initPresenter(): DevicesSettingsPresenter {
        val scope = this.scope
        return scope.getInstance(DevicesSettingsPresenter::class.java)
    }

    override fun provideViewModel() = viewModel

    /**
     * A getter, so openNestedScope is called again on every read of scope rather than being cached
     * in a field.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("devices settings scope")

    /**
     * The single module is built with the view model returned by viewModelOf, which ties the
     * scope's bindings to this fragment's view model.
     */
    override val scopeModules: List<DevicesSettingsModule> get() =
        listOf(DevicesSettingsModule(viewModelOf(DevicesSettingsViewModel::class.java)))

    override fun releaseBinding() {
        _binding = null
    }

    /**
     * The hint and the section headers depend only on the connected list: an empty list shows the
     * hint and hides both headers; one or more items hide the hint and show both headers.
     */
    override fun showMyProducts(products: List<ConnectedProductItem>) {
        myProductsAdapter.apply {
            binding.run {
                // setItems replaces the whole list, and notifyDataSetChanged forces a full redraw
                // with no per-item diffing.
                setItems(products)
                notifyDataSetChanged()
                devicesSettingsHint.changeVisibility(products.isEmpty())
                mineSectionText.changeVisibility(products.isNotEmpty())
                othersSectionText.changeVisibility(products.isNotEmpty())
            }
        }
    }

    override fun showOtherProducts(products: List<ProductItem>) {
        otherProductsAdapter.apply {
            setItems(products)
            notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One divider decoration is shared by both lists; the custom drawable is set only when it
        // resolves to non-null, otherwise the default divider stays.
        val dividerItemDecoRecycler = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let {
            dividerItemDecoRecycler.setDrawable(it)
        }
        binding.mineRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = myProductsAdapter
            addItemDecoration(dividerItemDecoRecycler)
        }
        binding.othersRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = otherProductsAdapter
            addItemDecoration(dividerItemDecoRecycler)
        }
    }

}
