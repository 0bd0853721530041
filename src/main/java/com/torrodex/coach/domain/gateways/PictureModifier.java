/*
 * Asynchronously prepares a picture File and emits the resulting File.
 */
package com.torrodex.coach.domain.gateways;

import io.reactivex.Single;

import java.io.File;

public interface PictureModifier {
    Single<File> preparePicture(File pictureFile);
}
