/*
 * Shows the stored sessions inside a collapsing toolbar template, with an empty-state message when
 * there are none. Clicks on rows, the create button and the info button are forwarded to the
 * presenter. CollapsingDelegate inflates the template and the content layout, the latter through
 * InflateBinding, in onCreateView. initBindings then captures both bindings, which onViewCreated
 * configures and onViewDestroyedCleanup clears. The presenter returns data through
 * showStoredSessions, and the delegate saves and restores toolbar state alongside the fragment's
 * own.
 */
package com.torrodex.coach.articles.fragment6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.bindings.CollapseTemplateBinding
import com.torrodex.coach.articles.bindings.PersonalizedSessionHomeBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.resolveColor
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.glide.SpacingDecoration
import com.geonaute.geonaute.R

class HomeFragment : BaseMvpFragment<StoredSessionsView, StoredSessionsPresenter>(), StoredSessionsView {

    companion object {
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Nothing in this class assigns it, so it must be set before providePresenter runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var homePresenter: StoredSessionsPresenter

    /**
     * The delegate is built when the fragment is constructed. The back-click lambda reads
     * presenter only when a click happens. InflateBinding makes contentBinding the
     * PersonalizedSessionHomeBinding that initBindings expects.
     */
    private val toolbarDelegate = CollapsingDelegate(this).apply {
        setContentInflater(InflateBinding)
        setOverlayEnabled(true)
        setShrunkHeaderEnabled(true)
        setOnBackClick { presenter.navigateBack() }
    }
    private var _toolbarBinding: CollapseTemplateBinding? = null
    /**
     * Bindings are backed by nullable fields. These getters throw if used before initBindings or
     * after onViewDestroyedCleanup.
     */
    private val toolbarBinding get() = _toolbarBinding!!
    private var _binding: PersonalizedSessionHomeBinding? = null
    private val binding get() = _binding!!

    val viewModel: StoredSessionsViewModel by viewModels()
    private val bottomBarController = BottomBarController()
    private val sessionsAdapter = ExerciseListAdapter {
        presenter.onSessionClicked(it)

    }

    private fun initBindings() {
        _toolbarBinding = toolbarDelegate.requireParentBinding()
        val contentBinding = toolbarDelegate.contentBinding
        // The explicit check makes a mismatched content inflater fail here with a clear message,
        // instead of at a later use of binding.
        if (contentBinding !is PersonalizedSessionHomeBinding) {
            throw TypeCastException("Value cannot be cast to ${PersonalizedSessionHomeBinding::class.java}")
        }
        _binding = contentBinding
    }

    /**
     * Dropping both bindings lets the destroyed view hierarchy be released while the fragment
     * instance lives on.
     */
    override fun onViewDestroyedCleanup() {
        _toolbarBinding = null
        _binding = null
    }

    override fun onRestoreState(state: Bundle) {
        super.onRestoreState(state)
        toolbarDelegate.onRestoreState(state)
    }

    override fun providePresenter(): StoredSessionsPresenter = homePresenter

    override fun provideViewModel(): StoredSessionsViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // initBindings must run after inflate, since the delegate's bindings exist only once it
        // has inflated the template.
        val view = toolbarDelegate.inflate(inflater, container)
        initBindings()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        toolbarDelegate.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        toolbarDelegate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onAttach here pairs with onDetach in onDestroyView, so the delegate is attached for
        // exactly the lifetime of each view.
        toolbarDelegate.onAttach()
        toolbarDelegate.setTitle(getString(labelTitle))

        toolbarBinding.run {
            bottomFrame.setBackgroundColor(requireContext().resolveColor(R.color.white))
            background.setResourceId(R.drawable.collapsing_template_background)
        }

        binding.run {
            list.run {
                layoutManager = LinearLayoutManager(context)
                // The spacing dimension is converted to pixels and then truncated to an Int, for
                // example 16.5 becomes 16.
                addItemDecoration(SpacingDecoration(resources.getDimension(R.dimen.ggl_margin).toInt()))
                adapter = sessionsAdapter
            }

            createButton.setOnClickListener(::onPrimaryButtonClick)
            moreButton.setOnClickListener(::onSecondaryButtonClick)


        }
    }

    private fun onPrimaryButtonClick(v: View) {
        presenter.onCreateSessionClicked()
    }

    private fun onSecondaryButtonClick(v: View) {
        presenter.showPersonalisedSessionsInfo()
    }

    @get:StringRes
    private val labelTitle get() = R.string.Personalised_Exercises_Header_Title


    /**
     * The message shows when the adapter reports zero items and the list shows otherwise, so
     * exactly one of them is visible.
     */
    override fun showStoredSessions(sessions: List<StoredSession>) {
        sessionsAdapter.setItems(sessions)
        binding.noSessionsMessage.setVisibleOrGone(sessionsAdapter.itemCount == 0)
        binding.list.setVisibleOrGone(sessionsAdapter.itemCount != 0)
    }
}
