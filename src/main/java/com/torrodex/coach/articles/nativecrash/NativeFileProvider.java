/*
 * Declares getters for the directories a native component works with, each returned as a File.
 */
package com.torrodex.coach.articles.nativecrash;

import java.io.File;

public interface NativeFileProvider {
    File getFilesDir();

    File getSettingsDir();

    File getDumpsDir();

    File getMetadataDir();

    File getSessionsDir();

    File getCacheDir();
}
