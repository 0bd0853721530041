package com.torrodex.coach.articles.contract;

import com.torrodex.coach.articles.manualsession4.ProgramInfo;
import com.torrodex.coach.articles.request.ProgramRequest;
import io.reactivex.Single;

/**
 * Each request yields one ProgramInfo through a Single.
 */
public interface ProgramLoader {

    /**
     * Load a program for the given request.
     */
    Single<ProgramInfo> loadProgram(ProgramRequest request);
}
