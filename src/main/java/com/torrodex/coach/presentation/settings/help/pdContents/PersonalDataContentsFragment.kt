/*
 * Shows the personal data contents screen: a list of three titled entries and a back button, all
 * forwarding to PersonalDataContentsPresenter. The view model arrives through the member injector,
 * and a nested scope gets PersonalDataContentsModule binding it. The presenter is resolved from
 * that same scope, so both draw their dependencies from it. The view binding exists from
 * onCreateView until releaseBinding, and onViewCreated fills the list once it is there.
 */
package com.torrodex.coach.presentation.settings.help.pdContents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.LayoutId
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentPdContentsBinding
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import com.torrodex.coach.presentation.manager.navigation.BackListener
import javax.inject.Inject
import toothpick.Scope

@LayoutId(R.layout.fragment_pd_contents)
class PersonalDataContentsFragment :
    BaseFragment<PersonalDataContentsView, PersonalDataContentsPresenter>(),
    PersonalDataContentsView, BackListener {

    companion object {
        fun newInstance(): PersonalDataContentsFragment {
            val fragment = PersonalDataContentsFragment()
            return fragment
        }
    }

    @Inject
    lateinit var viewModel: PersonalDataContentsViewModel

    /**
     * The getter calls openNestedScope on every read rather than caching a scope.
     */
    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("personal data contents scope")
    }

    /**
     * The module binds the instance returned by viewModelOf, so any lookup of
     * PersonalDataContentsViewModel in a scope holding this module, such as the presenter's
     * factory, gets that instance.
     */
    override val scopeModules get() = run {
        listOf(PersonalDataContentsModule(viewModelOf(PersonalDataContentsViewModel::class.java)))
    }

    /**
     * Built by its factory from the scope, which supplies the view model, the tab router provider
     * and the other constructor dependencies.
     */
    override fun initPresenter(): PersonalDataContentsPresenter {
        return scope.getInstance(PersonalDataContentsPresenter::class.java)
    }


    override fun provideViewModel(): PersonalDataContentsViewModel {
        return viewModel
    }

    /**
     * Non-null only between onCreateView and releaseBinding; reading binding outside that window
     * throws a NullPointerException.
     */
    private var _binding: FragmentPdContentsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPdContentsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun releaseBinding() {
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The custom divider is set only when the drawable resolves; otherwise the decoration
        // keeps its default drawable.
        binding.entries.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let {
                    setDrawable(it)
                }
            }
        )
        binding.entries.layoutManager = LinearLayoutManager(context)
        // Entries are in fixed order, each pairing a title resource with the anchor of the same
        // part number, so a row's position matches the section it opens.
        binding.entries.adapter =
            DCListAdapter(
                listOf(
                    DCListResEntry(
                        view.context,
                        R.string.Settings_Home_Section_information_personal_data_screen_title_1
                    ).withOnClick {
                        presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_1)
                    },
                    DCListResEntry(
                        view.context,
                        R.string.Settings_Home_Section_information_personal_data_screen_title_2
                    ).withOnClick {
                        presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_2)
                    },
                    DCListResEntry(
                        view.context,
                        R.string.Settings_Home_Section_information_personal_data_screen_title_3
                    ).withOnClick {
                        presenter.openPD(PersonalDataContentsPresenter.ANCHOR_PART_3)
                    }
                )
            )
        binding.btnBack.setOnClickListener {
            presenter.back()
        }
    }
}
