/*
 * Fragment that lists workout goals in a recycler for a brand read from its arguments. The
 * injected CatalogPresenter and the GoalsPresenter view model reach the base fragment through
 * providePresenter and provideViewModel. The view callbacks show progress, fill the list and open
 * a not-found dialog, and a tapped goal goes to the presenter's onGoalSelected. The binding is set
 * in onCreateView and dropped in clearBinding, so view code may only run between those two calls.
 */
package com.torrodex.coach.articles.programgoals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.ProgramCatalogListBinding
import com.torrodex.coach.domain.coaching.DCBrand
import com.torrodex.coach.presentation.common.delegates.error.ErrorDialogFactory
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.torrodex.coach.articles.program.WorkoutNode
import com.geonaute.geonaute.R
import javax.inject.Inject

class FragmentComponent : BaseHiltFragment<GoalsView, CatalogPresenter>(), GoalsView {
    
    @Inject
    lateinit var programGoalsPresenter: CatalogPresenter
    
    private var _binding: ProgramCatalogListBinding? = null
    
    /**
     * Throws a NullPointerException if used before onCreateView or after clearBinding.
     */
    private val binding get() = _binding!!
    /**
     * Read once on first access; requireArguments throws if the fragment was made without
     * arguments, and the decoder throws if the brand key is absent.
     */
    val brand: DCBrand by lazy { requireArguments().brand }
    val viewModel by viewModels<GoalsPresenter>()
    
    /**
     * One adapter is built lazily and kept for the fragment's lifetime, so it outlives each view
     * and must be detached in clearBinding.
     */
    private val goalsAdapter by lazy { GoalsAdapter { presenterOf().onGoalSelected(it) } }
    private val progressDialog by lazy { ErrorDialogFactory(requireContext()) }
    
    override fun providePresenter(): CatalogPresenter = programGoalsPresenter
    override fun provideViewModel(): GoalsPresenter = viewModel
    
    /**
     * The dialog's action navigates back instead of retrying.
     */
    override fun setupDialog() {
        progressDialog.createNotFoundError()
            .apply { setAction { presenterOf().navigateBack() } }
            .let(::showDialog)
    }
    
    override fun clearBinding() {
        // Clearing the adapter first unhooks the reused adapter from the old RecyclerView, so the
        // old view hierarchy is not kept alive.
        _binding?.programRecycler?.adapter = null
        _binding = null
    }
    
    override fun showProgress(visible: Boolean) {
        binding.progress.setVisibleOrGone(visible)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        return ProgramCatalogListBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            stepTitle.setText(R.string.Program_Catalog_Motivations_subtitle)
            programRecycler.apply {
                layoutManager = LinearLayoutManager(context)
                // The dimension is truncated to whole pixels, so a value of 16.7 becomes 16.
                addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = goalsAdapter
            }
        }
    }
    
    override fun showGoals(goals: List<WorkoutNode>) {
        goalsAdapter.setItems(goals)
    }
    
    companion object {
        
        // The brand is stored in the arguments by its ordinal.
        private var Bundle.brand: DCBrand by BundleProperties.bundledProperty(
            { value: DCBrand -> putInt("brand key", value.ordinal) },
            {
                // The default -1 marks a missing key, and takeIf turns it into null so the throw
                // runs.
                val ordinal = getInt("brand key", -1).takeIf { it > -1 }
                    ?: throw RuntimeException("Enum ordinal failure")
                // The stored ordinal indexes values(), so a saved 2 gives the third constant, and
                // an ordinal past the end throws ArrayIndexOutOfBoundsException.
                DCBrand.values()[ordinal]
            },
        )
        
        /**
         * The brand setter stores the ordinal into the new fragment's arguments.
         */
        fun newInstance(brand: DCBrand) = FragmentComponent().withArgs {
            this.brand = brand
        }
    }
}
