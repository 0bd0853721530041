/*
 * Asynchronously turns an image file into a processed file, and resolves a file by name.
 */
package com.torrodex.coach.domain.boundaries;

import io.reactivex.Single;

import java.io.File;

public interface PictureCropperProvider {

    Single<File> sanitizeImage(File original);

    File getFlushFile(String fileName);
}
