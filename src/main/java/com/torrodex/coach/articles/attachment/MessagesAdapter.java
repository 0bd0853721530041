/*
 * Backs a ListView of chat messages. Each Message maps to one of eight view types by kind (text,
 * image, audio, video) and direction. getView inflates the matching layout only for a new row and
 * caches an ItemViewHolder in its tag, and bind fills that holder. Images and avatars load through
 * ImageLoadTask, remote videos through VideoLoadTask, and audio plays through one shared
 * AudioPlayer. Click listeners hold this adapter and reach its navigator, as FileClickListener
 * does for downloaded videos.
 */
package com.torrodex.coach.articles.attachment;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.torrodex.coach.articles.audio.AudioPlayer;
import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.model.Message;
import com.torrodex.coach.articles.model.MessageAction;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.util.DrawableUtils;
import com.torrodex.coach.articles.util.TimeFormatter;
import com.torrodex.coach.articles.util.VideoThumbnails;
import com.instabug.chat.R;
import com.instabug.library.util.BitmapUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MessagesAdapter extends BaseAdapter
{
    /**
     * Set true in the constructor; loadImage's own animate parameter shadows this field inside
     * that method.
     */
    boolean animate;
    ListView listView;
    Navigator navigator;
    /**
     * SRC_IN keeps each icon's alpha shape and replaces its colours with the primary colour. It is
     * built once and shared by every outgoing audio and video row.
     */
    private ColorFilter colorFilter;
    /**
     * Each element is cast to Message on read, so any other element type fails in getItem.
     */
    private List items;
    Context context;
    /**
     * One player per adapter; bindAudio registers a completion callback on it for each audio row
     * it binds.
     */
    final AudioPlayer audioPlayer;

    public MessagesAdapter(
            List items,
            Context context,
            ListView listview,
            Navigator navigator
    )
    {
        animate = true;
        this.items = items;
        listView = listview;
        this.context = context;
        this.navigator = navigator;
        audioPlayer = new AudioPlayer();
        // The primary colour is read here once, so this filter keeps the colour from construction
        // time. addActions reads the colour again for each button.
        colorFilter = new PorterDuffColorFilter(FeatureFlags.getPrimaryColor(), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Adds one button per action, in list order, to the row's actions container. A null or empty
     * action list adds nothing. The caller clears the container first; otherwise a recycled row
     * would keep its old buttons.
     */
    private void addActions(
            Message message,
            ItemViewHolder holder
    )
    {
        ArrayList messageActions = message.getActions();
        if (messageActions != null && messageActions.size() > 0)
        {
            for (int i = 0; i < messageActions.size(); i++)
            {
                MessageAction action = (MessageAction) messageActions.get(i);
                Button button = new Button(context);
                // -2 is WRAP_CONTENT for both width and height; horizontal padding is 8 dp on each
                // side, with none vertically.
                button.setLayoutParams(new android.view.ViewGroup.LayoutParams(-2, -2));
                button.setPadding(
                        DensityUtils.dpToPx(context, 8F),
                        0,
                        DensityUtils.dpToPx(context, 8F),
                        0
                );
                button.setText(action.getTitle());
                button.setTextColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.white));
                button.setBackgroundColor(FeatureFlags.getPrimaryColor());
                button.setMaxEms(30);
                button.setMaxLines(1);
                // The id is the action's index, so ids 0, 1, 2 repeat across rows and only
                // identify a button within its own container.
                button.setId(i);
                button.setOnClickListener(new ActionClickListener(this, action));
                // A button is still built when the layout has no actions container, but nothing is
                // added.
                if (holder.actionsContainer != null)
                {
                    holder.actionsContainer.addView(button);
                }
            }

        }
    }

    /**
     * Dispatches on message type. Each branch tints outgoing backgrounds, sets the time, fills the
     * type's content and loads the sender avatar. A null holder or null type returns before any
     * view is touched.
     */
    private void bind(
            ItemViewHolder holder,
            Message message
    )
    {
        if (holder == null)
        {
            return;
        }
        if (message.getType() == null)
        {
            return;
        }
        switch (message.getType())
        {
        case MESSAGE:
            if (message.isOutgoing())
            {
                if (holder.bodyText != null)
                {
                    Drawable wrappedDrawable = DrawableUtils.tint(holder.bodyText.getBackground());
                    holder.bodyText.setBackgroundDrawable(wrappedDrawable);
                }
            }
            else
            {
                // Only incoming text rows clear the container, and only they get actions. Clearing
                // drops buttons a recycled row kept from its earlier message.
                if (holder.actionsContainer != null)
                {
                    holder.actionsContainer.removeAllViews();
                }
                if (message.hasActions())
                {
                    addActions(message, holder);
                }
            }
            if (holder.timeText != null)
            {
                holder.timeText.setText(TimeFormatter.format(context, message.getTime()));
            }
            // With a null body the text view is not written, so it keeps whatever text it already
            // held.
            if (message.getBody() != null && holder.bodyText != null)
            {
                holder.bodyText.setText(message.getBody());
            }
            if (holder.senderImage != null && message.getSenderAvatarUrl() != null)
            {
                // Avatars load with the animation flag off; only remote attachment images in
                // bindImage pass true.
                loadImage(message.getSenderAvatarUrl(), holder.senderImage, false);
            }
            return;

        case IMAGE:
            if (message.isOutgoing() && holder.attachmentImage != null)
            {
                Drawable wrappedDrawable = DrawableUtils.tint(holder.attachmentImage.getBackground());
                holder.attachmentImage.setBackgroundDrawable(wrappedDrawable);
            }
            if (holder.timeText != null)
            {
                holder.timeText.setText(TimeFormatter.format(context, message.getTime()));
            }
            bindImage(message, holder);
            if (holder.senderImage != null && message.getSenderAvatarUrl() != null)
            {
                loadImage(message.getSenderAvatarUrl(), holder.senderImage, false);
            }
            return;

        case AUDIO:
            if (message.isOutgoing())
            {
                if (holder.audioAttachment != null)
                {
                    Drawable wrappedDrawable = DrawableUtils.tint(holder.audioAttachment.getBackground());
                    holder.audioAttachment.setBackgroundDrawable(wrappedDrawable);
                }
                if (holder.playAudioButton != null)
                {
                    // Outgoing audio and video rows tint their play buttons with the shared
                    // primary-colour filter.
                    holder.playAudioButton.setColorFilter(colorFilter);
                }
            }
            if (holder.timeText != null)
            {
                holder.timeText.setText(TimeFormatter.format(context, message.getTime()));
            }
            bindAudio(message, holder);
            if (holder.senderImage != null && message.getSenderAvatarUrl() != null)
            {
                loadImage(message.getSenderAvatarUrl(), holder.senderImage, false);
            }
            return;

        case VIDEO:
            if (message.isOutgoing())
            {
                if (holder.videoAttachmentImage != null)
                {
                    Drawable wrappedDrawable = DrawableUtils.tint(holder.videoAttachmentImage.getBackground());
                    holder.videoAttachmentImage.setBackgroundDrawable(wrappedDrawable);
                }
                if (holder.playVideoButton != null)
                {
                    holder.playVideoButton.setColorFilter(colorFilter);
                }
            }
            if (holder.timeText != null)
            {
                holder.timeText.setText(TimeFormatter.format(context, message.getTime()));
            }
            bindVideo(message, holder);
            if (holder.senderImage != null && message.getSenderAvatarUrl() != null)
            {
                loadImage(message.getSenderAvatarUrl(), holder.senderImage, false);
            }
            return;

        default:
            return;
        }
    }

    /**
     * Resets the row to idle (progress hidden, play shown) before wiring it. It then sets
     * play/pause on the audio frame and registers a completion callback with the shared player,
     * both keyed by the same file string.
     */
    private void bindAudio(
            Message message,
            ItemViewHolder holder
    )
    {
        // Prefer the remote URL, fall back to the local file
        String file;
        // If both remote URL and local path are null, file is null and is still handed to both
        // listeners.
        if (message.getRemoteUrl() != null)
        {
            file = message.getRemoteUrl();
        }
        else
        {
            file = message.getLocalPath();
        }
        if (holder.audioProgressBar != null && holder.audioProgressBar.getVisibility() == View.VISIBLE)
        {
            holder.audioProgressBar.setVisibility(View.GONE);
        }
        if (holder.playAudioButton != null && holder.playAudioButton.getVisibility() == View.GONE)
        {
            holder.playAudioButton.setVisibility(View.VISIBLE);
        }
        if (holder.audioAttachment != null)
        {
            holder.audioAttachment.setOnClickListener(new PlayPauseClickListener(this, message, file, holder));
        }
        audioPlayer.addCallback(new PlaybackCompleteCallback(this, file, message, holder));
    }

    /**
     * Unlike audio, images prefer the local path: it goes to BitmapUtils.q, and only without one
     * is the remote URL fetched via loadImage with animation. With neither, the image view is not
     * reloaded. The preview click listener is set in every case where the view exists.
     */
    private void bindImage(
            Message message,
            ItemViewHolder holder
    )
    {
        if (message.getLocalPath() != null && holder.attachmentImage != null)
        {
            BitmapUtils.q(message.getLocalPath(), holder.attachmentImage);
        }
        else
        if (message.getRemoteUrl() != null && holder.attachmentImage != null)
        {
            loadImage(message.getRemoteUrl(), holder.attachmentImage, true);
        }
        if (holder.attachmentImage != null)
        {
            holder.attachmentImage.setOnClickListener(new PreviewClickListener(this, message));
        }
    }

    /**
     * A local file makes the row playable at once. Otherwise playback waits on a download, and
     * with neither local path nor remote URL the row's video views are left as they are.
     */
    private void bindVideo(
            Message message,
            ItemViewHolder holder
    )
    {
        if (message.getLocalPath() != null)
        {
            bindVideoPreview(message, holder);
            return;
        } else
        {
            loadVideoAttachment(message, holder);
            return;
        }
    }

    /**
     * Puts the row straight into playable state and requests a thumbnail from the local file.
     * ThumbnailCallback receives the result with this holder.
     */
    private void bindVideoPreview(
            Message message,
            ItemViewHolder holder
    )
    {
        if (holder.videoProgressBar != null)
        {
            holder.videoProgressBar.setVisibility(View.GONE);
        }
        if (holder.playVideoButton != null)
        {
            holder.playVideoButton.setVisibility(View.VISIBLE);
        }
        if (holder.videoAttachment != null)
        {
            holder.videoAttachment.setOnClickListener(new VideoClickListener(this, message));
        }
        if (message.getLocalPath() != null)
        {
            VideoThumbnails.load(message.getLocalPath(), new ThumbnailCallback(this, holder));
        }
    }

    /**
     * Hands the URL, target view and animation flag to an ImageLoadTask and runs it through
     * TaskRunner.execute.
     */
    private void loadImage(
            String url,
            ImageView imageview,
            boolean animate
    )
    {
        TaskRunner.execute(new ImageLoadTask(this, url, imageview, animate));
    }

    /**
     * Starts VideoLoadTask only when a remote URL exists. Its result comes back through
     * VideoLoadCallback and then VideoReadyTask, which updates this holder on the main thread.
     */
    private void loadVideoAttachment(
            Message message,
            ItemViewHolder holder
    )
    {
        if (message.getRemoteUrl() != null)
        {
            TaskRunner.execute(new VideoLoadTask(this, message, holder));
        }
    }

    /**
     * Casts without checking; an index out of range throws from the list itself.
     */
    @Override
    public Message getItem(int index)
    {
        return (Message) items.get(index);
    }

    /**
     * Removes every null-type message from the given list in place, so the list must support
     * Iterator.remove, then adopts that same list object. For example, [text, null-type, image]
     * becomes [text, image] and getCount returns 2. It does not call notifyDataSetChanged.
     */
    public void setItems(List list)
    {
        Iterator iterator = list.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            if (((Message) iterator.next()).getType() == null)
            {
                iterator.remove();
            }
        } while (true);
        items = list;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    /**
     * The position is the id, so ids change whenever items shift.
     */
    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    /**
     * Maps kind and direction to a view type in 0..7, matching getViewTypeCount. For example, an
     * incoming audio message gives 5 (IN_AUDIO), which inflates the voice layout. Outgoing text
     * gives 0, which has no ItemTypes constant and falls to getView's default layout. A null type
     * gives -1.
     */
    @Override
    public int getItemViewType(int i)
    {
        Message message = (Message)getItem(i);
        if (message.getType() != null)
        {
            switch (message.getType())
            {
            default:
                return -1;

            case MESSAGE:
                if (!message.isOutgoing())
                {
                    return 1;
                }
                return 0;

            case IMAGE:
                if (message.isOutgoing())
                {
                    return 2;
                }
                return ItemTypes.IN_IMAGE;

            case AUDIO:
                if (!message.isOutgoing())
                {
                    return 5;
                }
                return 4;

            case VIDEO:
                if (message.isOutgoing())
                {
                    return 6;
                }
                return 7;
            }
        }
        return -1;
    }

    /**
     * Inflates only when there is no view to recycle; otherwise the holder is read from the
     * recycled view's tag. That works because ListView recycles rows per view type. Any exception
     * from bind is swallowed and the partly bound view is returned. With a null parent,
     * convertview is returned as given, possibly null.
     */
    @Override
    public View getView(
            int position,
            View convertview,
            ViewGroup viewgroup
    )
    {
        View view;
        if (viewgroup == null)
        {
            view = convertview;
        } else
        {
            view = convertview;
            ItemViewHolder holder;
            if (convertview == null)
            {
                int layoutId;
                switch (getItemViewType(position))
                {
                // The default covers type 0 (outgoing text) and -1, both using the outgoing text
                // layout.
                default:
                    layoutId = R.layout.instabug_message_list_item_me;
                    break;

                case ItemTypes.IN_MESSAGE:
                    layoutId = R.layout.instabug_message_list_item;
                    break;

                case ItemTypes.OUT_IMAGE:
                    layoutId = R.layout.instabug_message_list_item_img_me;
                    break;

                case ItemTypes.IN_IMAGE:
                    layoutId = R.layout.instabug_message_list_item_img;
                    break;

                case ItemTypes.OUT_AUDIO:
                    layoutId = R.layout.instabug_message_list_item_voice_me;
                    break;

                case ItemTypes.IN_AUDIO:
                    layoutId = R.layout.instabug_message_list_item_voice;
                    break;

                case ItemTypes.OUT_VIDEO:
                    layoutId = R.layout.instabug_message_list_item_video_me;
                    break;

                case ItemTypes.IN_VIDEO:
                    layoutId = R.layout.instabug_message_list_item_video;
                    break;
                }
                // attachToRoot is false because the ListView adds the returned row itself.
                view = LayoutInflater.from(viewgroup.getContext()).inflate(layoutId, viewgroup, false);
                holder = new ItemViewHolder(view);
                view.setTag(holder);
            } else
            {
                holder = (ItemViewHolder)view.getTag();
            }
            try
            {
                bind(holder, getItem(position));
                return view;
            }
            catch (Exception exception)
            {
                return view;
            }
        }
        return view;
    }

    /**
     * Eight types, 0 through 7; getItemViewType must stay within this range apart from -1.
     */
    @Override
    public int getViewTypeCount()
    {
        return 8;
    }
}
