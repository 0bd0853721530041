/*
 * Shows the user's profile settings as a five-row list: language, height, weight, resting heart
 * rate and maximum heart rate. Each row shows its current value as a subtitle, and a click asks
 * the presenter to open the matching page. The view model delivers the user to showUser, and the
 * presenter is asked to refresh whenever the fragment resumes or is shown again. The binding
 * exists from onCreateView until releaseBinding, and onViewCreated attaches the adapter, layout
 * manager and divider to the list.
 */
package com.torrodex.coach.articles.profile

import com.torrodex.coach.presentation.settings.user.ProfilePresenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.articles.bindings.ProfileBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.extensions.getDrawableOrNull
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.articles.aq.ResListItem
import com.torrodex.coach.articles.localization.AppTextFormatter
import com.geonaute.geonaute.R
import kotlin.math.roundToInt

class ProfileSettingsFragment : MvpFragment<ProfileView, ProfilePresenter>(), ProfileView {

    companion object Factory {

        fun create(): ProfileSettingsFragment {
            return ProfileSettingsFragment()
        }
    }

    private var binding: ProfileBinding? = null
    /**
     * This must be assigned before createPresenter runs, because reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profilePresenter: ProfilePresenter
    val viewModel by viewModels<ProfileViewModel>()
    /**
     * The adapter is created on first use and then kept, so showUser only swaps its items.
     */
    private val adapter: DCListAdapter by lazy {
        DCListAdapter()
    }
    private val disposables = BottomBarController()

    override fun releaseBinding() {
        binding = null
    }

    // Whole-number weights are shown without a decimal part
    private fun formatWeight(user: DCUser): String {
        val weight = user.weight
        // Subtracting the truncated value tests for a fraction. For 72.0 the difference is 0, so
        // it prints as "72". For 72.5 the difference is 0.5, so it prints as "72.5".
        return if (weight.toFloat() - weight.toFloat().toInt() == 0f) {
            weight.toFloat().roundToInt().toString()
        } else {
            weight.toFloat().toString()
        }
    }

    /**
     * Every call builds all five rows again from the given user. Row clicks go through presenter,
     * not through profilePresenter.
     */
    override fun showUser(user: DCUser, langName: String) {
        val context = requireContext()
        val height = user.height
        val minHr = user.minHR
        val maxHr = user.maxHR
        adapter.setItems(
            listOf(
                ResListItem(context, R.string.Settings_User_Menu_language_title, R.drawable.ic_settings_profile_language)
                    .setSubtitle(langName).setOnClick { presenter.openLanguage() },
                ResListItem(context, R.string.Settings_User_Menu_size_title, R.drawable.ic_settings_profile_size).setSubtitle(
                    AppTextFormatter.formatWithUnit(height, R.string.Common_Unit_centimeter_short).toString()
                ).setOnClick { presenter.openHeight() },
                ResListItem(context, R.string.Settings_User_Menu_weight_title, R.drawable.ic_settings_profile_weight).setSubtitle(
                    AppTextFormatter.formatWithUnit(formatWeight(user), R.string.Common_Unit_kilogram_short).toString()
                ).setOnClick { presenter.openWeight() },
                ResListItem(context, R.string.Settings_User_Menu_hr_rest_title, R.drawable.ic_settings_profile_min_hr).setSubtitle(
                    AppTextFormatter.formatWithUnit(minHr, R.string.Common_Unit_beats).toString()
                ).setOnClick { presenter.openMinHeartRate() },
                ResListItem(context, R.string.Settings_User_Menu_hr_max_title, R.drawable.ic_settings_profile_max_hr).setSubtitle(
                    AppTextFormatter.formatWithUnit(maxHr, R.string.Common_Unit_beats).toString()
                ).setOnClick { presenter.openMaxHeartRate() }
            )
        )
    }

    override fun createViewModel(): ProfileViewModel {
        return viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        // The binding was just assigned, so it is non-null here, and onViewCreated later relies on
        // it with another !!.
        return binding!!.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only becoming visible triggers a refresh; hiding the fragment does nothing.
        if (!hidden) {
            presenter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!.profileEntries) {
            val itemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            val context1 = requireContext()
            // When a drawable is returned, it replaces the decoration's default divider; otherwise
            // the default divider stays.
            context1.getDrawableOrNull(R.drawable.divider_list_settings)?.let { itemDecoration.setDrawable(it) }
            addItemDecoration(itemDecoration)
            layoutManager = LinearLayoutManager(context)
            // Inside with, a bare adapter means the RecyclerView's property, so the label is
            // needed to reach the fragment's adapter.
            adapter = this@ProfileSettingsFragment.adapter
        }
    }

    override fun createPresenter(): ProfilePresenter {
        // Returns the assigned instance instead of building a new presenter.
        return profilePresenter
    }
}
