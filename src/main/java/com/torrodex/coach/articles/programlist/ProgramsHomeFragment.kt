/*
 * Shows the active programs in a vertical list and opens a program when its row is tapped. The
 * injected CoachingSettingsPresenter pushes items through showActivePrograms into the adapter, and
 * a tap calls presenter.openProgram with the item's id. The view binding exists only between
 * onCreateView and onViewDestroyedCleanup. The mode argument travels in the arguments Bundle as an
 * enum ordinal.
 */
package com.torrodex.coach.articles.programlist

import com.torrodex.coach.presentation.main.coaching.catalog.programsHome.ProgramHomeMode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.ProgramSettingsHomeBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.geonaute.geonaute.R
import javax.inject.Inject

class ProgramsHomeFragment :
    HiltFragmentBase<ActiveProgramsView, CoachingSettingsPresenter>(),
    ActiveProgramsView {

    /**
     * Returned by createPresenter, so injection must be done before the base class asks for the
     * presenter.
     */
    @Inject
    lateinit var programSettingsHomePresenter: CoachingSettingsPresenter

    /**
     * Read on first access and then kept. Throws if the fragment has no arguments Bundle.
     */
    val modeArgument by lazy { requireArguments().mode }

    private val stateHolder = BottomBarController()

    /**
     * Non-null only while the view exists. getBinding throws a NullPointerException outside that
     * window.
     */
    private var binding: ProgramSettingsHomeBinding? = null

    /**
     * Created with the fragment, so the same adapter instance serves each recreated view. The
     * click lambda reads presenter only when a row is tapped.
     */
    private val adapter: ProgramListAdapter =
        ProgramListAdapter { presenter.openProgram(it.id) }

    override fun createPresenter(): CoachingSettingsPresenter {
        return programSettingsHomePresenter
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    /**
     * Hands the base class the instance from viewModels(), which is scoped to this fragment.
     */
    override fun getPresenterHolder(): ActiveProgramsViewModel {
        return viewModel
    }

    override fun showActivePrograms(programs: List<ProgramItem>) {
        adapter.setItems(programs)
    }

    private fun getBinding(): ProgramSettingsHomeBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgramSettingsHomeBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(getBinding().list) {
            layoutManager = LinearLayoutManager(context)
            // The dimension is truncated to whole pixels, so 16.7 becomes 16.
            addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
            // Qualified because inside with(list), a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@ProgramsHomeFragment.adapter
        }
    }

    val viewModel: ActiveProgramsViewModel by viewModels()

    companion object {
        private const val MODE_KEY = "mode key"

        // Argument property
        private var Bundle.mode: ProgramHomeMode by BundleProperties.bundledProperty(
            {
                // Stores the constant's position in the enum, so EDIT is saved as 1.
                putInt(MODE_KEY, it.ordinal)
            },
            {
                // The default of -1 marks a missing key. An ordinal past the last constant fails
                // in the array lookup instead.
                val enumOrdinal = getInt(MODE_KEY, -1)
                // Reordering ProgramHomeMode would map saved values to different modes.
                if (enumOrdinal > -1) ProgramHomeMode.values()[enumOrdinal]
                else throw RuntimeException("Enum ordinal failure")
            }
        )

        // Writes the mode into the arguments, which modeArgument later depends on.
        fun newInstance(mode: ProgramHomeMode) = ProgramsHomeFragment().withArgs {
            this.mode = mode
        }
    }
}
