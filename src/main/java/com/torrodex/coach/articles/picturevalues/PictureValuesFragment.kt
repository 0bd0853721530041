/*
 * Shows two horizontal lists of picture values and a selection counter as the view of a presenter.
 * A tap in the first list goes to presenter.onSelect and a tap in the second to onDeselect, each
 * with the value's type and the requested new state. The presenter then pushes the lists and the
 * counter text and colour back through the show and set methods. The adapters live as long as the
 * fragment, but the view binding exists only from onCreateView until onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.picturevalues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.FragmentPictureValuesBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.pp.SpaceItemDecoration
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setHtml
import com.geonaute.geonaute.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode.NONE

class PictureValuesFragment : HiltMvpFragment<ValuesView, ValuesPresenter>(), ValuesView {

    @Inject
    lateinit var pictureValuesPresenter: ValuesPresenter

    override fun createPresenter() = pictureValuesPresenter

    /**
     * viewModels() scopes this to the fragment, and it is returned as the presenter holder.
     */
    val viewModel: ValuesViewModel by viewModels()

    override fun getPresenterHolder(): ValuesViewModel = viewModel

    override val isBindEnabled = false

    private var _binding: FragmentPictureValuesBinding? = null

    /**
     * Throws if read outside the view's lifetime, so the counter setters need a live view.
     */
    private val binding: FragmentPictureValuesBinding
        get() = _binding!!

    private val selectionTracker by lazy(NONE) { BottomBarController() }

    companion object FACTORY {
        fun create() = PictureValuesFragment()
    }

    /**
     * The lambdas read presenter only when a row is tapped, not when the fragment is constructed.
     */
    private val primaryAdapter = PictureValueAdapter(valueSelectedListener = { type, selected ->
        presenter.onSelect(type, selected)
    })

    private val secondaryAdapter = PictureValueAdapter(valueSelectedListener = { type, selected ->
        presenter.onDeselect(type, selected)
    })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPictureValuesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewDestroyedCleanup() {
        // Detaching the long-lived adapters stops them from keeping the destroyed RecyclerViews.
        _binding?.primaryValues?.adapter = null
        _binding?.secondaryValues?.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // The bottom bar controller is marked shown only between onResume and onPause.
        selectionTracker.clearShown()
    }

    override fun onResume() {
        super.onResume()
        selectionTracker.markShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            primaryValues.run {
                // Both lists get the same spacing, with no extra space after the last item.
                addItemDecoration(SpaceItemDecoration(R.dimen.overlay_list_items_margin, spaceAfterLast = false, orientation = 0))
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = primaryAdapter
            }
            secondaryValues.run {
                addItemDecoration(SpaceItemDecoration(R.dimen.overlay_list_items_margin, spaceAfterLast = false, orientation = 0))
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = secondaryAdapter
            }
        }


    }

    override fun showPrimaryValues(primaryItems: List<PictureValueDisplayItem>) {
        // Rows update only when a new list arrives here, including after a tap.
        primaryAdapter.items = primaryItems
    }

    override fun showSecondaryValues(secondaryItems: List<PictureValueDisplayItem>) {
        secondaryAdapter.items = secondaryItems
    }

    override fun setSelectedCount(selectedCount: String) {
        // The counter string is passed through setHtml, so it may carry markup rather than plain
        // text.
        binding.valuesSelectedCounter.setHtml(selectedCount)
    }

    override fun setCounterNormalColor() {
        // requireContext throws if the fragment is detached when the presenter calls this.
        binding.valuesSelectedCounter.setTextColor(requireContext().resolveColor(R.color.grey_dark))
    }

    override fun setCounterWarningColor() {
        binding.valuesSelectedCounter.setTextColor(requireContext().resolveColor(R.color.picture_values_red_warn))
    }

}
