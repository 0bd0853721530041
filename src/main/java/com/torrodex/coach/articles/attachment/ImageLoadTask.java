/*
 * Background job that asks BitmapUtils.t to load an image attachment from url, using the
 * presenter's context. ImageApplyRunnable later reads this task's imageView and autoScroll fields.
 */
package com.torrodex.coach.articles.attachment;

import android.widget.ImageView;

import com.torrodex.coach.articles.report2.Attachment;
import com.instabug.library.util.BitmapUtils;

class ImageLoadTask implements Runnable {

    final Presenter presenter;
    final String url;
    final ImageView imageView;
    final boolean autoScroll;

    ImageLoadTask(Presenter presenter, String url, ImageView imageView, boolean autoScroll) {
        this.presenter = presenter;
        this.url = url;
        this.imageView = imageView;
        this.autoScroll = autoScroll;
    }

    @Override
    public void run() {
        // The callback keeps this task as its owner, so the result can reach imageView, autoScroll
        // and the presenter.
        BitmapUtils.t(presenter.context, url, Attachment.Type2.IMAGE, new ImageLoadCallback(this));
    }
}
