/*
 * Shows one external device's article inside a collapsing template with a sticky header and a
 * bottom action button. The device type arrives in the fragment arguments. The presenter calls
 * showDeviceType to fill in texts and images, and setDownloadButtonState to switch the button
 * between download and open. onCreateView inflates the template and caches its four bindings, and
 * onViewCreated wires the shrink animation and the click handlers. clearBindings nulls the cached
 * bindings, after which every binding access throws.
 */
package com.torrodex.coach.articles.externaldevices

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.torrodex.coach.presentation.databinding.FragmentCollapseTemplateBinding
import com.torrodex.coach.presentation.databinding.FragmentExternalAppBottomBinding
import com.torrodex.coach.presentation.databinding.FragmentExternalAppHeaderStickyBinding
import com.torrodex.coach.articles.bindings.FragmentExternalApplicationBinding
import com.torrodex.coach.articles.collapsing.BottomBarController
import com.torrodex.coach.articles.collapsing.CollapsingButtonAnimator
import com.torrodex.coach.articles.collapsing.CollapsingCompressor
import com.torrodex.coach.presentation.common.delegates.CollapsingDelegate
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setHtmlFromResource
import com.torrodex.coach.articles.extensions.setLayoutSize
import com.torrodex.coach.presentation.extensions.withArgs
import com.geonaute.geonaute.R
import kotlin.math.pow

class ExternalDeviceFragment : BaseMvpFragment<ExternalDeviceView, ExternalApplicationPresenter>(),
    ExternalDeviceView {

    companion object {

        // The device type is stored in the arguments by its ordinal
        private var Bundle.deviceType: DeviceType by BundleProperties.bundledProperty(
            { putInt("device type", it.ordinal) },
            {
                // A missing key yields -1 and so the RuntimeException, while an ordinal past the
                // last constant fails in the array lookup instead.
                getInt("device type", -1).takeIf { ord -> ord > -1 }?.let { ord ->
                    DeviceType.values()[ord]
                } ?: throw RuntimeException("Enum ordinal failure")
            }
        )

        /**
         * Keeps the type in the arguments so deviceType can be read again after the fragment is
         * recreated.
         */
        fun newInstance(type: DeviceType): ExternalDeviceFragment {
            return ExternalDeviceFragment().withArgs {
                deviceType = type
            }
        }
    }

    lateinit var externalApplicationPresenter: ExternalApplicationPresenter

    override fun providePresenter() = externalApplicationPresenter

    val viewModel by viewModels<ExternalDeviceViewModel>()

    override fun createViewModel() = viewModel
    /**
     * Not synchronized; it requires arguments set through newInstance, otherwise reading it
     * throws.
     */
    val deviceType by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().deviceType
    }

    private var collapseTemplateBinding: FragmentCollapseTemplateBinding? = null
    private var contentBinding: FragmentExternalApplicationBinding? = null
    private var stickyHeaderBinding: FragmentExternalAppHeaderStickyBinding? = null
    private var bottomBinding: FragmentExternalAppBottomBinding? = null

    /**
     * The casts in bindBindings depend on these three inflaters, and a back click is forwarded to
     * the presenter.
     */
    private val collapsingTemplate = CollapsingDelegate(this).apply {
        setContentInflater(FragmentExternalApplicationBinding::inflate)
        setStickyInflater(FragmentExternalAppHeaderStickyBinding::inflate)
        setBottomInflater(FragmentExternalAppBottomBinding::inflate)
        setOverlayEnabled(true)
        setShrunkHeaderEnabled(true)
        setOnBackClick { presenter.onBackClicked() }
    }
    private val stickyHeaderHelper = CollapsingButtonAnimator(
        { stickyHeaderBinding?.screenIcon },
        { collapseTemplateBinding?.collapsingStickyFrame }
    )
    /**
     * The first height is the sticky frame's current measured height and the second is fixed at 0;
     * the first lambda needs the collapse binding to be set.
     */
    private val backgroundHeightHelper = CollapsingCompressor(
        { requireCollapseBinding().collapsingStickyFrame.measuredHeight },
        { 0 }
    )
    private val toolbarHelper = BottomBarController()

    private fun requireCollapseBinding() = collapseTemplateBinding!!

    /**
     * Each child binding must match the inflater registered on collapsingTemplate, and a mismatch
     * throws TypeCastException instead of storing null.
     */
    private fun bindBindings() {
        collapseTemplateBinding = collapsingTemplate.requireParentBinding()
        contentBinding = collapsingTemplate.getContentBinding() as? FragmentExternalApplicationBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentExternalApplicationBinding::class.java}")
        stickyHeaderBinding = collapsingTemplate.getStickyHeaderBinding() as? FragmentExternalAppHeaderStickyBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentExternalAppHeaderStickyBinding::class.java}")
        bottomBinding = collapsingTemplate.getStickyBottomBinding() as? FragmentExternalAppBottomBinding
            ?: throw TypeCastException("Value cannot be cast to ${FragmentExternalAppBottomBinding::class.java}")
    }

    private fun setupStickyScroll(rootView: View) {
        stickyHeaderHelper.bindOverlap(rootView) { set ->
            val (initialHeight, finalHeight) = backgroundHeightHelper.getHeights()
                ?: return@bindOverlap
            collapsingTemplate.setOnShrunkChanged {
                // Cubing the shrink fraction makes the collapse start slowly: 0.5 becomes 0.125,
                // so with heights 200 and 0 the difference is 200 and the icon and frame are set
                // to 200 - 25 = 175.
                it.pow(3).let {
                    set.overlapAnimator(requireCollapseBinding().collapsingStickyFrame, it)
                    val heightDiff = initialHeight - finalHeight
                    val innerHeight = (initialHeight - heightDiff * it).toInt()
                    setLayoutSize(stickyHeaderBinding!!.screenIcon, innerHeight)
                    val frameHeight = (initialHeight - heightDiff * it).toInt()

                    setLayoutSize(requireCollapseBinding().collapsingStickyFrame, frameHeight)
                }
            }
            collapsingTemplate.onAttach()
        }
    }

    /**
     * Fills the template from the enum's resource ids and requires the bindings from onCreateView.
     */
    override fun showDeviceType(deviceType: DeviceType) = collapsingTemplate.run {
        setTitle(getString(deviceType.titleStringId))
        contentBinding!!.headingView.setText(deviceType.headingStringId)
        collapseTemplateBinding!!.background.setResourceId(deviceType.titleDrawableId)
        stickyHeaderBinding!!.screenIcon.setImageResource(deviceType.iconDrawableId)
        contentBinding!!.textView.setHtmlFromResource(deviceType.textStringId)
    }

    /**
     * After this, showDeviceType and setDownloadButtonState throw on their non-null assertions
     * until the view is inflated again.
     */
    override fun clearBindings() {
        collapseTemplateBinding = null
        contentBinding = null
        stickyHeaderBinding = null
        bottomBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = collapsingTemplate.inflate(inflater, container)
        // Must follow inflate, because it reads the bindings the delegate creates there.
        bindBindings()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collapsingTemplate.onAttach()
        collapseTemplateBinding!!.appBar.setBackgroundColor(
            getColorCompat(R.color.white)
        )
        setupStickyScroll(view)
        bottomBinding!!.mainButton.setOnClickListener { presenter.onOpenClicked() }
    }

    /**
     * Saves the delegate, compressor and animator state into one bundle; restoreExtraState reads
     * the same three back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        collapsingTemplate.onSaveInstanceState(outState)
        backgroundHeightHelper.saveState(outState)
        stickyHeaderHelper.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        collapsingTemplate.onDetach()
    }

    override fun restoreExtraState(savedInstanceState: Bundle) {
        super.restoreExtraState(savedInstanceState)
        collapsingTemplate.restoreState(savedInstanceState)
        backgroundHeightHelper.restoreState(savedInstanceState)
        stickyHeaderHelper.restoreState(savedInstanceState)
    }

    /**
     * The indicator goes in the end slot, so it sits on the right in left-to-right layouts; the
     * downloaded state shows the open text with the go icon.
     */
    override fun setDownloadButtonState(isDownloaded: Boolean) {
        val binding = bottomBinding!!
        if (isDownloaded) {
            binding.mainButton.setText(R.string.Settings_Products_Download_Open_button)
            binding.mainButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.btn_indicator_go_light, 0
            )
        } else {
            binding.mainButton.setText(R.string.Settings_Products_Download_Download_button)
            binding.mainButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.btn_indicator_download_light, 0
            )
        }
    }
}
