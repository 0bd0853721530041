/*
 * Holds an index and a Uri, plus a position that only the three-argument constructor sets; no
 * setters exist, so values stay fixed.
 */
package com.torrodex.coach.articles.media2;

import android.net.Uri;

public class VideoClip {

    private final int index;
    private final Uri uri;
    /**
     * -1 marks that no position was given.
     */
    private int position = -1;

    public VideoClip(int index, Uri uri, int position) {
        this(index, uri);
        this.position = position;
    }

    public VideoClip(int index, Uri uri) {
        this.index = index;
        this.uri = uri;
    }

    public int getIndex() {
        return index;
    }

    public int getPosition() {
        return position;
    }

    public Uri getUri() {
        return uri;
    }
}
