/*
 * Hosts the screen for adding or editing a weight entry: it inflates a view binding, shows rows of
 * weight items in a list, and forwards every row click and button press to the presenter. The
 * injected presenter is returned by createPresenter, and the ViewModel is returned as its holder.
 * The presenter drives the view back through setListItems, setMode, setScaleBannerVisible,
 * setSaveEnabled and showDate. Screen arguments travel in the fragment's bundle and are set by the
 * two factory methods.
 */
package com.torrodex.coach.articles.editweight

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.EditWeightBinding
import com.torrodex.coach.articles.collapsing.DialogDelegate
import com.torrodex.coach.articles.dates.DateLimits
import com.torrodex.coach.articles.adapter.DelegateAdapter
import com.torrodex.coach.articles.edit.EditMode
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.weight3.WeightScreen
import com.torrodex.coach.articles.weight5.DateItemBinder
import com.torrodex.coach.articles.weight5.MoreItemBinder
import com.torrodex.coach.articles.weight5.TitleItemBinder
import com.torrodex.coach.articles.weight5.ValueItemBinder
import com.torrodex.coach.articles.weight5.WeightItem
import com.torrodex.coach.presentation.main.report.weight.edit.model.EditWeightArguments
import javax.inject.Inject
import org.joda.time.LocalDate

class EditWeightFragment : InjectableFragment<EditWeightView, EditWeightPresenter>(), EditWeightView {
    @Inject
    lateinit var editWeightPresenter: EditWeightPresenter

    val _viewModel: EditWeightViewModel by viewModels()
    /**
     * Read once, on first access. If there is no bundle or no stored value, it falls back to
     * arguments with the WEIGHT_HISTORY source. NONE skips synchronization, so it should only be
     * read from one thread.
     */
    val args: EditWeightArguments by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.args ?: EditWeightArguments(WeightScreen.WEIGHT_HISTORY)
    }

    /**
     * Built with the fragment rather than the view, so it outlives each view. Each binder forwards
     * its click to the presenter, and the value binder passes along the argument it receives.
     */
    private val adapter = DelegateAdapter<WeightItem>(
        arrayOf(
            TitleItemBinder(),
            DateItemBinder(onClick = { presenter.onDateClick() }),
            ValueItemBinder(onClick = { presenter.onMetricClick(it) }),
            MoreItemBinder(onClick = { presenter.enableExtraInfo() })
        ),
        false
    )

    private var binding: EditWeightBinding? = null
    /**
     * Throws if read before onCreateView or after onViewDestroyedCleanup. Presenter callbacks that
     * touch views must therefore arrive while the view exists.
     */
    private val requireBinding get() = binding!!

    override fun createPresenter(): EditWeightPresenter {
        return editWeightPresenter
    }

    override fun getPresenterHolder(): EditWeightViewModel {
        return _viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EditWeightBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.apply {
            list.apply {
                layoutManager = LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
                adapter = this@EditWeightFragment.adapter
            }
            scaleLink.setOnClickListener { presenter.openScaleApp(requireContext().packageManager) }
            scaleClose.setOnClickListener { presenter.onSaveClicked() }
            saveButton.setOnClickListener { presenter.saveWeightOnline() }
            editButtonBlock.editButton.setOnClickListener { presenter.saveWeightOnline() }
            editButtonBlock.deleteButton.setOnClickListener { presenter.closeScreen() }
        }
    }

    override fun setListItems(items: List<WeightItem>) {
        adapter.setItems(items)
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * Only the save button shows in ADD mode, and only the edit block shows in EDIT mode. Any
     * other mode hides both.
     */
    override fun setMode(mode: EditMode) {
        requireBinding.saveButton.setVisibleOrGone(mode == EditMode.ADD)
        requireBinding.editButtonBlock.root.setVisibleOrGone(mode == EditMode.EDIT)
    }

    override fun setScaleBannerVisible(visible: Boolean) {
        requireBinding.scaleContainer.setVisibleOrGone(visible)
    }

    /**
     * The picked date goes to presenter.changeDate. A minDate of 0 ms is the epoch start, so in
     * practice no early limit applies.
     */
    override fun showDate(initialValue: LocalDate) {
        DialogDelegate.showDatePicker(this, initialValue, presenter::changeDate) {
            datePicker.minDate = 0L
            // latest selectable date
            datePicker.maxDate = DateLimits.maxDateMillis()
        }
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        requireBinding.saveButton.isEnabled = isEnabled
    }

    companion object Factory {
        /**
         * Stores the arguments as a Parcelable under a fixed key. The args initializer reads
         * through this same key.
         */
        private var Bundle.args: EditWeightArguments? by BundleProperties.bundledProperty(
            { putParcelable("edit weight args key", it) },
            { getParcelable("edit weight args key") })

        /**
         * Sets only the source, so edit mode and date keep the defaults of EditWeightArguments.
         */
        fun newInstance(source: WeightScreen): EditWeightFragment =
            EditWeightFragment().withArgs {
                args = EditWeightArguments(source = source)
            }

        /**
         * Sets EDIT mode and carries the date of the entry being edited.
         */
        fun newInstanceForEdit(source: WeightScreen, date: LocalDate): EditWeightFragment =
            EditWeightFragment().withArgs {
                args = EditWeightArguments(source = source, editMode = EditMode.EDIT, date = date)
            }
    }
}
