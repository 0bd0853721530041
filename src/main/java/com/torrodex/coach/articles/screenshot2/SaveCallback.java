/*
 * Finishes the screenshot view once a bitmap save ends, whether it succeeded or failed, and logs
 * the throwable on failure.
 */
package com.torrodex.coach.articles.screenshot2;

import android.net.Uri;

import com.torrodex.coach.articles.instabug.Logger2;
import com.instabug.library.util.BitmapUtils;

class SaveCallback implements BitmapUtils.a {

    /**
     * The view to finish when saving ends; held for as long as the callback lives.
     */
    final ScreenshotView presenter;

    SaveCallback(final ScreenshotPresenterImpl self, final ScreenshotView presenter) {
        this.presenter = presenter;
    }

    // Called when saving the bitmap failed.
    @Override
    public void a(Throwable throwable) {
        presenter.finish();
        Logger2.error("IBG-BR", "Error occurred while saving bitmap", throwable);
    }

    // Called when the bitmap was saved.
    @Override
    public void b(Uri uri) {
        presenter.finish();
    }
}
