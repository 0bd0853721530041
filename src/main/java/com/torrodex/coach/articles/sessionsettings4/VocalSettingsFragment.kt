/*
 * Shows the vocal session settings as a list in a RecyclerView. Its adapter turns user actions
 * into presenter calls, and the presenter pushes new item lists back through showInfos. The view
 * binding exists only between onCreateView and clearBinding, while the adapter is built lazily on
 * first use and then reused. Scroll state is saved as the layout manager's own Parcelable under
 * one fixed key and read back by restoreScrollPosition.
 */
package com.torrodex.coach.articles.sessionsettings4

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrodex.coach.articles.bindings.VocalSettingsBinding
import com.torrodex.coach.articles.settings.SettingsAdapter

class VocalSettingsFragment :
    MvpFragment<SessionSettingsView, SessionSettingsPresenter>(),
    SessionSettingsView {
    private var _binding: VocalSettingsBinding? = null
    
    /**
     * Throws if read before onCreateView or after clearBinding, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Must be assigned before presenter is first read, or the lateinit access throws.
     */
    lateinit var vocalSettingsPresenter: SessionSettingsPresenter

    override val presenter: SessionSettingsPresenter
        get() = vocalSettingsPresenter

    val vocalSettingsViewModel: VocalSettingsViewModel by viewModels()

    override val viewModel: VocalSettingsViewModel
        get() = vocalSettingsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = VocalSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun clearBinding() {
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The null-checked chain skips the save when there is no binding or layout manager.
        _binding?.recyclerView?.layoutManager?.let { layoutManager ->
            outState.putParcelable(scrollPositionKey, layoutManager.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The only branch is else, so the list is set up the same way with or without saved state.
        when (savedInstanceState) {
            else ->
                binding.recyclerView.apply {
                    layoutManager = LinearLayoutManager(context)
                    itemAnimator = null
                    adapter = settingsAdapter
                }
        }
    }

    override fun restoreScrollPosition(state: Bundle) {
        // Returns with nothing restored when no state was saved under the key.
        val scrollPosition = state.getParcelable<Parcelable>(scrollPositionKey) ?: return
        (view as? RecyclerView)?.layoutManager?.onRestoreInstanceState(scrollPosition)
    }

    override fun showInfos(infos: List<SessionSetting>) {
        // If this runs before onViewCreated, the lazy adapter is created here first.
        settingsAdapter.submitItems(infos)
    }

    /**
     * Each callback calls currentPresenter when the action happens, not when the adapter is built,
     * so it reaches whatever presenter is current at click time.
     */
    private val settingsAdapter: SettingsAdapter by lazy {
        SettingsAdapter(
            onBackClicked = { currentPresenter.navigateBack() },
            onSoundClicked = { currentPresenter.setEnabled(it) },
            onRepeatFrequencyChanged = { currentPresenter.selectSport(it) },
            onSettingChanged = { setting, newCheckedState ->
                currentPresenter.setSettingChecked(setting, newCheckedState)
            }
        )
    }

    companion object {
        private const val scrollPositionKey = "VocalSettingsFragment scrollPositionKey"
        
        fun create() = VocalSettingsFragment()
    }
}
