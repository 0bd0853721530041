/*
 * Play/pause toggle for one media item. The item's PlaybackState records whether it is playing,
 * and the presenter holds the player that is started or stopped. Each click flips the state, calls
 * the player and swaps the holder's icon to match.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.chat.message.MediaItem;
import com.torrodex.coach.articles.chat.message.PlaybackState;
import com.instabug.chat.R;

class PlayPauseClickListener implements View.OnClickListener {

    final Presenter presenter;
    final MediaItem item;
    final String url;
    final ItemViewHolder holder;

    PlayPauseClickListener(Presenter presenter, MediaItem item, String url, ItemViewHolder holder) {
        this.presenter = presenter;
        this.item = item;
        this.url = url;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Only NONE starts playback; any other state stops it, so repeated clicks alternate
        // between play and stop.
        if(item.getPlaybackState() == PlaybackState.NONE) {
            presenter.player.play(url);
            item.setPlaybackState(PlaybackState.PLAYING);
            // The holder may have no play/pause icon; the state and the player still change.
            if(holder.playPauseIcon != null)
                holder.playPauseIcon.setImageResource(R.drawable.ibg_core_ic_pause);
        }
        else {
            // stop() takes no url and is called on the shared player, not on a player for this
            // item alone.
            presenter.player.stop();
            item.setPlaybackState(PlaybackState.NONE);
            if(holder.playPauseIcon != null)
                holder.playPauseIcon.setImageResource(R.drawable.ibg_core_ic_play);
        }
    }

}
