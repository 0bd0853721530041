/*
 * Loads one page of program data. SportRepository fetches the page for the given number, and the
 * result is handed through C to ProgramLoader.loadProgram. SchedulersWrapper decides which threads
 * the work and its delivery run on.
 */
package com.torrodex.coach.articles.interactors;

import com.torrodex.coach.articles.manualsession4.ProgramInfo;
import com.torrodex.coach.articles.contract.ProgramLoader;
import com.torrodex.coach.articles.contracts.ActivityPageSource;
import com.torrodex.coach.articles.contracts.SportRepository;
import io.reactivex.Single;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

public class ActivityPageProvider implements ActivityPageSource {
    private final SportRepository sportRepository;
    private final ProgramLoader programLoader;
    private final SchedulersWrapper scheduler;

    public ActivityPageProvider(SportRepository sportRepository, ProgramLoader programLoader, SchedulersWrapper scheduler) {
        this.sportRepository = sportRepository;
        this.programLoader = programLoader;
        this.scheduler = scheduler;
    }

    @Override
    public Single<ProgramInfo> loadPage(int pageNumber) {
        // subscribeOn puts the subscription to the repository, and so its work, on the async
        // scheduler. observeOn then delivers the ProgramInfo, or the error, on the main scheduler.
        return sportRepository.fetchPage(pageNumber)
                .C(programLoader::loadProgram)
                .subscribeOn(scheduler.getAsync())
                .observeOn(scheduler.getMain());
    }
}
