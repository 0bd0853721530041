/*
 * Shows the user's profile values as a tappable list and sends each tap to the presenter. The view
 * model delivers the user and the language name to showSettingsValues, which rebuilds the whole
 * adapter list. Each row's value text is the figure followed by a localised unit. The list view
 * and its divider are set up once per created view, while the adapter lives as long as the
 * fragment.
 */
package com.torrodex.coach.presentation.settings.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torrodex.coach.domain.entities.DCUser
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.list.DCListAdapter
import com.torrodex.coach.presentation.common.list.DCListEntry
import com.torrodex.coach.presentation.common.list.DCListResEntry
import com.torrodex.coach.presentation.databinding.FragmentProfileBinding
import com.torrodex.coach.presentation.di.module.ProfileModule
import com.torrodex.coach.presentation.extensions.getDrawableCompat
import toothpick.Scope
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Profile settings: one row each for language, height, weight, resting and maximum heart rate;
 * each row opens its editor through the presenter.
 */
class ProfileFragment : BaseFragment<ProfileView, ProfilePresenter>(), ProfileView {

    companion object {
        fun newInstance() = ProfileFragment()
    }

    @Inject
    lateinit var viewModel: ProfileViewModel

    /**
     * Set in onCreateView and cleared by releaseBinding; binding throws a NullPointerException if
     * it is read outside that span.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Created once per fragment and attached again to each new RecyclerView, so items set earlier
     * survive a rebuilt view.
     */
    private val adapter = DCListAdapter()

    /**
     * This is a getter, so openNestedScope is called on every read rather than once.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("profile settings scope")

    override val scopeModules get() = listOf(ProfileModule(viewModelOf(ProfileViewModel::class.java)))

    override fun initPresenter(): ProfilePresenter = scope.getInstance(ProfilePresenter::class.java)

    override fun provideViewModel() = viewModel

    override fun releaseBinding() {
        _binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProfileBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.profileEntries.apply {
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // If the divider drawable cannot be loaded, the decoration keeps its default
                // divider.
                requireContext().getDrawableCompat(R.drawable.divider_list_settings)?.let { setDrawable(it) }
            })
            layoutManager = LinearLayoutManager(context)
            // The qualified this picks the fragment's adapter field; a plain adapter here would be
            // the RecyclerView's own property.
            adapter = this@ProfileFragment.adapter
        }
    }

    /**
     * Values changed in the editor screens show on return, also when the fragment is only shown
     * again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) presenter.refresh()
    }

    override fun showSettingsValues(user: DCUser, langName: String) {
        val context = requireContext()
        // Each call replaces every row, so the order of this list is the order on screen.
        adapter.items = listOf(
            entry(context, R.string.Settings_User_Menu_language_title, R.drawable.ic_settings_profile_language, langName)
                .withOnClick { presenter.openLanguageScreen() },
            entry(context, R.string.Settings_User_Menu_size_title, R.drawable.ic_settings_profile_size,
                withUnit(user.height.toString(), R.string.Common_Unit_centimeter_short))
                .withOnClick { presenter.openHeightScreen() },
            entry(context, R.string.Settings_User_Menu_weight_title, R.drawable.ic_settings_profile_weight,
                withUnit(formatWeight(user.weight), R.string.Common_Unit_kilogram_short))
                .withOnClick { presenter.openWeightScreen() },
            entry(context, R.string.Settings_User_Menu_hr_rest_title, R.drawable.ic_settings_profile_min_hr,
                withUnit(user.minHR.toString(), R.string.Common_Unit_beats))
                .withOnClick { presenter.openRestHRScreen() },
            entry(context, R.string.Settings_User_Menu_hr_max_title, R.drawable.ic_settings_profile_max_hr,
                withUnit(user.maxHR.toString(), R.string.Common_Unit_beats))
                .withOnClick { presenter.openMaxHRScreen() }
        )
    }

    /**
     * Only the display value is attached here; the caller adds the click with withOnClick.
     */
    private fun entry(context: Context, titleRes: Int, iconRes: Int, value: String): DCListEntry =
        DCListResEntry(context, titleRes, iconRes).withValue(value)

    /**
     * getString needs the fragment to be attached. A height of 180 with the centimetre string
     * gives 180, a space, then that unit's localised text.
     */
    private fun withUnit(value: String, unitRes: Int) = "$value ${getString(unitRes)}"

    /**
     * A whole weight shows without decimals: 72.0 gives "72", 72.5 gives "72.5".
     */
    private fun formatWeight(weight: Float) =
        if (weight % 1f == 0f) weight.roundToInt().toString() else weight.toString()
}
