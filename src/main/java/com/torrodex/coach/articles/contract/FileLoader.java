/*
 * Declares an asynchronous load that resolves a String path to a File.
 */
package com.torrodex.coach.articles.contract;

import java.io.File;

import io.reactivex.Single;

public interface FileLoader {

    Single<File> loadFile(final String path);
}
