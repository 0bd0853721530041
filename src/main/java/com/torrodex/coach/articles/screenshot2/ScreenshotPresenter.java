/*
 * Presenter contract for the screenshot screen: it saves a bitmap to a given URI.
 */
package com.torrodex.coach.articles.screenshot2;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torrodex.coach.articles.base.Presenter;

interface ScreenshotPresenter extends Presenter {

    void saveBitmap(Bitmap bitmap, Uri uri);
}
