/*
 * Click listener that opens a preview of a media item's URL through the presenter's navigator.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.chat.message.MediaItem;

class PreviewClickListener implements View.OnClickListener {

    final Presenter presenter;
    final MediaItem item;

    PreviewClickListener(Presenter presenter, MediaItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing when there is no navigator or when the item has no URL, even if
        // it has a local path.
        if(presenter.navigator != null && item.getUrl() != null)
            presenter.navigator.openPreview(item.getUrl());
    }

}
