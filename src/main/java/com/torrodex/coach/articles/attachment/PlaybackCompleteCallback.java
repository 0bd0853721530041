/*
 * Completion callback tied to one url that returns the item to NONE and the icon to play when
 * playback ends. After that, the next PlayPauseClickListener click starts playback again.
 */
package com.torrodex.coach.articles.attachment;

import com.torrodex.coach.articles.chat.message.MediaItem;
import com.torrodex.coach.articles.chat.message.PlaybackState;
import com.torrodex.coach.articles.player.Player;
import com.instabug.chat.R;

class PlaybackCompleteCallback extends Player.CompletionCallback {

    final MediaItem item;
    final ItemViewHolder holder;

    PlaybackCompleteCallback(Presenter presenter, String url, MediaItem item, ItemViewHolder holder) {
        // The url is passed to the base class; only the item and the holder are kept here.
        super(url);
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onComplete() {
        item.setPlaybackState(PlaybackState.NONE);
        // The holder may have no icon view, and the state is reset either way.
        if (holder.playPauseIcon != null)
            holder.playPauseIcon.setImageResource(R.drawable.ibg_core_ic_play);
    }
}
