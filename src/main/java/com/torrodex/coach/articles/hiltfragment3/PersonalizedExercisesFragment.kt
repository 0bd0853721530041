/*
 * Runs a multi-page ViewPager editor for a personalised session, with a step title, page indicator
 * and one button that either advances or, on the last page, asks the presenter to create the
 * session. The Hilt-injected presenter is returned from createPresenter, and a fragment-scoped
 * view model serves as the presenter holder. The binding lives between onCreateView and
 * onViewDestroyedCleanup. The current page index is saved in onSaveInstanceState and restored in
 * onViewCreated with a short delay. Page changes go through showStep, which keeps the title,
 * presenter title, indicator and button label in step with the pager.
 */
package com.torrodex.coach.articles.hiltfragment3

import com.torrodex.coach.presentation.main.coaching.personalized.editor.PersonalizedSessionPagerAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentPersonalizedSessionEditorBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.listeners.PageChangeListener
import com.torrodex.coach.articles.mvp.ScreenView
import com.geonaute.geonaute.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PersonalizedExercisesFragment : HiltFragmentBase<Any, PersonalisedSessionPresenter>(), ScreenView {
    /**
     * Read once from the "session key" argument that newInstance stores, falling back to an empty
     * string when arguments or the key are missing.
     */
    val sessionKey: String by lazy {
        arguments?.getString("session key").orEmpty()
    }

    @Inject
    lateinit var personalizedPresenter: PersonalisedSessionPresenter

    override fun createPresenter(): PersonalisedSessionPresenter {
        return personalizedPresenter
    }

    val viewModel: PersonalisedSessionFactory by viewModels()

    override val presenterHolder: PersonalisedSessionFactory
        get() = viewModel

    private val stateHelper = BottomBarController()

    private var binding: FragmentPersonalizedSessionEditorBinding? = null
    /**
     * Throws when binding is null, that is before onCreateView or after onViewDestroyedCleanup.
     */
    private val safeBinding get() = binding!!

    /**
     * With 3 pages and currentItem 2, 3 == 2 + 1 is true. With no adapter, null never equals an
     * Int, so it is false.
     */
    private val isLastPage: Boolean
        get() = safeBinding.viewPager.adapter?.count == safeBinding.viewPager.currentItem + 1

    /**
     * Does nothing if the pager has no adapter. Position 0 formats the step title with 1, so steps
     * count from one.
     */
    private fun showStep(position: Int) {
        safeBinding.viewPager.adapter?.let {
            safeBinding.stepTitle.text =
                safeBinding.stepTitle.context.getString(R.string.Personalised_Exercises_Step)
                    .format(position + 1)

            presenter.dynamicTitle = it.getPageTitle(position).toString()
            safeBinding.pageIndicator.currentItem = position

            safeBinding.createButton.setText(
                if (isLastPage) R.string.Personalised_Exercises_Create_Exercise_Save_Button
                else R.string.Personalised_Exercises_Create_Exercise_Next_Button
            )
        }
    }

    private fun goToNextPage() {
        safeBinding.viewPager.setCurrentItem(safeBinding.viewPager.currentItem + 1, true)
    }

    /**
     * From page 2 this goes back to page 1. On page 0 the pager is left alone and
     * presenter.toggleSession is called.
     */
    override fun onBackRequested() {
        if (safeBinding.viewPager.currentItem - 1 >= 0) {
            safeBinding.viewPager.currentItem--
        } else {
            presenter.toggleSession()
        }
    }

    override fun onViewDestroyedCleanup() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalizedSessionEditorBinding.inflate(inflater, container, false)

        return safeBinding.root
    }

    /**
     * The index is saved only while the binding exists, so a save after the view is destroyed
     * stores nothing.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding?.viewPager?.let {
            outState.putInt("current_page_index", it.currentItem)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved state, or no saved key, the pager starts at page 0.
        val currentPageIndex = savedInstanceState?.getInt("current_page_index", 0) ?: 0
        with(safeBinding) {
            viewPager.adapter = PersonalizedSessionPagerAdapter(viewPager.context, childFragmentManager)
            viewPager.addOnPageChangeListener(PageChangeListener {
                showStep(it)
            })
            // Restores the saved page after 100 ms and shows the first step if the pager stays on page 0.
            viewPager.postDelayed({
                // The delayed task can run after onViewDestroyedCleanup has cleared the binding,
                // and showStep would then throw through safeBinding, so the task stops here.
                if (binding == null) return@postDelayed
                viewPager.currentItem = currentPageIndex
                if (viewPager.currentItem == 0) showStep(0)
            }, 100)
            // Uses the adapter's page count, or 0 when there is no adapter.
            pageIndicator.totalItems = viewPager.adapter?.count ?: 0
            // isLastPage is checked on every click, so the same button moves forward until the
            // final page and then calls createSession2.
            createButton.setOnClickListener {
                if (isLastPage) {
                    presenter.createSession2()
                } else {
                    goToNextPage()
                }
            }
        }
    }

    companion object {
        /**
         * The id is stored under the same "session key" that sessionKey reads back.
         */
        fun newInstance(sessionId: String): PersonalizedExercisesFragment {
            return PersonalizedExercisesFragment().apply {
                arguments = bundleOf("session key" to sessionId)
            }
        }
    }
}
