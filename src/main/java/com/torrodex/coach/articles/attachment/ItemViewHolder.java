/*
 * Caches the child views of one message row, so each is looked up once per inflated view and not
 * on every bind. The constructor queries every id whatever the row type. A layout that lacks a
 * given view leaves that field null, because findViewById returns null for a missing id and
 * casting null succeeds. That is why MessagesAdapter null-checks each field before use.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

public class ItemViewHolder
{

    public CircularImageView senderImage;
    public FrameLayout audioAttachment;
    public FrameLayout videoAttachment;
    public ImageView attachmentImage;
    public ImageView playAudioButton;
    public ImageView playVideoButton;
    public ImageView videoAttachmentImage;
    public LinearLayout actionsContainer;
    public ProgressBar audioProgressBar;
    public ProgressBar videoProgressBar;
    public TextView timeText;
    public TextView bodyText;

    /**
     * The argument must be the inflated row root. MessagesAdapter.getView stores the holder in
     * that view's tag and reads it back when the row is recycled.
     */
    public ItemViewHolder(View v)
    {
        senderImage = (CircularImageView) v.findViewById(R.id.instabug_img_message_sender);
        timeText = (TextView) v.findViewById(R.id.instabug_txt_message_time);
        bodyText = (TextView) v.findViewById(R.id.instabug_txt_message_body);
        attachmentImage = (ImageView) v.findViewById(R.id.instabug_img_attachment);
        playAudioButton = (ImageView) v.findViewById(R.id.instabug_btn_play_audio);
        audioAttachment = (FrameLayout) v.findViewById(R.id.instabug_audio_attachment);
        audioProgressBar = (ProgressBar) v.findViewById(R.id.instabug_audio_attachment_progress_bar);
        videoAttachmentImage = (ImageView) v.findViewById(R.id.instabug_img_video_attachment);
        playVideoButton = (ImageView) v.findViewById(R.id.instabug_btn_play_video);
        videoAttachment = (FrameLayout) v.findViewById(R.id.instabug_video_attachment);
        videoProgressBar = (ProgressBar) v.findViewById(R.id.instabug_video_attachment_progress_bar);
        actionsContainer = (LinearLayout) v.findViewById(R.id.instabug_message_actions_container);
    }
}
