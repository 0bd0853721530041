/*
 * Declares the review actions for one activity: setting a comment, tags or a picture, observing
 * the review fields, checking whether session pictures are enabled, and managing a temporary
 * camera file.
 */
package com.torrodex.coach.domain.boundaries;

import com.torrodex.coach.domain.entities.ReviewFields;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface ActivityReviewProvider {
    Completable setComment(String activityId, String comment);
    Completable setTags(String activityId, List<String> tags);
    Flowable<ReviewFields> observeActivity(String activityId);

    Single<Boolean> isSessionPictureEnabled();
    Completable setPicture(String activityId, String localFilePath, List<String> tags);

    /**
     * Creation is synchronous, and delete returns a boolean that callers can check.
     */
    File createTempCameraFile();
    boolean deleteTempCameraFile(String localPicturePath);
}
