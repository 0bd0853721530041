/*
 * Builds the device screen from three bindings. CollapsingDelegate inflates the content and the
 * sticky header, and onCreateView adds a bottom bar into the delegate's collapsingBottomFrame. The
 * device type travels in the fragment arguments and is read in scopeModules to build
 * ExternalApplicationModule. updateDevice and updateMainButtonLook fill the screen, and the main
 * button passes taps to presenter.handleMainButton.
 */
package com.torrodex.coach.presentation.settings.devices.external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.presentation.databinding.FragmentExternalAppBottomBinding
import com.torrodex.coach.presentation.databinding.FragmentExternalAppHeaderStickyBinding
import com.torrodex.coach.presentation.databinding.FragmentExternalApplicationBinding
import com.torrodex.coach.presentation.extensions.setHtml
import com.torrodex.coach.presentation.extensions.withArgs
import com.torrodex.coach.presentation.manager.navigation.BackListener
import toothpick.Scope
import javax.inject.Inject
import com.torrodex.coach.articles.externaldevices.DeviceType as DeviceResources

/**
 * Settings -> products -> a Decathlon device that works through the companion app: what it does,
 * and a button that opens the app, or its store page when it is not installed.
 */
class ExternalApplicationFragment :
    BaseFragment<ExternalApplicationView, ExternalApplicationPresenter>(),
    ExternalApplicationView, BackListener {

    companion object {
        /**
         * The enum is stored in the arguments under the key "device type". newInstance sets it,
         * and scopeModules reads it through requireArguments, which throws if the fragment has no
         * arguments.
         */
        private var Bundle.deviceType by DCKTX.bundledEnum<DeviceType>("device type")

        fun newInstance(type: DeviceType): ExternalApplicationFragment =
            ExternalApplicationFragment().withArgs { deviceType = type }
    }

    @Inject
    lateinit var viewModel: ExternalApplicationViewModel

    /**
     * The content and header inflaters are set at construction, so they are in place when
     * onCreateView calls collapsingDelegate.inflate.
     */
    private val collapsingDelegate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentExternalApplicationBinding::inflate)
        setHeaderFullInflater(FragmentExternalAppHeaderStickyBinding::inflate)
    }

    private var _bottomBinding: FragmentExternalAppBottomBinding? = null

    /**
     * This is a getter, so each read calls openNestedScope with the same name, and initPresenter
     * reads it again.
     */
    override val scope: Scope get() = fragmentParentScopeDelegate.openNestedScope("external application scope")

    override val scopeModules
        get() = listOf(ExternalApplicationModule(viewModelOf(ExternalApplicationViewModel::class.java), requireArguments().deviceType))

    override fun initPresenter(): ExternalApplicationPresenter = scope.getInstance(ExternalApplicationPresenter::class.java)

    override fun provideViewModel() = viewModel

    /**
     * Clears the bottom bar binding, so the later ?. calls on it do nothing once it is released.
     */
    override fun releaseBinding() {
        _bottomBinding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = collapsingDelegate.inflate(inflater, container)
        // attachToParent true puts the bottom bar into the delegate's collapsingBottomFrame, so
        // this line must come after collapsingDelegate.inflate.
        _bottomBinding = FragmentExternalAppBottomBinding.inflate(inflater, collapsingDelegate.parentBinding.collapsingBottomFrame, true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingDelegate.onViewCreated()
        _bottomBinding?.mainBtn?.setOnClickListener { presenter.handleMainButton() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingDelegate.onViewDestroyed()
    }

    override fun updateDevice(device: DeviceType) {
        // The resources of each device stand in the other version's DeviceType, under the same names.
        val resources = DeviceResources.valueOf(device.name)
        collapsingDelegate.setTitle(getString(resources.titleStringId))
        collapsingDelegate.parentBinding.collapsingBackground.setResourceId(resources.titleDrawableId)
        (collapsingDelegate.headerFullBinding as FragmentExternalAppHeaderStickyBinding).screenIcon
            .setImageResource(resources.iconDrawableId)
        (collapsingDelegate.contentBinding as FragmentExternalApplicationBinding).run {
            headingView.setText(resources.headingStringId)
            textView.setHtml(resources.textStringId)
        }
    }

    override fun updateMainButtonLook(installed: Boolean) {
        _bottomBinding?.mainBtn?.run {
            // installed picks both the label and the end icon: true gives the open label with the
            // go indicator, and false gives the download label with the download indicator.
            setText(if (installed) R.string.Settings_Products_Download_Open_button else R.string.Settings_Products_Download_Download_button)
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, if (installed) R.drawable.btn_indicator_go_light else R.drawable.btn_indicator_download_light, 0
            )
        }
    }
}
