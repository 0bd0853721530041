/*
 * Click listener that opens a media item through the presenter's navigator, either as a link or as
 * a local file.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.chat.message.MediaItem;

class UrlClickListener implements View.OnClickListener {

    final Presenter presenter;
    final MediaItem item;

    UrlClickListener(Presenter presenter, MediaItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if(presenter.navigator != null) {
            // A URL wins over a local path: if both are set, only openUrl is called, and if
            // neither is set, the click does nothing.
            if(item.getUrl() != null)
                presenter.navigator.openUrl(item.getUrl());
            else if(item.getLocalPath() != null)
                presenter.navigator.openFile(item.getLocalPath());
        }
    }

}
