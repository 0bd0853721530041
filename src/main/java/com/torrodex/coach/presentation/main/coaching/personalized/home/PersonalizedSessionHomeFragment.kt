/*
 * Shows the user's stored personalized sessions as a list inside a collapsing header template,
 * with buttons to create a session or open more options. CollapsingDelegate inflates both the
 * template and the content layout in onCreateView, and setBindings then captures the two bindings
 * so that onViewCreated can style the header and wire the list and buttons. The presenter pushes
 * data in through showStoredSessions, and every click (back, create, more, row) is forwarded back
 * to the presenter. The binding accessors are only usable between onCreateView and releaseBinding,
 * which nulls them.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.common.VerticalSpaceItemDecoration
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.delegates.BottomBarDelegate
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionHomeBinding
import com.torrodex.coach.presentation.di.module.PersonalizedSessionHomeModule
import com.torrodex.coach.presentation.extensions.changeVisibility
import com.torrodex.coach.presentation.extensions.getColorCompat
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.helper.DCTagHandler
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatAction
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatDate
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatExerciseRepetition
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatRepetition
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatRest
import com.torrodex.coach.presentation.main.coaching.personalized.home.AdapterFormatter.formatTitle
import com.torrodex.coach.presentation.manager.navigation.BackListener
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import javax.inject.Inject

class PersonalizedSessionHomeFragment
    : BaseFragment<PersonalizedSessionHomeView, PersonalizedSessionHomePresenter>(),
        PersonalizedSessionHomeView,
        BackListener {

    companion object {
        fun newInstance() = PersonalizedSessionHomeFragment()
    }

    private var _collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    // Non-null view of the template binding; it throws if read before setBindings has run or after
    // releaseBinding has cleared it.
    private val collapseTemplateBinding get() = _collapseTemplateBinding!!

    private var _contentBinding: FragmentPersonalizedSessionHomeBinding? = null
    private val contentBinding get() = _contentBinding!!

    @Inject lateinit var viewModel: PersonalizedSessionHomeViewModel

    // Configured at construction time, before any view exists; the back lambda only reads
    // presenter when it is invoked, not here.
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentPersonalizedSessionHomeBinding::inflate)
        setBackgroundDim(true)
        setToolbarTitleCenter(true)
        setBackListener { presenter.back() }
    }
    private val bottomBarDelegate = BottomBarDelegate()

    // Only StoredSession rows have a renderer, so the list handed to setItems is expected to hold
    // StoredSession items.
    private val listAdapter = RendererRecyclerViewAdapter().apply {
        registerRenderer(getStoredSessionViewBinder())
    }

    // Being a getter, this calls openNestedScope on every read rather than caching one scope.
    override val scope get() = fragmentParentScopeDelegate.openNestedScope("personalized SESSION home scope")

    // Also a getter, so a new module list and viewModelOf call are produced on each read.
    override val scopeModules get() = listOf(
            PersonalizedSessionHomeModule(viewModelOf(PersonalizedSessionHomeViewModel::class.java))
    )

    override fun initPresenter() = scope.getInstance(PersonalizedSessionHomePresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _collapseTemplateBinding = null
        _contentBinding = null
    }

    // setBindings runs immediately after inflation so both bindings exist before onViewCreated
    // dereferences them.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View = collapsingDelegate.inflate(inflater, container).also { setBindings() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is prepared first, and the title and template styling are applied only
        // after it.
        collapsingDelegate.onViewCreated()
        collapsingDelegate.setTitle(getString(R.string.Personalised_Exercises_Header_Title))

        collapseTemplateBinding.run {
            collapsingBottomFrame.setBackgroundColor(requireContext().getColorCompat(R.color.white))
            collapsingBackground.setResourceId(R.drawable.bg_personal_sessions)
        }

        contentBinding.run {
            val list = list
            list.apply {
                layoutManager = LinearLayoutManager(context)
                // The margin dimension is truncated to whole pixels, e.g. 16.5 becomes 16.
                addItemDecoration(VerticalSpaceItemDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = listAdapter
            }
            createButton.setOnClickListener { presenter.onCreateClicked() }
            personalizedButtomMore.setOnClickListener { presenter.openMore() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The delegate's own state is saved after the base state; tryRestoreState reads it back in
        // the same order.
        collapsingDelegate.onSaveInstanceState(outState)
    }

    override fun tryRestoreState(state: Bundle) {
        super.tryRestoreState(state)
        collapsingDelegate.onSavedInstanceStateRestore(state)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is told after the base teardown; the bindings themselves are dropped
        // separately in releaseBinding.
        collapsingDelegate.onViewDestroyed()
    }

    // Replaces the whole item set and redraws every row. An empty list gives itemCount 0, which
    // shows noSessionsMessage and hides the list; any non-empty list does the reverse, so exactly
    // one of the two is visible.
    override fun showStoredSessions(sessions: List<StoredSession>) {
        listAdapter.setItems(sessions)
        listAdapter.notifyDataSetChanged()
        contentBinding.noSessionsMessage.changeVisibility(listAdapter.itemCount == 0)
        contentBinding.list.changeVisibility(listAdapter.itemCount != 0)
    }

    private fun setBindings() {
        _collapseTemplateBinding = collapsingDelegate.parentBinding
        // The delegate only knows the content as a generic ViewBinding
        val contentBinding = collapsingDelegate.contentBinding
        // A wrong content type fails here with a TypeCastException, instead of leaving a null
        // binding to crash later on first access.
        _contentBinding = contentBinding as? FragmentPersonalizedSessionHomeBinding
                ?: throw TypeCastException("Value cannot be cast to ${FragmentPersonalizedSessionHomeBinding::class.java}")
    }

    // Fills one row per StoredSession. The texts come from AdapterFormatter, and the HTML fields
    // are rendered with a RelativeSize tag handler.
    private fun getStoredSessionViewBinder() = ViewBinder(
            R.layout.item_personalized_exercise,
            StoredSession::class.java
    ) { item, finder, _ ->
        finder.setText(R.id.title, formatTitle(item.type))
        finder.setText(R.id.date, formatDate(item.dateTime))
        finder.find<TextView>(R.id.action) { view -> view.setHtml(formatAction(item.action, item.metric), DCTagHandler.RelativeSize()) }
        finder.find<TextView>(R.id.rest) { view -> view.setHtml(formatRest(item.rest, item.metric), DCTagHandler.RelativeSize()) }
        finder.find<TextView>(R.id.repetition) { view -> view.setHtml(formatRepetition(item.repetitions), DCTagHandler.RelativeSize()) }
        finder.find<TextView>(R.id.exercise_repetition) { view ->
            view.setHtml(formatExerciseRepetition(item.exerciseRepetitions), DCTagHandler.RelativeSize())
            // The exercise-repetition line appears only for a positive count, e.g. 3 shows it
            // while 0 hides it.
            view.changeVisibility(item.exerciseRepetitions > 0)
        }
        // Only the session id reaches the presenter; the rest of the item is used for display
        // alone.
        finder.setOnClickListener {
            presenter.onItemClick(item.id)
        }
    }
}
