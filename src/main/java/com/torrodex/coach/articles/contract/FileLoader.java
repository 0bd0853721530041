package com.torrodex.coach.articles.contract;

import java.io.File;

import com.torrodex.coach.articles.screens.Single;

public interface FileLoader {

    /**
     * Returns the File for a path through a Single.
     */
    Single<File> loadFile(final String path);
}
