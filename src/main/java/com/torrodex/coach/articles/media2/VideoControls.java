/*
 * MediaController that reports each show and hide to an optional VisibilityListener after the base
 * class has acted, passing true for show and false for hide.
 */
package com.torrodex.coach.articles.media2;

import android.content.Context;
import android.widget.MediaController;

public class VideoControls extends MediaController {

    private final VisibilityListener listener;

    public VideoControls(Context context, VisibilityListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void hide() {
        super.hide();
        // A null listener is allowed, in which case visibility changes go unreported.
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
    }

    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    interface VisibilityListener {

        void onVisibilityChanged(boolean isShown);
    }
}
