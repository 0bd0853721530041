/*
 * Shows a selectable list of languages and sends each choice to the view model, which answers
 * through observed states. When the view is created, the list is set up and a load is requested,
 * and on every resume the title is updated. A loaded state refreshes the adapter, Back pops the
 * tab router, and Saved navigates to the pending-intent page.
 */
package com.torrodex.coach.presentation.settings.user.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.articles.activity3.Language
import com.torrodex.coach.articles.bindings.UserLanguageBinding
import com.torrodex.coach.articles.userlanguage.BaseInjectFragment
import com.torrodex.coach.articles.dashboard8.LanguageAdapter
import com.torrodex.coach.articles.dashboard8.LanguageItem
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.articles.navigation3.NavigationHub
import com.torrodex.coach.articles.tab.TabRouterSource
import com.torrodex.coach.presentation.model.pages.RouterPages
import com.geonaute.geonaute.R
import javax.inject.Inject

class UserLanguageFragment : BaseInjectFragment() {

    /**
     * Set only between onCreateView and onViewDestroyed, and cleared so the view hierarchy can be
     * released while the fragment lives on.
     */
    private var binding: UserLanguageBinding? = null

    private val viewModel: UserLanguageViewModel by viewModels()

    /**
     * Built lazily on first use. Each tapped language goes to the view model as a SetLanguage
     * action and is not applied here.
     */
    private val adapter: LanguageAdapter by lazy{
        LanguageAdapter { language->
            //Change the language select
            viewModel.handleAction(Action.SetLanguage(language))
        }
    }

    /**
     * Non-null accessor that throws if used before onCreateView or after onViewDestroyed.
     */
    private val bindings get() = binding!!

    @Inject
    lateinit var navigationManager: NavigationHub

    @Inject
    lateinit var tabRouterProvider: TabRouterSource

    /**
     * ---
     *
     * Method used to setup recyclerview
     *
     */
    private fun setupRecyclerView() {

        val ctx = bindings.entries.context
        val divider = DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
        // If the resource cannot be resolved, setDrawable is skipped and the divider keeps its
        // default drawable.
        getDrawableOrNull(requireContext(), R.drawable.divider_list_settings)?.let {
            divider.setDrawable(it)
        }

        with(bindings) {
            entries.addItemDecoration(divider)
            entries.layoutManager = LinearLayoutManager(ctx)
            entries.adapter = adapter
        }
    }

    private fun navigateToNextPage() {
        navigationManager.controller
            .navigate(RouterPages.PendingIntentPage)
    }

    private fun showLanguages(models: List<LanguageItem>, current: Language) {
        adapter.setCurrent(current)
        adapter.items = models
    }

    /**
     * Tied to viewLifecycleOwner, so updates stop when the view is destroyed and start again for a
     * recreated view.
     */
    override fun onViewReady() =
        viewModel.getState().observe(viewLifecycleOwner) {
            when (it) {
                // Nothing is shown while loading, and the list keeps its previous contents.
                LanguageState.Loading -> {}
                is LanguageState.LanguagesLoaded -> showLanguages(it.languages, it.current)
                // Back and Saved leave the screen through different navigators: the tab router
                // goes back, and the navigation hub opens the next page.
                LanguageState.Back -> tabRouterProvider.router.back()
                LanguageState.Saved -> navigateToNextPage()
            }
        }

    override fun onViewDestroyed() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserLanguageBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, so the title is restored when the user returns to this screen.
        viewModel.handleAction(Action.UpdateTitle(R.string.Settings_User_Language_Title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before Load is sent, so the first LanguagesLoaded state has a
        // list to fill.
        setupRecyclerView()
        viewModel.handleAction(Action.Load)
    }

    companion object {
        fun newInstance() = UserLanguageFragment()
    }
}
