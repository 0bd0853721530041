/*
 * Saves a screenshot bitmap to a URI for the screenshot view. It shows progress, then hands the
 * bitmap, URI and host context to BitmapUtils together with a SaveCallback, and that callback
 * finishes the view when the save ends.
 */
package com.torrodex.coach.articles.screenshot2;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.base.BasePresenter;
import com.instabug.library.util.BitmapUtils;

import java.lang.ref.Reference;

class ScreenshotPresenterImpl extends BasePresenter implements ScreenshotPresenter {

    ScreenshotPresenterImpl(final ScreenshotView presenterView) {
        super(presenterView);
    }

    @Override
    public void saveBitmap(final Bitmap bitmap, final Uri uri) {
        // viewRef comes from BasePresenter; it or its referent may be null if the view is gone.
        Reference viewReference = viewRef;
        if (viewReference != null) {
            final ScreenshotView presenter = (ScreenshotView) viewReference.get();
            // If the view is gone, its host fragment has no context (for example while detached),
            // or the bitmap is null, nothing happens and no progress is shown.
            if (presenter != null && presenter.getHost() != null && (((Fragment)presenter.getHost()).getContext()) != null && bitmap != null) {
                presenter.showProgress();
                BitmapUtils.y(bitmap, uri, ((Fragment)presenter.getHost()).getContext(), new SaveCallback(this, presenter));
            }
        }
    }
}
