/*
 * Resolves image paths to files and copies images, passing copy failures to an ErrorHandler tagged
 * with this class's name.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.articles.contract.FileCopier;
import com.torrodex.coach.articles.contract.FileStore;
import com.torrodex.coach.articles.contracts.PictureCropperInteractor;
import com.torrodex.coach.articles.errors.ErrorHandler;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;

public class ImageCropperInteractor implements PictureCropperInteractor {
    private final FileCopier imageSource;
    private final FileStore fileChecker;
    private final ErrorHandler logger;

    public ImageCropperInteractor(FileCopier imageSource, FileStore fileChecker, ErrorClassifierApi errorReporter) {
        this.imageSource = imageSource;
        this.fileChecker = fileChecker;
        this.logger = new ErrorHandler("ImageCropperInteractor", errorReporter);
    }

    @Override
    public File toFile(final String path) {
        // A missing path never yields a File for that path; the file store's root directory is
        // returned instead.
        if (fileChecker.exists(path)) {
            return new File(path);
        } else {
            return fileChecker.getRootDir();
        }
    }

    private SingleSource logSanitizeError(Throwable error) throws Exception {
        return logger.handleSingleError(error, "sanitizeImage()");
    }

    @Override
    public Single<File> sanitizeImage2(File image) {
        // Copies the image through FileCopier; logSanitizeError hands any Throwable it receives to
        // the handler, labelled sanitizeImage().
        return imageSource.copyFile(image)
            .T(this::logSanitizeError);
    }

}
