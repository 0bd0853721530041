/*
 * Lists the languages the user can pick and marks the current one. The view model delivers the
 * list and the current language to showContent, which hands both to the adapter. A tapped row goes
 * straight to presenter.setLanguage. The adapter outlives each view and is attached again in
 * onViewCreated, while the binding exists only from onCreateView until releaseBinding.
 */
package com.torrodex.coach.presentation.settings.user.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.DCLang
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentUserLanguageBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject

/**
 * The main line's language screen: a tap on a language stores it and restarts the app.
 * UserLanguageFragment.kt beside it is the other version's screen, left out of the build.
 */
class UserLanguageFragment : BaseFragment<UserLanguageView, UserLanguagePresenter>(), UserLanguageView, BackListener {

    companion object {
        fun newInstance() = UserLanguageFragment()
    }

    @Inject
    lateinit var viewModel: UserLanguageViewModel

    /**
     * binding throws if it is read after releaseBinding has cleared it.
     */
    private var _binding: FragmentUserLanguageBinding? = null
    private val binding get() = _binding!!

    /**
     * The lambda reads presenter when a row is tapped, not when the adapter is built.
     */
    private val adapter = UserLanguageListAdapter { presenter.setLanguage(it) }

    /**
     * This is re-evaluated on every read, because it is a getter.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("user language scope")

    override val scopeModules get() = listOf(UserLanguageModule(viewModelOf(UserLanguageViewModel::class.java)))

    override fun initPresenter(): UserLanguagePresenter = scope.getInstance(UserLanguagePresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentUserLanguageBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.entries.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let { setDrawable(it) }
            })
            layoutManager = LinearLayoutManager(context)
            // The qualified this names the fragment's adapter, not the RecyclerView's own
            // property.
            adapter = this@UserLanguageFragment.adapter
        }
    }

    override fun showContent(languages: List<UserLanguageDto>, current: DCLang) {
        // current is set before list, so any redraw that assigning the list triggers already sees
        // the current language.
        adapter.current = current
        adapter.list = languages
    }
}
