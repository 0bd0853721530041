/*
 * Shows three personal-data section titles in a list. Tapping a title asks the presenter to open
 * the personal-data web page at that section's anchor, and the back button calls presenter.back.
 * Dependencies come from a nested scope of the parent fragment's scope. PersonalDataContentsModule
 * binds the view model in that scope, and the presenter is taken from the same scope. The view
 * binding is only valid between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.common.pdContents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentPdContentsBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

class PersonalDataContentsFragment : BaseFragment<PersonalDataContentsView, PersonalDataContentsPresenter>(), PersonalDataContentsView,
    BackListener {

    companion object {

        fun newInstance(): PersonalDataContentsFragment {
            return PersonalDataContentsFragment()
        }
    }

    /**
     * The view model returned by viewModelOf is handed to the module. That same instance is what
     * gets injected into viewModel and into the presenter's constructor.
     */
    override val scopeModules: List<PersonalDataContentsModule>
        get() = listOf(PersonalDataContentsModule(viewModelOf(PersonalDataContentsViewModel::class.java)))

    /**
     * A getter rather than a stored value, so each read calls openNestedScope again with this
     * name; initPresenter reads it to get the presenter.
     */
    override val scope: Scope
        get() = fragmentParentScopeDelegate.openNestedScope("personal data contents scope")

    @Inject
    lateinit var viewModel: PersonalDataContentsViewModel

    private var _binding: FragmentPdContentsBinding? = null
    /**
     * Throws a NullPointerException if it is read before onCreateView or after releaseBinding has
     * cleared _binding.
     */
    private val binding: FragmentPdContentsBinding get() = _binding!!

    override fun initPresenter(): PersonalDataContentsPresenter {
        return scope.getInstance(PersonalDataContentsPresenter::class.java)
    }

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        // Dropping the reference releases the inflated views, so any later access to binding fails
        // at once instead of touching stale views.
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPdContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding) {

            entries.addItemDecoration(
                DividerItemDecoration(context, LinearLayoutManager.VERTICAL).apply {
                    // The custom drawable replaces the default divider only if it resolves; if it
                    // is null, DividerItemDecoration keeps its default.
                    requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let(::setDrawable)
                }
            )

            entries.layoutManager = LinearLayoutManager(context)

            // Each title resource is paired with the anchor constant of the same number. When
            // reordering or adding entries, keep each title with its anchor.
            entries.adapter = DCListAdapter(listOf(
                DCListResEntry(view.context, R.string.Settings_Home_Section_information_personal_data_screen_title_1).withOnClick {
                    presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_1)
                },
                DCListResEntry(view.context, R.string.Settings_Home_Section_information_personal_data_screen_title_2).withOnClick {
                    presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_2)
                },
                DCListResEntry(view.context, R.string.Settings_Home_Section_information_personal_data_screen_title_3).withOnClick {
                    presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_3)
                }
            ))

            btnBack.setOnClickListener {
                presenter.back()
            }
        }
    }
}
