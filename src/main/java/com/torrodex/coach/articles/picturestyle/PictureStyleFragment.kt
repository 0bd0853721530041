/*
 * Shows the picture styles as a horizontal list and lets the user pick one. Hilt injects the
 * presenter, which is handed over through createPresenter. The fragment-scoped view model is
 * returned as the presenter holder, and it calls showStyles and showError here. A tap on an item
 * goes through the adapter's callback to presenter.selectStyle. The view binding exists only
 * between onCreateView and onViewDestroyedCleanup.
 */
package com.torrodex.coach.articles.picturestyle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.PictureStyleBinding
import com.torrodex.coach.articles.pp.SpaceItemDecoration
import com.torrodex.coach.articles.wm.PictureStyleItem
import com.geonaute.geonaute.R
import javax.inject.Inject

internal class PictureStyleFragment : HiltFragment<PictureStyleView, StylePickerPresenter>(),
    PictureStyleView {

    @Inject
    lateinit var pictureStylePresenter: StylePickerPresenter
    override fun createPresenter() = pictureStylePresenter

    override fun isBindEnabled() = editable
    private var editable = false

    /**
     * Cleared when the view is destroyed so the fragment does not keep the old view hierarchy
     * between view lifetimes.
     */
    private var binding: PictureStyleBinding? = null
    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * viewModels() scopes the instance to this fragment, so it outlives configuration changes and
     * is the holder returned below.
     */
    val viewModel: PictureStyleViewModel by viewModels()
    override fun getPresenterHolder() = viewModel

    /**
     * Throws a NullPointerException if used before onCreateView or after cleanup, so only call it
     * while the view exists.
     */
    private val requireBinding get() = binding!!

    override fun showStyles(list: List<PictureStyleItem>) {
        stylesAdapter.setStyles(list)
    }

    override fun showError(show: Boolean) {
        stylesAdapter.setError(show)
        // Redraws the whole list after the error flag changes.
        stylesAdapter.notifyDataSetChanged()
    }

    /**
     * Built once per fragment instance, so it persists across view recreation; the click lambda
     * passes the chosen style id to the presenter.
     */
    private val stylesAdapter = StylesAdapter { presenter.selectStyle(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = PictureStyleBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.stylesList.apply {
            // Spacing comes from the overlay list margin dimension, oriented horizontally, with
            // includeEnd turned off.
            addItemDecoration(
                SpaceItemDecoration(
                    R.dimen.overlay_list_items_margin,
                    includeEnd = false,
                    orientation = RecyclerView.HORIZONTAL
                )
            )
            // Horizontal and not reversed, matching the item decoration's orientation.
            layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
            adapter = stylesAdapter
        }
    }

    companion object {

        fun create() = PictureStyleFragment()
    }
}
