/*
 * Process-wide singleton holding one File, which callers set, clear and read back as a file Uri.
 */
package com.torrodex.coach.articles.media2;

import android.net.Uri;

import java.io.File;

public class VideoFileHolder {

    private static final VideoFileHolder instance = new VideoFileHolder();
    private File file;

    public static VideoFileHolder getInstance() {
        return instance;
    }

    public void clearFile() {
        file = null;
    }

    public Uri getFileUri() {
        // Returns null while no file is set.
        return file != null ? Uri.fromFile(file) : null;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
