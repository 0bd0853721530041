/*
 * Shows the session settings as a RecyclerView list built in code. The injected presenter reaches
 * the base fragment through createPresenter, and the fragment-scoped view model through
 * createViewModel. The presenter pushes rows through showSessionSettings, which replaces the
 * adapter items, and row taps go back to the presenter's onOptionClick.
 */
package com.torrodex.coach.articles.sessionsettings3

import com.torrodex.coach.presentation.settings.session.SessionSettingsViewModel

import com.torrodex.coach.presentation.settings.session.SessionSettingsPresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.lists.addListDivider
import javax.inject.Inject

internal class SessionSettingsFragment : BaseSettingsFragment<SessionSettingsView, SessionSettingsPresenter>(),
    SessionSettingsView {

    companion object {
        fun newInstance(): SessionSettingsFragment {
            return SessionSettingsFragment()
        }
    }

    override val isSelectionEnabled = false

    /**
     * This must be injected before createPresenter runs, or reading the lateinit property throws.
     */
    @Inject
    lateinit var sessionSettingListPresenter: SessionSettingsPresenter

    /**
     * viewModels scopes the instance to this fragment and creates it lazily on first access.
     */
    internal val viewModel by viewModels<SessionSettingsViewModel>()

    /**
     * The lambda reads presenter only when a row is clicked, so the adapter can be built when the
     * fragment is constructed, before a presenter exists.
     */
    private val adapter = SessionSettingAdapter { presenter.onOptionClick(it) }

    override fun onSettingsReady() {
        // Nothing
    }

    override fun createPresenter(): SessionSettingsPresenter = sessionSettingListPresenter

    override fun createViewModel(): SessionSettingsViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout file is used: a vertical linear layout with dividers, sharing this fragment's
        // single adapter instance.
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            addListDivider()
            adapter = this@SessionSettingsFragment.adapter
        }
    }

    override fun showSessionSettings(settings: List<SessionSetting2>) {
        adapter.setItems(settings)
    }
}
