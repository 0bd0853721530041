/*
 * Shows a primary and a secondary horizontal list of picture values plus a selected-count label,
 * and forwards taps to the presenter. The presenter pushes full item lists through
 * showPrimaryValues and showSecondaryValues, and each list is rebound wholesale. A tap never edits
 * an item in place; it reports the item's type and the opposite of its flag, so rows change only
 * when new lists arrive. Both lists share one row renderer that differs only in which presenter
 * method it calls.
 */
package com.torrodex.coach.presentation.overlay.values

import toothpick.Scope
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.realEntities.overlay.model.PictureValueType
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.decoration.SpaceDecoration
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.databinding.FragmentPictureValuesBinding
import com.torrodex.coach.presentation.di.Scopes
import com.torrodex.coach.presentation.di.module.PictureShareValuesModule
import com.torrodex.coach.presentation.extensions.colorizeDrawable
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import javax.inject.Inject

class PictureValuesFragment : BaseFragment<PictureValuesView, PictureValuesPresenter>(),
    PictureValuesView {

    @Inject
    lateinit var viewModel: PictureValuesViewModel

    companion object {
        fun newInstance() = PictureValuesFragment()
    }

    /**
     * Created on first use and kept in step with the fragment's onResume and onPause.
     */
    private val bottomBarDelegate by lazy { BottomBarDelegate() }

    /**
     * Built at construction, before any view exists; the lambda reads presenter only when a row is
     * tapped.
     */
    private val primaryValuesAdapter: RendererRecyclerViewAdapter =
        RendererRecyclerViewAdapter().apply {
            registerRenderer(getPictureValueRenderer { pictureValue, selected ->
                presenter.setPrimarySelected(pictureValue, selected)
            })
        }
    /**
     * Same renderer as the primary list, but selections go to setSecondarySelected.
     */
    private val secondaryValuesAdapter: RendererRecyclerViewAdapter =
        RendererRecyclerViewAdapter().apply {
            registerRenderer(getPictureValueRenderer { pictureValue, selected ->
                presenter.setSecondarySelected(pictureValue, selected)
            })
        }

    private var _binding: FragmentPictureValuesBinding? = null
    /**
     * Throws if read before onCreateView or after releaseBinding clears _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPictureValuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lists get the same spacing and a horizontal, non-reversed layout; this runs once
        // per created view.
        binding.primaryValues.apply {
            addItemDecoration(SpaceDecoration(R.dimen.overlay_list_items_margin))
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = primaryValuesAdapter
        }
        binding.secondaryValues.apply {
            addItemDecoration(SpaceDecoration(R.dimen.overlay_list_items_margin))
            layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            adapter = secondaryValuesAdapter
        }
    }

    override fun showPrimaryValues(primaryItems: List<PictureValueDisplayItem>) {
        // The whole list is replaced and fully redrawn, since no diffing is done here.
        primaryValuesAdapter.setItems(primaryItems)
        primaryValuesAdapter.notifyDataSetChanged()
    }

    override fun showSecondaryValues(secondaryItems: List<PictureValueDisplayItem>) {
        secondaryValuesAdapter.setItems(secondaryItems)
        secondaryValuesAdapter.notifyDataSetChanged()
    }

    override fun showSelectedCounter(selectedCount: String) {
        // The counter string is rendered as HTML, so it may carry markup.
        binding.valuesSelectedCounter.setHtml(selectedCount)
    }

    override fun showCounterError() {
        // The warning color stays until hideCounterError sets it back to grey_dark.
        binding.valuesSelectedCounter.setTextColor(requireContext().getColorCompat(R.color.picture_values_red_warn))
    }

    override fun hideCounterError() {
        binding.valuesSelectedCounter.setTextColor(requireContext().getColorCompat(R.color.grey_dark))
    }

    /**
     * A getter, not a stored value: each read calls openNestedScope again with the joined parent
     * and screen scope names.
     */
    override val scope: Scope get() =
        fragmentParentScopeDelegate.openNestedScope(
            Scopes.join(
                "picture share main screen scope",
                "picture values screen scope"
            )
        )

    override val scopeModules get() =
        listOf(PictureShareValuesModule(viewModelOf(PictureValuesViewModel::class.java)))

    override fun initPresenter() = scope.getInstance(PictureValuesPresenter::class.java)

    override fun provideViewModel() = viewModel

    /**
     * Binds PictureValueDisplayItem rows from item_picture_value; selectionAction receives the
     * tapped type and the state it should move to.
     */
    private fun getPictureValueRenderer(selectionAction: (PictureValueType, Boolean) -> Unit) =
        ViewBinder(
            R.layout.item_picture_value,
            PictureValueDisplayItem::class.java,
            ViewBinder.Binder<PictureValueDisplayItem> { item, finder, _ ->
                finder.find<TextView>(R.id.valueName) { textView ->
                    textView.text = item.name
                    textView.setTypeface(null, item.selected.getTypeface())
                }
                // Example: a selected item gets a bold name, a white-tinted image and a selected
                // container; an unselected one gets normal text and a blue image.
                val context = requireContext()
                finder.setImageDrawable(
                    R.id.valueImage,
                    context.colorizeDrawable(
                        item.image,
                        when (item.selected) {
                            true -> R.color.white
                            false -> R.color.blue
                        }
                    )
                )
                finder.setSelected(R.id.valueContainer, item.selected)
                finder.setOnClickListener {
                    // Sends the inverse of the current flag, for example false for a selected
                    // item.
                    selectionAction(item.type, !item.selected)
                }
            }
        )

    /**
     * Maps the selected flag to a text style: true gives BOLD, false gives NORMAL.
     */
    private fun Boolean.getTypeface() = if (this) Typeface.BOLD else Typeface.NORMAL

    override fun onResume() {
        super.onResume()
        bottomBarDelegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        bottomBarDelegate.onPause()
    }

    override fun releaseBinding() {
        // After this, any read of binding throws until onCreateView inflates it again.
        _binding = null
    }
}
