/*
 * Base map screen that inflates the shared dashboard map layout and turns its buttons and sport
 * spinner into calls on abstract hooks for subclasses. Launch flags come from the fragment
 * arguments. Read-only moves the controls to the top, embedded mode reserves room for a summary
 * panel, and fullscreen sets the starting expand state. The binding exists from onCreateView until
 * onViewDestroyedCleanup, and every helper reaching it through requireBinding must run inside that
 * window.
 */
package com.torrodex.coach.articles.glide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import com.torrodex.coach.presentation.databinding.FragmentDashboardMapBinding
import com.torrodex.coach.articles.extensions.BundleProperties
import com.torrodex.coach.articles.extensions.setBottomSpace
import com.torrodex.coach.articles.listeners.IndexItemSelectedListener
import com.torrodex.coach.articles.maps.MapType
import com.torrodex.coach.articles.mvp.BaseMvpFragment
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.mvp.ScreenView
import com.geonaute.geonaute.R
import kotlin.properties.Delegates

abstract class BaseMapFragment<V : ScreenView, P : BasePresenter> : BaseMvpFragment<V, P>() {

    companion object {
        /**
         * Each extension stores a Boolean in the Bundle under its own key and reads false when the
         * key is absent, so callers can set flags directly on an arguments Bundle.
         */
        var Bundle.readOnly: Boolean by BundleProperties.booleanProperty("READ_ONLY", false)
        var Bundle.embeddedMapMode: Boolean by BundleProperties.booleanProperty("EMBEDDED_MAP_MODE", false)
        var Bundle.fullscreen: Boolean by BundleProperties.booleanProperty("IS_FULLSCREEN", false)
    }

    val isReadOnly: Boolean by lazy {
        arguments?.let { it.readOnly } ?: false
    }

    val summaryHeight: Int by lazy {
        // Only embedded mode reserves a height. Any other case yields -1, which hasSummary treats
        // as no summary.
        arguments?.takeIf { it.embeddedMapMode }?.let {
            resources.getDimensionPixelSize(R.dimen.map_sum_up_height)
        } ?: -1
    }

    /**
     * The callback runs on every assignment, even when the value does not change, so each tap on
     * the centre button calls onCenteredOnUserChanged(true).
     */
    var isCenteredOnUser: Boolean by Delegates.observable(true) { _, _, newValue ->
        onCenteredOnUserChanged(newValue)
    }

    /**
     * Unlike isCenteredOnUser, this skips assignments that leave the value unchanged, so repeated
     * expand taps notify only once.
     */
    var isMapFullScreen: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) onMapFullScreenChanged(new)
    }

    val hasSummary: Boolean
        get() = summaryHeight > 0

    protected var bindingOrNull: FragmentDashboardMapBinding? = null
        private set

    val isFullscreen: Boolean by lazy { arguments?.let { it.fullscreen } ?: false }


    override fun onViewDestroyedCleanup() {
        this.bindingOrNull = null;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingOrNull = FragmentDashboardMapBinding.inflate(inflater, container, false)
        // summaryHeight is -1 here unless the fragment is in embedded mode.
        requireBinding.root.setBottomSpace(summaryHeight)
        if (isReadOnly) {
            // Read-only maps show their controls at the top
            val mapControls = requireBinding.mapControls
            mapControls.updateLayoutParams<RelativeLayout.LayoutParams> {
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }
        return requireBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The flag starts false, so the hook fires here only for a fullscreen launch, once the
        // binding already exists.
        arguments?.let { isMapFullScreen = it.fullscreen }
        bindClickListeners()
        setupSportSpinner()
    }

    private fun bindClickListeners() {
        requireBinding.apply {
            mapCenterButton.setOnClickListener { isCenteredOnUser = true }
            mapExpandButton.setOnClickListener { isMapFullScreen = true }
            mapReduceButton.setOnClickListener { isMapFullScreen = false }
        }
    }

    private fun setupSportSpinner() {
        // The spinner rows come from the subclass's array resource.
        val sportsAdapter = ArrayAdapter.createFromResource(requireContext(), getSportsArrayResId(), android.R.layout.simple_spinner_item)
        sportsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireBinding.mapTypeSpinner.adapter = sportsAdapter
        requireBinding.mapTypeSpinner.onItemSelectedListener = IndexItemSelectedListener { index ->
            onSportSelected(MapType.values()[index])
        }
    }

    /**
     * Throws if called before onCreateView or after onViewDestroyedCleanup has cleared the
     * binding.
     */
    protected val requireBinding: FragmentDashboardMapBinding get() = bindingOrNull!!

    abstract fun onCenteredOnUserChanged(onUser: Boolean)

    abstract fun onMapFullScreenChanged(fullscreen: Boolean)

    abstract fun getSportsArrayResId(): Int

    abstract fun onSportSelected(mapType: MapType)

}
