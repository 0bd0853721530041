package com.torrodex.coach.articles.maps;

/**
 * Callback interface for when the map is ready to be used.
 * <p>Implementations of this interface can be attached to a {@link MapFragment}
 * using the {@link MapFragment#getMapAsync(MapReadyListener)} method.
 * @see MapFragment#getMapAsync(MapReadyListener)
 */
public interface MapReadyListener {
    /**
     * Called when the map is ready to be used.
     * @param map The ready-to-be-used map.
     */
    void onMapReady(MapWrapper map);
}
