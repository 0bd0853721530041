/*
 * Declares an asynchronous store of TrainingSession records. It can load one by id or all of them,
 * save one, delete one by a String, or clear them all.
 */
package com.torrodex.coach.articles.contract;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import com.torrodex.coach.articles.training.TrainingSession;

public interface NoteStore {


    Single<TrainingSession> loadNote(String id);

    Completable deleteNote(String note);

    Completable clearNotes();

    Completable saveNote(TrainingSession sessionFeedback);

    Single<List<TrainingSession>> loadNotes();
}
