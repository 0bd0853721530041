package com.torrodex.coach.articles.maps;

/**
 * Interface definition for a callback to be invoked when the camera changes.
 */
public interface CameraChangeListener {
    /**
     * Called when the camera changes.
     * @param event The camera event.
     */
    void onCameraChange(CameraEvents.CameraEvent event);
}
