/*
 * Receives attachments by name and URI; file additions also carry a type string.
 */
package com.torrodex.coach.articles.screenshot2;

import android.net.Uri;

public interface BitmapAttachmentListener {

    void onImageAdded(final String name, final Uri uri);
    void onFileAdded(final String name, final Uri uri,
                     final String type);
}
