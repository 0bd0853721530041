/*
 * Base fragment for screens that host a child map fragment supplied by a MapProvider. onCreate
 * resolves the map service, onViewCreated adds the provider's map fragment under a fixed tag, and
 * whenMapReady passes callers the map once the provider reports it ready. A lazily built options
 * provider is cached in an atomic reference until the view is destroyed. Full-screen changes swap
 * the expand and reduce buttons and reach the activity and up to two parent fragments that
 * implement EnabledChangeListener.
 */
package com.torrodex.coach.articles.fragment10

import android.os.Bundle
import android.view.View
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.entrypointaccess.EntryPointResolver
import com.torrodex.coach.articles.extensions.setVisibleOrGone
import com.torrodex.coach.articles.factories.BuildConfigurationProvider
import com.torrodex.coach.articles.glide.EnabledChangeListener
import com.torrodex.coach.articles.glide.MapOverlayFactory
import com.torrodex.coach.presentation.common.MarkerHelper
import com.torrodex.coach.articles.map.MapProvider
import com.torrodex.coach.articles.map.MapReadyCallback
import com.torrodex.coach.articles.map.MapWrapper
import com.torrodex.coach.presentation.common.base.BasePresenter
import com.torrodex.coach.articles.mvp.ScreenView
import com.geonaute.geonaute.R
import java.util.concurrent.atomic.AtomicReference

abstract class BaseMapFragment<V : ScreenView, P : BasePresenter> : com.torrodex.coach.presentation.common.AbsMapContainerFragment<V, P>() {

    companion object

    private val mapViewRef = AtomicReference<MapOverlayFactory?>(null)

    /**
     * Must be set by the time onCreate calls initResolver, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mapResolver: MapProvider

    /**
     * Evaluated once, so addMapFragment and requestMapAsync use the same fragment instance.
     */
    private val mapFragment by lazy {
        mapResolver.mapFragment
    }

    private fun requestMapAsync(mapReadyCallback: MapReadyCallback) {
        mapResolver.requestMap(mapFragment, mapReadyCallback)
    }

    private fun addMapFragment(buildConfiguration: BuildConfiguration) {
        // A fragment already registered under the tag is kept, so the map fragment is never added
        // twice.
        var mFragment = childFragmentManager.findFragmentByTag("mapFragment")
        if (mFragment == null) {
            childFragmentManager.beginTransaction().also {
                it.add(R.id.mapFrame, mapFragment, "mapFragment")
                // A visible map commits normally; otherwise the commit is allowed even after state
                // has been saved.
                if (buildConfiguration.type.isMapVisible) {
                    it.commit()
                } else {
                    it.commitAllowingStateLoss()
                }
            }
            // Runs the add synchronously instead of waiting for the next main-loop pass.
            childFragmentManager.executePendingTransactions()
        }
    }

    fun whenMapReady(callback: (MapWrapper) -> Unit) {
        requestMapAsync(MapCallbackWrapper(callback))
    }

    private class MapCallbackWrapper(private val callback: (MapWrapper) -> Unit) :
        MapReadyCallback {
        override fun onReady(map: MapWrapper) {
            callback(map)
        }
    }

    /**
     * Returns the cached value, or builds one from the current context and stores it;
     * requireContext throws if the fragment is detached.
     */
    protected val mapView get() = mapViewRef.get() ?: MarkerHelper.createOptionsProvider(requireContext()).also(mapViewRef::set)

    fun initResolver() {
        mapResolver.resolveMapService()
    }

    override fun getSportsArrayResId(): Int {
        return mapResolver.resourceId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initResolver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the cache makes the next access after a new view build a fresh provider.
        mapViewRef.set(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMapFragment(EntryPointResolver.resolveFromFragment(this, BuildConfigurationProvider::class.java).buildConfiguration)
    }

    override fun onCenteredOnUserChanged(centered: Boolean) {
        // Unlike the full-screen handler, this throws when there is no binding.
        requireBinding().mapCenterButton.setVisibleOrGone(!centered)
    }

    override fun onMapFullScreenChanged(fullScreen: Boolean) {
        // The receiver here is nullable, so setVisibleOrGone must accept a null view.
        getBindingOrNull()?.mapReduceButton.setVisibleOrGone(fullScreen)
        getBindingOrNull()?.mapExpandButton.setVisibleOrGone(!fullScreen)
        // Notify the hosting activity and enclosing fragments about the full screen state
        listOfNotNull(activity, parentFragment, parentFragment?.parentFragment)
            .filterIsInstance<EnabledChangeListener>()
            .forEach { it.onEnabledChanged(fullScreen) }
    }
}
