/*
 * A map container fragment inflates a shared map layout, sizes its root from the fragment
 * arguments and, in read-only mode, moves the map controls to the top of the map. The center,
 * expand and reduce buttons only assign the two observable properties, whose delegates forward the
 * new values to the abstract hooks that subclasses implement. The map type spinner turns the
 * selected row into a MapType and passes it to onMapTypeSelected. The binding exists from
 * onCreateView until releaseBinding, so onViewCreated and the initializers depend on onCreateView
 * having run first.
 */
package com.torrodex.coach.presentation.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import com.torrodex.coach.presentation.R
import com.torrodex.coach.presentation.common.base.BaseFragment
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.presentation.common.base.BaseView
import com.torrodex.coach.presentation.common.base.DCKTX
import com.torrodex.coach.presentation.common.listener.SupportSelectionListener
import com.torrodex.coach.presentation.databinding.FragmentDashboardMapBinding
import com.torrodex.coach.presentation.extensions.applySize
import com.torrodex.coach.presentation.model.MapType
import kotlin.properties.Delegates.observable

abstract class AbsMapContainerFragment<V : BaseView, P : BasePresenter> : BaseFragment<V, P>() {

    //region AbsMapContainerFragment Public Properties
    abstract val mapTypeListResource: Int

    /**
     * Read once from the IS_FULLSCREEN argument, and false when the fragment has no arguments.
     */
    val fullscreen by lazy { arguments?.fullscreen ?: false }

    /**
     * Embedded mode uses the summary map dimension; otherwise defaultHeight (-1) is what
     * onCreateView passes to applySize.
     */
    val mapHeight: Int by lazy { if (arguments?.embeddedMapMode == true) resources.getDimensionPixelSize(R.dimen.map_sum_up_height) else defaultHeight }

    val isReadOnly: Boolean by lazy { arguments?.readOnly ?: false }

    /**
     * False for defaultHeight, so only a positive embedded dimension makes the height fixed.
     */
    val isFixedHeight: Boolean by lazy { mapHeight > 0 }


    abstract fun onMapTypeSelected(type: MapType)

    /**
     * Unlike isMapFullScreen, this fires on every assignment, so each tap on the center button
     * calls onCenterOnUserChanged(true) again; the initial true makes no call.
     */
    var isCenteredOnUser by observable(true) { _, _, newValue ->
        onCenterOnUserChanged(newValue)
    }

    var isMapFullScreen by observable(false) { _, oldValue, newValue ->
        when {
            // Fires only on a real change, so assigning false at start (initial false) calls
            // nothing.
            oldValue != newValue -> onMapFullScreenChanged(newValue)
        }
    }

    abstract fun onCenterOnUserChanged(enabled: Boolean)
    abstract fun onMapFullScreenChanged(enabled: Boolean)

    //endregion

    //region AbsMapContainerFragment Protected Properties
    protected var _binding: FragmentDashboardMapBinding? = null

    /**
     * Throws if read before onCreateView or after releaseBinding.
     */
    protected val binding
        get() = _binding!!
    //endregion

    //region OnDestroyView
    override fun releaseBinding() {
        _binding = null
    }
    //endregion

    //region LifeCycle Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDashboardMapBinding.inflate(inflater, container, false)

        binding.root.applySize(mapHeight)

        if (isReadOnly) {
            /** Move the map controls to the top of the map */
            binding.mapControls.layoutParams = binding.mapControls.layoutParams.apply {
                // The cast only succeeds when mapControls sits inside a RelativeLayout; any other
                // parent throws a ClassCastException.
                this as RelativeLayout.LayoutParams
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
        }

        return binding.root
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A fullscreen argument of true turns the initial false into true and calls
        // onMapFullScreenChanged(true) once; false calls nothing.
        arguments?.let { isMapFullScreen = it.fullscreen }

        initializeMapControls()
        initializeMapTypeSpinner()
    }
    //endregion

    //region Initializers
    private fun initializeMapControls() {
        binding.mapCenterButton.setOnClickListener { isCenteredOnUser = true }
        binding.mapExpandButton.setOnClickListener { isMapFullScreen = true }
        binding.mapReduceButton.setOnClickListener { isMapFullScreen = false }
    }

    private fun initializeMapTypeSpinner() {
        val adapter = ArrayAdapter.createFromResource(requireContext(), mapTypeListResource, android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.mapTypeSpinner.adapter = adapter
        // The row index is used directly as a MapType ordinal, so the array resource must list
        // types in enum order, and an index past the last enum value throws.
        binding.mapTypeSpinner.onItemSelectedListener = SupportSelectionListener { onMapTypeSelected(MapType.values()[it]) }
    }
    //endregion

    //region Companion Object
    companion object {
        /**
         * Each extension property reads and writes a Boolean under its key in the Bundle, and
         * falls back to false when the key is absent.
         */
        var Bundle.readOnly by DCKTX.bundledBoolean("READ_ONLY", false)

        var Bundle.embeddedMapMode by DCKTX.bundledBoolean("EMBEDDED_MAP_MODE", false)

        var Bundle.fullscreen by DCKTX.bundledBoolean("IS_FULLSCREEN", false)

        const val defaultHeight = -1
    }
    //endregion
}
