/*
 * Screen for the sport image setting, with one control to turn the image on and one to turn it
 * off. Clicks go to the presenter. Values the presenter emits come back through the view model
 * into showEnableSportImage, which checks the matching control and swaps the description text and
 * preview image. The binding exists only between onCreateView and releaseBinding.
 */
package com.torrodex.coach.presentation.settings.session.style

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.databinding.FragmentAppStyleBinding
import com.torrodex.coach.presentation.di.module.AppStyleModule
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.manager.navigation.BackListener

import javax.inject.Inject

import toothpick.Scope
import toothpick.config.Module

class AppStyleSettingFragment : BaseFragment<AppStyleView, AppStylePresenter>(), AppStyleView, BackListener {

    private var _binding: FragmentAppStyleBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after releaseBinding, so view
     * code must run only within that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: AppStyleViewModel

    companion object {
        fun newInstance() = AppStyleSettingFragment()
    }

    override val scope: Scope get() {
        return fragmentParentScopeDelegate.openNestedScope("app style scope")
    }

    override val scopeModules: List<Module> get() = listOf(AppStyleModule(viewModelOf(AppStyleViewModel::class.java)))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppStyleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun provideViewModel() = viewModel

    override fun initPresenter(): AppStylePresenter = scope.getInstance(AppStylePresenter::class.java)

    override fun releaseBinding() {
        // Dropping the binding here leaves the fragment holding no references into the old view
        // hierarchy.
        _binding = null
    }

    override fun showEnableSportImage(enabled: Boolean) {
        // For example, true checks imageEnabled and shows the style 1 text with bg_style_1. False
        // checks imageDisabled and shows the style 2 text with bg_style_2.
        if(enabled) showSportImageEnabled()
        else showSportImageDisabled()
    }

    private fun showSportImageEnabled() {
        binding.imageEnabled.isChecked = true
        binding.appStyleDescription.setText(R.string.Settings_Session_Style_Style_1_description)
        binding.image.setImageResource(R.drawable.bg_style_1)

    }

    private fun showSportImageDisabled() {
        binding.imageDisabled.isChecked = true
        binding.appStyleDescription.setText(R.string.Settings_Session_Style_Style_2_description)
        binding.image.setImageResource(R.drawable.bg_style_2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks only notify the presenter; the checked state and preview are then set from the
        // value that comes back through the view model.
        binding.imageEnabled.setOnClickListener { presenter.enableSportImage() }
        binding.imageDisabled.setOnClickListener { presenter.disableSportImage() }
        binding.appStyleNote.setHtml(R.string.Settings_Session_Style_Note)
    }
}
