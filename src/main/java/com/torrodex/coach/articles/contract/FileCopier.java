/*
 * Declares an asynchronous copy that takes a source File and emits the resulting File.
 */
package com.torrodex.coach.articles.contract;

import java.io.File;

import io.reactivex.Single;

public interface FileCopier {

    Single<File> copyFile(final File src);
}
